package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.prefs.UserSessionManager;

import com.torvotro.medions.patient.view.ui.LoginActivity;
import com.torvotro.medions.patient.view.ui.MainActivity;
import com.torvotro.medions.patient.view.ui.OtpVerificationActivity;
import com.torvotro.medions.patient.view.ui.ProfileActivity;
import com.torvotro.medions.patient.view.ui.RegistrationActivity;
import com.torvotro.medions.patient.view.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

public class SignInTest extends AppTestBase {

    private static Activity welcome() {
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        return follow(main);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into the form field that shows the hint. */
    private static void typeInto(Activity activity, String hint, String text) {
        EditText field = findHint(activity.getWindow().getDecorView(), hint);
        assertNotNull("no field " + hint, field);
        field.setText(text);
    }

    private static EditText findHint(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint() == null ? "" : ((EditText) view).getHint())) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findHint(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loggedOutStartLandsOnWelcomeWhichLeadsToLoginAndRegistration() {
        Activity welcome = welcome();
        assertTrue(welcome instanceof WelcomeActivity);

        clickText(welcome, "Login");
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        clickText(welcome, "Register");
        assertEquals(RegistrationActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
