package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.app.event.WFMMilestoneStateUpdatedEvent;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;
import com.fenvetor.android.network.request.WFMUpdateJobMilestoneRequest;
import com.fenvetor.android.util.WFMLogger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a milestone's completed state to the server and reports the outcome through the event bus.
 */
public final class WFMUpdateMilestoneStateJob extends Job {
	public static final long serialVersionUID = 900738076747627610L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Inject
	public transient WFMNetworkHub networkHub;

	@Inject
	public transient WFMApplicationModel applicationModel;

	@Inject
	public transient EventBus eventBus;

	public final long mMilestoneId;

	public final long mJobId;

	public final boolean mIsCompleted;

	public WFMUpdateMilestoneStateJob(Params params, long milestoneId, long jobId, boolean isCompleted) {
		super(params);
		mMilestoneId = milestoneId;
		mJobId = jobId;
		mIsCompleted = isCompleted;
	}

	@Override
	public void onRun() throws Throwable {
		WFMApplication.getAppComponent().injectUpdateMilestoneStateJob(this);

		try {
			// The account uid is read at run time rather than when the job is queued.
			WFMUpdateJobMilestoneRequest.Params params =
					 new WFMUpdateJobMilestoneRequest.Params(
				applicationModel.getAccountUid(), mJobId, mMilestoneId, mIsCompleted);

			networkHub.updateJobMilestone(params).c();

		} catch (Exception e) {
			WFMLogger.error(e);
			// A failure is signalled by the empty event; subscribers must check isPresent.
			eventBus.l(new WFMMilestoneStateUpdatedEvent());
			return;
		}

		// Posted only when the request succeeded.
		eventBus.l(new WFMMilestoneStateUpdatedEvent(mMilestoneId, mJobId, mIsCompleted));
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
