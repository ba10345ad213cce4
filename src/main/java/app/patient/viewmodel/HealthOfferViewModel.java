/*
 * Loads one page of health offers for the signed-in user's mobile number from the HealthOffer SOAP
 * call and exposes loader, list and empty visibility plus an error text for data binding. The
 * request is sent from the constructor and no later fetch is made. A non-empty result is appended
 * to the offers list and java.util.Observable observers are notified; an empty result or an error
 * shows the empty view with a message.
 */
package app.patient.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.ImageResponse;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class HealthOfferViewModel extends Observable {
    public ObservableInt loaderVisibility, listVisibility, emptyVisibility;
    public ObservableField<String> errorMessage;
    /**
     * Used only to read the initial message string in the constructor.
     */
    private Context context;
    private List<ImageResponse> offers;
    private HashMap<String, Object> params;
    private int goneValue, visibleValue;

    public HealthOfferViewModel(Context context, int pageNo) {
        this.context = context;
        offers = new ArrayList<>();
        params = new HashMap<>();
        loaderVisibility = new ObservableInt(View.GONE);
        listVisibility = new ObservableInt(View.GONE);
        emptyVisibility = new ObservableInt(View.VISIBLE);
        errorMessage = new ObservableField<>(this.context.getResources().getString(R.string.no_history_found));

        // Loader visible, list and empty hidden while the request runs.
        initVisibilities();
        putPageParam(pageNo);
        fetchOffers();
    }

    private void initVisibilities() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibilities(visibleValue, goneValue, goneValue);
    }

    public void clearContext() {
        context = null;
    }

    private void putPageParam(int pageNo) {
        // The mobile number comes from the current session, not from the caller.
        params.put("mobileno", SwasthikLab.getSessionManager().getMobileno());
        params.put("PageNo", pageNo);
    }

    public List<ImageResponse> getOffers() {
        return offers;
    }

    private void fetchOffers() {
        new SoapRequest<ImageResponse>("HealthOffer", params).executeList(new SoapRequest.ListCallback<ImageResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> holder, List<ImageResponse> list) {
                loaderVisibility.set(goneValue);
                // An empty page replaces the initial no_history_found text with "Data not found".
                if (list.isEmpty()) {
                    emptyVisibility.set(visibleValue);
                    listVisibility.set(goneValue);
                    errorMessage.set("Data not found");
                } else {
                    emptyVisibility.set(goneValue);
                    listVisibility.set(visibleValue);
                    addOffers(list);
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

    private void addOffers(List<ImageResponse> list) {
        offers.addAll(list);
        setChanged();
        notifyObservers();
    }
}
