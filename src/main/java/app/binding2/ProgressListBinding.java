/*
 * Declares the views of a list screen with a loading state (list, message text and progress bar)
 * and the PatientReportViewModel they show. The constructor only stores the views it is given.
 * ProgressListBindingImpl implements setModel and binds the model's observables.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.viewmodel.PatientReportViewModel;

public abstract class ProgressListBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	public final TextView messageView;
	public final ProgressBar progressBar;
	public PatientReportViewModel model;

	public ProgressListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView messageView, ProgressBar progressBar) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.messageView = messageView;
		this.progressBar = progressBar;
	}

	public abstract void setModel(PatientReportViewModel model);
}
