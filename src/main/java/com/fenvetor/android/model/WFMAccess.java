/*
 * Read-only view of an access grant: a level string paired with a numeric context id.
 */
package com.fenvetor.android.model;

public interface WFMAccess {
    String getLevel();
    long getContextId();
}
