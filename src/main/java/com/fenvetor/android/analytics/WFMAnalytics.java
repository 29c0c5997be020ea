package com.fenvetor.android.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Records the screens the user views and the actions taken on them, each with the activity it
 * happened in. The records are written to the log.
 */
public class WFMAnalytics {

    public static final String TAG = "WFMAnalytics";

    public void trackScreenView(String screenName, Activity activity) {
        Log.i(TAG, "screen_view: " + screenName + " (" + activityName(activity) + ")");
    }

    public void trackScreen(String screenName, Activity activity) {
        trackScreenView(screenName, activity);
    }

    public void logScreen(String screenName, Activity activity) {
        trackScreenView(screenName, activity);
    }

    public void trackEvent(String eventName, Activity activity) {
        Log.i(TAG, "event: " + eventName + " (" + activityName(activity) + ")");
    }

    public void logEvent(String eventName, Activity activity) {
        trackEvent(eventName, activity);
    }

    public static String activityName(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }
}
