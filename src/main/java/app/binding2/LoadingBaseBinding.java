package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.patient.viewmodel.HistoryDetailsViewModel;

/**
 * Holds only the progress bar. Subclasses set viewModel through setViewModel and rebind from it.
 */
public abstract class LoadingBaseBinding extends ViewDataBinding {

    public HistoryDetailsViewModel viewModel;

    public final ProgressBar progressBar;

    public LoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(HistoryDetailsViewModel viewModel);

}
