/*
 * Loads page 1 of a patient's reports for the given mobile number from the GetPatientReport SOAP
 * call and exposes loader, list and empty visibility plus an error text for data binding. The
 * request is sent from the constructor and no later fetch is made. A non-empty result is appended
 * to the reports list and java.util.Observable observers are notified; an empty result or an error
 * shows the empty view with a message.
 */
package app.patient.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.ReportInfo;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class PatientReportViewModel extends Observable {
    public ObservableInt loaderVisibility, listVisibility, emptyVisibility;
    public ObservableField<String> errorMessage;
    /**
     * Used only to read the initial message string in the constructor.
     */
    private Context context;
    private List<ReportInfo> reports;
    private HashMap<String, Object> params;
    private int goneValue, visibleValue;

    public PatientReportViewModel(Context context, String mobileNo) {
        this.context = context;
        reports = new ArrayList<>();
        loaderVisibility = new ObservableInt(View.GONE);
        listVisibility = new ObservableInt(View.GONE);
        emptyVisibility = new ObservableInt(View.VISIBLE);
        errorMessage = new ObservableField<>(this.context.getResources().getString(R.string.no_history_found));

        // Loader visible, list and empty hidden while the request runs.
        initVisibilities();
        // putParams builds the params map itself, so it must run before fetchReports reads it.
        putParams(mobileNo, 1);
        fetchReports();
    }

    private void initVisibilities() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibilities(visibleValue, goneValue, goneValue);
    }

    public void clearContext() {
        context = null;
    }

    public List<ReportInfo> getReports() {
        return reports;
    }

    private void putParams(String mobileNo, int pageNo) {
        // A fresh map each call, so no earlier keys are carried over.
        params = new HashMap<>();
        params.put("mobileno", mobileNo);
        params.put("PageNo", pageNo);
    }

    private void fetchReports() {
        new SoapRequest<ReportInfo>("GetPatientReport", params).executeList(new SoapRequest.ListCallback<ReportInfo>() {
            @Override
            public void onSuccess(HashMap<String, Object> holder, List<ReportInfo> list) {
                loaderVisibility.set(goneValue);
                if (list.isEmpty()) {
                    emptyVisibility.set(visibleValue);
                    listVisibility.set(goneValue);
                    // Replaces the initial no_history_found text when the page has no reports.
                    errorMessage.set("Data not found");
                } else {
                    emptyVisibility.set(goneValue);
                    listVisibility.set(visibleValue);
                    addReports(list);
                }
            }

            @Override
            public void onError(String error) {
                loaderVisibility.set(goneValue);
                emptyVisibility.set(visibleValue);
                listVisibility.set(goneValue);
                errorMessage.set(error);
            }
        });
    }

    private void setVisibilities(int loader, int list, int empty) {
        loaderVisibility.set(loader);
        emptyVisibility.set(empty);
        listVisibility.set(list);
    }

    private void addReports(List<ReportInfo> list) {
        reports.addAll(list);
        setChanged();
        notifyObservers();
    }
}
