/*
 * Implements dagger's MembersInjector for the tasks search fragment. injectMembers reads one value
 * from each provider on every call and hands it to the matching static setter.
 */
package com.fenvetor.android.ui.timeentry;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's hub and model fields from their providers.
 */
public final class WFMTasksSearchFragment_MembersInjector implements MembersInjector<WFMTasksSearchFragment> {
    private final Provider<WFMApplicationHub> hubProvider;

    private final Provider<WFMApplicationModel> modelProvider;

    public WFMTasksSearchFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider,
            Provider<WFMApplicationModel> modelProvider) {
        this.hubProvider = hubProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(WFMTasksSearchFragment instance) {
        // Each call asks the providers again; whether they return a shared or a new instance is up
        // to the providers.
        injectHub(instance, hubProvider.get());
        injectModel(instance, modelProvider.get());
    }

    /**
     * Static, so a caller that already holds a value can set the field without an injector
     * instance.
     */
    public static void injectHub(WFMTasksSearchFragment receiver, WFMApplicationHub hub) {
        receiver.hub = hub;
    }

    public static void injectModel(WFMTasksSearchFragment receiver, WFMApplicationModel model) {
        receiver.model = model;
    }
}
