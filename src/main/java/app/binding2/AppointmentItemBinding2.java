/*
 * Holds the views of one appointment history row and the appointment shown in it. A subclass
 * passes the views in from its bindings array and fills them in bindViews after setAppointment
 * stores a new model.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model.AppointmentInfo;

/**
 * Base for one row of the appointment history. The card is the row's clickable view.
 */
public abstract class AppointmentItemBinding2 extends SimpleBinding {
    public final CardView cardView;
    public final TextView nameText;
    public final TextView appointmentDateText;
    public final TextView bookingDateText;
    public final TextView statusText;
    public AppointmentInfo appointment;

    public AppointmentItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView nameText,
                                   TextView appointmentDateText, TextView bookingDateText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.nameText = nameText;
        this.appointmentDateText = appointmentDateText;
        this.bookingDateText = bookingDateText;
        this.statusText = statusText;
    }

    /**
     * ItemAppointmentBinding stores the value in the appointment field and invalidates, so the
     * next bindViews reads it.
     */
    public abstract void setAppointment(AppointmentInfo appointment);
}
