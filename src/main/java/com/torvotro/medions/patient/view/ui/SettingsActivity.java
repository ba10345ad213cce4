/*
 * Shows the settings screen with an up button and opens the About us, Contact us or Feedback page.
 * The three on-methods take a View, which is the form Android requires for click handlers named in
 * a layout. Each one starts its activity with the same slide-in-from-right transition.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torvotro.medions.patient.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setupActionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and returns to the previous activity in the stack.
        onBackPressed();
        return true;
    }

    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onAboutUs(View view) {
        Intent intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
        startActivity(intent);
        // Called right after startActivity so that this pair of animations replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onContactUs(View view) {
        Intent intent = new Intent(SettingsActivity.this, ContactUsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onFeedback(View view) {
        Intent intent = new Intent(SettingsActivity.this, FeedbackActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
