/*
 * Fetches the tests booked under one appointment from the historyDetails SOAP call and fills an
 * observable map with the appointment's fields and two comma-separated name lists. The request
 * starts in the constructor with the loader shown and the content hidden. On success the content
 * is shown; on error the map is still filled from the appointment itself with empty test and
 * package lists, but the content stays hidden.
 */
package app.patient.viewmodel;

import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableInt;

import app.model.AppointmentInfo;
import app.model.TestType;
import app.network.soap.SoapRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class HistoryDetailsViewModel extends Observable {
    public ObservableInt loaderVisibility, contentVisibility;
    /**
     * Keys are patient_name, appointment_date, booking_date, status, packages and test, all with
     * string values.
     */
    public ObservableArrayMap<String, String> details;
    private int goneValue, visibleValue;
    private AppointmentInfo report;

    public HistoryDetailsViewModel(AppointmentInfo report) {
        details = new ObservableArrayMap<>();
        this.report = report;

        initVisibilities();
        fetchDetails();
    }

    private void initVisibilities() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;

        // Created here so both exist before fetchDetails can update them.
        loaderVisibility = new ObservableInt(visibleValue);
        contentVisibility = new ObservableInt(goneValue);
    }

    private void fetchDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", report.getId());

        new SoapRequest<TestType>("historyDetails", params).executeList(new SoapRequest.ListCallback<TestType>() {
            @Override
            public void onSuccess(HashMap<String, Object> holder, List<TestType> list) {
                loaderVisibility.set(goneValue);
                contentVisibility.set(visibleValue);
                buildDetails(list);
            }

            @Override
            public void onError(String error) {
                loaderVisibility.set(goneValue);
                List<TestType> list = new ArrayList<>();
                // An empty list still fills the appointment fields and sets packages and test to
                // empty strings.
                buildDetails(list);
            }
        });
    }

    /**
     * Types equal to "test" in any case go to the test list and every other type to packages:
     * entries (test, CBC), (Package, Basic), (TEST, ESR) give test "CBC, ESR" and packages
     * "Basic".
     */
    private void buildDetails(List<TestType> list) {
        details.put("patient_name", report.getName());
        details.put("appointment_date", report.getAppDate());
        details.put("booking_date", report.getEntryDate());
        details.put("status", report.getStatus());
        StringBuilder testBuilder = new StringBuilder();
        StringBuilder invBuilder = new StringBuilder();
        for (TestType type: list) {
            if (type.getType().equalsIgnoreCase("test")) {
                // The separator is written only before the second and later names, so no leading
                // comma appears.
                if (testBuilder.length() == 0) {
                    testBuilder.append(type.getTestName());
                } else {
                    testBuilder.append(", ");
                    testBuilder.append(type.getTestName());
                }
            } else {
                if (invBuilder.length() == 0) {
                    invBuilder.append(type.getTestName());
                } else {
                    invBuilder.append(", ");
                    invBuilder.append(type.getTestName());
                }
            }
        }
        details.put("packages", invBuilder.toString());
        details.put("test", testBuilder.toString());
    }
}
