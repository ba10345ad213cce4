/*
 * Two-way binding between a PatientForm and the registration form's seven text inputs. setPatient
 * registers the patient as observable slot 0 and sets dirty bit 0x1; each property change of the
 * patient reaches onFieldChange and sets one bit from 0x1 to 0x80, and invalidateAll sets 0x100.
 * executeBindings snapshots and clears the bits, calls only the getters whose masks match and
 * writes those texts. On a full refresh it also attaches seven InverseBindingListener fields that
 * copy edited text back into the current patient. All dirty state is one long guarded by the
 * instance's monitor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.PatientForm;

import com.torvotro.medions.patient.R;

public class PatientRegistrationBinding extends PatientRegistrationBase {

  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  public static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();
  static {
    // Slots 8 to 16 are located by these ids and slots 0 to 7 by tag, making the 17 slots given to
    // mapBindings.
    VIEWS_WITH_IDS.put(R.id.salutation_spinner, 8);
    VIEWS_WITH_IDS.put(R.id.state_spinner, 9);
    VIEWS_WITH_IDS.put(R.id.gender_spinner, 10);
    VIEWS_WITH_IDS.put(R.id.view, 11);
    VIEWS_WITH_IDS.put(R.id.autoCompleteSearchTest, 12);
    VIEWS_WITH_IDS.put(R.id.investigationRecyclerView, 13);
    VIEWS_WITH_IDS.put(R.id.txtAmount, 14);
    VIEWS_WITH_IDS.put(R.id.txtShowAmount, 15);
    VIEWS_WITH_IDS.put(R.id.upload_prescription, 16);
  }

  public PatientRegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
  }
  public PatientRegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds the patient. This matches updateRegistration(0, Patient) in setPatient and case
    // 0 in onFieldChange().
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.Spinner) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (android.widget.Spinner) bindings[8]
        , (android.widget.Spinner) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[11]
        );
    // These eight views are the ones not listed in VIEWS_WITH_IDS; their tags are cleared once
    // mapping is done, and the views found by id are not touched here.
    this.addressInput.setTag(null);
    this.investigationInput.setTag(null);
    this.dateInput.setTag(null);
    this.dobInput.setTag(null);
    this.emailInput.setTag(null);
    this.titleLabel.setTag(null);
    this.mobileInput.setTag(null);
    this.nameInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Holds -1 only until the constructor's invalidateAll sets it to 0x100.
   */
  public long dirtyFlags = -1;

  public void invalidateAll() {
    synchronized(this) {
        // 256 is 0x100. Every mask in executeBindings() includes it, so all seven texts are
        // rewritten and the text listeners are attached.
        dirtyFlags = 256;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void setPatient(PatientForm Patient) {
    // updateRegistration starts listening for property changes on the new patient in slot 0 and
    // stops listening on the one it replaces; a null patient just removes the listener.
    updateRegistration(0, Patient);
    this.patient = Patient;
    synchronized(this) {
      // Bit 0x1 is part of every text mask, so a new patient refreshes all seven inputs; it does
      // not include 0x100, so the text listeners are not reattached.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only local field, so any other slot id is ignored and reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangePatientField((PatientForm) object, fieldId);
    }
    return false;
  }

  // Each property id of the patient marks only the views bound to that property dirty.
  public final boolean onChangePatientField(PatientForm object, int fieldId) {
    // Returning true tells ViewDataBinding the change is handled, so it requests a rebind; an
    // unknown id returns false and leaves the flags as they are.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 15) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 3) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step means a change arriving while this pass
      // runs sets fresh bits for the next pass instead of being cleared unseen.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String patientMobile = null;
    java.lang.String patientDate = null;
    java.lang.String patientDob = null;
    java.lang.String patientEmail = null;
    java.lang.String patientInvestigation = null;
    java.lang.String patientName = null;
    java.lang.String patientAddress = null;
    // The patient is read once outside the lock; a setPatient during the pass sets 0x1 again, so
    // the following pass reads the new one.
    PatientForm patient = this.patient;

    // 0x1ff covers all nine bits; with none set, no getter runs, and the text calls below are
    // skipped too, since each of their masks lies inside it.
    if ((dirtyFlags & 0x1ffL) != 0) {
        if ((dirtyFlags & 0x181L) != 0) {
            // Without a patient the string stays null, so the matching input is cleared.
            if (patient != null) {
                patientInvestigation = patient.getInvestigation();
            }
        }
        // Mask 0x109 is the email bit 0x8 plus 0x1 for a new or wholly changed patient and 0x100
        // for a full refresh; each other mask is built the same way around its own bit.
        if ((dirtyFlags & 0x109L) != 0) {
            if (patient != null) {
                patientEmail = patient.getEmail();
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            if (patient != null) {
                patientAddress = patient.getAddress();
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            if (patient != null) {
                patientDate = patient.getDate();
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            if (patient != null) {
                patientName = patient.getName();
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            if (patient != null) {
                patientDob = patient.getDob();
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            if (patient != null) {
                patientMobile = patient.getMobile();
            }
        }
    }
    if ((dirtyFlags & 0x111L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, patientAddress);
    }
    // Only invalidateAll sets 0x100, so the watchers are attached on the first pass after
    // construction or a full refresh, not on each patient change.
    if ((dirtyFlags & 0x100L) != 0) {
        // two-way binding: the listeners write edited text back into the patient
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, addressListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.investigationInput, null, null, null, investigationListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateInput, null, null, null, dateListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dobInput, null, null, null, dobListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameListener);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.investigationInput, patientInvestigation);
    }
    // getDate() is shown in dateInput and getDob() in dobInput; the listeners write back along the
    // same pairs.
    if ((dirtyFlags & 0x141L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateInput, patientDate);
    }
    if ((dirtyFlags & 0x121L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dobInput, patientDob);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, patientEmail);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInput, patientMobile);
    }
    if ((dirtyFlags & 0x103L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, patientName);
    }
  }
  /**
   * Listener fields are initialised after the superclass constructor returns and before
   * invalidateAll runs, so they exist by the time executeBindings attaches them.
   */
  public androidx.databinding.InverseBindingListener addressListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      // Reads the input's current text and stores it on whichever patient is set when the edit
      // happens; with no patient the edit is not stored anywhere.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setAddress(callbackArg_0);
      }
    }
  };
  public androidx.databinding.InverseBindingListener investigationListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(investigationInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setInvestigation(callbackArg_0);
      }
    }
  };
  public androidx.databinding.InverseBindingListener dateListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setDate(callbackArg_0);
      }
    }
  };
  public androidx.databinding.InverseBindingListener dobListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dobInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setDob(callbackArg_0);
      }
    }
  };
  public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setEmail(callbackArg_0);
      }
    }
  };
  public androidx.databinding.InverseBindingListener mobileListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setMobile(callbackArg_0);
      }
    }
  };
  public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener(){
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
      PatientForm patient = PatientRegistrationBinding.this.patient;
      if (patient != null) {
        patient.setName(callbackArg_0);
      }
    }
  };
}
