/*
 * Unchecked exception with no message or fields, so callers match on its type alone.
 */
package com.obvedex.identity.core;

public final class IdentityLoginCancelled extends RuntimeException {
}
