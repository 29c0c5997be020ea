/*
 * Checks that a staff selection type is 0 or 1, returning it unchanged and throwing
 * IllegalStateException for any other value.
 */
package com.fenvetor.android.ui.jobfilters.data;

public class WFMStaffSelection {

    public static int validateType(int type) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                throw new IllegalStateException("Undefined type value: " + type);
        }
    }
}
