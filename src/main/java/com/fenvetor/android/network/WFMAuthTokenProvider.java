package com.fenvetor.android.network;

/**
 * Has no members, so it only marks implementing types.
 */
public interface WFMAuthTokenProvider {
}
