package com.fenvetor.android.network.request;

/**
 * Search modes shared by the search screens: 0 searches everything of the section, 1 searches the
 * activities (clients, jobs, tasks) time can be entered on.
 */
public abstract class WFMSearchRequest {

    public static final int MODE_ALL = 0;
    public static final int MODE_ACTIVITIES = 1;

    /**
     * Any value other than the activities mode is read as the section search.
     */
    public static int getMode(int mode) {
        // For example, 2 or -1 become MODE_ALL, so callers only ever get one of the two modes.
        return mode == MODE_ACTIVITIES ? MODE_ACTIVITIES : MODE_ALL;
    }
}
