package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMTodoRecyclerAdapter_MembersInjector implements MembersInjector<WFMTodoRecyclerAdapter> {

    /**
     * Sets the field directly, which is why applicationHub must be public.
     */
    public static void injectApplicationHub(WFMTodoRecyclerAdapter instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
