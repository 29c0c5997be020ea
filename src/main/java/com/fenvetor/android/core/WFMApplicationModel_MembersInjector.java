package com.fenvetor.android.core;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Puts the model's dependencies straight into its public fields. Calls happen inside
 * injectApplicationModel in the model's constructor.
 */
public final class WFMApplicationModel_MembersInjector implements MembersInjector<WFMApplicationModel> {

    public static void injectEventBus(WFMApplicationModel instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectContext(WFMApplicationModel instance, Context context) {
        instance.context = context;
    }

    public static void injectGson(WFMApplicationModel instance, Gson gson) {
        instance.gson = gson;
    }
}
