package com.fenvetor.android.util;

import java.io.File;

/**
 * File path helpers.
 */
public final class WFMFileUtil {

    /**
     * Joins a directory path and a child name with one separator between them.
     */
    public static String combinePath(String parent, String child) {
        // File normalizes the result: ("a/", "b") gives "a/b". A null parent gives the child
        // alone.
        return new File(parent, child).getPath();
    }
}
