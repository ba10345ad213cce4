/*
 * Shows a searchable list of lab tests. An InvestigationViewModel2 is bound to the layout and
 * observed through java.util.Observer, and each update replaces the adapter's items with the
 * model's investigations. Typing in the toolbar SearchView schedules a search on a Handler 500 ms
 * after the last change, while submitting searches at once and cancels the pending one.
 * initResources must run in onCreate before the menu and the text callbacks use resources and
 * handler.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ListScreenBinding;
import app.investigation.adapter.TestAdapter;
import app.patient.viewmodel.InvestigationViewModel2;

import com.torvotro.medions.patient.R;

import java.util.Observable;
import java.util.Observer;

public class LabTestActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,Observer, TestAdapter.OnTestClickListener {

    public TestAdapter testAdapter;
    public InvestigationViewModel2 viewModel;

    public ListScreenBinding binding;
    public Resources resources;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    /**
     * handler and searchRunnable hold the one pending debounced search, so each new keystroke or a
     * submit can cancel it.
     */
    public Handler handler;
    public Runnable searchRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initResources();
        setupActionBar();
        setupRecyclerView(binding.itemList);
        // From here on, every notification from the view model reaches update.
        observeData(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lab_test, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(resources.getString(R.string.search_lab_test));
        // The search field starts collapsed; its expanded state later drives onQueryTextSubmit and
        // onBackPressed.
        searchView.setIconified(true);

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(resources.getColor(R.color.colorIconText));
        searchEditText.setHintTextColor(resources.getColor(R.color.colorSecondary));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending search so it cannot run after the activity is gone.
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only view model notifications are handled; the list's adapter is the same testAdapter
        // set up in setupRecyclerView.
        if(o instanceof InvestigationViewModel2) {
            TestAdapter adapter = (TestAdapter) binding.itemList.getAdapter();
            adapter.setItems(((InvestigationViewModel2) o).getInvestigations());
        }
    }

    public void onLoadMore(View view) {
        // The next page arrives through update, which sets the adapter's items again.
        viewModel.loadNextPage();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Searches only while the field is expanded, clearing old rows first. Cancelling the
        // pending runnable keeps the debounced search from repeating the same query.
        if(!searchView.isIconified()) {
            searchView.setIconified(true);
            testAdapter.clearItems();
            viewModel.searchInvestigations(query);
        }
        searchMenuItem.collapseActionView();
        handler.removeCallbacks(searchRunnable);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Example: typing "cbc" quickly posts three runnables, but each keystroke cancels the one
        // before, so only the search for "cbc" runs, 500 ms after the last key.
        handler.removeCallbacks(searchRunnable);

        // Debounce: search only after typing pauses for 500 ms
        searchRunnable = () -> {
            testAdapter.clearItems();
            viewModel.searchInvestigations(newText);
        };

        handler.postDelayed(searchRunnable, 500);
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // While search is expanded, back only collapses it; a second back leaves the screen.
        if(!searchView.isIconified()) {
            searchMenuItem.collapseActionView();
        } else {
            super.onBackPressed();
        }
    }

    public final void initBinding() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lab_test);
        viewModel = new InvestigationViewModel2();
        binding.setListModel(viewModel);
    }

    public final void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public final void initResources() {
        resources = getResources();
        // Created on the main thread, so the delayed searches run on the main thread and may touch
        // the adapter.
        handler = new Handler();
    }

    public final void setupRecyclerView(RecyclerView testList) {

        testAdapter = new TestAdapter();
        testList.setAdapter(testAdapter);
        testList.setLayoutManager(new LinearLayoutManager(this));
        testList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        testAdapter.setListener(this);
    }

    public void observeData(Observable observable) {
        observable.addObserver(this);
    }
}
