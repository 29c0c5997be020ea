/*
 * Base64 decoding abstraction that returns either raw bytes or a string.
 */
package com.obvedex.identity.core;

public interface IdentityBase64 {
    String decodeAsString(String encoded);
    byte[] decode(String encoded);
}
