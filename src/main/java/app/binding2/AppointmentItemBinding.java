/*
 * Keeps one appointment card in step with a HistoryDetailsViewModel. The model's two ObservableInt
 * visibilities and its ObservableArrayMap of details are registered as local observables 0 to 2.
 * When one of them changes, onFieldChange() sets its bit in mDirtyFlags, and the framework later
 * calls executeBindings(), which re-reads only the flagged parts and writes them into the views.
 * setViewModel() and invalidateAll() set wider bits and request a rebind themselves. Every read or
 * write of mDirtyFlags happens under the instance lock, so a change recorded during a rebind is
 * kept for the next pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.investigation.adapter.BindingAdapters;
import app.patient.viewmodel.HistoryDetailsViewModel;

/**
 * Binds one appointment card to a HistoryDetailsViewModel. In mDirtyFlags, bits 0 to 2 follow
 * loaderVisibility, details and contentVisibility, bit 3 marks a new model and bit 4 a full rebind.
 */
public class AppointmentItemBinding extends LoadingBaseBinding {

    /**
     * There are no included layouts, and because sViewsWithIds is null no view is looked up by
     * resource id, so all nine views are found through their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * All bits set at start, so hasPendingBindings() is true before the first executeBindings().
     */
    public long mDirtyFlags = -1L;

