package com.fenvetor.android.ui.jobfilters;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobFiltersStaffSelectFragment_MembersInjector
        implements MembersInjector<WFMJobFiltersStaffSelectFragment> {
    /**
     * Assigns the hub field directly, which is why the field has to be non-private.
     */
    public static void injectHub(WFMJobFiltersStaffSelectFragment instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }
}
