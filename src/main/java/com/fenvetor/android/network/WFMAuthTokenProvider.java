package com.fenvetor.android.network;

/**
 * Hands out the current token; null when there is no session.
 */
public interface WFMAuthTokenProvider {
    WFMAuthToken getAuthToken();
}
