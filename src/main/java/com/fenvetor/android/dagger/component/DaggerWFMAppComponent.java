/*
 * Wires the app's shared objects into activities, fragments, views, adapters, background jobs and
 * network classes that receive their dependencies through fields. A Builder takes the required app
 * module and an optional fingerprint module. Construction runs initialize once, which wraps every
 * module factory in a memoizing provider, so each object is created on its first get() and reused
 * for the life of the component. The inject methods read those providers and push the results into
 * the target through the matching members injector. The public interface methods and the nested
 * activity component forward to those inject methods, so both routes hand out the same instances.
 */
package com.fenvetor.android.dagger.component;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.job.WFMCacheClientsJob;
import com.fenvetor.android.app.job.WFMCacheClientsJob_MembersInjector;
import com.fenvetor.android.app.job.WFMCacheJobsJob;
import com.fenvetor.android.app.job.WFMCacheJobsJob_MembersInjector;
import com.fenvetor.android.app.job.WFMDeleteDocumentsJob;
import com.fenvetor.android.app.job.WFMDeleteDocumentsJob_MembersInjector;
import com.fenvetor.android.app.job.WFMUpdateAccountConfigurationJob;
import com.fenvetor.android.app.job.WFMUpdateAccountConfigurationJob_MembersInjector;
import com.fenvetor.android.app.job.WFMUpdateFilterJob;
import com.fenvetor.android.app.job.WFMUpdateFilterJob_MembersInjector;
import com.fenvetor.android.app.job.WFMUpdateMilestoneStateJob;
import com.fenvetor.android.app.job.WFMUpdateMilestoneStateJob_MembersInjector;
import com.fenvetor.android.app.job.WFMUpdateTaskStateJob;
import com.fenvetor.android.app.job.WFMUpdateTaskStateJob_MembersInjector;
import com.fenvetor.android.app.job.WFMUpdateTodoStateJob;
import com.fenvetor.android.app.job.WFMUpdateTodoStateJob_MembersInjector;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.core.WFMApplicationModel_MembersInjector;
import com.fenvetor.android.core.WFMApplication_MembersInjector;
import com.fenvetor.android.dagger.WFMActivityModule;
import com.fenvetor.android.dagger.WFMAppModule;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesAcceptJsonRequestInterceptorFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesAccountProviderFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesAnalyticsFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesApiServiceFactoryFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesApplicationHubFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesApplicationModelFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesAuthTokenProviderFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesAuthorizationRequestInterceptorFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesContextFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesEventBusFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesGsonFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesHttpClientFactoryFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesIdentityAuthenticatorRequestInterceptorFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesJobManagerFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesLegacyAccessContextRequestInterceptorFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesNetworkCacheFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesNetworkHubFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesTypefaceProviderFactory;
import com.fenvetor.android.dagger.WFMAppModule_ProvidesUserAgentInterceptorFactory;
import com.fenvetor.android.dagger.WFMFingerprintModule;
import com.fenvetor.android.dagger.WFMFingerprintModule_ProvidesFingerprintUtilFactory;
import com.fenvetor.android.dagger.WFMFingerprintModule_ProvidesKeyStoreFactory;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMApplicationHub_ObjectGraphParams_MembersInjector;
import com.fenvetor.android.hub.WFMNetworkHub;
import com.fenvetor.android.hub.WFMNetworkHub_MembersInjector;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter_MembersInjector;
import com.fenvetor.android.model.provider.WFMAccountProvider;
import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.WFMApiServiceFactory_MembersInjector;
import com.fenvetor.android.network.WFMAuthTokenProvider;
import com.fenvetor.android.network.WFMHttpClientFactory;
import com.fenvetor.android.network.WFMHttpClientFactory_MembersInjector;
import com.fenvetor.android.network.cache.WFMNetworkCache;
import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMAuthorizationRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest_Endpoint_MembersInjector;
import com.fenvetor.android.ui.WFMAuthSetupActivity;
import com.fenvetor.android.ui.WFMAuthSetupActivity_MembersInjector;
import com.fenvetor.android.ui.WFMAuthValidatePinBaseActivity;
import com.fenvetor.android.ui.WFMAuthValidatePinBaseActivity_MembersInjector;
import com.fenvetor.android.ui.WFMBaseActivity;
import com.fenvetor.android.ui.WFMBaseActivity_MembersInjector;
import com.fenvetor.android.ui.WFMLaunchActivity;
import com.fenvetor.android.ui.WFMLaunchActivity_MembersInjector;
import com.fenvetor.android.ui.WFMLoginActivity;
import com.fenvetor.android.ui.WFMLoginActivity_MembersInjector;
import com.fenvetor.android.ui.WFMMainActivity;
import com.fenvetor.android.ui.WFMMainActivity_MembersInjector;
import com.fenvetor.android.ui.authentication.WFMBasePinFragment_MembersInjector;
import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment;
import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment_MembersInjector;
import com.fenvetor.android.ui.authentication.WFMSetupPinFragment;
import com.fenvetor.android.ui.authentication.WFMValidatePinFragment;
import com.fenvetor.android.ui.dialog.WFMAccountsBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMAccountsBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.dialog.WFMDocumentFoldersBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDocumentFoldersBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.dialog.WFMSuppliersBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMSuppliersBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.dialog.WFMTaskTypesBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMTaskTypesBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffSelectFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffSelectFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStatusFragment;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStatusFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.dialog.WFMJobSortDirectionBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.WFMJobSortDirectionBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.dialog.dueDate.WFMJobDueDateBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.dueDate.WFMJobDueDateBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.dialog.jobTypes.WFMJobTypesBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.jobTypes.WFMJobTypesBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.jobfilters.dialog.sort.WFMJobSortByBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.sort.WFMJobSortByBottomSheetDialogFragment_MembersInjector;
import com.fenvetor.android.ui.section.clients.WFMClientDetailsFragment;
import com.fenvetor.android.ui.section.clients.WFMClientDetailsFragment_MembersInjector;
import com.fenvetor.android.ui.section.clients.WFMClientInfoFragment;
import com.fenvetor.android.ui.section.clients.WFMClientInfoFragment_MembersInjector;
import com.fenvetor.android.ui.section.clients.WFMClientJobsFragment;
import com.fenvetor.android.ui.section.clients.WFMClientJobsFragment_MembersInjector;
import com.fenvetor.android.ui.section.clients.WFMClientsSearchFragment;
import com.fenvetor.android.ui.section.clients.WFMClientsSearchFragment_MembersInjector;
import com.fenvetor.android.ui.section.clients.WFMContactFragment;
import com.fenvetor.android.ui.section.clients.WFMContactFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddCommentFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddCommentFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddDocumentFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddDocumentFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddEditCostFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditCostFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddEditJobStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditJobStaffFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddEditStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditStaffFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskStaffFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddEditToDoFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditToDoFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMAddNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddNoteFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobAllTasksFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobAllTasksFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobCostsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobCostsFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobDocumentsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDocumentsFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoView;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoView_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobNotesFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobNotesFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMNoteFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMTaskFragment;
import com.fenvetor.android.ui.section.jobs.WFMTaskFragment_MembersInjector;
import com.fenvetor.android.ui.section.jobs.WFMTaskHeaderView;
import com.fenvetor.android.ui.section.jobs.WFMTaskHeaderView_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobMilestonesRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobMilestonesRecyclerAdapter_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobRecyclerViewAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobRecyclerViewAdapter_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobTasksRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobTasksRecyclerAdapter_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchEndlessRecyclerAdapter_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchFilterEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchFilterEndlessRecyclerAdapter_JobViewHolder_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchRecentRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchRecentRecyclerAdapter_MembersInjector;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMTodoRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMTodoRecyclerAdapter_MembersInjector;
import com.fenvetor.android.ui.section.today.WFMDayEntryListFragment;
import com.fenvetor.android.ui.section.today.WFMDayEntryListFragment_MembersInjector;
import com.fenvetor.android.ui.section.today.WFMTimeEntryListFragment;
import com.fenvetor.android.ui.section.today.WFMTimeEntryListFragment_MembersInjector;
import com.fenvetor.android.ui.section.today.adapter.WFMTimeEntryRecyclerAdapter;
import com.fenvetor.android.ui.section.today.adapter.WFMTimeEntryRecyclerAdapter_ConfirmedTimeEntryViewHolder_MembersInjector;
import com.fenvetor.android.ui.settings.WFMSecuritySettingsFragment;
import com.fenvetor.android.ui.settings.WFMSecuritySettingsFragment_MembersInjector;
import com.fenvetor.android.ui.settings.WFMSettingsFragment;
import com.fenvetor.android.ui.settings.WFMSettingsFragment_MembersInjector;
import com.fenvetor.android.ui.settings.WFMUatSettingsFragment;
import com.fenvetor.android.ui.settings.WFMUatSettingsFragment_MembersInjector;
import com.fenvetor.android.ui.timeentry.WFMAddEditTimeEntryFragment;
import com.fenvetor.android.ui.timeentry.WFMAddEditTimeEntryFragment_MembersInjector;
import com.fenvetor.android.ui.timeentry.WFMTasksSearchFragment;
import com.fenvetor.android.ui.timeentry.WFMTasksSearchFragment_MembersInjector;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar_MembersInjector;
import com.fenvetor.android.ui.widgets.WFMPinNumberPadView;
import com.fenvetor.android.ui.widgets.WFMPinNumberPadView_MembersInjector;
import com.fenvetor.android.util.WFMFingerprintUtil;
import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements WFMAppComponent. The provider fields below are the state every inject method reads,
 * and they are only filled once initialize has run from the constructor.
 */
