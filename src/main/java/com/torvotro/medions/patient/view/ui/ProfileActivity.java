/*
 * Lets a signed-in patient view and edit the stored profile, and log out. onCreate binds the
 * layout to a PatientRegistration model, attaches a date picker to the birth-date field and fills
 * the state spinner from a string array. It then copies six stored session fields into the model
 * and selects the matching spinner entry. onUpdateProfile sends the model's values to the
 * UpdatePatientInfo SOAP service and, on a success status, writes them back to the session. Both
 * success and error show a message in a snackbar. The logout menu item opens a confirmation dialog
 * whose listener clears the session and goes to WelcomeActivity.
 */
package com.torvotro.medions.patient.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import app.binding2.FormBaseBinding;
import app.investigation.adapter.StringSpinnerAdapter;
import app.model.PatientRegistration;
import app.model.StatusResponse;
import app.network.soap.SoapRequest;
import app.prefs.UserSessionManager;
import app.ui.AlertDialogHelper;
import app.ui.DatePickerHelper;
import app.ui.DateUtils;

import com.google.android.material.snackbar.Snackbar;
import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ProfileActivity extends AppCompatActivity {
    public FormBaseBinding binding;
    public PatientRegistration viewModel;
    /**
     * State names in the same order as the spinner items, so an index in this list is also a
     * spinner position.
     */
    public List<String> stateList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setupActionBar();
        setupDateField();
        // populateFields looks up positions in stateList, so the spinner has to be filled first.
        setupStateSpinner();
        populateFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_logout) {
            showLogoutDialog();
        }

        // The item is still passed to super after the dialog has been shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void showLogoutDialog() {
        Resources resources = getResources();
        AlertDialogHelper helper = new AlertDialogHelper(this, resources.getString(R.string.logout), resources.getString(R.string.logout_message),
                resources.getString(R.string.no), resources.getString(R.string.yes));
        helper.show();
        helper.setListener(result -> {
            UserSessionManager sessionManager = SwasthikLab.getSessionManager();
            // The session is cleared before WelcomeActivity starts.
            sessionManager.logout();

            Intent intent = new Intent(ProfileActivity.this, WelcomeActivity.class);
            startActivity(intent);
            // finishAffinity finishes this activity and the ones below it in the task, so Back
            // does not return to the profile.
            finishAffinity();
        });
    }

    public final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        viewModel = new PatientRegistration();
        binding.setViewModel(viewModel);
    }

    public final void setupDateField() {
        stateList = new ArrayList<>();
        new DatePickerHelper(binding.dobInput, this, null, DateUtils.fromMillis(System.currentTimeMillis()));
    }

    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public final void populateFields() {
        UserSessionManager sessionManager = SwasthikLab.getSessionManager();
        viewModel.setName(sessionManager.getName());
        viewModel.setMobile(sessionManager.getMobileno());
        viewModel.setEmail(sessionManager.getEmail());
        viewModel.setAddress(sessionManager.getAddress());
        viewModel.setState(sessionManager.getState());
        viewModel.setDob(sessionManager.getDob());


        // indexOf returns -1 when the stored state is not among the array's names.
        int spinnerPosition = stateList.indexOf(sessionManager.getState());

        if (spinnerPosition < 0) {
            // Falls back to the first entry when the stored state cannot be found in the list.
            spinnerPosition = 0;
        }

        binding.stateSpinner.setSelection(spinnerPosition);
    }

    public final void setupStateSpinner() {
        // Arrays.asList gives a fixed-size view of the array; its items are copied into a
        // List<Object> for the adapter.
        stateList = Arrays.asList(getResources().getStringArray(R.array.stateArray));
        List<Object> list = new ArrayList<>();
        list.addAll(stateList);
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        binding.stateSpinner.setAdapter(adapter);
        binding.stateSpinner.setOnItemSelectedListener(stateSelectedListener);
    }

    public AdapterView.OnItemSelectedListener stateSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Writes the selected item's text into the model, replacing the value that
            // populateFields set.
            viewModel.setState(parent.getItemAtPosition(position).toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public void onUpdateProfile(View view) {
        // Closes the soft keyboard using the clicked view's window token.
        hideKeyboard(this, view);

        // The request parameters come directly from the model through getValues.
        HashMap<String, Object> hashMap = viewModel.getValues();
        SoapRequest<StatusResponse> request = new SoapRequest<>("UpdatePatientInfo", hashMap);

        request.executeSingle(new SoapRequest.SingleCallback<StatusResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, StatusResponse response) {
                // The session changes only on a success status, so a rejected update leaves the
                // stored profile as it was, while the server's message is still shown.
                if (response.getStatus()) {
                    SwasthikLab.getSessionManager().saveUser(viewModel.getName(), viewModel.getEmail(), viewModel.getMobile(), viewModel.getDob(), viewModel.getAddress(), viewModel.getState());
                }
                showMessage(response.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                showMessage(errorMessage);
            }
        });
    }

    public final void showMessage(String message) {
        // Anchored to the window's content root, which every activity has whatever its layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
