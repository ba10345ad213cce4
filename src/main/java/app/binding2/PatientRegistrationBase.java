/*
 * Holds the views of the home collection form and the PatientForm shown in it. A subclass builds
 * the view arguments from its layout and implements setPatient. The spinners, inputs and test list
 * are exposed as fields, so filling spinner choices or reading typed values back is done by code
 * that holds this binding, not by anything here.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PatientForm;

/**
 * Base for the home collection layout. dateInput holds the appointment date, dobInput the date of
 * birth and investigationInput the appointment time. Arguments are positional; scrollView and
 * amountLabel are accepted but not kept.
 */
public abstract class PatientRegistrationBase extends ViewDataBinding {

    /**
     * The form model; only subclasses' setPatient is expected to assign it and trigger a rebind.
     */
    public PatientForm patient;

    public final EditText addressInput;
    public final TextView investigationInput;
    public final TextView titleLabel;
    public final TextView dateInput;
    public final TextView dobInput;
    public final EditText emailInput;
    public final Spinner genderSpinner;
    public final RecyclerView testRecycler;
    public final EditText mobileInput;
    public final EditText nameInput;
    public final Spinner salutationSpinner;
    public final Spinner stateSpinner;
    public final TextView totalText;
    public final TextView fileNameText;
    /**
     * Typed as View, so the book button can be any view kind; click handling is attached from
     * outside.
     */
    public final View bookButton;

    /**
     * Every argument is positional and several share a type. Swapping two TextView or EditText
     * arguments compiles but wires the wrong view to the field.
     */
    public PatientRegistrationBase(Object _bindingComponent, View _root, int _localFieldCount,
        EditText addressInput, TextView investigationInput, TextView titleLabel, TextView dateInput,
        TextView dobInput, EditText emailInput, Spinner genderSpinner, NestedScrollView scrollView,
        RecyclerView testRecycler, EditText mobileInput, EditText nameInput, Spinner salutationSpinner,
        Spinner stateSpinner, TextView amountLabel, TextView totalText, TextView fileNameText,
        View bookButton) {
        // The local field count is passed straight through; this base registers no observables
        // itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.investigationInput = investigationInput;
        this.titleLabel = titleLabel;
        this.dateInput = dateInput;
        this.dobInput = dobInput;
        this.emailInput = emailInput;
        this.genderSpinner = genderSpinner;
        this.testRecycler = testRecycler;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.salutationSpinner = salutationSpinner;
        this.stateSpinner = stateSpinner;
        this.totalText = totalText;
        this.fileNameText = fileNameText;
        this.bookButton = bookButton;
    }

    /**
     * Implementations receive the PatientForm to show; this base declares the method and leaves
     * storing and binding it to them.
     */
    public abstract void setPatient(PatientForm patient);
}
