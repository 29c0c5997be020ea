/*
 * Checked IOException subtype that is final and declares a fixed serialVersionUID, so its
 * serialized form stays stable and no subclass can be made.
 */
package com.fenvetor.android.network.util;

import java.io.IOException;

public final class WFMLoginInvalidatedException extends IOException {
    public static final long serialVersionUID = 8909649197846259034L;
}
