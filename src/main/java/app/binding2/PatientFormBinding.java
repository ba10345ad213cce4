/*
 * Holds the input widgets of a patient details form and the PatientRegistration they edit.
 * Subclasses such as PatientRegisterBinding locate the views in a layout, pass them in through
 * this constructor and implement setViewModel() to attach a model.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.model.PatientRegistration;

public abstract class PatientFormBinding extends ViewDataBinding {
    /**
     * Starts null; in PatientRegisterBinding the text listeners read it and skip their write-back
     * while it is null.
     */
    public PatientRegistration viewModel;
    public PatientFormBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, EditText addressInput, ImageView appIcon,
                                 EditText dobInput, EditText emailInput, EditText mobileInput,
                                 EditText nameInput, Button register, RelativeLayout containerLayout,
                                 LinearLayout stateInputLayout, Spinner stateSpinner) {

        // ViewDataBinding uses _localFieldCount to size its table of registered observables;
        // PatientRegisterBinding passes 1, for its model.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.dobInput = dobInput;
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.containerLayout = containerLayout;
        this.stateSpinner = stateSpinner;
    }

    public abstract void setViewModel(PatientRegistration viewModel);

    public final EditText addressInput;
    public final EditText dobInput;
    public final EditText emailInput;
    public final EditText mobileInput;
    public final EditText nameInput;
    public final RelativeLayout containerLayout;
    public final Spinner stateSpinner;
}
