/*
 * The three lock states, used by unlock callbacks and the repository's lock-method calls.
 */
package com.obvedex.identity;

public enum LockMethod {
    UNLOCKED, DEVICE, PASSWORD
}
