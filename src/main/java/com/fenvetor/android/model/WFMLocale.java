/*
 * Locale of an account: country and currency as strings.
 */
package com.fenvetor.android.model;

public interface WFMLocale {
    String getCountry();
    String getCurrency();
}
