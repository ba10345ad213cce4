/*
 * Sends the typed mobile number in a "Login" SOAP request. A true status opens
 * OtpVerificationActivity with the number and is_registration set to false, then finishes this
 * screen. A false status or an error restores the submit button and shows the message in a
 * snackbar.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding2.LoginFormBinding;
import app.model.ResultResponse;
import app.network.soap.SoapRequest;

import com.google.android.material.snackbar.Snackbar;
import com.torvotro.medions.patient.R;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity {

    public LoginFormBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which the binding call below
        // performs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    public void onContinue(View view) {
        // false here means "busy": the progress bar shows and the submit button hides until a
        // failure restores it.
        setLoading(false);

        HashMap<String, Object> parameters = new HashMap<>();
        // The number is only trimmed before it is sent; nothing checks it beforehand.
        parameters.put("mobileno", binding.mobileInput.getText().toString().trim());

        SoapRequest<ResultResponse> soapRequest = new SoapRequest<>("Login", parameters);
        soapRequest.executeSingle(new SoapRequest.SingleCallback<ResultResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, ResultResponse data) {
                if(data.getStatus()) {
                    navigateToOtp(LoginActivity.this);
                } else {
                    setLoadingState(LoginActivity.this, true);
                    showErrorMessage(LoginActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                setLoadingState(LoginActivity.this, true);
                showErrorMessage(LoginActivity.this, message);
            }
        });
    }

    /**
     * true shows the submit button and hides the progress bar; false does the opposite.
     */
    public final void setLoading(boolean state) {
        binding.progressBar.setVisibility(state ? View.GONE : View.VISIBLE);
        binding.submitButton.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public final void showSnackbar(String message) {
        Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The number is read from the input again for the OTP screen. finish removes the login screen
     * from the back stack before the slide transition is set.
     */
    public final void openOtpScreen() {

        Intent intent = new Intent(this, OtpVerificationActivity.class);
        intent.putExtra("mobileno", binding.mobileInput.getText().toString().trim());
        intent.putExtra("is_registration", false);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Static helpers called from the anonymous callback in onContinue.
     */
    public static void setLoadingState(LoginActivity activity, boolean state) {
        activity.setLoading(state);
    }

    public static void navigateToOtp(LoginActivity activity) {
        activity.openOtpScreen();
    }

    public static void showErrorMessage(LoginActivity activity, String message) {
        activity.showSnackbar(message);
    }
}
