/*
 * Application subclass that publishes itself and one UserSessionManager through static fields.
 * Both stay null until onCreate runs, so the static getters are meaningful only after that.
 */
package com.torvotro.medions.patient;

import android.app.Application;

import app.prefs.UserSessionManager;

public class SwasthikLab extends Application {
    public static SwasthikLab instance;
    public static UserSessionManager sessionManager;

    public static SwasthikLab getInstance() {
        return instance;
    }

    public static UserSessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sessionManager = new UserSessionManager(this);
    }
}
