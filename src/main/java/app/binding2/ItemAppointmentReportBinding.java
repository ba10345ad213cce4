package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.investigation.adapter.BindingAdapters;
import app.model.ReportInfo;

import com.torvotro.medions.patient.R;

/**
 * Binds a report's title, patient, date and readiness into its row.
 */
public class ItemAppointmentReportBinding extends AppointmentReportItemBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Bit 1 marks a new report and bit 2 marks invalidateAll. Mask 3 covers both.
     */
    public long dirtyFlags = -1L;

    public ItemAppointmentReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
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
    public void setReport(@Nullable ReportInfo report) {
        this.report = report;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportInfo report = this.report;
        String reportTitle = null;
        String reportName = null;
        String reportDate = null;
        // "1" marks a ready report, as the reports screen reads it.
        boolean reportIsReady = false;
        if ((dirtyFlags & 3) != 0 && report != null) {
            reportTitle = report.getTitle();
            reportName = report.getName();
            reportDate = report.getDate();
            reportIsReady = "1".equals(report.getReportReady());
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, reportTitle);
            TextViewBindingAdapter.setText(this.nameText, reportName);
            BindingAdapters.setDateText(this.dateText, reportDate);
            this.statusText.setText(reportIsReady ? R.string.report_ready : R.string.report_not_ready);
        }
    }
}
