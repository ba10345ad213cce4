/*
 * Shows an OtpViewModel's mobile number in the title view and redraws it when that observable
 * changes. onFieldChange, setViewModel and invalidateAll set bits in mDirtyFlags. executeBindings
 * then takes and clears them under the lock and sets the title from the current value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.patient.viewmodel.OtpViewModel;

import com.torvotro.medions.patient.R;

public class OtpVerificationBinding extends OtpBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Holds -1 until the constructor's invalidateAll sets 4. Bit 1 means mobileNumber changed, bit
     * 2 means a new model, and bit 4 means a full rebind.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout mboundView0;

    static {
        // title is slot 1, found by its binding tag; these four ids take slots 2 to 5, so
        // mapBindings below is asked for 6.
        sViewsWithIds.put(R.id.otp, 2);
        sViewsWithIds.put(R.id.resendOtpLayout, 3);
        sViewsWithIds.put(R.id.resendOtp, 4);
        sViewsWithIds.put(R.id.resendOtpTimer, 5);
    }

    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // One observable slot, used for mobileNumber.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and title carried binding tags, so only their tags are cleared.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(OtpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass read mobileNumber from the new model and move slot 0's
            // observer to it.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelMobileNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMobileNumber, int fieldId) {
        // Only fieldId 0, the whole value, marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtpViewModel viewModel = mViewModel;
        java.lang.String viewModelMobileNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMobileNumber = null;


        // Every bit leads to the same work, so the mask 7 = 1 + 2 + 4 makes any dirty state
        // re-read mobileNumber and reset the title.
        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mobileNumber
                    viewModelMobileNumber = viewModel.mobileNumber;
                }
                // Registration runs even for null, so slot 0 follows the current model's field.
                updateRegistration(0, viewModelMobileNumber);


                if (viewModelMobileNumber != null) {
                    // read viewModel.mobileNumber.get()
                    viewModelMobileNumberGet = viewModelMobileNumber.get();
                }
        }
        if ((dirtyFlags & 7L) != 0) {
            // With no model or no value, the title is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelMobileNumberGet);
        }
    }
}
