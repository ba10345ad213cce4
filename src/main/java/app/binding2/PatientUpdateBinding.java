/*
 * Two-way binds the patient update form to a PatientRegistration model, using view fields
 * inherited from FormBaseBinding. The model is registered as local observable 0; its property
 * notifications set one bit each in mDirtyFlags, and executeBindings() copies only the flagged
 * properties into the five inputs. The five InverseBindingListener fields copy edited text back
 * through the model's setters. setViewModel() sets bit 0 to refresh every field. invalidateAll(),
 * called last in the constructor, sets bit 6, which also attaches the listeners.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.PatientRegistration;
import com.torvotro.medions.patient.R;

public class PatientUpdateBinding extends FormBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // These three views are found by resource id and placed at indices 6 to 8 of the mapped
        // array; they are only passed to the superclass, never bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_input_layout, 6);
        sViewsWithIds.put(R.id.state_spinner, 7);
        sViewsWithIds.put(R.id.update, 8);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public PatientUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: tagged views at indices 0 to 5, and the views found by id at 6 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(PatientRegistration viewModel) {
        // Local id 0 is the one onFieldChange() dispatches; registering null here drops the
        // listener on the previous model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 is in every read mask in executeBindings(), so a new model refreshes all five
            // texts.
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
                // The cast is sound because the model is the only object registered under id 0.
                return onChangeViewModel((PatientRegistration) object, fieldId);
        }
        return false;
    }

    // Field ids: 0 whole object, 15 name, 24 email, 7 mobile, 14 dob, 3 address.
    public final boolean onChangeViewModel(PatientRegistration ViewModel, int fieldId) {
        // Ids map to bits in list order: 0 to bit 0, 15 to bit 1, 24 to bit 2, 7 to bit 3, 14 to
        // bit 4 and 3 to bit 5. For example, id 14 sets 0b10000; only the dob mask 0b1010001
        // contains it, so only dobInput is rewritten. Any other id returns false.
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
        // The snapshot and reset share one lock, so a field change landing mid-pass sets bits for
        // the next pass rather than being cleared unseen.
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

        // 0b1111111 spans bits 0 to 6, which are all the bits this class sets.
        if ((dirtyFlags & 0b1111111L) != 0) {

                // A read runs when its own bit, bit 0 or bit 6 is set. With dirtyFlags 0b100000
                // (address changed), only getAddress() is called, and the other four values stay
                // null and unused.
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
        // Each view shows and writes the property it is named after. Change a pair here and in its
        // listener together.
        if ((dirtyFlags & 0b1100001L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is already equal, which
            // keeps the cursor in place when a listener's own write-back comes round again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAddress);
        }
        // Text listeners are attached only when bit 6 is set, which only invalidateAll() does, not
        // on each field change.
        if ((dirtyFlags & 0b1000000L) != 0) {

            // Only the InverseBindingListener argument is set; setTextWatcher removes the watcher
            // it added on an earlier call, so repeated full rebinds do not stack listeners.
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
            // Assigns rather than ORs: bit 6 appears in every mask in executeBindings(), so it
            // alone triggers every read, write and listener attachment.
            mDirtyFlags = 0b1000000L;
        }
        requestRebind();
    }

    /**
     * Copies addressInput text into the model's address; does nothing while no model is set.
     */
    public androidx.databinding.InverseBindingListener addressListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            // getTextString converts the current text to a String, which setAddress receives as
            // is.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientUpdateBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setAddress(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for dobInput and setDob(); with no model set, the text is dropped.
     */
    public androidx.databinding.InverseBindingListener dobListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dobInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientUpdateBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setDob(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for emailInput and setEmail(); it is attached to its view only on a pass with
     * bit 6 set.
     */
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientUpdateBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for mobileInput and setMobile(); no trimming or check is applied here.
     */
    public androidx.databinding.InverseBindingListener mobileListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientUpdateBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMobile(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for nameInput and setName(); a resulting id 15 notification rebinds only
     * nameInput, where setText finds equal text.
     */
    public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            app.model.PatientRegistration viewModel = PatientUpdateBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setName(callbackArg_0);
            }
        }
    };

    /**
     * The outermost RelativeLayout, bindings[0]; the super call never receives index 0, so this
     * class keeps its own reference.
     */
    public final android.widget.RelativeLayout root;

    public PatientUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field dispatched in onFieldChange().
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        // Only views found by binding tag have their tags cleared; the three views found through
        // sViewsWithIds are left as they are.
        this.addressInput.setTag(null);
        this.dobInput.setTag(null);
        this.emailInput.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.mobileInput.setTag(null);
        this.nameInput.setTag(null);
        // Here root is the constructor parameter, which shadows the field of the same name, so the
        // tag goes on the View passed in.
        setRootTag(root);
        // Runs last, once all view and listener fields are set: it replaces the initial -1 with
        // bit 6 and schedules the first rebind.
        invalidateAll();
    }
}
