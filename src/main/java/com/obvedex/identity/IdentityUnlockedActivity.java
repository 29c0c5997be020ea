/*
 * Marker interface with no members, so implementers are recognised by type alone.
 */
package com.obvedex.identity;

public interface IdentityUnlockedActivity {
}
