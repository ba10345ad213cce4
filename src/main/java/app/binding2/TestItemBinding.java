package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.TestItem;

/**
 * Base for one test row. Only titleView is bound from the item. The other views are plain handles.
 */
public abstract class TestItemBinding extends ViewDataBinding {
    public final TextView amountView;
    public final ImageButton deleteButton;
    public final RelativeLayout container;
    public final TextView titleView;
    public TestItem item;

    public TestItemBinding(Object object, View view, int i, TextView textView, ImageButton imageButton, RelativeLayout relativeLayout, TextView textView2) {
        super(object, view, i);
        this.amountView = textView;
        this.deleteButton = imageButton;
        this.container = relativeLayout;
        this.titleView = textView2;
    }

    public abstract void setItem(TestItem testItem);
}
