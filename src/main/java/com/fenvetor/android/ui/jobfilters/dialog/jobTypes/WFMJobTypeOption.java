/*
 * Immutable pair of a job type's identifier and display name, built from fetched filter types for
 * the list.
 */
package com.fenvetor.android.ui.jobfilters.dialog.jobTypes;

public class WFMJobTypeOption {

    private final String type;
    private final String name;

    public WFMJobTypeOption(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
