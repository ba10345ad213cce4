/*
 * Loads pages of investigation packages or single tests from one of two SOAP calls and exposes
 * progress, list, error and load-more visibility plus an error text for data binding. The title
 * chosen by setPackageMode picks the endpoint, and the shared params map carries the search text
 * and page number into every request. filterByTest restarts at page 1 with cleared items,
 * loadNextPage asks for the next page, and each non-empty page is appended with
 * java.util.Observable observers notified.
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

public class InvestigationViewModel extends Observable {
    /**
     * True only between loadNextPage and the next filterByTest, and it decides how an empty result
     * is shown.
     */
    private boolean loadingMore = false;
    private HashMap<String, Object> params;
    private int pageNo;
    private List<TestItem> items;
    private String title;
    private int visibleValue, goneValue;

    public ObservableInt errorVisibility, listVisibility, progressVisibility, loadMoreVisibility;
    public ObservableField<String> errorMessage;

    public InvestigationViewModel() {
        params = new HashMap<>();
        items = new ArrayList<>();

        // Init visibilities
        errorVisibility = new ObservableInt();
        listVisibility = new ObservableInt();
        progressVisibility = new ObservableInt();
        loadMoreVisibility = new ObservableInt();
        errorMessage = new ObservableField<>("Not found");
        // All views start hidden except progress.
        resetVisibilities();

        // Package mode is set before the first fetch because getEndpoint reads title.
        setPackageMode(true);
        fetchItems();
    }

    public String getTitle() {
        return title;
    }

    private void resetVisibilities() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibilities(visibleValue, goneValue, goneValue, goneValue);
    }

    public void loadNextPage() {
        // Until a search restarts the list, an empty result counts as the end of paging: the list
        // stays shown and no error text is set.
        loadingMore = true;
        // The "Test" entry keeps the current search text, so the next page follows the same
        // filter.
        params.put("PageNo", ++pageNo);
        fetchItems();
    }

    public List<TestItem> getItems() {
        return items;
    }

    private String getEndpoint() {
        // Compares the title text with the package string, so package mode uses bindpackage and
        // test mode uses bindInvestigation.
        return this.title.equals(SwasthikLab.getInstance().getResources().getString(R.string.investigation_package)) ? "bindpackage" : "bindInvestigation";
    }

    private void fetchItems() {
        // Progress is shown at the start of every request and hidden by either callback.
        progressVisibility.set(visibleValue);
        new SoapRequest<TestItem>(getEndpoint(), params).executeList(new SoapRequest.ListCallback<TestItem>() {
            @Override
            public void onSuccess(HashMap<String, Object> holder, List<TestItem> list) {
                // An empty first load shows errorVisibility with "Data not found".
                if (list.isEmpty()) {
                    if (loadingMore) {
                        setVisibilities(goneValue, visibleValue, goneValue, goneValue);
                    } else {
                        setVisibilities(goneValue, goneValue, visibleValue, goneValue);
                        errorMessage.set("Data not found");
                    }
                } else {
                    // A non-empty page shows both the list and the load-more control.
                    setVisibilities(goneValue, visibleValue, goneValue, visibleValue);
                    addItems(list);
                }
            }

            @Override
            public void onError(String error) {
                // Errors hide the list even when earlier pages are held.
                setVisibilities(goneValue, goneValue, visibleValue, goneValue);
                errorMessage.set(error);
            }
        });
    }

    public void filterByTest(String searchString) {
        params.put("Test", searchString);
        // A search restarts at page 1, where an empty result shows "Data not found" again.
        loadingMore = false;
        pageNo = 1;
        params.put("PageNo", 1);
        items.clear();
        fetchItems();
    }

    /**
     * Only resets title, search text and page number; it sends no request and leaves held items
     * and loadingMore as they are.
     */
    public void setPackageMode(boolean isPackage) {
        title = SwasthikLab.getInstance().getResources().getString(isPackage ? R.string.investigation_package : R.string.investigation_test);
        params.put("Test", "");
        pageNo = 1;
        params.put("PageNo", 1);
    }

    /**
     * Arguments go in order to progressVisibility, listVisibility, errorVisibility and
     * loadMoreVisibility.
     */
    private void setVisibilities(int progress, int list, int error, int loadMore) {
        progressVisibility.set(progress);
        listVisibility.set(list);
        errorVisibility.set(error);
        loadMoreVisibility.set(loadMore);
    }

    private void addItems(List<TestItem> list) {
        items.addAll(list);
        setChanged();
        notifyObservers();
    }
}
