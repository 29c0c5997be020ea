package com.fenvetor.android.ui.jobfilters;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobFiltersStatusFragment_MembersInjector
        implements MembersInjector<WFMJobFiltersStatusFragment> {
    /**
     * Assigns the hub field directly, which is why the field has to be non-private.
     */
    public static void injectHub(WFMJobFiltersStatusFragment instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }
}
