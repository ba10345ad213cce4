/*
 * Fills one appointment history row. The views come from a five-entry bindings array, and
 * setAppointment stores the model and invalidates. bindViews writes the name and status as plain
 * text and passes the appointment and entry dates through BindingAdapters.setDateText. With no
 * observable slots, the row refreshes only through setAppointment or invalidateAll, not when
 * fields of the same appointment object change.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.investigation.adapter.BindingAdapters;
import app.model.AppointmentInfo;

/**
 * Binds an appointment's name, dates and status into its row: the card at slot 0, the four texts at
 * 1 to 4.
 */
public class ItemAppointmentBinding extends AppointmentItemBinding2 {

    public ItemAppointmentBinding(DataBindingComponent bindingComponent, View root) {
        // The five entries are the card at index 0 and the four texts at 1 to 4, with no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    public ItemAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since the appointment is a plain object and nothing is registered
        // for change.
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.appointmentDateText.setTag(null);
        this.bookingDateText.setTag(null);
        this.statusText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setAppointment(AppointmentInfo appointment) {
        this.appointment = appointment;
        invalidateAll();
    }

    @Override
    public void bindViews() {
        AppointmentInfo appointment = this.appointment;
        // A null appointment passes null to every setter, so a recycled row rebound with no model
        // shows empty texts instead of the previous appointment's values.
        TextViewBindingAdapter.setText(this.nameText, appointment != null ? appointment.getName() : null);
        // The appointment date goes to appointmentDateText and the entry date goes to
        // bookingDateText.
        BindingAdapters.setDateText(this.appointmentDateText, appointment != null ? appointment.getAppDate() : null);
        BindingAdapters.setDateText(this.bookingDateText, appointment != null ? appointment.getEntryDate() : null);
        TextViewBindingAdapter.setText(this.statusText, appointment != null ? appointment.getStatus() : null);
    }
}
