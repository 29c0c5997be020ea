/*
 * Callbacks for login and logout with a user id, and for unlock with its lock method.
 */
package com.obvedex.identity;

public interface AuthListener {
    void onLogin(String userId);
    void onLogout(String userId);
    void onUnlock(LockMethod lockMethod);
}
