/*
 * Sends the rating bar's stars and the trimmed comment as a "Feedback" SOAP request, together with
 * the mobile number kept in the session. On success it shows the response's message, and on
 * failure the error text, in a long Snackbar over the content view. The screen stays open after
 * either answer.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding2.ActivityFeedbackBinding;
import app.model.StatusResponse;
import app.network.soap.SoapRequest;

import com.google.android.material.snackbar.Snackbar;
import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.HashMap;

/**
 * Sends a star rating and a comment, with the patient's mobile number, as Feedback.
 */
public class FeedbackActivity extends AppCompatActivity {
    public ActivityFeedbackBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onSubmit(View view) {
        HashMap<String, Object> params = new HashMap<>();
        // This is the empty string when the session holds no mobile number.
        params.put("mobileno", SwasthikLab.getSessionManager().getMobileno());
        // getRating returns a float, and the cast drops any fraction, so 3.5 stars is sent as 3.
        params.put("rating", (int) binding.ratingBar.getRating());
        params.put("comment", binding.commentInput.getText().toString().trim());

        // The callbacks below only show a message; they do not clear the form or close the screen.
        new SoapRequest<StatusResponse>("Feedback", params).executeSingle(new SoapRequest.SingleCallback<StatusResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, StatusResponse response) {
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }

    public final void showMessage(String message) {
        // android.R.id.content is the root view of every activity, so the Snackbar can anchor to
        // it on any layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
