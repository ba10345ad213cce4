/*
 * Binds a TestItem to a row by writing its item name into titleView. Bit 1 of dirtyFlags marks a
 * new item from setItem and bit 2 a full invalidation, and executeBindings acts when either bit is
 * set. No observable fields are registered, so a later change inside the same TestItem shows only
 * after setItem or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvotro.medions.patient.R;

import app.model.TestItem;

public class TestItemBindingImpl extends TestItemBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Only the delete button and the amount text are found by id; slots 0 and 1, the container
        // and the title, are found through their tags.
        viewIds.put(R.id.delete, 2);
        viewIds.put(R.id.amount, 3);
    }

    public TestItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public TestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageButton) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable TestItem item) {
        this.item = item;
        synchronized (this) {
            // Sets bit 1 under the lock, reports property id 17 to observers of this binding, then
            // asks for a rebind.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(17);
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
        TestItem item = this.item;
        String itemItem = null;
        // A null item leaves itemItem null, so the title is cleared instead of keeping the text of
        // the item bound before.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                // read item.item
                itemItem = item.getItem();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemItem);
        }
    }
}