public final class DaggerWFMAppComponent implements WFMAppComponent {
    /**
     * Supplies the one application hub. Most inject methods read it, so fragments, adapters, jobs
     * and activities all share a single hub object.
     */
    public Provider<WFMApplicationHub> getApplicationHubProvider;
    /**
     * Built from the application model provider, so it cannot exist before the model provider is
     * assigned. Only the network hub injection reads it.
     */
    public Provider<WFMAuthTokenProvider> authTokenProvider;
    /**
     * Created from the context provider. The network hub and the task-list endpoint both read it
     * and receive the same cache instance.
     */
    public Provider<WFMNetworkCache> networkCacheProvider;
    /**
     * Built from the app module alone, with no other provider as input. The network hub and the
     * task-list endpoint get the same factory object from it.
     */
    public Provider<WFMApiServiceFactory> wFMApiServiceFactoryProvider;
    /**
     * Read eagerly when the network hub is injected and lazily when the API service factory is
     * injected. Both routes end at the one memoized instance.
     */
    public Provider<WFMHttpClientFactory> wFMHttpClientFactoryProvider;
    /**
     * Built from the context provider. It reaches the pin number pad, the job details fragment and
     * the client details fragment.
     */
    public Provider<WFMTypefaceProvider> getTypefaceProvider;
    /**
     * Input to the job manager, network cache, typeface and fingerprint util factories. It must
     * therefore be assigned in initialize before any of them.
     */
    public Provider<Context> contextProvider;
    /**
     * Created from the context provider. Only ObjectGraphParams receives the job manager here.
     */
    public Provider<JobManager> getJobManagerProvider;
    public Provider<WFMNetworkHub> getNetworkHubProvider;
    /**
     * The single event bus shared by the application, the model, jobs, several fragments and the
     * main activity. Posts from one reach subscribers registered by another.
     */
    public Provider<EventBus> getEventBusProvider;
    /**
     * Built with the application model provider as input. accountProvider() returns its result.
     */
    public Provider<WFMAccountProvider> getAccountProvider;
    /**
     * The root of several chains: the account provider, auth token provider, legacy access context
     * interceptor and fingerprint util factories take it as input. That is why initialize assigns
     * it first.
     */
    public Provider<WFMApplicationModel> provideApplicationModelProvider;
    /**
     * Request interceptor passed only as a Lazy into the API service factory, so it is not built
     * until that factory first asks for it.
     */
    public Provider<WFMAcceptJsonRequestInterceptor> wFMAcceptJsonRequestInterceptorProvider;
    /**
     * The identity interceptor, given lazily to both the API service factory and the HTTP client
     * factory. Both receive the same memoized object.
     */
    public Provider<IdentityAuthenticationInterceptor>
            getIdentityAuthenticatorRequestInterceptorProvider;
    /**
     * Authorization interceptor, passed lazily and only into the API service factory.
     */
    public Provider<WFMAuthorizationRequestInterceptor> wFMAuthorizationRequestInterceptorProvider;
    /**
     * Holds the legacy access context request interceptor provider, which is built with the
     * application model as input. Its only reader is the Lazy handed to the API service factory.
     */
    public Provider<WFMLegacyAccessContextRequestInterceptor> getFingerprintProvider;
    /**
     * Gson instance used only when the application model's members are injected.
     */
    public Provider<Gson> gsonProvider;
    /**
     * User agent interceptor, passed lazily into the API service factory alongside the other
     * interceptors.
     */
    public Provider<WFMUserAgentInterceptor> userAgentInterceptorProvider;
    /**
     * Comes from the fingerprint module rather than the app module. Only the fingerprint base
     * dialog fragment receives it.
     */
    public Provider<KeyStore> keyStoreProvider;

    /**
     * Private, so Builder.build is the only way in. build has already rejected a missing app
     * module and filled in a default fingerprint module, so initialize can read both without a
     * null check.
     */
    private DaggerWFMAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for creating the component: call newBuilder(), then setAppModule (and optionally
     * setFingerprintModule), then build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Creates providers only; no app object is constructed here. Each create call captures the
     * provider objects passed to it at that moment, not the field, so a provider must be assigned
     * before any factory that takes it as input. For example, the job manager line passes
     * contextProvider; if the two assignments were swapped, the job manager factory would capture
     * null and fail on its first get(). DoubleCheck.provider makes the first get() build the value
     * under a lock and return that same value on every later call.
     */
    public final void initialize(final Builder builder) {
        // Assigned first because the account provider, auth token provider, legacy access context
        // interceptor and fingerprint util factories all capture it.
        this.provideApplicationModelProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesApplicationModelFactory.create(
                                builder.appModule));

