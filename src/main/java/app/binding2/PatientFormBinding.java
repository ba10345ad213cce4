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

/**
 * Shared base for the registration form bindings. A subclass passes its views by position, so the
 * argument order must follow this constructor. Its setViewModel stores the model in viewModel,
 * which its rebind and text listeners then read.
 */
public abstract class PatientFormBinding extends ViewDataBinding {
    public PatientRegistration viewModel;
    public PatientFormBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, EditText firstInput, ImageView appIcon,
                                 EditText secondInput, EditText thirdInput, EditText fourthInput,
                                 EditText fifthInput, Button register, RelativeLayout containerLayout,
                                 LinearLayout stateInputLayout, Spinner stateSpinner) {

        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.containerLayout = containerLayout;
        this.stateSpinner = stateSpinner;
    }

    public abstract void setViewModel(PatientRegistration viewModel);

    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final RelativeLayout containerLayout;
    public final Spinner stateSpinner;
}
