/*
 * Tests the Appointments and My Reports sections, opened from the dashboard, against the service
 * AppTestBase starts for each test. Each list is read through rows() as the row's texts joined by
 * " | ". History shows five rows, and Load more appends the sixth. One test restarts the service
 * with pages of six, one logs in a patient with no records, and one stops the service to show the
 * connection error.
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.torvotro.medions.patient.view.ui.AppointmentDetailActivity;
import com.torvotro.medions.patient.view.ui.MainActivity;
import com.torvotro.medions.patient.view.ui.ViewReportActivity;

import java.net.URI;
import java.util.List;

import labservice.LabService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Appointment history and details, my reports and the report viewer. */
@Config(qualifiers = "w360dp-h2000dp") // tall enough to lay out a full page of rows
public class AppointmentsTest extends AppTestBase {

    /**
     * follow builds, sets up and settles the screen the dashboard started, so the result is ready
     * to read.
     */
    private static <T extends Activity> T open(Activity dashboard, String button) {
        clickText(dashboard, button);
        return follow(dashboard);
    }

    /** Taps the list row that shows the text. */
    private static void clickRow(Activity screen, String text) {
        View view = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        // The matched view is a text inside the row; climbing the parents reaches the first
        // clickable ancestor, which is the row that takes the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static String row(String appointment, String booked, String status) {
        // Rebuilds a history row the way rows() joins it; for example, ("12 Aug 2024", "11 Aug
        // 2024", "Completed") gives "Asha Verma | Appointment | 12 Aug 2024 | Booked on | 11 Aug
        // 2024 | Status | Completed".
        return PATIENT_NAME + " | Appointment | " + appointment + " | Booked on | " + booked + " | Status | " + status;
    }

    @Test
    public void historyShowsTheNewestPageFirstAndLoadMoreAppendsTheLast() {
        Activity history = open(dashboard(), "Appointments");
        // The first page holds five rows, newest appointment first; the sixth and oldest comes
        // only after Load more.
        await(() -> rows(history).size() == 5);
        assertEquals(List.of(
                row("17 Feb 2025", "14 Feb 2025", "Pending"),
                row("25 Nov 2024", "23 Nov 2024", "Completed"),
                row("12 Aug 2024", "11 Aug 2024", "Completed"),
                row("21 May 2024", "19 May 2024", "Cancelled"),
                row("05 Mar 2024", "02 Mar 2024", "Completed")), rows(history));

        clickText(history, "Load more");
        await(() -> rows(history).size() == 6);
        assertEquals(row("10 Jan 2024", "08 Jan 2024", "Completed"), rows(history).get(5));
        assertFalse("a short page ends paging", texts(history).contains("Load more"));
    }

    @Test
    public void anEmptyLaterPageEndsPagingAndKeepsTheAppointmentsShown() throws Exception {
        // pages of 6: the patient's 6 appointments fill the first, and the second is empty
        service.stop();
        // The new service's URL may differ, so the endpoint property is set again; AppTestBase's
        // stopService later stops this instance through the reassigned field.
        service = LabService.start(6);
        System.setProperty("lab.endpoint", service.url());
        Activity history = open(dashboard(), "Appointments");
        await(() -> rows(history).size() == 6);

        clickText(history, "Load more");
        // Waiting for the button to vanish shows that the empty second page has answered. The six
        // rows must remain, and no empty-state text may replace them.
        await(() -> !texts(history).contains("Load more"));
        assertEquals(6, rows(history).size());
        assertFalse(texts(history).contains("Data not found"));
    }

    @Test
    public void tappingAnAppointmentShowsItsDetailsWithTestsAndPackages() {
        Activity history = open(dashboard(), "Appointments");
        await(() -> rows(history).size() == 5);
        clickRow(history, "12 Aug 2024");
        AppointmentDetailActivity details = follow(history);

        // The details arrive after the screen opens, so waiting for a test name means the request
        // has answered. subList(0, 12) checks the leading labels and values in order and leaves
        // any later texts unchecked.
        await(() -> texts(details).contains("Thyroid Profile"));
        assertEquals(List.of("Patient", PATIENT_NAME, "Appointment date", "12 Aug 2024", "Booked on", "11 Aug 2024",
                "Status", "Completed", "Tests", "Thyroid Profile", "Packages", "Heart Care"),
                texts(details).subList(0, 12));
    }

    @Test
    public void myReportsListsTheReportsAndOneNotReadyOnlySaysSo() {
        Activity reports = open(dashboard(), "My Reports");
        await(() -> rows(reports).size() == 2);
        assertEquals(List.of(
                "Full Body Check | " + PATIENT_NAME + " | 17 Feb 2025 | Report not ready",
                "Complete Blood Count and ESR | " + PATIENT_NAME + " | 26 Nov 2024 | Report ready"), rows(reports));

        clickRow(reports, "Full Body Check");
        // A report that isn't ready answers with a toast and starts no viewer.
        assertEquals("Report not ready", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reports).getNextStartedActivity());
    }

    @Test
    public void aReadyReportOpensInTheViewerWhichLoadsItsUrl() {
        Activity reports = open(dashboard(), "My Reports");
        await(() -> rows(reports).size() == 2);
        clickRow(reports, "Complete Blood Count and ESR");
        ViewReportActivity viewer = follow(reports);

        // The expected URL is /reports/1 resolved against the service's base URL. The viewer's
        // public binding field lets the test read the WebView's last loaded URL.
        assertEquals(URI.create(service.url()).resolve("/reports/1").toString(),
                shadowOf(viewer.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aPatientWithNoAppointmentsOrReportsSeesDataNotFound() {
        // Saving the session directly skips login, here for a patient the service holds no
        // appointments or reports for.
        SwasthikLab.getSessionManager().saveUser("Ravi Kumar", "ravi@example.com", "9123456780", "01/01/1990", "2 Hill Road, Pune", "Maharashtra");
        SwasthikLab.getSessionManager().setLoggedIn(true);
        Activity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();

        Activity history = open(dashboard, "Appointments");
        await(() -> texts(history).contains("Data not found"));
        assertEquals(List.of(), rows(history));
        assertFalse(texts(history).contains("Load more"));

        Activity reports = open(dashboard, "My Reports");
        await(() -> texts(reports).contains("Data not found"));
        assertEquals(List.of(), rows(reports));
    }

    @Test
    public void aFailingServiceShowsItsErrorOnHistoryAndReports() {
        Activity dashboard = dashboard();
        // The service is stopped after the dashboard exists, so the later list requests can't
        // connect, and each screen shows the connection error text instead of rows.
        service.stop();

        Activity history = open(dashboard, "Appointments");
        await(() -> texts(history).contains("Connection refused"));
        assertEquals(List.of(), rows(history));

        Activity reports = open(dashboard, "My Reports");
        await(() -> texts(reports).contains("Connection refused"));
        assertEquals(List.of(), rows(reports));
    }
}
