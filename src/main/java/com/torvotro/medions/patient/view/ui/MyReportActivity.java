/*
 * Shows the signed-in patient's reports in a list and opens a ready report in a viewer screen.
 * onCreate binds the layout to a PatientReportViewModel built from the session's mobile number,
 * wires the RecyclerView and its adapter, and then registers the activity as an observer of that
 * view model. Each time the view model notifies, update copies its reports into the adapter.
 * Tapping a row comes back through onReportClick, which either starts ViewReportActivity with the
 * report URL or shows a short toast.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import app.binding2.ProgressListBinding;
import app.investigation.adapter.AppointmentReportAdapter;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.Observable;
import java.util.Observer;

import app.model.ReportInfo;
import app.patient.viewmodel.PatientReportViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;

public class MyReportActivity extends AppCompatActivity implements Observer, AppointmentReportAdapter.OnReportClickListener {
    public ProgressListBinding binding;
    public PatientReportViewModel viewModel;
    public AppointmentReportAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        setupActionBar();
        initBinding();
        setupActionBar();
        // binding.recyclerView exists only after initBinding has run, so the list is set up after
        // it.
        setupRecyclerView(binding.recyclerView);
        // Registered last, because update writes straight into adapter, which setupRecyclerView
        // has just created.
        observe(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Called on the view model that was given this activity as its context in initBinding.
        viewModel.clearContext();
    }


    public final void setupRecyclerView(RecyclerView inRecyclerView) {
        // The adapter starts empty; its items arrive later through update.
        adapter = new AppointmentReportAdapter();
        inRecyclerView.setAdapter(adapter);
        inRecyclerView.setLayoutManager(new LinearLayoutManager(MyReportActivity.this));
        inRecyclerView.addItemDecoration(new DividerItemDecoration(MyReportActivity.this,
                DividerItemDecoration.VERTICAL));
        // Row taps are routed back to onReportClick on this activity.
        adapter.setListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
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

    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_report);
        // The view model is created with the mobile number stored in the session.
        viewModel = new PatientReportViewModel(this, SwasthikLab.getSessionManager().getMobileno());
        binding.setModel(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with RESULT_OK empties the list, and it stays empty until update next
        // sets items.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            adapter.clearItems();
        }
    }

    public final void showReportNotReady() {
        Toast.makeText(this, "Report not ready", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from a PatientReportViewModel are handled; arg is ignored, and the
        // reports are read from the viewModel field rather than from o.
        if (o instanceof PatientReportViewModel) {
            adapter.setItems(viewModel.getReports());
        }
    }

    public void observe(Observable observable) {
        observable.addObserver(this);
    }

    @Override
    public void onReportClick(ReportInfo model) {
            // "1" marks a report that is ready to be viewed
            if (model.getReportReady().equals("1")) {
                Intent in=new Intent(MyReportActivity.this, ViewReportActivity.class);
                // The URL travels under the extra key "report", so the viewer must read it with
                // that same key.
                in.putExtra("report",model.getReportUrl());
                startActivity(in);
            } else {
                showReportNotReady();
            }
    }
}
