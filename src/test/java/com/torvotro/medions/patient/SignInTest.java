/*
 * Follows a patient through the sign-in flows: welcome screen, registration, login by mobile
 * number, OTP verification, profile edit and logout. Screens are reached by clicking through from
 * MainActivity or the dashboard and following the activity each click starts. servicePatient reads
 * back what the test service stored for a number by running a fresh login and OTP check outside
 * the screens. Registration checks refuse field by field, the OTP test advances the main looper's
 * clock to pass the resend countdown, and several tests switch the "lab.endpoint" property to make
 * requests fail. Session state is read through SwasthikLab.getSessionManager().
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.model.PatientDetails;
import app.model.ResultResponse;
import app.network.soap.SoapRequest;
import app.patient.viewmodel.OtpViewModel;
import app.prefs.UserSessionManager;

import com.torvotro.medions.patient.view.ui.LoginActivity;
import com.torvotro.medions.patient.view.ui.MainActivity;
import com.torvotro.medions.patient.view.ui.OtpVerificationActivity;
import com.torvotro.medions.patient.view.ui.RegistrationActivity;
import com.torvotro.medions.patient.view.ui.WelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {
    /**
     * A number the service doesn't know when a test starts: no OTP is held for it, and logging in
     * with it is refused as not registered.
     */
    private static final String NEW_MOBILE = "9123456780";

    private static Activity welcome() {
        // With no session, MainActivity finishes during create and starts the welcome screen,
        // which follow returns.
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        return follow(main);
    }

    private static Activity registration() {
        Activity welcome = welcome();
        clickText(welcome, "Register");
        return follow(welcome);
    }

    private static Activity login() {
        Activity welcome = welcome();
        clickText(welcome, "Login");
        return follow(welcome);
    }

    /** Logs in from the welcome screen with the number and opens the OTP screen it leads to. */
    private static Activity otpScreen(String mobile) {
        Activity login = login();
        field(login, "Mobile number").setText(mobile);
        clickText(login, "Continue");
        // The login goes to the service first, so the OTP screen starts only after its answer;
        // waiting on the started intent avoids following too early.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    private static void fillRegistration(Activity registration, String mobile) {
        field(registration, "Full name").setText("Ravi Kumar");
        field(registration, "Email").setText("ravi.kumar@example.com");
        field(registration, "Mobile number").setText(mobile);
        pickDate(registration, "Date of birth", new GregorianCalendar(1990, Calendar.MAY, 12));
        field(registration, "Address").setText("7 Park Street, Panaji");
        ((Spinner) registration.findViewById(R.id.stateSpinner)).setSelection(2);
        settle();
    }

    /** What the service holds for the number: a fresh OTP verified as the OTP screen does. */
    private PatientDetails servicePatient(String mobile) {
        // The current code is kept by reference, so the wait below can detect a new code even when
        // its digits are the same; it is null for a number with no code yet.
        String before = service.otpFor(mobile);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("mobileno", mobile);
        // Both callbacks are empty because only the side effect matters: the service issues a new
        // OTP for the number.
        new SoapRequest<ResultResponse>("Login", parameters).executeSingle(new SoapRequest.SingleCallback<ResultResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, ResultResponse data) {
            }

            @Override
            public void onError(String message) {
            }
        });
        await(() -> service.otpFor(mobile) != before); // a new code, even if its digits repeat
        // A one-element array lets the callback lambda hand back the details, since a local it
        // captures must be effectively final.
        PatientDetails[] found = new PatientDetails[1];
        // Verifies the code just issued, as the OTP screen would, and the service answers with the
        // stored patient details.
        new OtpViewModel(mobile).verifyOtp(service.otpFor(mobile), (verified, message, details) -> found[0] = details);
        await(() -> found[0] != null);
        return found[0];
    }

    @Test
    public void loggedOutStartLandsOnWelcomeWhichLeadsToLoginAndRegistration() {
        Activity welcome = welcome();
        assertTrue(welcome instanceof WelcomeActivity);

        clickText(welcome, "Login");
        // Each click is checked right after it, since getNextStartedActivity also removes the
        // intent it returns.
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        clickText(welcome, "Register");
        assertEquals(RegistrationActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void validRegistrationIsSentAndOpensTheOtpScreenAsARegistration() {
        Activity registration = registration();
        fillRegistration(registration, NEW_MOBILE);
        clickText(registration, "Register");
        await(() -> shadowOf(registration).peekNextStartedActivity() != null);

        Activity otp = follow(registration);
        assertTrue(otp instanceof OtpVerificationActivity);
        // The default passed is false, so true here proves the extra was set.
        assertTrue(otp.getIntent().getBooleanExtra("is_registration", false));
        assertTrue(texts(otp).contains(NEW_MOBILE));
        PatientDetails stored = servicePatient(NEW_MOBILE);
        assertEquals("Ravi Kumar", stored.getName());
        assertEquals("ravi.kumar@example.com", stored.getEmail());
        assertEquals("12/05/1990", stored.getDob());
        assertEquals("7 Park Street, Panaji", stored.getAddress());
        assertEquals("Goa", stored.getState());
    }

    @Test
    public void registrationRefusesEachMissingOrMalformedFieldBeforeSendingAndTheServiceRefusesAKnownNumber() {
        Activity registration = registration();
        List<String> refusals = new ArrayList<>();
        // Fields are filled one at a time in form order, so each click is refused for the first
        // field still missing or malformed, giving one message per step in the list below.
        refusals.add(refusal(registration, "Register"));
        field(registration, "Full name").setText("Ravi Kumar");
        refusals.add(refusal(registration, "Register"));
        field(registration, "Email").setText("ravi.kumar@");
        refusals.add(refusal(registration, "Register"));
        field(registration, "Email").setText("ravi.kumar@example.com");
        refusals.add(refusal(registration, "Register"));
        field(registration, "Mobile number").setText("phone");
        refusals.add(refusal(registration, "Register"));
        field(registration, "Mobile number").setText(NEW_MOBILE);
        refusals.add(refusal(registration, "Register"));
        // The date picker's maximum date should be the current time, so the gap to now must be
        // non-negative and under an hour; the date is set, so the next refusal moves on to the
        // address.
        long latest = pickDate(registration, "Date of birth", new GregorianCalendar(1990, Calendar.MAY, 12)).getDatePicker().getMaxDate();
        long age = System.currentTimeMillis() - latest;
        assertTrue("the latest birth date is today", age >= 0 && age < Duration.ofHours(1).toMillis());
        refusals.add(refusal(registration, "Register"));
        assertEquals(List.of("Name is required", "Email is required", "Invalid email", "Phone is required",
                "Invalid phone", "Date of birth is required", "Address is required"), refusals);
        // No OTP was ever issued for the new number, so none of the seven refusals reached the
        // service.
        assertNull("nothing was sent", service.otpFor(NEW_MOBILE));

        // All fields are now valid, so this refusal comes from the service, and no OTP screen is
        // started.
        fillRegistration(registration, PATIENT_MOBILE);
        assertEquals("Mobile number already registered", refusal(registration, "Register"));
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void loginShowsTheServiceMessageForAnUnknownNumberAndOpensTheOtpScreenForAKnownOne() {
        Activity login = login();
        field(login, "Mobile number").setText(NEW_MOBILE);
        clickText(login, "Continue");
        // An unknown number is refused by the service, and the login button comes back with the
        // progress bar gone so the user can try again.
        await(() -> snackbar(login) != null);
        assertEquals("Mobile number not registered", snackbar(login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());

        field(login, "Mobile number").setText(PATIENT_MOBILE);
        clickText(login, "Continue");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpVerificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(PATIENT_MOBILE, otp.getStringExtra("mobileno"));
        // The default passed is true, so false here proves the extra was explicitly set to false.
        assertFalse(otp.getBooleanExtra("is_registration", true));
        assertTrue(login.isFinishing());
    }

    @Test
    public void otpScreenRefusesAWrongCodeResendsAfterTheCountdownAndLogsInWithTheRightCode() {
        Activity otp = otpScreen(PATIENT_MOBILE);
        assertTrue(texts(otp).contains(PATIENT_MOBILE));

        // A code that doesn't match is refused with a toast, starts no screen and leaves the user
        // logged out.
        field(otp, "OTP").setText("00000");
        clickText(otp, "Verify");
        await(() -> "Invalid Otp".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertFalse(SwasthikLab.getSessionManager().isLoggedIn());

        View resend = otp.findViewById(R.id.resendOtp);
        assertFalse(resend.isEnabled());
        // Resend stays disabled until sixty seconds of looper time pass, so the countdown must end
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        // a resend that fails sends no code, so the countdown doesn't start again
        System.setProperty("lab.endpoint", service.url() + "/missing");
        clickText(otp, "Resend OTP");
        // The waits on the dialog closing mark when each resend request has finished.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(resend.isEnabled());
        System.setProperty("lab.endpoint", service.url());
        // The code held before the working resend, compared by reference below.
        String first = service.otpFor(PATIENT_MOBILE);
        clickText(otp, "Resend OTP");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // a new code, told apart from the first by identity as its digits may repeat
        assertTrue(service.otpFor(PATIENT_MOBILE) != first);
        assertFalse(resend.isEnabled());

        // The code just resent lets the user in: MainActivity opens and the session holds the
        // patient's name, number and state.
        field(otp, "OTP").setText(service.otpFor(PATIENT_MOBILE));
        clickText(otp, "Verify");
        await(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        UserSessionManager session = SwasthikLab.getSessionManager();
        assertTrue(session.isLoggedIn());
        assertEquals(PATIENT_NAME, session.getName());
        assertEquals(PATIENT_MOBILE, session.getMobileno());
        assertEquals("Maharashtra", session.getState());
    }

    @Test
    public void profileShowsTheSessionAndSendsAnEditThatTheSessionKeeps() {
        Activity main = dashboard();
        clickText(main, "My Profile");
        Activity profile = follow(main);
        // The profile shows the logged-in patient's stored details, including the birth date in
        // day/month/year form.
        assertTrue(texts(profile).containsAll(List.of(PATIENT_NAME, "asha.verma@example.com", PATIENT_MOBILE,
                "12/04/1985", "14 Lake Road, Pune", "Maharashtra")));

        field(profile, "Address").setText("22 Hill Road, Pune");
        clickText(profile, "Update");
        await(() -> snackbar(profile) != null);
        assertEquals("Profile updated successfully", snackbar(profile));
        // After the update both the local session and the service hold the new address;
        // servicePatient reads the service side through a fresh login.
        assertEquals("22 Hill Road, Pune", SwasthikLab.getSessionManager().getAddress());
        assertEquals("22 Hill Road, Pune", servicePatient(PATIENT_MOBILE).getAddress());
    }

    @Test
    public void logoutAsksFirstAndOnYesClearsTheSessionAndOpensTheWelcomeScreen() {
        Activity main = dashboard();
        clickText(main, "My Profile");
        Activity profile = follow(main);
        UserSessionManager session = SwasthikLab.getSessionManager();

        shadowOf(profile).clickMenuItem(R.id.action_logout);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the question leaves the session as it was and opens no screen.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(session.isLoggedIn());
        assertNull(shadowOf(profile).getNextStartedActivity());

        shadowOf(profile).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getName());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
