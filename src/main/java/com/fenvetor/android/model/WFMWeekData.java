/*
 * Week summary with boxed number and year, first and last day strings, and a submitted flag.
 */
package com.fenvetor.android.model;

public interface WFMWeekData {
    Integer getWeekNumber();
    Integer getYear();
    String getFirstDay();
    String getLastDay();
    Boolean isSubmitted();
}
