/*
 * Holds the views of one centre row and the Centre shown in it. A subclass supplies the card and
 * three texts from its bindings array and fills the texts in bindViews.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.Centre;

/**
 * Base for one centre row. The card is the row's clickable view.
 */
public abstract class CentreItemBinding extends SimpleBinding {
    public final CardView cardView;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView mobileText;
    public Centre centre;

    public CentreItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView nameText,
                             TextView addressText, TextView mobileText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.nameText = nameText;
        this.addressText = addressText;
        this.mobileText = mobileText;
    }

    /**
     * ItemCentreBinding stores the centre and invalidates, so the texts refresh on the next pass.
     */
    public abstract void setCentre(Centre centre);
}
