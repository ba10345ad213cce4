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

    public PatientRegistration viewModel;

    public final EditText nameInput;

    public final TextView label;

    public final EditText phoneInput;

    public final EditText emailInput;

    public final EditText addressInput;

    public final Spinner genderSpinner;

    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText nameInput, TextView label, EditText phoneInput, EditText emailInput,
        EditText addressInput, LinearLayout addressView, Spinner genderSpinner, Button reg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.label = label;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.genderSpinner = genderSpinner;
    }

    public abstract void setViewModel(PatientRegistration viewModel);

}
