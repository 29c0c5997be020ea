/*
 * Read-only account view exposing locale, identity strings, access grant and a default flag.
 */
package com.fenvetor.android.model;

public interface WFMAccount {
    WFMLocale getLocale();
    String getUid();
    String getName();
    String getBundle();
    WFMAccess getAccess();
    String getAssignedAs();
    boolean isDefault();
}
