/*
 * Collects a new patient's details in a full-screen form and submits them for registration. The
 * layout is bound to a PatientRegistration model, and the state spinner and date picker write into
 * the same form. The activity itself is the spinner's selection listener. onRegistration passes
 * the model to a RegistrationViewModel. When that reports success, it opens
 * OtpVerificationActivity with the mobile number and the registration flag set; a failure shows
 * the returned message in a snackbar.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import app.binding2.PatientFormBinding;
import app.investigation.adapter.StringSpinnerAdapter;
import app.model.PatientRegistration;
import app.patient.viewmodel.RegistrationViewModel;
import app.ui.DatePickerHelper;
import app.ui.DateUtils;
import app.ui.ProgressHelper;

import com.google.android.material.snackbar.Snackbar;
import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegistrationActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public PatientFormBinding binding;
    public PatientRegistration viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before any content view is set, so it comes ahead of
        // initBinding.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initBinding();
        // The spinner listener writes into viewModel, so initBinding must run first.
        setupStateSpinner();
        setupDateField();
    }

    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        viewModel = new PatientRegistration();
        binding.setViewModel(viewModel);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the selected item's text as the model's state.
        viewModel.setState(parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void onLogin(View view) {
        Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onRegistration(View view) {
        // A new RegistrationViewModel is made on every tap; only the callback carries its result
        // back to this screen.
        RegistrationViewModel registrationViewModel = new RegistrationViewModel();

        ProgressHelper helper = new ProgressHelper(this);
        helper.show();

        registrationViewModel.register(viewModel, (registered, message) -> {
            // The progress dialog is hidden before either branch runs.
            helper.hide();
            if (registered) {
                openOtpScreen();
            } else {
                showSnackbar(message);
            }
        });

    }

    public final void showSnackbar(String message) {
        Snackbar.make(binding.containerLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public final void setupDateField() {
        new DatePickerHelper(binding.dobInput, this, null, DateUtils.fromMillis(System.currentTimeMillis()));
    }

    public final void setupStateSpinner() {
        List<String> states = Arrays.asList(getResources().getStringArray(R.array.stateArray));
        List<Object> list = new ArrayList<>();
        list.addAll(states);
        StringSpinnerAdapter stateSpinner = new StringSpinnerAdapter(this,
                android.R.layout.simple_list_item_1, list);
        binding.stateSpinner.setAdapter(stateSpinner);
        binding.stateSpinner.setOnItemSelectedListener(this);
    }

    public final void openOtpScreen() {
        Intent intent = new Intent(RegistrationActivity.this, OtpVerificationActivity.class);
        // The OTP screen reads this under "mobileno" to build its view model.
        intent.putExtra("mobileno", viewModel.getMobile());
        // Makes the OTP screen resend through the registration service instead of the login
        // service.
        intent.putExtra("is_registration", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
