/*
 * Leads to the login or registration screen from two handlers. Each handler is public and takes a
 * View, the shape android:onClick needs. Each starts its screen and slides it in from the right
 * while this one slides out to the left; this screen isn't finished, so back returns to it.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvotro.medions.patient.R;

/**
 * First screen of a logged-out user: leads to login and to registration.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    public void onLogin(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        // overridePendingTransition applies to the transition just started, so it must follow
        // startActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onRegister(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
