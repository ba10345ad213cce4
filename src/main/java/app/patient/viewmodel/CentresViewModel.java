/*
 * Loads one page of centres from the Centres SOAP call and exposes loader, list and empty
 * visibility plus an error text for data binding. The constructor sends the request for the given
 * page at once, and reloadPage empties the held list and fetches another page. A non-empty result
 * is appended and java.util.Observable observers are notified; an empty result or an error shows
 * the empty view with a message.
 */
package app.patient.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.Centre;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class CentresViewModel extends Observable {
    public ObservableInt loaderVisibility, listVisibility, emptyVisibility;
    public ObservableField<String> errorMessage;
    /**
     * Read only in the constructor, for the initial message string.
     */
    private Context context;
    private List<Centre> centres;
    private HashMap<String, Object> params;
    private int goneValue, visibleValue;

    public CentresViewModel(Context context, int pageNo) {
        this.context = context;
        centres = new ArrayList<>();
        params = new HashMap<>();
        loaderVisibility = new ObservableInt(View.GONE);
        listVisibility = new ObservableInt(View.GONE);
        emptyVisibility = new ObservableInt(View.VISIBLE);
        // Starts as the no_history_found string and is replaced by "Data not found" or the error
        // text once a request finishes.
        errorMessage = new ObservableField<>(this.context.getResources().getString(R.string.no_history_found));

        // Shows the loader and hides the list and empty views while the first request runs.
        initVisibilities();
        putPageParam(pageNo);
        fetchCentres();
    }

    private void initVisibilities() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibilities(visibleValue, goneValue, goneValue);
    }

    /**
     * Drops the held Context; the constructor is its only reader, so later fetches do not need it.
     */
    public void clearContext() {
        context = null;
    }

    private void putPageParam(int pageNo) {
        params.put("PageNo", pageNo);
    }

    /**
     * Clearing first makes the result replace the shown centres rather than extend them; the
     * loader is not shown again here.
     */
    public void reloadPage(int pageNo) {
        centres.clear();
        putPageParam(pageNo);
        fetchCentres();
    }

    public List<Centre> getCentres() {
        return centres;
    }

    private void fetchCentres() {
        new SoapRequest<Centre>("Centres", params).executeList(new SoapRequest.ListCallback<Centre>() {
            @Override
            public void onSuccess(HashMap<String, Object> holder, List<Centre> list) {
                loaderVisibility.set(goneValue);
                if (list.isEmpty()) {
                    emptyVisibility.set(visibleValue);
                    listVisibility.set(goneValue);
                    errorMessage.set("Data not found");
                } else {
                    emptyVisibility.set(goneValue);
                    listVisibility.set(visibleValue);
                    addCentres(list);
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

    private void addCentres(List<Centre> list) {
        centres.addAll(list);
        setChanged();
        notifyObservers();
    }
}
