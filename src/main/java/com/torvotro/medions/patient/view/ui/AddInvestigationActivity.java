/*
 * Lets the user choose one item from the view model's list and returns it to the caller. The view
 * model holds the package-or-test mode and the filtered items, and it notifies this activity as an
 * Observer; update then copies its items into the adapter. Switching tab or pressing search sets
 * the mode, updates the adapter's key to the mode's title, clears the rows and asks the view model
 * to filter by the trimmed search text. A row click ends the activity with RESULT_OK and puts the
 * item in the "test" extra.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.InvestigationBaseBinding;
import app.investigation.adapter.UnselectedInvestigationAdapter;
import app.model.TestItem;
import app.patient.viewmodel.InvestigationViewModel;

import com.torvotro.medions.patient.R;

import java.util.Observable;
import java.util.Observer;

/**
 * Picks one package or test for a home collection booking and answers with it as the "test" extra.
 * The package and test tabs switch the list; the search field filters it.
 */
public class AddInvestigationActivity extends AppCompatActivity implements Observer, UnselectedInvestigationAdapter.OnItemClickListener {
    public InvestigationBaseBinding binding;
    public InvestigationViewModel viewModel;
    public UnselectedInvestigationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_investigation);
        viewModel = new InvestigationViewModel();
        binding.setViewModel(viewModel);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The key is the shown list's title; a non-empty key makes whole rows clickable.
        adapter = new UnselectedInvestigationAdapter(viewModel.getTitle(), false);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // Only marks the package tab as selected. No filter runs here, so the list stays as the
        // view model first holds it until a tab or the search key is used.
        showTab(true);

        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Searches within the selected tab. The tab views' selected state is the only
                // record here of which mode is shown.
                switchList(binding.packageTab.isSelected());
                return true;
            }
            return false;
        });
        // Registered after the adapter exists, so update always has an adapter to fill.
        viewModel.addObserver(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onPackageTab(View view) {
        switchList(true);
    }

    public void onTestTab(View view) {
        switchList(false);
    }

    /**
     * The mode must be set before getTitle is read for the key. The rows are cleared before
     * filtering, so rows from the other mode don't stay on screen while the new items arrive
     * through update.
     */
    public final void switchList(boolean isPackage) {
        viewModel.setPackageMode(isPackage);
        adapter.setKey(viewModel.getTitle());
        showTab(isPackage);
        adapter.clear();
        viewModel.filterByTest(searchText());
    }

    public final void showTab(boolean isPackage) {
        binding.packageTab.setSelected(isPackage);
        binding.testTab.setSelected(!isPackage);
    }

    public final String searchText() {
        // Trimmed, so a search made only of spaces filters by an empty string.
        return binding.searchInput.getText().toString().trim();
    }

    @Override
    public void update(Observable o, Object arg) {
        adapter.setItems(viewModel.getItems());
    }

    @Override
    public void onItemClick(TestItem item, int position) {
        Intent data = new Intent();
        // The caller reads the chosen item back from the "test" key of the result intent.
        data.putExtra("test", item);
        setResult(RESULT_OK, data);
        finish();
    }
}
