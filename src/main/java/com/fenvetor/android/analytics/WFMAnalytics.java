package com.fenvetor.android.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Records the screens the user views and the actions taken on them, each with the activity it
 * happened in. The records are written to the log and handed on to Firebase Analytics.
 */
public class WFMAnalytics {

    public static final String TAG = "WFMAnalytics";

    /**
     * A null activity puts a null screen class in the bundle and the text "null" in the log line.
     */
    public void trackScreenView(String screenName, Activity activity) {
        Log.i(TAG, "screen_view: " + screenName + " (" + activityName(activity) + ")");
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activityName(activity));
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * A null event name is still written to the log, then throws NullPointerException at the
     * replace call.
     */
    public void trackEvent(String eventName, Activity activity) {
        Log.i(TAG, "event: " + eventName + " (" + activityName(activity) + ")");
        // Firebase takes event names of letters, digits and underscores only.
        firebaseAnalytics().logEvent(eventName.replace(' ', '_'), null);
    }

    public static String activityName(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    /**
     * Looks the instance up on every call through the default FirebaseApp, which must be
     * initialised before any tracking call or getInstance throws IllegalStateException.
     */
    private static FirebaseAnalytics firebaseAnalytics() {
        return FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }
}
