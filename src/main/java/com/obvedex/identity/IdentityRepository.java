/*
 * Contract for reading user, token and base URL data, refreshing the token, clearing the user, and
 * storing a lock method.
 */
package com.obvedex.identity;

import java.util.List;
import java.util.Map;

public interface IdentityRepository {
    UserData getUserData();
    void clearUser();
    Map<String, String> getBaseUrls();
    TokenData getTokenData();
    void refreshToken();
    List<LockMethod> getAllAvailableLockMethods();
    void putLockMethod(LockMethod lockMethod);
    LockMethod getLockMethod();
}
