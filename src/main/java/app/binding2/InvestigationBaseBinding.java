/*
 * Holds the investigation screen's views and its InvestigationViewModel; AddInvestigationBinding
 * maps the views, passes them up through this constructor and implements setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.viewmodel.InvestigationViewModel;

public abstract class InvestigationBaseBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; AddInvestigationBinding reads it on each rebind and on each
     * load-more click.
     */
    public InvestigationViewModel mViewModel;

    public final TextView emptyText;

    public final TextView packageTab;

    public final RecyclerView recyclerView;

    public final TextView testTab;

    public final Button loadMoreButton;

    public final ProgressBar progressBar;

    public final EditText searchInput;

    /**
     * Views are passed by position and three parameters are TextViews, so swapped arguments
     * compile and only show up as wrong views at runtime.
     */
    public InvestigationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout buttonLayout, TextView emptyText, TextView packageTab,
        RecyclerView recyclerView, TextView testTab, Button loadMoreButton,
        ProgressBar progressBar, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.packageTab = packageTab;
        this.recyclerView = recyclerView;
        this.testTab = testTab;
        this.loadMoreButton = loadMoreButton;
        this.progressBar = progressBar;
        this.searchInput = searchInput;
    }

    public abstract void setViewModel(InvestigationViewModel viewModel);

}
