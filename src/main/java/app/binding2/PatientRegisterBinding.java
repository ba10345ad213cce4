/*
 * Two-way binds a patient registration form to a PatientRegistration model. Model changes arrive
 * through onFieldChange() as property ids, each setting one bit in mDirtyFlags, and
 * executeBindings() copies only the flagged properties into the five EditTexts. In the other
 * direction, the five InverseBindingListener fields copy typed text back into the model through
 * its setters. setViewModel() registers the model as local observable 0 and sets bit 0, which
 * refreshes every field. invalidateAll() sets bit 6, which also attaches the text listeners; the
 * constructor calls it last, so the first rebind both fills the fields and wires the listeners.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.PatientRegistration;
import com.torvotro.medions.patient.R;

public class PatientRegisterBinding extends PatientFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views located by resource id instead of a binding tag are placed at these indices of the
        // mapped array; they get no bound values here, only references passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 6);
        sViewsWithIds.put(R.id.stateInputLayout, 7);
        sViewsWithIds.put(R.id.stateSpinner, 8);
        sViewsWithIds.put(R.id.register, 9);
    }
    /**
     * All bits set initially, so hasPendingBindings() is true until the first executeBindings().
     */
    public long mDirtyFlags = -1L;

    public PatientRegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: indices 0 to 5 hold the tagged views, and 6 to 9 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(PatientRegistration viewModel) {
        // Registering comes before the assignment and uses local id 0, the only case
        // onFieldChange() handles; passing null unregisters the previous model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b1L;
        }
        // Notifies callbacks registered on this binding itself, then schedules executeBindings().
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is sound because this class registers nothing but the model under id 0.
                return onChangeViewModel((PatientRegistration) object, fieldId);
        }
        return false;
    }

    // Field ids: 0 whole object, 15 name, 24 email, 7 mobile, 14 dob, 3 address.
    public final boolean onChangeViewModel(PatientRegistration ViewModel, int fieldId) {
        // Each id from the list above sets its own bit, in list order from bit 0 to bit 5; an
        // unknown id returns false and schedules nothing. For example, a notification with id 15
        // sets 0b10, and only the name mask 0b1000011 matches it, so only nameInput is rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0b1L;
                return true;
            }
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0b10L;
                return true;
            }
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0b100L;
                return true;
            }
        }
        else if (fieldId == 7) {
            synchronized (this) {
                    mDirtyFlags |= 0b1000L;
                return true;
            }
        }
        else if (fieldId == 14) {
            synchronized (this) {
                    mDirtyFlags |= 0b10000L;
                return true;
            }
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0b100000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear happen in one locked step, so a bit set by a change that arrives during
        // this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddress = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelDob = null;
        app.model.PatientRegistration viewModel = this.viewModel;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelMobile = null;

        // 0b1111111 covers bits 0 to 6, every bit this class sets, so the reads are skipped only
        // when nothing is dirty.
        if ((dirtyFlags & 0b1111111L) != 0) {

                // Each read mask is the property's own bit plus bit 0 (new model) and bit 6 (full
                // rebind); for example, address uses 0b1100001, which is bits 0, 5 and 6. With a
                // null model every value stays null.
                if ((dirtyFlags & 0b1100001L) != 0 && viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                if ((dirtyFlags & 0b1000011L) != 0 && viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                if ((dirtyFlags & 0b1010001L) != 0 && viewModel != null) {
                    // read viewModel.dob
                    viewModelDob = viewModel.getDob();
                }
                if ((dirtyFlags & 0b1000101L) != 0 && viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                if ((dirtyFlags & 0b1001001L) != 0 && viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                }
        }
        // Each view shows the property it is named after, and its listener below writes back to it.
        if ((dirtyFlags & 0b1100001L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text already matches, so the
            // value a listener has just written back does not reset the cursor or start a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAddress);
        }
        // Listeners are attached only on a full rebind from invalidateAll(), not on each field
        // change.
        if ((dirtyFlags & 0b1000000L) != 0) {

            // The three text-watcher callbacks are null and only the InverseBindingListener is
            // given, which the adapter calls on each text change; setTextWatcher replaces the
            // watcher from its earlier call instead of stacking another.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, addressListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dobInput, null, null, null, dobListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameListener);
        }
        if ((dirtyFlags & 0b1010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dobInput, viewModelDob);
        }
        if ((dirtyFlags & 0b1000101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0b1001001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInput, viewModelMobile);
        }
        if ((dirtyFlags & 0b1000011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelName);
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
            // Assigns instead of OR-ing: bit 6 alone passes every mask in executeBindings(), so it
            // stands in for all the other bits.
            mDirtyFlags = 0b1000000L;
        }
        requestRebind();
    }

    /**
     * Writes addressInput text to the model's address; ignored while viewModel is null.
     */
    public androidx.databinding.InverseBindingListener addressListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // getTextString turns the view's current text into a String, which setAddress receives
            // unchanged.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientRegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setAddress(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for dobInput: its current text goes to setDob(), and nothing happens while
     * viewModel is null.
     */
    public androidx.databinding.InverseBindingListener dobListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dobInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientRegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setDob(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for emailInput and setEmail(); it is attached to the view only when bit 6 is
     * processed.
     */
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientRegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for mobileInput and setMobile(); the string passes through here with no
     * trimming or check.
     */
    public androidx.databinding.InverseBindingListener mobileListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientRegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMobile(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for nameInput and setName(); if the model then notifies id 15, only nameInput
     * is rebound, and setText finds the text equal.
     */
    public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientRegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setName(callbackArg_0);
            }
        }
    };

    public PatientRegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: bindings[5] becomes addressInput, [4] dobInput, [2] emailInput, [3]
        // mobileInput, [1] nameInput and [0] containerLayout.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Spinner) bindings[8]
            );
        // Only indices 0 to 5 were found by binding tag, so only those six tags are cleared; the
        // views at 6 to 9 came from sViewsWithIds.
        this.addressInput.setTag(null);
        this.dobInput.setTag(null);
        this.emailInput.setTag(null);
        this.mobileInput.setTag(null);
        this.nameInput.setTag(null);
        this.containerLayout.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from that view.
        setRootTag(root);
        // Replaces the initial -1 with bit 6 and requests the first rebind; it runs only after
        // every view field and listener field exists.
        invalidateAll();
    }
}
