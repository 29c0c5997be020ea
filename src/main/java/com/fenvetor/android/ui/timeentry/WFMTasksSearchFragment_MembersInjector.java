package com.fenvetor.android.ui.timeentry;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * Pulls both dependencies from the activity component that is in use at the moment of injection.
 */
public final class WFMTasksSearchFragment_MembersInjector implements MembersInjector<WFMTasksSearchFragment> {
    @Override
    public void injectMembers(WFMTasksSearchFragment instance) {
        injectHub(instance, WFMApplication.getActivityComponent().getWFMApplicationHub());
        injectModel(instance, WFMApplication.getActivityComponent().getWFMApplicationModel());
    }

    public static void injectHub(WFMTasksSearchFragment receiver, WFMApplicationHub hub) {
        // Sets the public field straight away; the hub must be set before onStart runs a search.
        receiver.hub = hub;
    }

    public static void injectModel(WFMTasksSearchFragment receiver, WFMApplicationModel model) {
        receiver.model = model;
    }
}
