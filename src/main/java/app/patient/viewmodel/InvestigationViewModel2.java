/*
 * Pages through investigations from the "bindInvestigation" SOAP call, optionally filtered by a
 * test name, and exposes visibility fields for data binding. The constructor requests page 1 with
 * an empty filter. loadNextPage asks for the following page, and searchInvestigations starts over
 * with a new filter. Both go through the shared params map and fetchInvestigations, whose callback
 * sets visibility according to whether the page was empty and whether it was a follow-up page.
 * Non-empty pages are appended to investigations and observers are notified.
 */
package app.patient.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.TestItem;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class InvestigationViewModel2 extends Observable {
    public int visibleValue;
    public int goneValue;
    public String testName = "";
    /**
     * Set by loadNextPage and cleared only by searchInvestigations; when true, an empty reply
     * means the end of the list rather than no data.
     */
    public boolean loadingMore = false;
    public HashMap<String, Object> params = new HashMap<>();
    public List<TestItem> investigations = new ArrayList<>();

    public ObservableInt progressVisible = new ObservableInt(View.GONE);
    public ObservableInt listVisible = new ObservableInt(View.GONE);
    public ObservableInt errorVisible = new ObservableInt(View.VISIBLE);
    public ObservableInt loadMoreVisible = new ObservableInt(View.GONE);
    /**
     * Reads the application instance at construction, so this view model must be created after the
     * application's onCreate has set it.
     */
    public ObservableField<String> emptyMessage = new ObservableField<>(SwasthikLab.getInstance().getResources().getString(R.string.no_history_found));
    public int pageNo;

    public InvestigationViewModel2() {
        resetPaging();
        pageNo = 1;
        putPageParams(1, testName);
        fetchInvestigations();
    }

    public final void resetPaging() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibility(visibleValue, goneValue, goneValue, goneValue);
    }

    public void loadNextPage() {
        loadingMore = true;
        progressVisible.set(visibleValue);
        // Pre-increment: from pageNo 1 this sends PageNo 2, with the stored testName so paging
        // keeps the filter.
        putPageParams(++pageNo, testName);
        fetchInvestigations();
    }

    public final void putPageParams(int pageNo, String testName) {
        params.put("Test", testName);
        params.put("PageNo", pageNo);
    }

    public List<TestItem> getInvestigations() {
        return investigations;
    }

    public final void fetchInvestigations() {
        progressVisible.set(visibleValue);
        new SoapRequest<TestItem>("bindInvestigation", params).executeList(new SoapRequest.ListCallback<TestItem>() {
            @Override
            public void onSuccess(HashMap<String, Object> meta, List<TestItem> list) {
                if (list.isEmpty()) {
                    if (loadingMore) {
                        // An empty follow-up page keeps the list already shown and hides
                        // load-more, since no pages remain.
                        setVisibility(goneValue, visibleValue, goneValue, goneValue);
                    } else {
                        setVisibility(goneValue, goneValue, visibleValue, goneValue);
                        emptyMessage.set("Data not found");
                    }
                } else {
                    // Load-more is offered after every non-empty page, so the end is found only by
                    // requesting one page too many.
                    setVisibility(goneValue, visibleValue, goneValue, visibleValue);
                    addInvestigations(list);
                }
            }

            @Override
            public void onError(String error) {
                setVisibility(goneValue, goneValue, visibleValue, goneValue);
                emptyMessage.set(error);
            }
        });
    }

    public final void setVisibility(int progress, int list, int error, int loadMore) {
        progressVisible.set(progress);
        listVisible.set(list);
        errorVisible.set(error);
        loadMoreVisible.set(loadMore);
    }

    public void searchInvestigations(String testName) {
        loadingMore = false;
        progressVisible.set(visibleValue);
        investigations.clear();
        pageNo = 1;
        // keep the search term so later pages stay filtered
        this.testName = testName;
        putPageParams(1, testName);
        fetchInvestigations();
    }

    public final void addInvestigations(List<TestItem> data) {
        investigations.addAll(data);
        setChanged();
        notifyObservers();
    }
}
