package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.app.event.WFMToDoStateUpdatedEvent;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;
import com.fenvetor.android.network.request.WFMUpdateJobTaskTodoRequest;
import com.fenvetor.android.util.WFMLogger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a to-do item's completed state to the server and reports the outcome through the event
 * bus.
 */
public final class WFMUpdateTodoStateJob extends Job {
	public static final long serialVersionUID = 900738076747627610L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Inject
	public transient WFMNetworkHub networkHub;

	@Inject
	public transient WFMApplicationModel applicationModel;

	@Inject
	public transient EventBus eventBus;

	public final long mTodoId;

	/**
	 * The task id and job id locate the to-do for the request.
	 */
	public final long mTaskId;

	public final long mJobId;

	public final boolean mIsCompleted;

	public WFMUpdateTodoStateJob(Params params, long todoId, long taskId, long jobId, boolean isCompleted) {
		super(params);
		mTodoId = todoId;
		mTaskId = taskId;
		mJobId = jobId;
		mIsCompleted = isCompleted;
	}

	@Override
	public void onRun() throws Throwable {
		WFMApplication.getAppComponent().injectUpdateTodoStateJob(this);

		try {
			WFMUpdateJobTaskTodoRequest.Params params =
					new WFMUpdateJobTaskTodoRequest.Params(
							applicationModel.getAccountUid(), mJobId, mTaskId,mTodoId, mIsCompleted);

			networkHub.updateJobTaskTodo(params).c();
		} catch (Exception e) {
			WFMLogger.error(e);
			eventBus.l(new WFMToDoStateUpdatedEvent());
			return;
		}

		// Posted only when the request succeeded.
		eventBus.l(new WFMToDoStateUpdatedEvent(mTodoId,mTaskId,mJobId, mIsCompleted));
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
