/*
 * Loads one page of health tips for the signed-in mobile number from the "HealthTips" SOAP call
 * and exposes the result to data binding. The constructor sets the visibility fields, fills the
 * shared params map and then starts the request. The callback sets the progress, list and error
 * visibility and appends rows to tips. Observers of this Observable are notified only when a
 * non-empty page arrives, so that is when they should read getTips. Only the page number given to
 * the constructor is ever requested.
 */
package app.patient.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.HealthTip;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class HealthTipsViewModel extends Observable {
    public Context context;
    public List<HealthTip> tips;
    /**
     * visibleValue and goneValue hold View.VISIBLE and View.GONE once resetPaging runs; before
     * that both are 0, which equals View.VISIBLE.
     */
    public int visibleValue;
    public int goneValue;
    /**
     * Request parameters reused by every fetchTips call; putPageParams overwrites the same two
     * keys each time.
     */
    public HashMap<String, Object> params = new HashMap<>();

    public ObservableInt progressVisible;
    public ObservableInt listVisible;
    public ObservableInt errorVisible;
    public ObservableField<String> emptyMessage;

    public HealthTipsViewModel(Context context, int pageNo) {
        this.context = context;
        tips = new ArrayList<>();
        progressVisible = new ObservableInt(View.GONE);
        listVisible = new ObservableInt(View.GONE);
        errorVisible = new ObservableInt(View.VISIBLE);
        // The context is read only here, to load the initial empty-state text, so detachContext
        // does not affect the request callbacks.
        emptyMessage = new ObservableField<>(this.context.getResources().getString(R.string.no_history_found));

        // Visibility and params must be set before fetchTips, whose callback reads visibleValue and
        // goneValue.
        resetPaging();
        putPageParams(pageNo);
        fetchTips();
    }

    public void detachContext() {
        context = null;
    }

    public final void resetPaging() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        // Shows the spinner and hides the list and error panels; the argument order is progress,
        // list, error.
        setVisibility(visibleValue, goneValue, goneValue);
    }

    public final void putPageParams(int pageNo) {
        // getSessionManager returns null until the application's onCreate has run, so this needs a
        // started application.
        params.put("mobileno", SwasthikLab.getSessionManager().getMobileno());
        params.put("PageNo", pageNo);
    }

    public List<HealthTip> getTips() {
        return tips;
    }

    public final void fetchTips() {
        new SoapRequest<HealthTip>("HealthTips", params).executeList(new SoapRequest.ListCallback<HealthTip>() {
            @Override
            public void onSuccess(HashMap<String, Object> metadata, List<HealthTip> data) {
                progressVisible.set(goneValue);
                // An empty page shows the error panel with a fixed message instead of the resource
                // string.
                if (!data.isEmpty()) {
                    errorVisible.set(goneValue);
                    listVisible.set(visibleValue);
                    addTips(data);
                } else {
                    errorVisible.set(visibleValue);
                    listVisible.set(goneValue);
                    emptyMessage.set("Data not found");
                }
            }

            @Override
            public void onError(String error) {
                progressVisible.set(goneValue);
                errorVisible.set(visibleValue);
                listVisible.set(goneValue);
                // The server's error text replaces the empty-state message.
                emptyMessage.set(error);
            }
        });
    }

    public final void setVisibility(int progress, int list, int error) {
        progressVisible.set(progress);
        errorVisible.set(error);
        listVisible.set(list);
    }

    public final void addTips(List<HealthTip> data) {
        tips.addAll(data);
        // setChanged must come first, or notifyObservers sends nothing.
        setChanged();
        notifyObservers();
    }
}
