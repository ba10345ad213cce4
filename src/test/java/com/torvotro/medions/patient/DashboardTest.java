/*
 * Tests the dashboard built by AppTestBase.dashboard(). It covers the banner list and the section
 * buttons, and in-app updates, driven by swapping a FakeAppUpdateManager into MainActivity's
 * public appUpdateManager field. It also covers the settings screens, down to feedback reaching
 * the service. The section checks only read the next started intent. The settings test opens each
 * screen through follow() and reads what it shows.
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import app.investigation.adapter.BannerAdapter;
import app.model.ImageInfo;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.Task;
import com.torvotro.medions.patient.view.ui.AboutUsActivity;
import com.torvotro.medions.patient.view.ui.AppointmentHistoryActivity;
import com.torvotro.medions.patient.view.ui.CentreActivity;
import com.torvotro.medions.patient.view.ui.ContactUsActivity;
import com.torvotro.medions.patient.view.ui.FeedbackActivity;
import com.torvotro.medions.patient.view.ui.HealthOfferActivity;
import com.torvotro.medions.patient.view.ui.HealthPackageActivity;
import com.torvotro.medions.patient.view.ui.HealthTipActivity;
import com.torvotro.medions.patient.view.ui.HomeCollectionActivity;
import com.torvotro.medions.patient.view.ui.LabTestActivity;
import com.torvotro.medions.patient.view.ui.MainActivity;
import com.torvotro.medions.patient.view.ui.MyReportActivity;
import com.torvotro.medions.patient.view.ui.ProfileActivity;
import com.torvotro.medions.patient.view.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DashboardTest extends AppTestBase {

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity pops the oldest started intent. Calling this once after each
        // click pairs clicks with screens as long as each click starts exactly one; a click that
        // starts nothing gives null here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void dashboardShowsBannersAndOpensEachSection() {
        Activity main = dashboard();
        RecyclerView banners = main.findViewById(R.id.banner_recycler_view);
        assertEquals(3, banners.getAdapter().getItemCount());
        // The banner's image is taken as the first child of the first item view, so this relies on
        // the item layout putting the image first.
        android.widget.ImageView firstBanner = (android.widget.ImageView) ((android.view.ViewGroup) banners.getChildAt(0)).getChildAt(0);
        assertNotNull(firstBanner.getDrawable());
        // a tap on a banner reaches the adapter's listener with that banner
        BannerAdapter adapter = (BannerAdapter) banners.getAdapter();
        List<ImageInfo> tapped = new ArrayList<>();
        // Replacing the adapter's public listener records each item a tap passes on, without
        // opening anything.
        adapter.listener = tapped::add;
        firstBanner.performClick();
        assertEquals(List.of(adapter.items.get(0)), tapped);

        // LinkedHashMap keeps the clicks in insertion order, and each key doubles as the assertion
        // message, so a failure names the section that opened the wrong screen.
        Map<String, Class<?>> sections = new LinkedHashMap<>();
        sections.put("My Profile", ProfileActivity.class);
        sections.put("Appointments", AppointmentHistoryActivity.class);
        sections.put("My Reports", MyReportActivity.class);
        sections.put("Centre Locator", CentreActivity.class);
        sections.put("Health Tips", HealthTipActivity.class);
        sections.put("Health Offers", HealthOfferActivity.class);
        sections.put("Health Packages", HealthPackageActivity.class);
        sections.put("Lab Tests", LabTestActivity.class);
        sections.put("Home Collection", HomeCollectionActivity.class);
        for (Map.Entry<String, Class<?>> section : sections.entrySet()) {
            clickText(main, section.getKey());
            assertEquals(section.getKey(), section.getValue().getName(), nextScreen(main));
        }
        // Settings and emergency are found by id rather than by shown text.
        main.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextScreen(main));
        main.findViewById(R.id.emergency).performClick();
        assertEquals(ContactUsActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void updateCheckStartsTheImmediateFlowAndOffersRestartOnceDownloaded() throws Exception {
        MainActivity main = (MainActivity) dashboard();
        // The served library finds no store here: no update is offered and the dashboard stays.
        assertFalse(main.isFinishing());

        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        // checkForUpdate is called directly after the manager is swapped; settle lets the
        // manager's answer reach the activity on the main looper.
        main.appUpdateManager = updates;
        main.checkForUpdate();
        settle();
        // With no update available, no immediate flow is started.
        assertFalse(updates.isImmediateFlowVisible());

        // Offering version code 2 makes the next check start an IMMEDIATE flow, which the
        // FakeAppUpdateManager records as the update in progress.
        updates.setUpdateAvailable(2);
        main.checkForUpdate();
        settle();
        assertTrue(updates.isImmediateFlowVisible());
        assertEquals(Integer.valueOf(AppUpdateType.IMMEDIATE), updates.getTypeForUpdateInProgress());

        // A flexible update that an earlier run downloaded: the restart is offered.
        FakeAppUpdateManager downloaded = new FakeAppUpdateManager(main);
        downloaded.setUpdateAvailable(2);
        // The FakeAppUpdateManager is driven step by step: the info, a FLEXIBLE flow, the user's
        // acceptance, then the download start and finish. Only after that is it handed to the
        // activity, which then sees an update already downloaded.
        Task<AppUpdateInfo> info = downloaded.getAppUpdateInfo();
        settle();
        downloaded.startUpdateFlowForResult(info.getResult(), AppUpdateType.FLEXIBLE, main, 1);
        downloaded.userAcceptsUpdate();
        downloaded.downloadStarts();
        downloaded.downloadCompletes();
        main.appUpdateManager = downloaded;
        main.checkForUpdate();
        settle();
        assertEquals("An update has just been downloaded.", snackbar(main));
        // RESTART is the snackbar's action; the install splash screen shows only once the app has
        // asked the manager to complete the update.
        clickText(main, "RESTART");
        assertTrue(downloaded.isInstallSplashScreenVisible());
    }

    @Test
    public void settingsOpenAboutContactAndFeedbackWhichShowTheLabAndSendTheRating() {
        Activity main = dashboard();
        main.findViewById(R.id.settings).performClick();
        // The settings screen stays open while About, Contact and Feedback are each followed from
        // it in turn.
        Activity settings = follow(main);

        clickText(settings, "About Us");
        Activity about = follow(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(texts(about).contains(about.getString(R.string.lab_about)));

        clickText(settings, "Contact Us");
        Activity contact = follow(settings);
        assertTrue(contact instanceof ContactUsActivity);
        // All the shown texts are joined into one string, so the lab name also passes when it is
        // part of a longer text.
        assertTrue(texts(contact).toString().contains(contact.getString(R.string.lab_name)));

        clickText(settings, "Feedback");
        Activity feedback = follow(settings);
        assertTrue(feedback instanceof FeedbackActivity);
        ((RatingBar) feedback.findViewById(R.id.rating)).setRating(4);
        ((android.widget.EditText) feedback.findViewById(R.id.comment)).setText("Quick and polite");
        clickText(feedback, "Submit");
        await(() -> snackbar(feedback) != null);
        assertEquals("Thank you for your feedback", snackbar(feedback));
        // The service keeps each feedback as a map of its form fields. mobileno comes from the
        // session that logIn saved, and the rating arrives as the text "4".
        Map<String, String> sent = service.feedback().get(0);
        assertEquals(PATIENT_MOBILE, sent.get("mobileno"));
        assertEquals("4", sent.get("rating"));
        assertEquals("Quick and polite", sent.get("comment"));
    }
}
