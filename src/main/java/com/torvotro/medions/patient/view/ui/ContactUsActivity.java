/*
 * Shows a fixed layout with an up arrow in the action bar, and the up arrow acts like the back
 * button.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torvotro.medions.patient.R;

/**
 * Shows how to reach the lab, from the string resources.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up returns to whichever screen opened this one, rather than to a declared parent.
        onBackPressed();
        return true;
    }
}
