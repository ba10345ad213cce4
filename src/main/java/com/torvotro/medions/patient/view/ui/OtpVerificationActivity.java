/*
 * Checks the one-time code sent to a mobile number and, on success, signs the patient in. The
 * number and a registration flag arrive as intent extras. The view model holds the number and
 * verifies the typed code, while a one-minute CountDownTimer controls the resend button.
 * resendCode calls a SOAP service and restarts the timer when the server reports success.
 * onContinue hands the code to the view model, whose callback either stores the user in the
 * session and opens MainActivity or toasts the returned message.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import app.binding2.OtpBaseBinding;
import app.model.PatientDetails;
import app.model.StatusResponse;
import app.network.soap.SoapRequest;
import app.patient.viewmodel.OtpViewModel;
import app.ui.ProgressHelper;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class OtpVerificationActivity extends AppCompatActivity implements Observer {
    public OtpBaseBinding binding;
    public OtpViewModel viewModel;

    /**
     * Defaults to false, so an intent without the "is_registration" extra resends through the
     * login service.
     */
    public boolean isRegistration = false;
    /**
     * Cancelled in onDestroy; reassigned on every startCountdownTimer call.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        initBinding();
        setupActionBar();
        // Started after initBinding because onTick and onFinish write to the bound views.
        startCountdownTimer();
    }

    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp_verification);
        viewModel = new OtpViewModel(getIntent().getStringExtra("mobileno"));
        readIsRegistration();
        binding.setViewModel(viewModel);
    }

    public final void readIsRegistration() {
        isRegistration = getIntent().getBooleanExtra("is_registration", false);
    }

    public final void startCountdownTimer() {
        // Keeps the resend button disabled for one minute while showing the remaining seconds
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left; for example, 42999 ms shows "42", because integer division
                // truncates.
                binding.timerText.setText("" + (millisUntilFinished / 1000));
                // The button is disabled again on every tick, not only once at the start.
                binding.resendButton.setEnabled(false);
                binding.resendButton.setTextColor(getResources().getColor(R.color.colorDivider));
            }

            @Override
            public void onFinish() {
                binding.timerText.setText("");
                binding.resendButton.setEnabled(true);
                binding.resendButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        };

        countDownTimer.start();
    }

    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void resendCode(View view) {
        ProgressHelper helper = new ProgressHelper(this);
        helper.show();

        // Registration and login resend the code through different services
        String requestName = isRegistration ? "ResendOTPRegistation" : "Login";

        HashMap<String, Object> hashMap = new HashMap<>();
        // The number comes from the view model, which was built from the "mobileno" extra.
        hashMap.put("mobileno", viewModel.mobileNumber.get());
        SoapRequest<StatusResponse> request = new SoapRequest<>(requestName, hashMap);
        request.executeSingle(new SoapRequest.SingleCallback<StatusResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, StatusResponse response) {
                helper.hide();
                // A false status leaves the timer and button as they are and shows no message.
                if (response.getStatus()) {
                    startCountdownTimer();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // An error only closes the progress dialog; nothing is shown to the user.
                helper.hide();
            }
        });
    }

    public void onContinue(View view) {
        String code = binding.otpInput.getText().toString();
        ProgressHelper helper = new ProgressHelper(this);
        helper.show();


        // The callback supplies a flag, a message and patient details, and the details are used
        // only when the flag is true.
        viewModel.verifyOtp(code, (verified, message, details) -> {
            helper.hide();
            if (verified) {
                onVerificationSuccess(details);
            } else {
                showToast(message);
            }

        });
    }

    public final void onVerificationSuccess(PatientDetails patientDetails) {
        // The session's user fields are overwritten with the details returned by verification.
        SwasthikLab.getSessionManager().saveUser(patientDetails.getName(), patientDetails.getEmail(), patientDetails.getMobile(), patientDetails.getDob(), patientDetails.getAddress(), patientDetails.getState());
        SwasthikLab.getSessionManager().setLoggedIn(true);

        Intent intent = new Intent(OtpVerificationActivity.this, MainActivity.class);
        startActivity(intent);
        // finishAffinity also finishes the earlier activities in this task, so Back from
        // MainActivity does not return here.
        finishAffinity();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
