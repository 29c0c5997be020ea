package com.fenvetor.android.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Provides logging functionality. (Verbose and Quiet logging are currently not supported)
 */
@SuppressWarnings("unused")
public class WFMLogger {

    public static final String WFM_LOG_TAG = "WFM";
	
	/**
     * Also sends the message to the Crashlytics reporting service.
     */
	public static void error(String message) {
		if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
			Log.e(WFM_LOG_TAG, message);
		}
        // Sent to Crashlytics regardless of build type. The message is wrapped in an exception
        // because recordException needs a Throwable.
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(message));
	}

    /**
     * Also sends the throwable to the Crashlytics reporting service.
     */
    public static void error(Throwable throwable) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.e(WFM_LOG_TAG, throwable.getMessage(), throwable);
        }
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Also sends the throwable to Crashlytics, without the tag or message.
     */
    public static void error(String tag, String message, Throwable tr) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.e(tag, message, tr);
        }
        // Only the throwable is recorded; the tag and message stay in the local log.
        FirebaseCrashlytics.getInstance().recordException(tr);
    }

    /**
     * Also sends the message to Crashlytics, without the tag.
     */
    public static void error(String tag, String message) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.e(tag, message);
        }
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(message));
    }

	public static void warn(String message) {
		// Warnings, info and debug output go only to the local log, and only when debug logging is
		// enabled.
		if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
			Log.w(WFM_LOG_TAG, message);
		}
	}
	
	public static void warn(Throwable t) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.w(WFM_LOG_TAG, t);
        }
	}
	
	public static void info(String message) {
		if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
			Log.i(WFM_LOG_TAG, message);
		}
	}

    public static void info(String tag, String message) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.i(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable tr) {
        if (WFMBuildConfigUtil.isDebugLoggingEnabled()) {
            Log.d(tag, message, tr);
        }
    }
}
