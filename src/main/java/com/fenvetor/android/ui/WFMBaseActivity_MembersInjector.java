/*
 * Dagger member injector for WFMBaseActivity that assigns its applicationHub and applicationModel
 * fields from two providers. injectMembers takes a value from each provider on every call, the hub
 * first and then the model. The two static helpers each make a single assignment for callers that
 * already hold the value.
 */
package com.fenvetor.android.ui;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WFMBaseActivity_MembersInjector implements MembersInjector<WFMBaseActivity> {

    private final Provider<WFMApplicationHub> applicationHub;
    private final Provider<WFMApplicationModel> applicationModel;

    public WFMBaseActivity_MembersInjector(
            Provider<WFMApplicationHub> applicationHub,
            Provider<WFMApplicationModel> applicationModel) {
        this.applicationHub = applicationHub;
        this.applicationModel = applicationModel;
    }

    @Override
    public void injectMembers(WFMBaseActivity instance) {
        // Each get() may return a new or a shared instance, depending on how its provider is
        // bound.
        injectApplicationHub(instance, applicationHub.get());
        injectApplicationModel(instance, applicationModel.get());
    }

    public static void injectApplicationHub(WFMBaseActivity instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }

    public static void injectApplicationModel(WFMBaseActivity instance, WFMApplicationModel applicationModel) {
        instance.applicationModel = applicationModel;
    }
}
