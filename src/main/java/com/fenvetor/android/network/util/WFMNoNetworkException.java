/*
 * Checked IOException subtype, open to subclassing, with a fixed serialVersionUID so its
 * serialized form stays stable.
 */
package com.fenvetor.android.network.util;

import java.io.IOException;

public class WFMNoNetworkException extends IOException {
    public static final long serialVersionUID = -1721202354240494036L;
}
