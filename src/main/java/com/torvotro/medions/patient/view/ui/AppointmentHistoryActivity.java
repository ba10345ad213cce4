/*
 * Lists the patient's appointments from a view model that loads them a page at a time. The view
 * model notifies this activity as an Observer when its list changes, and update hands that list to
 * the adapter. The layout's load-more control calls onLoadMore, which asks the view model for the
 * next page. Tapping a row opens the detail screen with the appointment in its "appointment"
 * extra, sliding in from the right.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.AppointmentListBinding;
import app.investigation.adapter.AppointmentAdapter;
import app.model.AppointmentInfo;
import app.patient.viewmodel.AppointmentHistoryViewModel;

import com.torvotro.medions.patient.R;

import java.util.Observable;
import java.util.Observer;

/**
 * The patient's appointments, a page at a time; a row opens its details.
 */
public class AppointmentHistoryActivity extends AppCompatActivity implements Observer, AppointmentAdapter.OnAppointmentClickListener {
    public AppointmentListBinding binding;
    public AppointmentHistoryViewModel viewModel;
    public AppointmentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appointment_history);
        viewModel = new AppointmentHistoryViewModel();
        binding.setViewModel(viewModel);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adapter = new AppointmentAdapter();
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Observing starts only after the adapter is attached, so update always has an adapter to
        // fill.
        viewModel.addObserver(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onLoadMore(View view) {
        // Only asks for the page; the rows change later, when the view model notifies and update
        // runs.
        viewModel.loadNextPage();
    }

    @Override
    public void update(Observable o, Object arg) {
        adapter.setItems(viewModel.getAppointments());
    }

    @Override
    public void onAppointmentClick(AppointmentInfo model) {
        Intent intent = new Intent(this, AppointmentDetailActivity.class);
        // The key must match the one AppointmentDetailActivity reads with getParcelableExtra.
        intent.putExtra("appointment", model);
        startActivity(intent);
        // Called right after startActivity, so the slide applies to this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
