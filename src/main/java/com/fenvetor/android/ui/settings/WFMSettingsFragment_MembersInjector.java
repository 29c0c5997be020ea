/*
 * Sets the settings fragment's five injected public fields from providers. injectMembers calls
 * each provider's get once per injection and assigns the result through the static helpers. A
 * helper can also be called alone to set one field.
 */
package com.fenvetor.android.ui.settings;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMSettingsFragment_MembersInjector
        implements MembersInjector<WFMSettingsFragment> {

    /**
     * Must run before any view refresh, since updateViews reads the model, hub and fingerprint
     * helper. The fragment calls inject in onCreate for that reason.
     */
    @Override public void injectMembers(WFMSettingsFragment instance) {
        injectApplicationModel(instance, applicationModel.get());
        injectFingerprintUtil(instance, fingerprintUtil.get());
        injectApplicationHub(instance, applicationHub.get());
        injectEventBus(instance, eventBus.get());
        injectAnalytics(instance, analytics.get());
    }

    /**
     * One provider per injected field, kept for the injector's lifetime. Whether get returns a
     * shared or a new instance depends on how the provider is bound.
     */
    private final Provider<WFMApplicationModel> applicationModel;
    private final Provider<WFMFingerprintUtil> fingerprintUtil;
    private final Provider<WFMApplicationHub> applicationHub;
    private final Provider<EventBus> eventBus;
    private final Provider<WFMAnalytics> analytics;

    /**
     * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
     */
    public WFMSettingsFragment_MembersInjector(
            Provider<WFMApplicationModel> applicationModel,
            Provider<WFMFingerprintUtil> fingerprintUtil,
            Provider<WFMApplicationHub> applicationHub,
            Provider<EventBus> eventBus,
            Provider<WFMAnalytics> analytics) {
        this.applicationModel = applicationModel;
        this.fingerprintUtil = fingerprintUtil;
        this.applicationHub = applicationHub;
        this.eventBus = eventBus;
        this.analytics = analytics;
    }

    /**
     * Assigns the public field directly, so the field must stay accessible from this package.
     */
    public static void injectApplicationModel(
            WFMSettingsFragment instance, WFMApplicationModel applicationModel) {
        instance.applicationModel = applicationModel;
    }

    public static void injectFingerprintUtil(
            WFMSettingsFragment instance, WFMFingerprintUtil fingerprintUtil) {
        instance.fingerprintUtil = fingerprintUtil;
    }

    public static void injectApplicationHub(
            WFMSettingsFragment instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }

    public static void injectEventBus(
            WFMSettingsFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectAnalytics(
            WFMSettingsFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }
}
