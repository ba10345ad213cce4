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
import app.model.AppointmentInfo;

/**
 * Binds an appointment's name, dates and status into its row.
 */
public class ItemAppointmentBinding extends AppointmentItemBinding2 {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Bit 1 marks a new appointment and bit 2 marks invalidateAll. Mask 3 covers both.
     */
    public long dirtyFlags = -1L;

    public ItemAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    public ItemAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    public void setAppointment(@Nullable AppointmentInfo appointment) {
        this.appointment = appointment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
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
        AppointmentInfo appointment = this.appointment;
        String appointmentName = null;
        String appointmentAppDate = null;
        String appointmentEntryDate = null;
        String appointmentStatus = null;
        if ((dirtyFlags & 3) != 0 && appointment != null) {
            appointmentName = appointment.getName();
            appointmentAppDate = appointment.getAppDate();
            appointmentEntryDate = appointment.getEntryDate();
            appointmentStatus = appointment.getStatus();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, appointmentName);
            BindingAdapters.setDateText(this.appointmentDateText, appointmentAppDate);
            BindingAdapters.setDateText(this.bookingDateText, appointmentEntryDate);
            TextViewBindingAdapter.setText(this.statusText, appointmentStatus);
        }
    }
}
