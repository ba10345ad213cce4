package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.viewmodel.PackageViewModel;

/**
 * Binds the health package screen to PackageViewModel as the lab test screen binds its model:
 * listVisible drives the list, loadMoreVisible the load-more button, progressVisible the progress
 * bar, and errorVisible and emptyMessage the message. Slots: 0 the root, 1 the list, 2 the button,
 * 3 the progress bar, 4 the message.
 */
public class ActivityHealthPackageBinding extends SimpleBinding {

    public final RelativeLayout container;
    public final RecyclerView itemList;
    public final Button loadMoreButton;
    public final ProgressBar loadingBar;
    public final TextView messageText;
    public PackageViewModel viewModel;

    public ActivityHealthPackageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    public ActivityHealthPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: list, load-more, progress and error visibility, and the message.
        super(bindingComponent, root, 5);
        this.container = (RelativeLayout) bindings[0];
        this.itemList = (RecyclerView) bindings[1];
        this.loadMoreButton = (Button) bindings[2];
        this.loadingBar = (ProgressBar) bindings[3];
        this.messageText = (TextView) bindings[4];
        this.container.setTag(null);
        this.itemList.setTag(null);
        this.loadMoreButton.setTag(null);
        this.loadingBar.setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(PackageViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void bindViews() {
        PackageViewModel viewModel = this.viewModel;
        ObservableInt list = viewModel != null ? viewModel.listVisible : null;
        ObservableInt loadMore = viewModel != null ? viewModel.loadMoreVisible : null;
        ObservableInt progress = viewModel != null ? viewModel.progressVisible : null;
        ObservableInt error = viewModel != null ? viewModel.errorVisible : null;
        ObservableField<String> message = viewModel != null ? viewModel.emptyMessage : null;
        updateRegistration(0, list);
        updateRegistration(1, loadMore);
        updateRegistration(2, progress);
        updateRegistration(3, error);
        updateRegistration(4, message);
        // With no model the views stay visible (0) and the message is cleared.
        this.itemList.setVisibility(list != null ? list.get() : 0);
        this.loadMoreButton.setVisibility(loadMore != null ? loadMore.get() : 0);
        this.loadingBar.setVisibility(progress != null ? progress.get() : 0);
        this.messageText.setVisibility(error != null ? error.get() : 0);
        TextViewBindingAdapter.setText(this.messageText, message != null ? message.get() : null);
    }
}
