package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * MembersInjector for a view.
 */
public final class WFMTaskHeaderView_MembersInjector implements MembersInjector<WFMTaskHeaderView> {

    /**
     * Sets the application hub that the constructor's injection call requires before refreshViews
     * reads it.
     */
    public static void injectApplicationHub(WFMTaskHeaderView instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
