/*
 * Fills one report row. The views come from a five-entry bindings array, and setReport stores the
 * model and invalidates. bindViews writes the title and name as text, formats the date through
 * BindingAdapters.setDateText, and sets the status from a string resource chosen by the ready
 * flag. With zero observable slots, only setReport or invalidateAll refreshes the row.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.investigation.adapter.BindingAdapters;
import app.model.ReportInfo;

import com.torvotro.medions.patient.R;

/**
 * Binds a report's title, patient, date and readiness into its row: the card at slot 0, the four
 * texts at 1 to 4.
 */
public class ItemAppointmentReportBinding extends AppointmentReportItemBinding {

    public ItemAppointmentReportBinding(DataBindingComponent bindingComponent, View root) {
        // The five entries are the card at index 0, then the title, name, date and status texts at
        // 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    public ItemAppointmentReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setReport(ReportInfo report) {
        this.report = report;
        invalidateAll();
    }

    @Override
    public void bindViews() {
        ReportInfo report = this.report;
        // A null report clears the title, name and date texts.
        TextViewBindingAdapter.setText(this.titleText, report != null ? report.getTitle() : null);
        TextViewBindingAdapter.setText(this.nameText, report != null ? report.getName() : null);
        BindingAdapters.setDateText(this.dateText, report != null ? report.getDate() : null);
        // "1" marks a ready report, as the reports screen reads it.
        boolean ready = report != null && "1".equals(report.getReportReady());
        // Any value other than "1", including null or no report at all, shows the not-ready text,
        // so the status is never left blank. For example, "0" or "" gives report_not_ready.
        this.statusText.setText(ready ? R.string.report_ready : R.string.report_not_ready);
    }
}
