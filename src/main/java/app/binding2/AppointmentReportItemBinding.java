/*
 * Holds the views of one report row and the report shown in it. A subclass supplies the views and
 * sets them from the report in bindViews, after setReport stores the model and requests a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.ReportInfo;

/**
 * Base for one report row. The card is the row's clickable view.
 */
public abstract class AppointmentReportItemBinding extends SimpleBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView statusText;
    public ReportInfo report;

    public AppointmentReportItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView titleText,
                                        TextView nameText, TextView dateText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * ItemAppointmentReportBinding keeps the report in the report field and invalidates.
     */
    public abstract void setReport(ReportInfo report);
}
