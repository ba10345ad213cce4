package com.torvotro.medions.patient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserSessionManager;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import labservice.LabService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each test against a fresh stand-in lab service on this machine, with the app's endpoint
 * setting pointed at it, and drives the app's screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PATIENT_MOBILE = "9876543210";
    public static final String PATIENT_NAME = "Asha Verma";

    protected LabService service;

    @Before
    public void startService() throws IOException {
        service = LabService.start(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.list_threshold));
        System.setProperty("lab.endpoint", service.url());
    }

    @After
    public void stopService() {
        // A snackbar asked for while another shows waits for it, held only weakly by the library,
        // and may be collected: no test leaves one shown for the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        service.stop();
    }

    /** A session of the service's registered patient, as a verified OTP leaves it. */
    protected static void logIn() {
        UserSessionManager session = SwasthikLab.getSessionManager();
        session.saveUser(PATIENT_NAME, "asha.verma@example.com", PATIENT_MOBILE, "12/04/1985", "14 Lake Road, Pune", "Maharashtra");
        session.setLoggedIn(true);
    }

    /** The app's own start: the dashboard for a logged-in user. */
    protected static Activity dashboard() {
        logIn();
        return Robolectric.buildActivity(com.torvotro.medions.patient.view.ui.MainActivity.class).setup().get();
    }

    /** Opens the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the shown view whose text is the given one. */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        settle();
    }

    protected static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The form field that shows the hint. */
    protected static EditText field(Activity activity, String hint) {
        EditText field = findHint(activity.getWindow().getDecorView(), hint);
        assertNotNull("no field " + hint, field);
        return field;
    }

    private static EditText findHint(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a date field and picks the day in its date picker; returns the picker's dialog. */
    protected static DatePickerDialog pickDate(Activity activity, String hint, Calendar day) {
        field(activity, hint).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return dialog;
    }

    /**
     * Taps the button and returns the Snackbar message the form answers with, then lets it time
     * out: the Snackbar manager holds a waiting one only weakly, so the next could be lost.
     */
    protected static String refusal(Activity activity, String button) {
        clickText(activity, button);
        await(() -> snackbar(activity) != null);
        String message = snackbar(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return message;
    }

    /** Every text that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of the Snackbar the screen shows, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Lets the main thread run what is due, including a frame. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread until the condition holds: requests answer on background threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Each shown row of the screen's (first) list, as the row's texts joined by " | ". */
    protected static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
