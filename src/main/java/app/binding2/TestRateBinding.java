/*
 * Shows a TestItem as two lines of text: the item name in titleText and its rate, turned into a
 * string, in subtitleText. setCardModel sets flag bit 1 and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags under the lock and writes both texts when either
 * bit is set. No observable fields are registered.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TestItem;

public class TestRateBinding extends TwoTextBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public TestRateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // viewIds is null, so the root layout and both text views in slots 0 to 2 are all found
        // through their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public TestRateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setCardModel(@Nullable TestItem cardModel) {
        this.cardModel = cardModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports property id 4 to observers of this binding before requesting the rebind that
        // applies the new model.
        this.notifyPropertyChanged(4);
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
        TestItem cardModel = this.cardModel;
        String cardModelRate = null;
        String cardModelItem = null;
        // Defaults to 0, so a null cardModel still yields a subtitle: String.valueOf(0.0) gives
        // "0.0" while the title becomes null.
        double cardModelRateRate = 0;
        String cardModelRateRateJavaLangString = null;
        if ((dirtyFlags & 3) != 0) {
            if (cardModel != null) {
                // read cardModel.item
                cardModelItem = cardModel.getItem();
                // read cardModel.rate
                cardModelRateRate = cardModel.getRate();
            }
            if ((dirtyFlags & 3) != 0) {
                // String.valueOf uses plain Java double formatting, so 250.0 becomes "250.0" and
                // 99.5 becomes "99.5", with no currency sign or rounding.
                cardModelRateRateJavaLangString = String.valueOf(cardModelRateRate);
            }
            cardModelRate = cardModelRateRateJavaLangString;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, cardModelRate);
            TextViewBindingAdapter.setText(this.titleText, cardModelItem);
        }
    }
}
