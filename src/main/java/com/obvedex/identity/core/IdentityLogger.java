package com.obvedex.identity.core;

/**
 * Logging sink with four levels; only error takes a throwable.
 */
public interface IdentityLogger {
    void debug(String str);
    void error(String str, Throwable th);
    void info(String str);
    void verbose(String str);
}
