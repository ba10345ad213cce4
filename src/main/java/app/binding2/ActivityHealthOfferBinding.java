/*
 * Connects the health offers screen's model to the list, loader and message views that
 * StatusListBinding finds and sets. Each getter returns one of the model's observables, or null
 * before setViewModel is called. StatusListBinding.bindViews registers them in slots 0 to 3, so a
 * later change to any of them rebinds the screen without another call here.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.patient.viewmodel.HealthOfferViewModel;

/**
 * Binds the health offers screen to HealthOfferViewModel: loaderVisibility drives the progress bar, listVisibility the list,
 * emptyVisibility and errorMessage the message.
 */
public class ActivityHealthOfferBinding extends StatusListBinding {

    public HealthOfferViewModel viewModel;

    public ActivityHealthOfferBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Raises the pending flag so the next pass swaps the registrations over to this model's
     * observables.
     */
    public void setViewModel(HealthOfferViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public ObservableInt loaderVisibility() {
        return viewModel != null ? viewModel.loaderVisibility : null;
    }

    @Override
    public ObservableField<String> message() {
        return viewModel != null ? viewModel.errorMessage : null;
    }

    @Override
    public ObservableInt listVisibility() {
        return viewModel != null ? viewModel.listVisibility : null;
    }

    @Override
    public ObservableInt emptyVisibility() {
        return viewModel != null ? viewModel.emptyVisibility : null;
    }
}
