/*
 * Connects the health tips screen's model to the views that StatusListBinding sets, under
 * different field names. progressVisible drives the loader, emptyMessage the message text,
 * listVisible the list, and errorVisible the message view's visibility. Each getter returns null
 * before a model is set, which leaves every view visible and the text cleared.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.patient.viewmodel.HealthTipsViewModel;

/**
 * Binds the health tips screen to HealthTipsViewModel: progressVisible drives the progress bar, listVisible the list,
 * errorVisible and emptyMessage the message.
 */
public class ActivityHealthTipBinding extends StatusListBinding {

    public HealthTipsViewModel viewModel;

    public ActivityHealthTipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(HealthTipsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public ObservableInt loaderVisibility() {
        return viewModel != null ? viewModel.progressVisible : null;
    }

    @Override
    public ObservableField<String> message() {
        return viewModel != null ? viewModel.emptyMessage : null;
    }

    @Override
    public ObservableInt listVisibility() {
        return viewModel != null ? viewModel.listVisible : null;
    }

    @Override
    public ObservableInt emptyVisibility() {
        // The message view's visibility follows errorVisible. The message text itself comes from
        // emptyMessage through message().
        return viewModel != null ? viewModel.errorVisible : null;
    }
}
