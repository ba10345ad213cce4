package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Centre;

/**
 * Binds a centre's name, address and phone number into its row.
 */
public class ItemCentreBinding extends CentreItemBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Bit 1 marks a new centre and bit 2 marks invalidateAll. Mask 3 covers both.
     */
    public long dirtyFlags = -1L;

    public ItemCentreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public ItemCentreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.mobileText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setCentre(@Nullable Centre centre) {
        this.centre = centre;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Centre centre = this.centre;
        String centreName = null;
        String centreAddress = null;
        String centreMobile = null;
        if ((dirtyFlags & 3) != 0 && centre != null) {
            centreName = centre.getName();
            centreAddress = centre.getAddress();
            centreMobile = centre.getMobile();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, centreName);
            TextViewBindingAdapter.setText(this.addressText, centreAddress);
            TextViewBindingAdapter.setText(this.mobileText, centreMobile);
        }
    }
}
