/*
 * Holds the views of the patient form layouts and the PatientRegistration they show; a subclass
 * passes its mapped views up through the constructor and implements setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.PatientRegistration;

/**
 * Abstract holder for the patient form layouts. Here viewModel is the PatientRegistration model
 * itself. Arguments are positional, so the several EditText parameters must stay in order.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    /**
     * Public and not assigned in this class, so its value comes from a subclass or from direct
     * assignment.
     */
    public PatientRegistration viewModel;

    public final EditText addressInput;

    public final TextView dobInput;

    public final EditText emailInput;

    public final EditText mobileInput;

    public final EditText nameInput;

    public final Spinner stateSpinner;

    /**
     * Three EditText parameters sit next to each other, so swapping two of them still compiles and
     * only shows up as wrong text at runtime.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText addressInput, TextView dobInput, EditText emailInput, EditText mobileInput,
        EditText nameInput, LinearLayout stateInputLayout, Spinner stateSpinner,
        Button updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.dobInput = dobInput;
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.stateSpinner = stateSpinner;
    }

    public abstract void setViewModel(PatientRegistration viewModel);

}
