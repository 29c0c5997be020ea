/*
 * Parcelable time span given as Calendar date, start and end, plus boxed minutes and seconds.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

import java.util.Calendar;

public interface WFMTime extends Parcelable {
    Calendar getDate();
    Calendar getStartTime();
    Calendar getEndTime();
    Integer getMinutes();
    Integer getSeconds();
}
