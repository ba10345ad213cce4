/*
 * Lists the lab's health packages, which the view model loads a page at a time. The view model is
 * built with this activity as its context, and it notifies this activity as an Observer; update
 * then gives its packages to the adapter. The layout's load-more control calls onLoadMore for the
 * next page. onDestroy calls detachContext, because the view model was handed this activity.
 */
package com.torvotro.medions.patient.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.ActivityHealthPackageBinding;
import app.investigation.adapter.TestAdapter;
import app.patient.viewmodel.PackageViewModel;

import com.torvotro.medions.patient.R;

import java.util.Observable;
import java.util.Observer;

/**
 * The lab's health packages, a page at a time.
 */
public class HealthPackageActivity extends AppCompatActivity implements Observer {
    public ActivityHealthPackageBinding binding;
    public PackageViewModel viewModel;
    public TestAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_package);
        // This activity is passed as the context; onDestroy tells the view model to detach it.
        viewModel = new PackageViewModel(this);
        binding.setViewModel(viewModel);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adapter = new TestAdapter();
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.itemList.setAdapter(adapter);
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

    public void onLoadMore(View view) {
        // Only asks for the page; the rows change later, when the view model notifies and update
        // runs.
        viewModel.loadNextPage();
    }

    @Override
    public void update(Observable o, Object arg) {
        adapter.setItems(viewModel.getPackages());
    }
}
