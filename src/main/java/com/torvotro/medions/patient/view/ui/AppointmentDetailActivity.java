/*
 * Shows one appointment read from the "appointment" parcelable extra. The appointment is handed to
 * a view model, and the layout binds to that view model.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding2.LoadingBaseBinding;
import app.model.AppointmentInfo;
import app.patient.viewmodel.HistoryDetailsViewModel;

import com.torvotro.medions.patient.R;

/**
 * One appointment, passed as the "appointment" extra, with its tests and packages.
 */
public class AppointmentDetailActivity extends AppCompatActivity {
    public LoadingBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appointment_detail);
        // This is null when the extra is absent, and the view model receives it unchanged. The
        // history screen puts the extra under this same key.
        AppointmentInfo appointment = getIntent().getParcelableExtra("appointment");
        binding.setViewModel(new HistoryDetailsViewModel(appointment));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back and returns to the appointment list.
        onBackPressed();
        return true;
    }
}
