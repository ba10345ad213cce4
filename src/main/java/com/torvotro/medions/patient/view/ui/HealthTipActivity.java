/*
 * Lists health tips from a view model built with this activity and the number 1. The view model
 * notifies this activity as an Observer, and update gives its tips to the adapter. onDestroy calls
 * detachContext, because the view model was handed this activity as a context.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.ActivityHealthTipBinding;
import app.investigation.adapter.HealthTipsAdapter;
import app.patient.viewmodel.HealthTipsViewModel;

import com.torvotro.medions.patient.R;

import java.util.Observable;
import java.util.Observer;

/**
 * Health tips from the lab.
 */
public class HealthTipActivity extends AppCompatActivity implements Observer {
    public ActivityHealthTipBinding binding;
    public HealthTipsViewModel viewModel;
    public HealthTipsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_tip);
        // This activity is passed as the context; onDestroy tells the view model to detach it.
        viewModel = new HealthTipsViewModel(this, 1);
        binding.setViewModel(viewModel);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adapter = new HealthTipsAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Observing starts only after the adapter is attached, so update always has an adapter to
        // fill.
        viewModel.addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, rotation included, and a fresh view model is built in the next
        // onCreate.
        viewModel.detachContext();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        adapter.setItems(viewModel.getTips());
    }
}
