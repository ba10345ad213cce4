/*
 * The constructor resolves the empty-state text from the given context, shows the spinner, builds
 * the request map for page 1 of centre group "1" and sends the first request. loadNextPage bumps
 * the page number in that same map and sends the request again. The callback sets visibility
 * according to whether the reply was empty and whether it was a follow-up page. Callers render
 * from getPackages after each notification.
 */
package app.patient.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.TestItem;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Pages the "bindpackage" list into packages and tells observers after each non-empty page. The
 * four visibility fields are only ever given visibleValue or goneValue.
 */
public class PackageViewModel extends Observable {
    public Context context;
    public List<TestItem> packages;
    /**
     * True after the first loadNextPage and never cleared, so every later empty reply is treated
     * as the end of the list.
     */
    public boolean loading = false;
    public int visibleValue;
    public int goneValue;
    public HashMap<String, Object> params;
    public int pageNo;

    public ObservableInt progressVisible;
    public ObservableInt listVisible;
    public ObservableInt errorVisible;
    public ObservableInt loadMoreVisible;
    public ObservableField<String> emptyMessage;

    public PackageViewModel(Context context) {
        this.context = context;
        packages = new ArrayList<>();
        progressVisible = new ObservableInt(View.GONE);
        listVisible = new ObservableInt(View.GONE);
        errorVisible = new ObservableInt(View.VISIBLE);
        loadMoreVisible = new ObservableInt(View.GONE);
        // The context is used only here, so detachContext has no effect on later requests.
        emptyMessage = new ObservableField<>(this.context.getResources().getString(R.string.no_history_found));

        resetPaging();
        initParams();
        fetchPackages();
    }

    public void detachContext() {
        context = null;
    }

    public final void resetPaging() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibility(visibleValue, goneValue, goneValue, goneValue);
    }

    public final void initParams() {
        // A fresh map on each call, so calling initParams again drops any keys added since and
        // restarts at page 1.
        params = new HashMap<>();
        pageNo = 1;
        params.put("PageNo", pageNo);
        params.put("CentreGroupID", "1");
    }

    public void loadNextPage() {
        loading = true;
        progressVisible.set(visibleValue);
        // Example: after page 1 this sends PageNo 2 and leaves pageNo at 2; CentreGroupID stays as
        // initParams set it.
        params.put("PageNo", ++pageNo);
        fetchPackages();
    }

    public List<TestItem> getPackages() {
        return packages;
    }

    public final void fetchPackages() {
        new SoapRequest<TestItem>("bindpackage", params).executeList(new SoapRequest.ListCallback<TestItem>() {
            @Override
            public void onSuccess(HashMap<String, Object> metadata, List<TestItem> data) {
                if (data.isEmpty()) {
                    if (loading) {
                        // An empty follow-up page keeps the existing rows visible and hides
                        // load-more.
                        setVisibility(goneValue, visibleValue, goneValue, goneValue);
                    } else {
                        setVisibility(goneValue, goneValue, visibleValue, goneValue);
                        emptyMessage.set("Data not found");
                    }
                } else {
                    setVisibility(goneValue, visibleValue, goneValue, visibleValue);
                    addPackages(data);
                }
            }

            @Override
            public void onError(String error) {
                // A failed follow-up page also hides the list, even if rows were loaded earlier.
                setVisibility(goneValue, goneValue, visibleValue, goneValue);
                emptyMessage.set(error);
            }
        });
    }

    public final void setVisibility(int progress, int list, int error, int loadMore) {
        progressVisible.set(progress);
        errorVisible.set(error);
        listVisible.set(list);
        loadMoreVisible.set(loadMore);
    }

    public final void addPackages(List<TestItem> data) {
        packages.addAll(data);
        // Observers are told only when rows were actually added.
        setChanged();
        notifyObservers();
    }
}
