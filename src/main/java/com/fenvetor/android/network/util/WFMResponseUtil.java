/*
 * Splits a path whose last segment has the form year, W, week into its two integers. The two
 * single-value getters each call getWeekAndYear on the same input and keep one half of the pair.
 */
package com.fenvetor.android.network.util;

import android.util.Log;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class WFMResponseUtil {

    public static Integer getWeekPart(String pathSegment) {
        return getWeekAndYear(pathSegment).first;
    }

    public static Integer getYearPart(String pathSegment) {
        return getWeekAndYear(pathSegment).second;
    }

    // Parses the last path segment in the form <year>W<week>
    public static Pair<Integer,Integer> getWeekAndYear(String pathSegment) {
        // Only the text after the last slash is parsed. A path with no slash gives lastIndexOf of
        // -1, so the whole string is used.
        String checkString = pathSegment.substring(pathSegment.lastIndexOf("/") + 1);
        // The segment must contain a W. With none, indexW is -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException, which the catch below does not handle. For example
        // "a/12W3" gives "12W3", indexW 2, week "3" and year "12".
        int indexW = checkString.indexOf("W");
        String weeksString = checkString.substring(indexW + 1);
        String yearString = checkString.substring(0, indexW);
        Integer weeks = null;
        Integer year = null;
        // Week is parsed before year. If the week text is not numeric, both stay null. If only the
        // year fails, the pair holds a week and a null year. Callers must therefore allow null in
        // either half.
        try {
            weeks = Integer.parseInt(weeksString);
            year = Integer.parseInt(yearString);
        } catch (NumberFormatException e) {
            Log.e("WFMResponseUtil", "error in getWeekAndYear", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new Pair<>(weeks, year);
    }
}
