/*
 * Supplies the UID of the current account through a single getter.
 */
package com.fenvetor.android.model.provider;

public interface WFMAccountProvider {
    String getAccountUid();
}
