package com.fenvetor.android.core;

import android.preference.PreferenceManager;

/**
 * The app's Application with the settings that point it at the stand-ins written first, as the
 * start command does before the application reads them.
 */
public class WFMTestApplication extends WFMApplication {
    public static String endpoint;
    public static String authEndpoint;

    @Override
    public void onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("pref_endpoint", endpoint)
                .putString("pref_auth_endpoint", authEndpoint)
                .commit();
        super.onCreate();
    }
}
