/*
 * Logging abstraction with four levels, where only error also carries a throwable.
 */
package com.obvedex.identity.core;

public interface IdentityLogger {
    void debug(String message);
    void error(String message, Throwable throwable);
    void info(String message);
    void verbose(String message);
}
