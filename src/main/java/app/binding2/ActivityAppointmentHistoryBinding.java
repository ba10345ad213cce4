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

import app.patient.viewmodel.AppointmentHistoryViewModel;

/**
 * Binds the appointment history screen to AppointmentHistoryViewModel: loaderVisibility drives the
 * progress bar, listVisibility the list, emptyVisibility and errorMessage the empty text, and
 * footerVisibility the button that loads the next page. Slots: 0 the root, 1 the list, 2 the
 * progress bar, 3 the empty text, 4 the button.
 */
public class ActivityAppointmentHistoryBinding extends AppointmentListBinding {

    public final RelativeLayout container;

    public ActivityAppointmentHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    public ActivityAppointmentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: loader, message, list, empty and footer visibility.
        super(bindingComponent, root, 5, (RecyclerView) bindings[1], (TextView) bindings[3], (Button) bindings[4],
                (ProgressBar) bindings[2], (RelativeLayout) bindings[0]);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.emptyText.setTag(null);
        this.retryButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(AppointmentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void bindViews() {
        AppointmentHistoryViewModel viewModel = this.viewModel;
        ObservableInt loader = viewModel != null ? viewModel.loaderVisibility : null;
        ObservableField<String> message = viewModel != null ? viewModel.errorMessage : null;
        ObservableInt list = viewModel != null ? viewModel.listVisibility : null;
        ObservableInt empty = viewModel != null ? viewModel.emptyVisibility : null;
        ObservableInt footer = viewModel != null ? viewModel.footerVisibility : null;
        updateRegistration(0, loader);
        updateRegistration(1, message);
        updateRegistration(2, list);
        updateRegistration(3, empty);
        updateRegistration(4, footer);
        // With no model the views stay visible (0) and the text is cleared.
        this.progressBar.setVisibility(loader != null ? loader.get() : 0);
        TextViewBindingAdapter.setText(this.emptyText, message != null ? message.get() : null);
        this.recyclerView.setVisibility(list != null ? list.get() : 0);
        this.emptyText.setVisibility(empty != null ? empty.get() : 0);
        this.retryButton.setVisibility(footer != null ? footer.get() : 0);
    }
}