        // The first accountProvider() call runs get() here, which calls get() on the model
        // provider to build the model, then builds the account provider. A second call returns the
        // cached account provider without touching the model provider again.
        this.getAccountProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesAccountProviderFactory.create(
                                builder.appModule, provideApplicationModelProvider));

        // The hub factory takes only the app module, so it has no ordering constraint relative to
        // the other providers.
        this.getApplicationHubProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesApplicationHubFactory.create(
                                builder.appModule));

        this.getEventBusProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesEventBusFactory.create(builder.appModule));

        // Assigned before the job manager, network cache, typeface and fingerprint util factories,
        // each of which captures it.
        this.contextProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesContextFactory.create(builder.appModule));

        this.getNetworkHubProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesNetworkHubFactory.create(builder.appModule));

        // Depends on contextProvider from just above, so the first job manager get() also creates
        // the context if nothing else has yet.
        this.getJobManagerProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesJobManagerFactory.create(
                                builder.appModule, contextProvider));

        // Captures the model provider assigned at the top of initialize.
        this.authTokenProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesAuthTokenProviderFactory.create(
                                builder.appModule, provideApplicationModelProvider));

        // Captures contextProvider, so the cache and every other context consumer share one
        // Context instance.
        this.networkCacheProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesNetworkCacheFactory.create(
                                builder.appModule, contextProvider));

        this.wFMApiServiceFactoryProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesApiServiceFactoryFactory.create(
                                builder.appModule));

        this.wFMHttpClientFactoryProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesHttpClientFactoryFactory.create(
                                builder.appModule));

        this.getTypefaceProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesTypefaceProviderFactory.create(
                                builder.appModule, contextProvider));

        this.wFMAcceptJsonRequestInterceptorProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesAcceptJsonRequestInterceptorFactory.create(
                                builder.appModule));

        this.getIdentityAuthenticatorRequestInterceptorProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesIdentityAuthenticatorRequestInterceptorFactory.create(
                                builder.appModule));

        this.wFMAuthorizationRequestInterceptorProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesAuthorizationRequestInterceptorFactory.create(
                                builder.appModule));

        // The legacy access context interceptor is built from the app module plus the model
        // provider and stored in getFingerprintProvider. The API service factory injection reads
        // that field.
        this.getFingerprintProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesLegacyAccessContextRequestInterceptorFactory.create(
                                builder.appModule, provideApplicationModelProvider));

        this.gsonProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesGsonFactory.create(builder.appModule));

        this.userAgentInterceptorProvider =
                DoubleCheck.provider(
                        WFMAppModule_ProvidesUserAgentInterceptorFactory.create(
                                builder.appModule));

        // Analytics takes no other provider as input. It is read by many fragments, the main
        // activity and the settings fragments.
        this.analyticsProvider = DoubleCheck.provider(
                WFMAppModule_ProvidesAnalyticsFactory.create(builder.appModule));

        // The only provider that mixes both modules: the factory comes from the fingerprint
        // module, while its context and model inputs come from app module providers. It must
        // therefore follow both of those assignments.
        this.fingerprintUtilProvider = DoubleCheck.provider(
                WFMFingerprintModule_ProvidesFingerprintUtilFactory.create(builder
                        .fingerprintModule, contextProvider, provideApplicationModelProvider));

        // Uses only the fingerprint module. When the builder was not given one, this is the
        // default instance created in build().
        this.keyStoreProvider = DoubleCheck.provider(
                WFMFingerprintModule_ProvidesKeyStoreFactory.create(builder
                        .fingerprintModule));
    }

    /**
     * Reads the hub, model and event bus providers. If this is the first call on any of them, the
     * read is what constructs that object. Returns the same application object it was given.
     */
    public final WFMApplication injectWFMApplicationMembers(WFMApplication instance) {
        WFMApplication_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMApplication_MembersInjector.injectModel(instance, provideApplicationModelProvider.get());
        WFMApplication_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    /**
     * ObjectGraphParams collects context, network hub, job manager, model and event bus. It is the
     * only target that receives the job manager.
     */
    public final WFMApplicationHub.ObjectGraphParams injectObjectGraphParamsMembers(
            WFMApplicationHub.ObjectGraphParams instance) {
        WFMApplicationHub_ObjectGraphParams_MembersInjector.injectContext(instance, contextProvider.get());
        WFMApplicationHub_ObjectGraphParams_MembersInjector.injectNetworkHub(instance, getNetworkHubProvider.get());
        WFMApplicationHub_ObjectGraphParams_MembersInjector.injectJobManager(instance, getJobManagerProvider.get());

        WFMApplicationHub_ObjectGraphParams_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        WFMApplicationHub_ObjectGraphParams_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    /**
     * Every dependency goes in as a Lazy from DoubleCheck.lazy, so injecting the factory builds
     * none of them. Each one is fetched on the first get() of its Lazy and then cached. The
     * underlying providers already memoize, so each Lazy yields the same hub, HTTP client factory
     * and interceptors that other classes receive.
     */
    public final WFMApiServiceFactory injectWFMApiServiceFactoryMembers(
            WFMApiServiceFactory instance) {
        WFMApiServiceFactory_MembersInjector.injectHttpClientFactory(instance, DoubleCheck.lazy(wFMHttpClientFactoryProvider));
        WFMApiServiceFactory_MembersInjector.injectApplicationHub(instance, DoubleCheck.lazy(getApplicationHubProvider));

        WFMApiServiceFactory_MembersInjector.injectAcceptJsonInterceptor(instance, DoubleCheck.lazy(wFMAcceptJsonRequestInterceptorProvider));

        WFMApiServiceFactory_MembersInjector.injectIdentityInterceptor(instance, DoubleCheck.lazy(getIdentityAuthenticatorRequestInterceptorProvider));

        WFMApiServiceFactory_MembersInjector.injectAuthorizationInterceptor(instance, DoubleCheck.lazy(wFMAuthorizationRequestInterceptorProvider));

        WFMApiServiceFactory_MembersInjector.injectLegacyAccessContextInterceptor(instance, DoubleCheck.lazy(getFingerprintProvider));

        WFMApiServiceFactory_MembersInjector.injectUserAgentInterceptor(instance, DoubleCheck.lazy(userAgentInterceptorProvider));
        return instance;
    }

    /**
     * The persisted job filter receives only the application model.
     */
    public final WFMPersistEditableJobFilter injectWFMPersistEditableJobFilterMembers(
            WFMPersistEditableJobFilter instance) {
        WFMPersistEditableJobFilter_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );
        return instance;
    }

    public final WFMUpdateTaskStateJob injectWFMUpdateTaskStateJobMembers(
            WFMUpdateTaskStateJob instance) {
        WFMUpdateTaskStateJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMUpdateTaskStateJob_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMUpdateTaskStateJob_MembersInjector.injectNetworkHub(instance, getNetworkHubProvider.get());
        WFMUpdateTaskStateJob_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    /**
     * Same four dependencies as the task state job, read from the same providers.
     */
    public final WFMUpdateMilestoneStateJob injectWFMUpdateMilestoneStateJobMembers(
            WFMUpdateMilestoneStateJob instance) {

        WFMUpdateMilestoneStateJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMUpdateMilestoneStateJob_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMUpdateMilestoneStateJob_MembersInjector.injectNetworkHub(instance, getNetworkHubProvider.get());
        WFMUpdateMilestoneStateJob_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    /**
     * Same four dependencies again; only the members injector class differs.
     */
    public final WFMUpdateTodoStateJob injectWFMUpdateTodoStateJobMembers(
            WFMUpdateTodoStateJob instance) {
        WFMUpdateTodoStateJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMUpdateTodoStateJob_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMUpdateTodoStateJob_MembersInjector.injectNetworkHub(instance, getNetworkHubProvider.get());
        WFMUpdateTodoStateJob_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    /**
     * The cache jobs job needs only the hub. The cache clients, delete documents and update filter
     * jobs below follow the same one-field pattern.
     */
    public final WFMCacheJobsJob injectWFMCacheJobsJobMembers(WFMCacheJobsJob instance) {
        WFMCacheJobsJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * The account configuration job gets hub, model and event bus, but no network hub, unlike the
     * state-update jobs.
     */
    public final WFMUpdateAccountConfigurationJob injectWFMUpdateAccountConfigurationJobMembers(
            WFMUpdateAccountConfigurationJob instance) {
        WFMUpdateAccountConfigurationJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get()
        );

        WFMUpdateAccountConfigurationJob_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        WFMUpdateAccountConfigurationJob_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    public final WFMCacheClientsJob injectWFMCacheClientsJobMembers(WFMCacheClientsJob instance) {
        WFMCacheClientsJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Unlike the API service factory injection, this endpoint reads its network cache and API
     * service factory eagerly, so both are created now if they do not exist yet.
     */
    public final WFMActivitiesListTasksOfJobAndClientRequest.Endpoint injectEndpointMembers(
            WFMActivitiesListTasksOfJobAndClientRequest.Endpoint instance) {
        WFMActivitiesListTasksOfJobAndClientRequest_Endpoint_MembersInjector.injectMNetworkCache(
                instance,
                networkCacheProvider.get());
        WFMActivitiesListTasksOfJobAndClientRequest_Endpoint_MembersInjector.injectMApiServiceFactory(
                instance, wFMApiServiceFactoryProvider.get());
        return instance;
    }

    /**
     * Hub-only injection, matching the cache jobs job.
     */
    public final WFMDeleteDocumentsJob injectWFMDeleteDocumentsJobMembers(
            WFMDeleteDocumentsJob instance) {
        WFMDeleteDocumentsJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Hub-only injection, matching the cache jobs job.
     */
    public final WFMUpdateFilterJob injectWFMUpdateFilterJobMembers(WFMUpdateFilterJob instance) {
        WFMUpdateFilterJob_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Reads all four network dependencies eagerly. The auth token provider get() also forces the
     * application model into existence, because that provider's factory captured the model
     * provider.
     */
    public final WFMNetworkHub injectWFMNetworkHubMembers(WFMNetworkHub instance) {
        WFMNetworkHub_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
        WFMNetworkHub_MembersInjector.injectNetworkCache(instance, networkCacheProvider.get());
        WFMNetworkHub_MembersInjector.injectApiServiceFactory(instance, wFMApiServiceFactoryProvider.get());
        WFMNetworkHub_MembersInjector.injectHttpClientFactory(instance, wFMHttpClientFactoryProvider.get());
        return instance;
    }

    /**
     * Fills the model's context, event bus and Gson fields. Gson is read nowhere else in this
     * component.
     */
    public final WFMApplicationModel injectWFMApplicationModelMembers(
            WFMApplicationModel instance) {
        WFMApplicationModel_MembersInjector.injectContext(instance, contextProvider.get());
        WFMApplicationModel_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMApplicationModel_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
    }

    /**
     * The pin number pad only needs the typeface provider, which is built from the context.
     */
    public final WFMPinNumberPadView injectWFMPinNumberPadMembers(WFMPinNumberPadView instance) {
        WFMPinNumberPadView_MembersInjector.injectTypefaceProvider(instance, getTypefaceProvider.get());
        return instance;
    }

    /**
     * Only the identity interceptor is passed, and lazily, so injecting the HTTP client factory
     * does not build the interceptor. It is the same instance the API service factory gets.
     */
    public final WFMHttpClientFactory injectWFMHttpClientFactoryMembers(
            WFMHttpClientFactory instance) {
        WFMHttpClientFactory_MembersInjector.injectIdentityInterceptor(instance, DoubleCheck.lazy(getIdentityAuthenticatorRequestInterceptorProvider));

        return instance;
    }

    /**
     * Assigned near the end of initialize. Declared here, after the earlier inject methods, but
     * Java field order does not affect when it is set.
     */
    public Provider<WFMAnalytics> analyticsProvider;
    /**
     * Built from the fingerprint module with context and model inputs. It reaches the pin
     * fragments, the auth activities, the settings fragments and the fingerprint dialog fragment.
     */
    public Provider<WFMFingerprintUtil> fingerprintUtilProvider;

    /**
     * Staff filter fragment receives only the hub.
     */
    public final WFMJobFiltersStaffFragment injectWFMJobFiltersStaffFragment(
            WFMJobFiltersStaffFragment instance) {
        WFMJobFiltersStaffFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Job filters fragment receives the hub and analytics.
     */
    public final WFMJobFiltersFragment injectWFMJobFiltersFragment(
            WFMJobFiltersFragment instance) {
        WFMJobFiltersFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMJobFiltersFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Staff select and status filter fragments use an injector method named injectHub, but they
     * receive the same application hub instance.
     */
    public final WFMJobFiltersStaffSelectFragment injectWFMJobFiltersStaffSelectFragment(
            WFMJobFiltersStaffSelectFragment instance) {
        WFMJobFiltersStaffSelectFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMJobFiltersStatusFragment injectWFMJobFiltersStatusFragment(
            WFMJobFiltersStatusFragment instance) {
        WFMJobFiltersStatusFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * The confirmed time entry view holder gets both the hub and the model, unlike the other
     * adapters, which get only the hub.
     */
    public final WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder injectConfirmedTimeEntryViewHolder(
            WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder instance) {
        WFMTimeEntryRecyclerAdapter_ConfirmedTimeEntryViewHolder_MembersInjector.injectApplicationHub(instance,
                getApplicationHubProvider.get());
        WFMTimeEntryRecyclerAdapter_ConfirmedTimeEntryViewHolder_MembersInjector.injectApplicationModel(instance,
                provideApplicationModelProvider.get());
        return instance;
    }

    /**
     * The adapters and view holders from here to the job view holder receive only the hub. List
     * rows therefore read from the same hub object as the fragments that host them.
     */
    public final WFMJobsSearchRecentRecyclerAdapter injectWFMJobsSearchRecentRecyclerAdapter(
            WFMJobsSearchRecentRecyclerAdapter instance) {
        WFMJobsSearchRecentRecyclerAdapter_MembersInjector.injectHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMJobTasksRecyclerAdapter injectWFMJobTasksRecyclerAdapter(
            WFMJobTasksRecyclerAdapter instance) {
        WFMJobTasksRecyclerAdapter_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMJobsSearchEndlessRecyclerAdapter injectWFMJobsSearchEndlessRecyclerAdapter(
            WFMJobsSearchEndlessRecyclerAdapter instance) {
        WFMJobsSearchEndlessRecyclerAdapter_MembersInjector.injectHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMJobMilestonesRecyclerAdapter injectWFMJobMilestonesRecyclerAdapter(
            WFMJobMilestonesRecyclerAdapter instance) {
        WFMJobMilestonesRecyclerAdapter_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMJobRecyclerViewAdapter injectWFMJobRecyclerViewAdapterMembers(
            WFMJobRecyclerViewAdapter instance) {
        WFMJobRecyclerViewAdapter_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMTodoRecyclerAdapter injectWFMTodoRecyclerAdapter(
            WFMTodoRecyclerAdapter instance) {
        WFMTodoRecyclerAdapter_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder injectJobViewHolder(
            WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder instance) {
        WFMJobsSearchFilterEndlessRecyclerAdapter_JobViewHolder_MembersInjector.injectApplicationHub(instance,
                getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Task fragment receives hub, event bus and analytics.
     */
    public final WFMTaskFragment injectWFMTaskFragment(WFMTaskFragment instance) {
        WFMTaskFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMTaskFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMTaskFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Job costs fragment receives hub and analytics.
     */
    public final WFMJobCostsFragment injectWFMJobCostsFragment(WFMJobCostsFragment instance) {
        WFMJobCostsFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMJobCostsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * The documents fragment takes four dependencies: hub, model, event bus and analytics.
     */
    public final WFMJobDocumentsFragment injectWFMJobDocumentsFragment(
            WFMJobDocumentsFragment instance) {
        WFMJobDocumentsFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get()
        );

        WFMJobDocumentsFragment_MembersInjector.injectModel(instance, provideApplicationModelProvider.get()
        );

        WFMJobDocumentsFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMJobDocumentsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Job details combines hub, model, typeface provider and analytics. Reading the typeface
     * provider here may be what first creates it.
     */
    public final WFMJobDetailsFragment injectWFMJobDetailsFragment(
            WFMJobDetailsFragment instance) {
        WFMJobDetailsFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMJobDetailsFragment_MembersInjector.injectModel(instance, provideApplicationModelProvider.get());
        WFMJobDetailsFragment_MembersInjector.injectTypefaceProvider(instance, getTypefaceProvider.get());
        WFMJobDetailsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * All-tasks fragment gets hub and event bus, with no analytics.
     */
    public final WFMJobAllTasksFragment injectWFMJobAllTasksFragment(
            WFMJobAllTasksFragment instance) {
        WFMJobAllTasksFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get()
        );

        WFMJobAllTasksFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    public final WFMNoteFragment injectWFMNoteFragment(WFMNoteFragment instance) {
        WFMNoteFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMNoteFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public final WFMJobNotesFragment injectWFMJobNotesFragment(WFMJobNotesFragment instance) {
        WFMJobNotesFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * The hub goes in through WFMAddEditStaffFragment_MembersInjector. That call compiles only
     * because the job staff fragment is a subtype of WFMAddEditStaffFragment, so the inherited
     * field is set first and the subclass's own analytics field second.
     */
    public final WFMAddEditJobStaffFragment injectWFMAddEditJobStaffFragment(
            WFMAddEditJobStaffFragment instance) {
        WFMAddEditStaffFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get()
        );

        WFMAddEditJobStaffFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Job info fragment receives hub and event bus.
     */
    public final WFMJobInfoFragment injectWFMJobInfoFragment(WFMJobInfoFragment instance) {
        WFMJobInfoFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMJobInfoFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        return instance;
    }

    public final WFMAddDocumentFragment injectWFMAddDocumentFragment(
            WFMAddDocumentFragment instance) {
        WFMAddDocumentFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMAddDocumentFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public final WFMAddNoteFragment injectWFMAddNoteFragment(WFMAddNoteFragment instance) {
        WFMAddNoteFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMAddNoteFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Sets hub and model on the job info view. The app-level injectJobInfoView route uses this
     * method.
     */
    public final WFMJobInfoView injectWFMJobInfoViewMembers(WFMJobInfoView instance) {
        WFMJobInfoView_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMJobInfoView_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        return instance;
    }

    /**
     * Task header view receives only the hub.
     */
    public final WFMTaskHeaderView injectWFMTaskHeaderView(WFMTaskHeaderView instance) {
        WFMTaskHeaderView_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMAddCommentFragment injectWFMAddCommentFragment(
            WFMAddCommentFragment instance) {
        WFMAddCommentFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMAddCommentFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * The plain staff fragment gets only the hub. The job and task staff variants add analytics on
     * top of this same injection.
     */
    public final WFMAddEditStaffFragment injectWFMAddEditStaffFragment(
            WFMAddEditStaffFragment instance) {
        WFMAddEditStaffFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get()
        );

        return instance;
    }

    public final WFMAddEditToDoFragment injectWFMAddEditToDoFragment(
            WFMAddEditToDoFragment instance) {
        WFMAddEditToDoFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMAddEditToDoFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public final WFMAddEditCostFragment injectWFMAddEditCostFragment(
            WFMAddEditCostFragment instance) {
        WFMAddEditCostFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMAddEditCostFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Follows the same pattern as the job staff variant: the inherited hub field goes in through
     * the parent's injector, then the task-specific analytics.
     */
    public final WFMAddEditTaskStaffFragment injectWFMAddEditTaskStaffFragment(
            WFMAddEditTaskStaffFragment instance) {
        WFMAddEditStaffFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get()
        );

        WFMAddEditTaskStaffFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Jobs search fragment receives hub and model.
     */
    public final WFMJobsSearchFragment injectWFMJobsSearchFragment(
            WFMJobsSearchFragment instance) {
        WFMJobsSearchFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMJobsSearchFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        return instance;
    }

    public final WFMAddEditTaskFragment injectWFMAddEditTaskFragment(
            WFMAddEditTaskFragment instance) {
        WFMAddEditTaskFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMAddEditTaskFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * The client details fragment takes no hub, only the typeface provider and analytics.
     */
    public final WFMClientDetailsFragment injectWFMClientDetailsFragment(
            WFMClientDetailsFragment instance) {
        WFMClientDetailsFragment_MembersInjector.injectTypefaceProvider(instance, getTypefaceProvider.get());
        WFMClientDetailsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * The contact fragment needs analytics alone.
     */
    public final WFMContactFragment injectWFMContactFragment(WFMContactFragment instance) {
        WFMContactFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public final WFMClientInfoFragment injectWFMClientInfoFragment(
            WFMClientInfoFragment instance) {
        WFMClientInfoFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMClientJobsFragment injectWFMClientJobsFragment(
            WFMClientJobsFragment instance) {
        WFMClientJobsFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Clients search fragment receives hub, model and analytics.
     */
    public final WFMClientsSearchFragment injectWFMClientsSearchFragment(
            WFMClientsSearchFragment instance) {
        WFMClientsSearchFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMClientsSearchFragment_MembersInjector.injectModel(instance, provideApplicationModelProvider.get()
        );

        WFMClientsSearchFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public final WFMTimeEntryListFragment injectWFMTimeEntryListFragment(
            WFMTimeEntryListFragment instance) {
        WFMTimeEntryListFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    public final WFMDayEntryListFragment injectWFMDayEntryListFragment(
            WFMDayEntryListFragment instance) {
        WFMDayEntryListFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMDayEntryListFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Takes model, fingerprint util and key store. It is the only target that reads the key store
     * provider, so the key store is not built until a fingerprint dialog fragment is injected.
     */
    public final WFMFingerprintBaseDialogFragment injectWFMFingerprintBaseDialogFragment(
            WFMFingerprintBaseDialogFragment instance) {

        WFMFingerprintBaseDialogFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMFingerprintBaseDialogFragment_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get()
        );

        WFMFingerprintBaseDialogFragment_MembersInjector.injectKeyStore(instance, keyStoreProvider.get());
        return instance;
    }

    /**
     * Performs the same two calls as injectWFMJobInfoViewMembers. The activity component routes
     * job info views here, and with memoized providers the view ends up holding the same hub and
     * model either way.
     */
    public final WFMJobInfoView injectWFMTaskInfoView(WFMJobInfoView instance) {
        WFMJobInfoView_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMJobInfoView_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        return instance;
    }

    public final WFMSuppliersBottomSheetDialogFragment injectWFMSuppliersBottomSheetDialogFragment(
            WFMSuppliersBottomSheetDialogFragment instance) {
        WFMSuppliersBottomSheetDialogFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMAddEditTimeEntryFragment injectWFMAddEditTimeEntryFragment(
            WFMAddEditTimeEntryFragment instance) {
        WFMAddEditTimeEntryFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get()
        );

        WFMAddEditTimeEntryFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public final WFMTasksSearchFragment injectWFMTasksSearchFragment(
            WFMTasksSearchFragment instance) {
        WFMTasksSearchFragment_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        WFMTasksSearchFragment_MembersInjector.injectModel(instance, provideApplicationModelProvider.get());
        return instance;
    }

    /**
     * The accounts sheet needs only the model.
     */
    public final WFMAccountsBottomSheetDialogFragment injectWFMAccountsBottomSheetDialogFragment(
            WFMAccountsBottomSheetDialogFragment instance) {
        WFMAccountsBottomSheetDialogFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        return instance;
    }

    public final WFMTaskTypesBottomSheetDialogFragment injectWFMTaskTypesBottomSheetDialogFragment(
            WFMTaskTypesBottomSheetDialogFragment instance) {
        WFMTaskTypesBottomSheetDialogFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMDocumentFoldersBottomSheetDialogFragment injectWFMDocumentFoldersBottomSheetDialogFragment(
            WFMDocumentFoldersBottomSheetDialogFragment instance) {
        WFMDocumentFoldersBottomSheetDialogFragment_MembersInjector.injectHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMJobSortDirectionBottomSheetDialogFragment injectWFMJobSortDirectionBottomSheetDialogFragment(
            WFMJobSortDirectionBottomSheetDialogFragment instance) {
        WFMJobSortDirectionBottomSheetDialogFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    public final WFMJobTypesBottomSheetDialogFragment injectWFMJobTypesBottomSheetDialogFragment(
            WFMJobTypesBottomSheetDialogFragment instance) {
        WFMJobTypesBottomSheetDialogFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    /**
     * Sort-by sheet sets the model first and then the hub. The two are independent, so the order
     * has no effect on the result.
     */
    public final WFMJobSortByBottomSheetDialogFragment injectWFMJobSortByBottomSheetDialogFragment(
            WFMJobSortByBottomSheetDialogFragment instance) {
        WFMJobSortByBottomSheetDialogFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        WFMJobSortByBottomSheetDialogFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider
                .get());
        return instance;
    }

    /**
     * The setup and validate pin fragments both go through WFMBasePinFragment_MembersInjector.
     * They must be subtypes of that class, and each receives model, hub and fingerprint util.
     */
    public final WFMSetupPinFragment injectWFMSetupPinFragment(WFMSetupPinFragment instance) {
        WFMBasePinFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMBasePinFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBasePinFragment_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get());
        return instance;
    }

    /**
     * Due date sheet receives model and hub.
     */
    public final WFMJobDueDateBottomSheetDialogFragment injectWFMJobDueDateBottomSheetDialogFragment(
            WFMJobDueDateBottomSheetDialogFragment instance) {
        WFMJobDueDateBottomSheetDialogFragment_MembersInjector.injectApplicationModel(instance,
                provideApplicationModelProvider.get());
        WFMJobDueDateBottomSheetDialogFragment_MembersInjector.injectApplicationHub(instance,
                getApplicationHubProvider.get());
        return instance;
    }

    /**
     * Same three base-pin fields as the setup pin fragment, from the same providers.
     */
    public final WFMValidatePinFragment injectWFMValidatePinFragment(
            WFMValidatePinFragment instance) {
        WFMBasePinFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMBasePinFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBasePinFragment_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get());
        return instance;
    }

    /**
     * The base activity injector sets the inherited hub and model, then the login injector sets
     * the login activity's own hub field. Both fields get the one memoized hub, so they refer to
     * the same object.
     */
    public final WFMLoginActivity injectWFMLoginActivity(WFMLoginActivity instance) {
        WFMBaseActivity_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBaseActivity_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMLoginActivity_MembersInjector.injectHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * The launch activity uses only its own injector and receives just the hub, not the base
     * activity pair.
     */
    public final WFMLaunchActivity injectWFMLaunchActivity(WFMLaunchActivity instance) {
        WFMLaunchActivity_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        return instance;
    }

    /**
     * The section navigation bottom bar gets hub and model, the same instances the activities
     * hosting it receive.
     */
    public final SectionNavigationBottomBar injectSectionNavigationBottomBar(
            SectionNavigationBottomBar instance) {
        SectionNavigationBottomBar_MembersInjector.injectHub(instance, getApplicationHubProvider.get()
        );

        SectionNavigationBottomBar_MembersInjector.injectModel(instance, provideApplicationModelProvider.get()
        );

        return instance;
    }

    /**
     * The model is assigned twice, once through the base activity injector and once through the
     * main activity injector. Both receive the same instance. Event bus and analytics follow.
     */
    public final WFMMainActivity injectWFMMainActivity(WFMMainActivity instance) {
        WFMBaseActivity_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBaseActivity_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMMainActivity_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMMainActivity_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMMainActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Auth setup activity gets the base activity pair plus fingerprint util.
     */
    public final WFMAuthSetupActivity injectWFMAuthSetupActivity(WFMAuthSetupActivity instance) {
        WFMBaseActivity_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBaseActivity_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMAuthSetupActivity_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get());
        return instance;
    }

    /**
     * The base activity injection used for any WFMBaseActivity routed here through the activity
     * component.
     */
    public final WFMBaseActivity injectWFMBaseActivity(WFMBaseActivity instance) {
        WFMBaseActivity_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBaseActivity_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        return instance;
    }

    /**
     * Base activity pair plus fingerprint util, matching the auth setup activity.
     */
    public final WFMAuthValidatePinBaseActivity injectWFMAuthValidatePinBaseActivity(
            WFMAuthValidatePinBaseActivity instance) {
        WFMBaseActivity_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMBaseActivity_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get());
        WFMAuthValidatePinBaseActivity_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get());
        return instance;
    }

    /**
     * The settings, security settings and UAT settings fragments receive the same five
     * dependencies: model, fingerprint util, hub, event bus and analytics.
     */
    public final WFMSettingsFragment injectWFMSettingsFragment(WFMSettingsFragment instance) {
        WFMSettingsFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        WFMSettingsFragment_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get());
        WFMSettingsFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMSettingsFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMSettingsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Same five dependencies as the settings fragment, from the same providers.
     */
    public final WFMSecuritySettingsFragment injectWFMSecuritySettingsFragment(
            WFMSecuritySettingsFragment instance) {
        WFMSecuritySettingsFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        WFMSecuritySettingsFragment_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get()
        );

        WFMSecuritySettingsFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get()
        );

        WFMSecuritySettingsFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMSecuritySettingsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Same five dependencies again; only the members injector class differs.
     */
    public final WFMUatSettingsFragment injectWFMUatSettingsFragment(
            WFMUatSettingsFragment instance) {
        WFMUatSettingsFragment_MembersInjector.injectApplicationModel(instance, provideApplicationModelProvider.get()
        );

        WFMUatSettingsFragment_MembersInjector.injectFingerprintUtil(instance, fingerprintUtilProvider.get());
        WFMUatSettingsFragment_MembersInjector.injectApplicationHub(instance, getApplicationHubProvider.get());
        WFMUatSettingsFragment_MembersInjector.injectEventBus(instance, getEventBusProvider.get());
        WFMUatSettingsFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Interface entry point. The returned instance is dropped, because the caller already holds
     * the object it passed in.
     */
    @Override
    public void injectApplication(WFMApplication application) {
        injectWFMApplicationMembers(application);
    }

    /**
     * Forwards to the ObjectGraphParams injection, the only route to the job manager.
     */
    @Override
    public void injectObjectGraphParams(WFMApplicationHub.ObjectGraphParams objectGraphParams) {
        injectObjectGraphParamsMembers(objectGraphParams);
    }

    /**
     * Forwards to the lazy API service factory injection.
     */
    @Override
    public void injectApiServiceFactory(WFMApiServiceFactory wfmApiServiceFactory) {
        injectWFMApiServiceFactoryMembers(wfmApiServiceFactory);
    }

    @Override
    public void injectPersistEditableJobFilter(WFMPersistEditableJobFilter
                                                          wfmPersistEditableJobFilter) {
        injectWFMPersistEditableJobFilterMembers(wfmPersistEditableJobFilter);
    }

    @Override
    public void injectUpdateTaskStateJob(WFMUpdateTaskStateJob wfmUpdateTaskStateJob) {
        injectWFMUpdateTaskStateJobMembers(wfmUpdateTaskStateJob);
    }

    @Override
    public void injectUpdateMilestoneStateJob(WFMUpdateMilestoneStateJob
                                                         wfmUpdateMilestoneStateJob) {
        injectWFMUpdateMilestoneStateJobMembers(wfmUpdateMilestoneStateJob);
    }

    @Override
    public void injectUpdateTodoStateJob(WFMUpdateTodoStateJob wfmUpdateTodoStateJob) {
        injectWFMUpdateTodoStateJobMembers(wfmUpdateTodoStateJob);
    }

    @Override
    public void injectCacheJobsJob(WFMCacheJobsJob wfmCacheJobsJob) {
        injectWFMCacheJobsJobMembers(wfmCacheJobsJob);
    }

    @Override
    public void injectUpdateAccountConfigurationJob(WFMUpdateAccountConfigurationJob
                                                               wfmUpdateAccountConfigurationJob) {

        injectWFMUpdateAccountConfigurationJobMembers(wfmUpdateAccountConfigurationJob);
    }

    @Override
    public void injectCacheClientsJob(WFMCacheClientsJob wfmCacheClientsJob) {
        injectWFMCacheClientsJobMembers(wfmCacheClientsJob);
    }

    @Override
    public void injectEndpoint(WFMActivitiesListTasksOfJobAndClientRequest.Endpoint endpoint) {
        injectEndpointMembers(endpoint);
    }

    @Override
    public void injectDeleteDocumentsJob(WFMDeleteDocumentsJob wfmDeleteDocumentsJob) {
        injectWFMDeleteDocumentsJobMembers(wfmDeleteDocumentsJob);
    }

    @Override
    public void injectUpdateFilterJob(WFMUpdateFilterJob wfmUpdateFilterJob) {
        injectWFMUpdateFilterJobMembers(wfmUpdateFilterJob);
    }

    /**
     * Forwards to the eager network hub injection, which also forces the auth token provider and
     * model to exist.
     */
    @Override
    public void injectNetworkHub(WFMNetworkHub networkHub) {
        injectWFMNetworkHubMembers(networkHub);
    }

    /**
     * Forwards to the application model member injection.
     */
    @Override
    public void injectApplicationModel(WFMApplicationModel applicationModel) {
        injectWFMApplicationModelMembers(applicationModel);
    }

    @Override
    public void injectPinNumberPadView(WFMPinNumberPadView wfmPinNumberPad) {
        injectWFMPinNumberPadMembers(wfmPinNumberPad);
    }

    /**
     * The app-level route for job info views uses injectWFMJobInfoViewMembers, while the activity
     * component uses injectWFMTaskInfoView. The fields they set are identical.
     */
    @Override
    public void injectJobInfoView(WFMJobInfoView wfmJobInfoView) {
        injectWFMJobInfoViewMembers(wfmJobInfoView);
    }

    @Override
    public void injectHttpClientFactory(WFMHttpClientFactory wfmHttpClientFactory) {
        injectWFMHttpClientFactoryMembers(wfmHttpClientFactory);
    }

    @Override
    public void injectJobRecyclerViewAdapter(WFMJobRecyclerViewAdapter
                                                        wfmJobRecyclerViewAdapter) {
        injectWFMJobRecyclerViewAdapterMembers(wfmJobRecyclerViewAdapter);
    }

    /**
     * Returns a new activity component on each call. The nested class holds no fields of its own
     * and forwards everything to this component, so every instance hands out the same memoized
     * objects.
     */
    @Override
    public WFMActivityComponent activityComponent(WFMActivityModule activityModule) {
        return new WFMActivityComponentImpl(activityModule);
    }

    /**
     * Returns the memoized account provider, creating the model and then the account provider on
     * the first call only.
     */
    @Override
    public WFMAccountProvider accountProvider() {
        return getAccountProvider.get();
    }

    /**
     * Inner (non-static) class, so each method can reach the outer component's inject methods and
     * providers through DaggerWFMAppComponent.this. Activity-level targets therefore share
     * instances with app-level ones.
     */
    public final class WFMActivityComponentImpl implements WFMActivityComponent {
        private WFMActivityComponentImpl(WFMActivityModule activityModule) {

        }

        /**
         * Each override below forwards one target to the matching outer inject method and discards
         * the returned instance.
         */
        @Override
        public void injectJobFiltersStaffFragment(WFMJobFiltersStaffFragment
                                                          wfmJobFiltersStaffFragment) {

            DaggerWFMAppComponent.this.injectWFMJobFiltersStaffFragment(wfmJobFiltersStaffFragment);
        }

        @Override
        public void injectJobFiltersFragment(WFMJobFiltersFragment wfmJobFiltersFragment) {
            DaggerWFMAppComponent.this.injectWFMJobFiltersFragment(wfmJobFiltersFragment);
        }

        @Override
        public void injectJobFiltersStaffSelectFragment(WFMJobFiltersStaffSelectFragment
                                                                wfmJobFiltersStaffSelectFragment) {
            DaggerWFMAppComponent.this.injectWFMJobFiltersStaffSelectFragment(
                    wfmJobFiltersStaffSelectFragment);
        }

        /**
         * The outer method has the same name and parameter type as this override. The
         * DaggerWFMAppComponent.this qualifier is what sends the call outward instead of back into
         * this method.
         */
        @Override
        public void injectConfirmedTimeEntryViewHolder(WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder
                                                               confirmedTimeEntryViewHolder) {
            DaggerWFMAppComponent.this.injectConfirmedTimeEntryViewHolder(confirmedTimeEntryViewHolder);
        }

        @Override
        public void injectJobsSearchRecentRecyclerAdapter(WFMJobsSearchRecentRecyclerAdapter
                                                                  wfmJobsSearchRecentRecyclerAdapter) {

            DaggerWFMAppComponent.this.injectWFMJobsSearchRecentRecyclerAdapter(wfmJobsSearchRecentRecyclerAdapter);
        }

        @Override
        public void injectJobTasksRecyclerAdapter(WFMJobTasksRecyclerAdapter
                                                          wfmJobTasksRecyclerAdapter) {

            DaggerWFMAppComponent.this.injectWFMJobTasksRecyclerAdapter(wfmJobTasksRecyclerAdapter);
        }

        @Override
        public void injectJobsSearchEndlessRecyclerAdapter(WFMJobsSearchEndlessRecyclerAdapter
                                                                   wfmJobsSearchEndlessRecyclerAdapter) {
            DaggerWFMAppComponent.this.injectWFMJobsSearchEndlessRecyclerAdapter(
                    wfmJobsSearchEndlessRecyclerAdapter);
        }

        @Override
        public void injectJobMilestonesRecyclerAdapter(WFMJobMilestonesRecyclerAdapter
                                                               wfmJobMilestonesRecyclerAdapter) {
            DaggerWFMAppComponent.this.injectWFMJobMilestonesRecyclerAdapter(
                    wfmJobMilestonesRecyclerAdapter);
        }

        @Override
        public void injectTasksSearchFragment(WFMTasksSearchFragment wfmTasksSearchFragment) {
            DaggerWFMAppComponent.this.injectWFMTasksSearchFragment(wfmTasksSearchFragment);
        }

        /**
         * The same name clash as the view holder method above: the qualifier selects the outer
         * injectJobViewHolder rather than this override.
         */
        @Override
        public void injectJobViewHolder(WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder jobViewHolder) {
            DaggerWFMAppComponent.this.injectJobViewHolder(jobViewHolder);
        }

        /**
         * Forwards to the base activity injection, which sets only hub and model.
         */
        @Override
        public void injectBaseActivity(WFMBaseActivity wfmBaseActivity) {
            DaggerWFMAppComponent.this.injectWFMBaseActivity(wfmBaseActivity);
        }

        @Override
        public void injectAddCommentFragment(WFMAddCommentFragment wfmAddCommentFragment) {
            DaggerWFMAppComponent.this.injectWFMAddCommentFragment(wfmAddCommentFragment);
        }

        @Override
        public void injectAddEditCostFragment(WFMAddEditCostFragment wfmAddEditCostFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditCostFragment(wfmAddEditCostFragment);
        }

        @Override
        public void injectAddEditJobStaffFragment(WFMAddEditJobStaffFragment
                                                          wfmAddEditJobStaffFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditJobStaffFragment(wfmAddEditJobStaffFragment);
        }

        @Override
        public void injectAddNoteFragment(WFMAddNoteFragment wfmAddNoteFragment) {
            DaggerWFMAppComponent.this.injectWFMAddNoteFragment(wfmAddNoteFragment);
        }

        @Override
        public void injectLoginActivity(WFMLoginActivity wfmLoginActivity) {
            DaggerWFMAppComponent.this.injectWFMLoginActivity(wfmLoginActivity);
        }

        @Override
        public void injectLaunchActivity(WFMLaunchActivity wfmLaunchActivity) {
            DaggerWFMAppComponent.this.injectWFMLaunchActivity(wfmLaunchActivity);
        }

        @Override
        public void injectSectionNavigationBottomBar(SectionNavigationBottomBar
                                                             sectionNavigationBottomBar) {
            DaggerWFMAppComponent.this.injectSectionNavigationBottomBar(sectionNavigationBottomBar);
        }

        @Override
        public void injectMainActivity(WFMMainActivity wfmMainActivity) {
            DaggerWFMAppComponent.this.injectWFMMainActivity(wfmMainActivity);
        }

        @Override
        public void injectAuthSetupActivity(WFMAuthSetupActivity wfmAuthSetupActivity) {
            DaggerWFMAppComponent.this.injectWFMAuthSetupActivity(wfmAuthSetupActivity);
        }

        @Override
        public void injectAuthValidatePinBaseActivity(WFMAuthValidatePinBaseActivity
                                                              wfmAuthValidatePinBaseActivity) {
            DaggerWFMAppComponent.this.injectWFMAuthValidatePinBaseActivity(wfmAuthValidatePinBaseActivity);
        }

        @Override
        public void injectSettingsFragment(WFMSettingsFragment wfmSettingsFragment) {
            DaggerWFMAppComponent.this.injectWFMSettingsFragment(wfmSettingsFragment);
        }

        @Override
        public void injectSecuritySettingsFragment(WFMSecuritySettingsFragment
                                                           wfmSecuritySettingsFragment) {
            DaggerWFMAppComponent.this.injectWFMSecuritySettingsFragment(wfmSecuritySettingsFragment);
        }

        @Override
        public void injectUatSettingsFragment(WFMUatSettingsFragment wfmUatSettingsFragment) {
            DaggerWFMAppComponent.this.injectWFMUatSettingsFragment(wfmUatSettingsFragment);
        }

        @Override
        public void injectJobAllTasksFragment(WFMJobAllTasksFragment wfmJobAllTasksFragment) {
            DaggerWFMAppComponent.this.injectWFMJobAllTasksFragment(wfmJobAllTasksFragment);
        }

        @Override
        public void injectJobCostsFragment(WFMJobCostsFragment wfmJobCostsFragment) {
            DaggerWFMAppComponent.this.injectWFMJobCostsFragment(wfmJobCostsFragment);
        }

        @Override
        public void injectJobDocumentsFragment(WFMJobDocumentsFragment wfmJobDocumentsFragment) {
            DaggerWFMAppComponent.this.injectWFMJobDocumentsFragment(wfmJobDocumentsFragment);
        }

        @Override
        public void injectJobDetailsFragment(WFMJobDetailsFragment wfmJobDetailsFragment) {
            DaggerWFMAppComponent.this.injectWFMJobDetailsFragment(wfmJobDetailsFragment);
        }

        @Override
        public void injectTaskFragment(WFMTaskFragment wfmTaskFragment) {
            DaggerWFMAppComponent.this.injectWFMTaskFragment(wfmTaskFragment);
        }

        @Override
        public void injectNoteFragment(WFMNoteFragment wfmNoteFragment) {
            DaggerWFMAppComponent.this.injectWFMNoteFragment(wfmNoteFragment);
        }

        @Override
        public void injectJobNotesFragment(WFMJobNotesFragment wfmJobNotesFragment) {
            DaggerWFMAppComponent.this.injectWFMJobNotesFragment(wfmJobNotesFragment);
        }

        @Override
        public void injectJobInfoFragment(WFMJobInfoFragment wfmJobInfoFragment) {
            DaggerWFMAppComponent.this.injectWFMJobInfoFragment(wfmJobInfoFragment);
        }

        @Override
        public void injectAddDocumentFragment(WFMAddDocumentFragment wfmAddDocumentFragment) {
            DaggerWFMAppComponent.this.injectWFMAddDocumentFragment(wfmAddDocumentFragment);
        }

        @Override
        public void injectJobInfoView(WFMJobInfoView wfmJobInfoView) {
            // Forwards to injectWFMTaskInfoView rather than injectWFMJobInfoViewMembers. Both set
            // the same hub and model on the view.
            DaggerWFMAppComponent.this.injectWFMTaskInfoView(wfmJobInfoView);
        }

        @Override
        public void injectTaskHeaderView(WFMTaskHeaderView wfmTaskHeaderView) {
            DaggerWFMAppComponent.this.injectWFMTaskHeaderView(wfmTaskHeaderView);
        }

        @Override
        public void injectAddEditStaffFragment(WFMAddEditStaffFragment wfmAddEditStaffFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditStaffFragment(wfmAddEditStaffFragment);
        }

        @Override
        public void injectAddEditToDoFragment(WFMAddEditToDoFragment wfmAddEditToDoFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditToDoFragment(wfmAddEditToDoFragment);
        }

        @Override
        public void injectAddEditTaskStaffFragment(WFMAddEditTaskStaffFragment
                                                           wfmAddEditTaskStaffFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditTaskStaffFragment(wfmAddEditTaskStaffFragment);
        }

        @Override
        public void injectAddEditTaskFragment(WFMAddEditTaskFragment wfmAddEditTaskFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditTaskFragment(wfmAddEditTaskFragment);
        }

        @Override
        public void injectClientsSearchFragment(WFMClientsSearchFragment
                                                        wfmClientsSearchFragment) {
            DaggerWFMAppComponent.this.injectWFMClientsSearchFragment(wfmClientsSearchFragment);
        }

        @Override
        public void injectFingerprintBaseDialogFragment(WFMFingerprintBaseDialogFragment
                                                                wfmFingerprintBaseDialogFragment) {
            DaggerWFMAppComponent.this.injectWFMFingerprintBaseDialogFragment(wfmFingerprintBaseDialogFragment);
        }

        @Override
        public void injectClientInfoFragment(WFMClientInfoFragment wfmClientInfoFragment) {
            DaggerWFMAppComponent.this.injectWFMClientInfoFragment(wfmClientInfoFragment);
        }

        @Override
        public void injectJobSortByBottomSheetDialogFragment(WFMJobSortByBottomSheetDialogFragment
                                                                     wfmJobSortByBottomSheetDialogFragment) {
            DaggerWFMAppComponent.this.injectWFMJobSortByBottomSheetDialogFragment(wfmJobSortByBottomSheetDialogFragment);
        }

        @Override
        public void injectJobSortDirectionBottomSheetDialogFragment(WFMJobSortDirectionBottomSheetDialogFragment
                                                                            wfmJobSortDirectionBottomSheetDialogFragment) {

            DaggerWFMAppComponent.this.injectWFMJobSortDirectionBottomSheetDialogFragment(wfmJobSortDirectionBottomSheetDialogFragment);
        }

        @Override
        public void injectAccountsBottomSheetDialogFragment(WFMAccountsBottomSheetDialogFragment
                                                                    wfmAccountsBottomSheetDialogFragment) {
            DaggerWFMAppComponent.this.injectWFMAccountsBottomSheetDialogFragment(wfmAccountsBottomSheetDialogFragment);
        }

        @Override
        public void injectClientJobsFragment(WFMClientJobsFragment wfmClientJobsFragment) {
            DaggerWFMAppComponent.this.injectWFMClientJobsFragment(wfmClientJobsFragment);
        }

        @Override
        public void injectContactFragment(WFMContactFragment wfmContactFragment) {
            DaggerWFMAppComponent.this.injectWFMContactFragment(wfmContactFragment);
        }

        @Override
        public void injectDayEntryListFragment(WFMDayEntryListFragment wfmDayEntryListFragment) {
            DaggerWFMAppComponent.this.injectWFMDayEntryListFragment(wfmDayEntryListFragment);
        }

        @Override
        public void injectValidatePinFragment(WFMValidatePinFragment wfmValidatePinFragment) {
            DaggerWFMAppComponent.this.injectWFMValidatePinFragment(wfmValidatePinFragment);
        }

        @Override
        public void injectTodoRecyclerAdapter(WFMTodoRecyclerAdapter wfmTodoRecyclerAdapter) {
            DaggerWFMAppComponent.this.injectWFMTodoRecyclerAdapter(wfmTodoRecyclerAdapter);
        }

        @Override
        public void injectSuppliersBottomSheetDialogFragment(WFMSuppliersBottomSheetDialogFragment
                                                                     wfmSuppliersBottomSheetDialogFragment) {
            DaggerWFMAppComponent.this.injectWFMSuppliersBottomSheetDialogFragment(wfmSuppliersBottomSheetDialogFragment);
        }

        @Override
        public void injectDocumentFoldersBottomSheetDialogFragment(
                WFMDocumentFoldersBottomSheetDialogFragment wfmDocumentFoldersBottomSheetDialogFragment) {

            DaggerWFMAppComponent.this.injectWFMDocumentFoldersBottomSheetDialogFragment(wfmDocumentFoldersBottomSheetDialogFragment);
        }

        @Override
        public void injectSetupPinFragment(WFMSetupPinFragment wfmSetupPinFragment) {
            DaggerWFMAppComponent.this.injectWFMSetupPinFragment(wfmSetupPinFragment);
        }

        @Override
        public void injectTimeEntryListFragment(WFMTimeEntryListFragment wfmTimeEntryListFragment) {
            DaggerWFMAppComponent.this.injectWFMTimeEntryListFragment(wfmTimeEntryListFragment);
        }

        @Override
        public void injectJobDueDateBottomSheetDialogFragment(WFMJobDueDateBottomSheetDialogFragment
                                                                      wfmJobDueDateBottomSheetDialogFragment) {
            // The call is unqualified, but the inner class declares no method named
            // injectWFMJobDueDateBottomSheetDialogFragment, so Java resolves it to the enclosing
            // component. The effect is the same as the qualified calls elsewhere.
            injectWFMJobDueDateBottomSheetDialogFragment(wfmJobDueDateBottomSheetDialogFragment);
        }

        @Override
        public void injectJobTypesBottomSheetDialogFragment(
                WFMJobTypesBottomSheetDialogFragment wfmJobTypesBottomSheetDialogFragment) {
            // Unqualified like the due date call; it resolves to the outer method for the same
            // reason.
            injectWFMJobTypesBottomSheetDialogFragment(wfmJobTypesBottomSheetDialogFragment);
        }

        @Override
        public void injectJobFiltersStatusFragment(WFMJobFiltersStatusFragment
                                                           wfmJobFiltersStatusFragment) {
            DaggerWFMAppComponent.this.injectWFMJobFiltersStatusFragment(wfmJobFiltersStatusFragment);
        }

        @Override
        public void injectAddEditTimeEntryFragment(WFMAddEditTimeEntryFragment
                                                           wfmAddEditTimeEntryFragment) {
            DaggerWFMAppComponent.this.injectWFMAddEditTimeEntryFragment(wfmAddEditTimeEntryFragment);
        }

        @Override
        public void injectTaskTypesBottomSheetDialogFragment(WFMTaskTypesBottomSheetDialogFragment
                                                                     wfmTaskTypesBottomSheetDialogFragment) {
            DaggerWFMAppComponent.this.injectWFMTaskTypesBottomSheetDialogFragment(wfmTaskTypesBottomSheetDialogFragment);
        }

        @Override
        public void injectJobsSearchFragment(WFMJobsSearchFragment wfmJobsSearchFragment) {
            DaggerWFMAppComponent.this.injectWFMJobsSearchFragment(wfmJobsSearchFragment);
        }

        @Override
        public void injectClientDetailsFragment(WFMClientDetailsFragment wfmClientDetailsFragment) {
            DaggerWFMAppComponent.this.injectWFMClientDetailsFragment(wfmClientDetailsFragment);
        }
    }

    /**
     * Collects the modules before construction. build() is the only place the component is
     * created.
     */
    public static final class Builder {
        /**
         * Required. build() throws if this is still null, however it was assigned.
         */
        public WFMAppModule appModule;

        /**
         * Optional. If it is still null at build time, a no-argument WFMFingerprintModule is
         * created.
         */
        public WFMFingerprintModule fingerprintModule;

        /**
         * Private, so builders come only from newBuilder().
         */
        private Builder() {
        }

        /**
         * Validates the modules, then constructs the component, whose constructor runs initialize.
         * A missing app module gives an IllegalStateException whose message is the module's
         * canonical name followed by " must be set", namely
         * "com.fenvetor.android.dagger.WFMAppModule must be set".
         */
        public WFMAppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(WFMAppModule.class.getCanonicalName() +
                        " must be set");
            }
            // Defaulting here means initialize never sees a null fingerprint module. The
            // fingerprint util and key store providers depend on it.
            if (this.fingerprintModule == null) {
                this.fingerprintModule = new WFMFingerprintModule();
            }
            return new DaggerWFMAppComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * here rather than later in build(). Returns the builder so calls can be chained.
         */
        public Builder setAppModule(WFMAppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same null check as setAppModule. Setting a module here replaces the default build()
         * would otherwise create.
         */
        public Builder setFingerprintModule(WFMFingerprintModule fingerprintModule) {
            this.fingerprintModule = Preconditions.checkNotNull(fingerprintModule);
            return this;
        }
    }
}
