/*
 * Lists what the application-level graph exposes: one object it hands out directly, fill methods
 * for app-wide classes, and a way to open the activity-level graph. The app-wide classes are the
 * application and its model, the network factories, the background jobs, a filter store and a few
 * views. The fill methods return nothing and set fields on the passed object in place.
 */
package com.fenvetor.android.dagger.component;

import com.fenvetor.android.app.job.WFMCacheClientsJob;
import com.fenvetor.android.app.job.WFMCacheJobsJob;
import com.fenvetor.android.app.job.WFMDeleteDocumentsJob;
import com.fenvetor.android.app.job.WFMUpdateAccountConfigurationJob;
import com.fenvetor.android.app.job.WFMUpdateFilterJob;
import com.fenvetor.android.app.job.WFMUpdateMilestoneStateJob;
import com.fenvetor.android.app.job.WFMUpdateTaskStateJob;
import com.fenvetor.android.app.job.WFMUpdateTodoStateJob;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.dagger.WFMActivityModule;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.model.provider.WFMAccountProvider;
import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.WFMHttpClientFactory;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoView;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobRecyclerViewAdapter;
import com.fenvetor.android.ui.widgets.WFMPinNumberPadView;

public interface WFMAppComponent {
    /**
     * Unlike the void methods below, this returns the WFMAccountProvider itself, so code holding
     * the component can fetch it directly.
     */
    WFMAccountProvider accountProvider();

    void injectApplication(WFMApplication application);

    void injectApplicationModel(WFMApplicationModel model);

    void injectObjectGraphParams(WFMApplicationHub.ObjectGraphParams params);

    void injectNetworkHub(WFMNetworkHub hub);

    void injectHttpClientFactory(WFMHttpClientFactory factory);

    void injectApiServiceFactory(WFMApiServiceFactory factory);

    void injectEndpoint(WFMActivitiesListTasksOfJobAndClientRequest.Endpoint endpoint);

    void injectJobRecyclerViewAdapter(WFMJobRecyclerViewAdapter component);

    void injectPinNumberPadView(WFMPinNumberPadView component);

    void injectJobInfoView(WFMJobInfoView component);

    /**
     * Background jobs are constructed outside the graph, so each job instance must be passed here
     * before its injected fields are read.
     */
    void injectCacheClientsJob(WFMCacheClientsJob job);

    void injectCacheJobsJob(WFMCacheJobsJob job);

    void injectUpdateFilterJob(WFMUpdateFilterJob job);

    void injectPersistEditableJobFilter(WFMPersistEditableJobFilter filter);

    void injectUpdateTaskStateJob(WFMUpdateTaskStateJob job);

    void injectUpdateMilestoneStateJob(WFMUpdateMilestoneStateJob job);

    void injectUpdateTodoStateJob(WFMUpdateTodoStateJob job);

    void injectDeleteDocumentsJob(WFMDeleteDocumentsJob job);

    void injectUpdateAccountConfigurationJob(WFMUpdateAccountConfigurationJob job);

    /**
     * Each call builds a new WFMActivityComponent from the given module. The result can use this
     * component's bindings plus the module's, and separate calls share no activity-level state.
     */
    WFMActivityComponent activityComponent(WFMActivityModule module);
}
