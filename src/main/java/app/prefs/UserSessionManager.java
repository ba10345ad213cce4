/*
 * Keeps the logged-in patient's details and a login flag in one private preferences file, so they
 * outlive the app process. Details are written by saveUser and the flag by setLoggedIn, as two
 * separate calls; both use apply, which writes to disk in the background while reads through the
 * same preferences see the new values at once. Each getter returns an empty string for a key that
 * was never saved. logout clears every key, the flag included.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in patient and the login state in SharedPreferences.
 */
public class UserSessionManager {
    private static final String PREF_NAME = "user_session";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobileno";
    private static final String KEY_DOB = "dob";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_STATE = "state";

    private final SharedPreferences preferences;

    public UserSessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // False until setLoggedIn(true) is called, and false again after logout.
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    /**
     * All six fields go in one edit, so a reader never sees a mix of the old and new patient. A
     * null argument removes that key, and its getter then returns the empty string. Saving does
     * not set the login flag.
     */
    public void saveUser(String name, String email, String mobile, String dob, String address, String state) {
        preferences.edit()
                .putString(KEY_NAME, name)
                .putString(KEY_EMAIL, email)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_DOB, dob)
                .putString(KEY_ADDRESS, address)
                .putString(KEY_STATE, state)
                .apply();
    }

    /**
     * Forgets the patient and the login state.
     */
    public void logout() {
        preferences.edit().clear().apply();
    }

    public String getName() {
        return preferences.getString(KEY_NAME, "");
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public String getMobileno() {
        return preferences.getString(KEY_MOBILE, "");
    }

    public String getDob() {
        return preferences.getString(KEY_DOB, "");
    }

    public String getAddress() {
        return preferences.getString(KEY_ADDRESS, "");
    }

    public String getState() {
        return preferences.getString(KEY_STATE, "");
    }
}
