/*
 * Builds the job queue's JobManager by feeding a Context from contextProvider into
 * WFMAppModule.jobManager, which configures it with builder defaults for that context. The context
 * is resolved at call time, not when the factory is created.
 */
package com.fenvetor.android.dagger;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMAppModule_ProvidesJobManagerFactory implements Factory<JobManager> {
    public final WFMAppModule module;

    public final Provider<Context> contextProvider;

    public WFMAppModule_ProvidesJobManagerFactory(
            WFMAppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Each get() creates a new JobManager with its own Configuration. No instance is kept here, so
     * calling get() twice yields two separate managers.
     */
    @Override
    public JobManager get() {
        return Preconditions.checkNotNull(
                module.jobManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesJobManagerFactory create(
            WFMAppModule module, Provider<Context> contextProvider) {
        return new WFMAppModule_ProvidesJobManagerFactory(module, contextProvider);
    }

    /**
     * Resolves the context first, then follows provideJobManager.
     */
    public static JobManager provideInstance(WFMAppModule module, Provider<Context> contextProvider) {
        return provideJobManager(module, contextProvider.get());
    }

    public static JobManager provideJobManager(WFMAppModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.jobManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
