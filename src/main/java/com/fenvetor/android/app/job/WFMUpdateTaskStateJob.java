package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.app.event.WFMTaskStateUpdatedEvent;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;
import com.fenvetor.android.network.request.WFMPartiallyUpdateJobTaskRequest;
import com.fenvetor.android.util.WFMLogger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a task's completed state to the server and reports the outcome through the event bus.
 */
public final class WFMUpdateTaskStateJob extends Job {
	public static final long serialVersionUID = 900738076747627610L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Inject
	public transient WFMNetworkHub networkHub;

	@Inject
	public transient WFMApplicationModel applicationModel;

	@Inject
	public transient EventBus eventBus;

	public final long mTaskId;

	public final long mJobId;

	public final boolean mIsCompleted;

	public WFMUpdateTaskStateJob(Params params, long taskId, long jobId, boolean isCompleted) {
		super(params);
		mTaskId = taskId;
		mJobId = jobId;
		mIsCompleted = isCompleted;
	}

	@Override
	public void onRun() throws Throwable {
		WFMApplication.getAppComponent().injectUpdateTaskStateJob(this);

		try {
			WFMPartiallyUpdateJobTaskRequest.Params params =
					 new WFMPartiallyUpdateJobTaskRequest.Params(
				applicationModel.getAccountUid(), mJobId, mTaskId, mIsCompleted);

			networkHub.partiallyUpdateJobTask(params).c();
		} catch (Exception e) {
			WFMLogger.error(e);
			eventBus.l(new WFMTaskStateUpdatedEvent());
			return;
		}

		// Posted only when the request succeeded.
		eventBus.l(new WFMTaskStateUpdatedEvent(mTaskId,mJobId,mIsCompleted));
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		return RetryConstraint.createExponentialBackoff(3, 1000L);
	}

	@Override
	public void onAdded() {}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {}
}