    public AppointmentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks the framework for a 9-slot array of the layout's tagged views, indexed 0 to 8,
        // which the three-argument constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(HistoryDetailsViewModel viewModel) {
        // The model itself is not registered; its three observables are registered one by one in
        // executeBindings(), so listeners move to a new model only when that rebind runs.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 is in all three masks in executeBindings(), so a new model re-reads every
            // observable.
            mDirtyFlags |= 0b1000L;
        }
        // Notifies callbacks registered on this binding itself before scheduling executeBindings()
        // through requestRebind().
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 must match the id passed with each observable in executeBindings() and the
        // count 3 given to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeLoaderVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDetails((androidx.databinding.ObservableArrayMap<String, String>) object, fieldId);
            case 2 :
                return onChangeContentVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown local id returns false, and the framework then schedules no rebind.
        return false;
    }
    public final boolean onChangeLoaderVisibility(androidx.databinding.ObservableInt LoaderVisibility, int fieldId) {
        // Only fieldId 0 counts, which is the id an ObservableInt sends from set(); returning true
        // makes the framework request a rebind. Bit 0 appears only in mask 0b11001, so only
        // progressBar is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0b1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDetails(androidx.databinding.ObservableArrayMap<String, String> Details, int fieldId) {
        // A change to any key of the map arrives here; bit 1 is in mask 0b11010, so all six texts
        // are refreshed together while both visibilities are skipped.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0b10L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeContentVisibility(androidx.databinding.ObservableInt ContentVisibility, int fieldId) {
        // Bit 2 is in mask 0b11100, which refreshes containerLayout's visibility and nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0b100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear happen in one locked step, so a bit set by a change arriving afterwards
        // survives for the next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the model or an observable is null: visibility 0, which is
        // View.VISIBLE, and null text.
        int loaderVisibilityGet = 0;
        java.lang.String mapGetValuePatient_name = null;
        int contentVisibilityGet = 0;
        java.lang.String mapGetValueTest = null;
        app.patient.viewmodel.HistoryDetailsViewModel viewModel = this.viewModel;
        java.lang.String mapGetValueBooking_date = null;
        java.lang.String mapGetValueAppointment_date = null;
        java.lang.String mapGetValuePackages = null;
        java.lang.String mapGetValueStatus = null;

        // 0b11111 spans bits 0 to 4, and the initial -1 also passes. Inside, each branch tests its
        // own bit plus bits 3 and 4; for example, loaderVisibility uses 0b11001, which is bits 0,
        // 3 and 4.
        if ((dirtyFlags & 0b11111L) != 0) {

            if ((dirtyFlags & 0b11001L) != 0) {
                androidx.databinding.ObservableInt loaderVisibility = null;
                if (viewModel != null) {
                    // read viewModel.loaderVisibility
                    loaderVisibility = viewModel.loaderVisibility;
                }
                // Passed even when null, under the same id 0 that onFieldChange() dispatches.
                updateRegistration(0, loaderVisibility);
                if (loaderVisibility != null) {
                    // read viewModel.loaderVisibility.get()
                    loaderVisibilityGet = loaderVisibility.get();
                }
            }
            if ((dirtyFlags & 0b11010L) != 0) {
                androidx.databinding.ObservableArrayMap<String, String> details = null;
                if (viewModel != null) {
                    // read viewModel.details
                    details = viewModel.details;
                }
                // Registering a null map removes the listener held for the previous map, so the
                // card stops reacting to a map it no longer shows.
                updateRegistration(1, details);
                if (details != null) {
                    // A missing key yields null; all six strings are read on every pass through
                    // this branch, whichever key changed.
                    mapGetValueAppointment_date = details.get("appointment_date");
                    mapGetValueStatus = details.get("status");
                    mapGetValueTest = details.get("test");
                    mapGetValuePatient_name = details.get("patient_name");
                    mapGetValuePackages = details.get("packages");
                    mapGetValueBooking_date = details.get("booking_date");
                }
            }
            if ((dirtyFlags & 0b11100L) != 0) {
                androidx.databinding.ObservableInt contentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.contentVisibility
                    contentVisibility = viewModel.contentVisibility;
                }
                updateRegistration(2, contentVisibility);
                if (contentVisibility != null) {
                    // read viewModel.contentVisibility.get()
                    contentVisibilityGet = contentVisibility.get();
                }
            }
        }
        // Views are written with the same masks as the reads, so a view is touched only when its
        // source was re-read; with dirtyFlags 0b00010, this block and the progress bar block are
        // both skipped.
        if ((dirtyFlags & 0b11100L) != 0) {

            this.containerLayout.setVisibility(contentVisibilityGet);
        }
        if ((dirtyFlags & 0b11010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientNameText, mapGetValuePatient_name);
            BindingAdapters.setDateText(this.appointmentDateText, mapGetValueAppointment_date);
            BindingAdapters.setDateText(this.bookingDateText, mapGetValueBooking_date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, mapGetValueStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.testText, mapGetValueTest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packagesText, mapGetValuePackages);
        }
        if ((dirtyFlags & 0b11001L) != 0) {

            this.progressBar.setVisibility(loaderVisibilityGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: bit 4 alone is enough, because every mask in
            // executeBindings() includes it.
            mDirtyFlags = 0b10000L;
        }
        requestRebind();
    }

    /**
     * Filled once from the mapped array in the constructor; cardView only has its tag cleared,
     * while the others are written by executeBindings().
     */
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.TextView patientNameText;
    public final android.widget.TextView appointmentDateText;
    public final android.widget.TextView bookingDateText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView testText;
    public final android.widget.TextView packagesText;

    public AppointmentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the cases in onFieldChange(). The progress bar is at binding index 8
        // and the card root at 0.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[8]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.cardView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.patientNameText = (android.widget.TextView) bindings[2];
        this.patientNameText.setTag(null);
        this.appointmentDateText = (android.widget.TextView) bindings[3];
        this.appointmentDateText.setTag(null);
        this.bookingDateText = (android.widget.TextView) bindings[4];
        this.bookingDateText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[5];
        this.statusText.setTag(null);
        this.testText = (android.widget.TextView) bindings[6];
        this.testText.setTag(null);
        this.packagesText = (android.widget.TextView) bindings[7];
        this.packagesText.setTag(null);
        // progressBar is inherited and was handed bindings[8] in the super call; its tag is
        // cleared like the others.
        this.progressBar.setTag(null);
        // Marks the root view with this binding, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Runs last, after every view field is assigned: it replaces the initial -1 with bit 4 and
        // schedules the first executeBindings().
        invalidateAll();
    }
}
