/*
 * Fills one centre row with the centre's name, address and mobile number as plain text. The four
 * views come from the bindings array, and setCentre stores the model and invalidates. With zero
 * observable slots, edits to a Centre already shown appear only after setCentre or invalidateAll
 * is called again.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Centre;

/**
 * Binds a centre's name, address and phone number into its row: the card at slot 0, the texts at
 * 1 to 3.
 */
public class ItemCentreBinding extends CentreItemBinding {

    public ItemCentreBinding(DataBindingComponent bindingComponent, View root) {
        // The four entries are the card at index 0 and the name, address and mobile texts at 1 to
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    public ItemCentreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the centre is read once per pass rather than observed.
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
    public void setCentre(Centre centre) {
        this.centre = centre;
        invalidateAll();
    }

    @Override
    public void bindViews() {
        Centre centre = this.centre;
        // With a null centre all three texts are set to null, which clears a reused row.
        TextViewBindingAdapter.setText(this.nameText, centre != null ? centre.getName() : null);
        TextViewBindingAdapter.setText(this.addressText, centre != null ? centre.getAddress() : null);
        TextViewBindingAdapter.setText(this.mobileText, centre != null ? centre.getMobile() : null);
    }
}
