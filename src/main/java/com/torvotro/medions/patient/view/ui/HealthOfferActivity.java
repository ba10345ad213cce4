/*
 * Lists the lab's current offers. The view model is built with this activity and the number 1, and
 * it notifies this activity as an Observer; update then gives its offers to the adapter. onDestroy
 * calls clearContext, because the view model was handed this activity as a context.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.ActivityHealthOfferBinding;
import app.investigation.adapter.HealthOfferAdapter;
import app.patient.viewmodel.HealthOfferViewModel;

import com.torvotro.medions.patient.R;

import java.util.Observable;
import java.util.Observer;

/**
 * The lab's current offers.
 */
public class HealthOfferActivity extends AppCompatActivity implements Observer {
    public ActivityHealthOfferBinding binding;
    public HealthOfferViewModel viewModel;
    public HealthOfferAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_offer);
        // This activity is passed as the context; onDestroy tells the view model to clear it.
        viewModel = new HealthOfferViewModel(this, 1);
        binding.setViewModel(viewModel);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adapter = new HealthOfferAdapter();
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
        viewModel.clearContext();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        adapter.setItems(viewModel.getOffers());
    }
}
