/*
 * Checks the lab test list and the health package list opened from the dashboard: paging with
 * "Load more", the end of paging on an empty page, and searching from the action bar. Searches are
 * driven through type, which expands the search view and sets its query, and idle moves the main
 * looper's clock so delayed work falls due. labTests opens the screen and waits for the first page
 * of five rows, which every lab test case starts from. One case points the endpoint at a socket
 * that never answers, to watch the list while a search is still pending.
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.torvotro.medions.patient.view.ui.HealthPackageActivity;
import com.torvotro.medions.patient.view.ui.LabTestActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Lab tests (paged, searchable) and health packages, from the dashboard. */
@Config(qualifiers = "h2000dp")
public class LabTestsTest extends AppTestBase {

    /** Whether a progress bar shows. */
    private static boolean searching(View view) {
        // Walks the view tree depth first and stops at the first progress bar that is shown;
        // isShown is false when the bar or any ancestor is hidden, so a bar inside a hidden
        // container doesn't count.
        if (view instanceof ProgressBar) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (searching(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static LabTestActivity labTests() {
        Activity main = dashboard();
        clickText(main, "Lab Tests");
        LabTestActivity tests = follow(main);
        await(() -> rows(tests).size() == 5);
        return tests;
    }

    private static void loadMore(Activity activity, int rowsAfter) {
        clickText(activity, "Load more");
        await(() -> rows(activity).size() == rowsAfter);
    }

    /** Types into the search field of the action bar, as the user would after tapping search. */
    private static void type(LabTestActivity tests, String text, boolean submit) {
        // Expands the action view only while it is collapsed, so calling type several times in a
        // row keeps using the same open field.
        if (!tests.searchMenuItem.isActionViewExpanded()) {
            tests.searchMenuItem.expandActionView();
        }
        tests.searchView.setQuery(text, submit);
        settle();
    }

    private static void idle(long millis) {
        // Runs any main-looper tasks that fall due within the given time, which is how the tests
        // step past typing pauses without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void labTestsListPageByPageAndSubmittedSearchStaysForTheNextPage() {
        LabTestActivity tests = labTests();
        assertEquals(List.of("Haemoglobin | 150.0", "Complete Blood Count | 350.0", "ESR | 120.0",
                "Blood Sugar Fasting | 100.0", "Blood Sugar Post Prandial | 100.0"), rows(tests));

        loadMore(tests, 10);
        assertEquals("HbA1c | 550.0", rows(tests).get(5));
        assertEquals("Thyroid Profile | 500.0", rows(tests).get(9));

        type(tests, "e", true);
        // The filtered first page again has five rows, and the fourth being "Lipid Profile" shows
        // the search answer replaced the unfiltered list instead of being appended to it.
        await(() -> rows(tests).size() == 5 && rows(tests).get(3).equals("Lipid Profile | 600.0"));
        // well after the typing pause the submitted filter still holds, for the next page too
        idle(1000);
        // The next page adds three rows to the five, so the filtered results total eight and the
        // second request carried the submitted query.
        loadMore(tests, 8);
        assertEquals(List.of("Haemoglobin | 150.0", "Complete Blood Count | 350.0", "ESR | 120.0",
                "Lipid Profile | 600.0", "Liver Function Test | 700.0", "Kidney Function Test | 650.0",
                "Thyroid Profile | 500.0", "Urine Routine | 200.0"), rows(tests));
    }

    @Test
    public void emptyNextPageEndsPagingAndKeepsTheList() {
        LabTestActivity tests = labTests();
        loadMore(tests, 10);
        // Pages hold five rows, so going 5, 10, 12 means the third page was only partly full;
        // paging ends on the next request, which gets an empty page.
        loadMore(tests, 12);
        assertEquals("Vitamin D | 1200.0", rows(tests).get(11));

        clickText(tests, "Load more");
        await(() -> findText(tests.getWindow().getDecorView(), "Load more") == null);
        assertEquals(12, rows(tests).size());
        assertFalse(texts(tests).contains("Data not found"));
    }

    @Test
    public void typedSearchRunsOnlyAfterTypingPauses() {
        LabTestActivity tests = labTests();
        type(tests, "x", false);
        idle(300);
        type(tests, "e", false);
        idle(300);
        // 600 ms after "x" and 300 ms after "e": nothing is being searched yet
        assertFalse(searching(tests.getWindow().getDecorView()));
        assertEquals("Blood Sugar Fasting | 100.0", rows(tests).get(3));

        // Once the pause has passed, the search for the last query "e" runs, and no rows for "x"
        // ever appear in between.
        await(() -> rows(tests).size() == 5 && rows(tests).get(3).equals("Lipid Profile | 600.0"));
        assertEquals("Liver Function Test | 700.0", rows(tests).get(4));
    }

    @Test
    public void searchWithNoMatchShowsDataNotFoundEvenAfterPaging() {
        LabTestActivity tests = labTests();
        loadMore(tests, 10);
        type(tests, "zzz", true);
        await(() -> texts(tests).contains("Data not found"));
        assertTrue(rows(tests).isEmpty());
        // The rows loaded from earlier pages don't survive a search with no match, and "Load more"
        // disappears along with them.
        assertTrue(findText(tests.getWindow().getDecorView(), "Load more") == null);
    }

    @Test
    public void submittedSearchEmptiesTheListWhileItsAnswerIsAwaited() throws Exception {
        LabTestActivity tests = labTests();
        // Port 0 picks a free port, and the socket never accepts, so the request waits with no
        // answer; that keeps the search pending while the list is checked.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("lab.endpoint", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            type(tests, "e", true);
            assertEquals(List.of(), rows(tests));
        }
        // the closed socket ends the request before the next test
        await(() -> tests.viewModel.errorVisible.get() == View.VISIBLE);
    }

    @Test
    public void healthPackagesListWithLoadMore() {
        Activity main = dashboard();
        clickText(main, "Health Packages");
        HealthPackageActivity packages = follow(main);
        // The four rows are the whole catalogue, as the comment below relies on.
        await(() -> rows(packages).size() == 4);
        assertEquals(List.of("Basic Health Check | 399.0", "Diabetes Care | 699.0", "Heart Care | 899.0",
                "Full Body Check | 1999.0"), rows(packages));

        // the catalogue's 4 packages fit on page 1: page 2 is empty, which ends paging
        clickText(packages, "Load more");
        await(() -> findText(packages.getWindow().getDecorView(), "Load more") == null);
        assertEquals(4, rows(packages).size());
        assertFalse(texts(packages).contains("Data not found"));
    }
}
