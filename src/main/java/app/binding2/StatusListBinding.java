package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list screens whose model shows either a loader, the list or a message: it finds the
 * views and rebinds them from four observables that each screen's binding reads from its own model.
 * Slots: 0 the root, 1 the list, 2 the progress bar, 3 the message.
 */
public abstract class StatusListBinding extends SimpleBinding {

    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public StatusListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private StatusListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: loader, message, list and empty visibility.
        super(bindingComponent, root, 4);
        this.container = (RelativeLayout) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.messageView = (TextView) bindings[3];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The model's observables, or null while no model is set. */
    public abstract ObservableInt loaderVisibility();

    public abstract ObservableField<String> message();

    public abstract ObservableInt listVisibility();

    public abstract ObservableInt emptyVisibility();

    @Override
    public void bindViews() {
        ObservableInt loader = loaderVisibility();
        ObservableField<String> message = message();
        ObservableInt list = listVisibility();
        ObservableInt empty = emptyVisibility();
        updateRegistration(0, loader);
        updateRegistration(1, message);
        updateRegistration(2, list);
        updateRegistration(3, empty);
        // With no model the views stay visible (0) and the message is cleared.
        this.progressBar.setVisibility(loader != null ? loader.get() : 0);
        TextViewBindingAdapter.setText(this.messageView, message != null ? message.get() : null);
        this.recyclerView.setVisibility(list != null ? list.get() : 0);
        this.messageView.setVisibility(empty != null ? empty.get() : 0);
    }
}
