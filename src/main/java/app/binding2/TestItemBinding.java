/*
 * Declares the view fields of a test item row (amount text, delete button, container and title
 * text) and the bound TestItem. The constructor only stores the views it is given.
 * TestItemBindingImpl implements setItem to store the item and request a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.TestItem;

public abstract class TestItemBinding extends ViewDataBinding {
    public final TextView amountView;
    public final ImageButton deleteButton;
    public final RelativeLayout container;
    public final TextView titleView;
    public TestItem item;

    public TestItemBinding(Object bindingComponent, View root, int localFieldCount, TextView amountView, ImageButton deleteButton, RelativeLayout container, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.deleteButton = deleteButton;
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setItem(TestItem item);
}
