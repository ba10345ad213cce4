/*
 * Loads the signed-in user's appointment history page by page from the appointmentHistory SOAP
 * call and exposes loader, list, empty and footer visibility plus an error text for data binding.
 * The constructor requests page 1 at once; loadNextPage and reload reuse one shared params map and
 * change only its page number. Each non-empty page is appended to the held list and
 * java.util.Observable observers are notified so a view can refresh. The footer stays visible only
 * after a page that reaches the list threshold.
 */
package app.patient.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.model.AppointmentInfo;
import app.network.soap.SoapRequest;

import com.torvotro.medions.patient.R;
import com.torvotro.medions.patient.SwasthikLab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class AppointmentHistoryViewModel extends Observable {
    public ObservableInt loaderVisibility, listVisibility, emptyVisibility, footerVisibility;
    public ObservableField<String> errorMessage;
    private List<AppointmentInfo> appointments;
    private HashMap<String, Object> params;
    /**
     * goneValue and visibleValue hold View.GONE and View.VISIBLE; pageNo is the last page
     * requested.
     */
    private int goneValue, visibleValue, pageNo;

    public AppointmentHistoryViewModel() {
        params = new HashMap<>();
        appointments = new ArrayList<>();
        loaderVisibility = new ObservableInt(View.GONE);
        listVisibility = new ObservableInt(View.GONE);
        footerVisibility = new ObservableInt(View.GONE);
        emptyVisibility = new ObservableInt(View.VISIBLE);
        errorMessage = new ObservableField<>();

        // Overrides the initial values so the loader shows while page 1 loads and both list and
        // empty views are hidden.
        initVisibilities();

        pageNo = 1;
        putPageParam(pageNo);
        fetchAppointments();
    }

    private void initVisibilities() {
        visibleValue = View.VISIBLE;
        goneValue = View.GONE;
        setVisibilities(visibleValue, goneValue, goneValue);
    }

    /**
     * Increments pageNo before the request, so after page 1 this asks for page 2; the mobile
     * number stays in params from the first put.
     */
    public void loadNextPage() {
        loaderVisibility.set(visibleValue);
        params.put("PageNo", ++pageNo);
        fetchAppointments();
    }

    /**
     * Empties the held list first so page 1 starts a fresh list instead of being appended to old
     * items.
     */
    public void reload() {
        appointments.clear();
        pageNo = 1;
        putPageParam(pageNo);
        fetchAppointments();
    }

    public List<AppointmentInfo> getAppointments() {
        return appointments;
    }

    private void putPageParam(int pnum) {
        // The mobile number is read from the session manager on each call.
        params.put("mobileno", SwasthikLab.getSessionManager().getMobileno());
        params.put("PageNo", pnum);
    }

    private void fetchAppointments() {
        new SoapRequest<AppointmentInfo>("appointmentHistory", params).executeList(new SoapRequest.ListCallback<AppointmentInfo>() {
            @Override
            public void onSuccess(HashMap<String, Object> holder, List<AppointmentInfo> list) {
                loaderVisibility.set(goneValue);
                // An empty page hides the footer; the list gives way to "Data not found" only
                // when no earlier page is held.
                if (list.isEmpty()) {
                    if (appointments.isEmpty()) {
                        emptyVisibility.set(visibleValue);
                        listVisibility.set(goneValue);
                        errorMessage.set("Data not found");
                    }
                    footerVisibility.set(goneValue);
                } else {
                    // With a list_threshold of, say, 10, a page of 10 items keeps the footer shown
                    // and a page of 7 hides it.
                    emptyVisibility.set(goneValue);
                    listVisibility.set(visibleValue);
                    // A full page may be followed by more items, so keep the footer visible
                    footerVisibility.set(list.size() >= SwasthikLab.getInstance().getResources().getInteger(R.integer.list_threshold) ?
                            visibleValue : goneValue);
                    // Observers are notified only here, after the new items are in the list.
                    addAppointments(list);
                }
            }

            @Override
            public void onError(String error) {
                // Any error hides the list and shows the error text, even when earlier pages are
                // held.
                loaderVisibility.set(goneValue);
                emptyVisibility.set(visibleValue);
                listVisibility.set(goneValue);
                errorMessage.set(error);
            }
        });
    }

    /**
     * Arguments run loader, list, empty, although the body sets empty before list.
     */
    private void setVisibilities(int loader, int list, int empty) {
        loaderVisibility.set(loader);
        emptyVisibility.set(empty);
        listVisibility.set(list);
    }

    private void addAppointments(List<AppointmentInfo> list) {
        appointments.addAll(list);
        setChanged();
        notifyObservers();
    }
}
