/*
 * Declares the widgets of an appointment history list screen (a RecyclerView, an empty-state text,
 * a retry button and a progress bar) for a binding whose subclass receives an
 * AppointmentHistoryViewModel through setViewModel().
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.patient.viewmodel.AppointmentHistoryViewModel;

public abstract class AppointmentListBinding extends SimpleBinding {
    /**
     * Starts null until assigned; this class never reads it.
     */
    public AppointmentHistoryViewModel viewModel;
    public AppointmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerView, TextView emptyText, Button retryButton,
                                     ProgressBar progressBar, RelativeLayout container) {
        // The super call must come first, so the view fields are stored only after the base
        // binding has been constructed.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(AppointmentHistoryViewModel viewModel);

    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final Button retryButton;
    public final ProgressBar progressBar;
}
