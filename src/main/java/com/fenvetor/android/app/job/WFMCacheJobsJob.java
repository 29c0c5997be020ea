/*
 * Queue job that asks the hub to request jobs and waits for the answer; any throwable from the run
 * is retried, with the run limit set to three.
 */
package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;

import javax.inject.Inject;

public final class WFMCacheJobsJob extends Job {
	public static final long serialVersionUID = -5543926833233397158L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Override
	public void onAdded() {}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {}

	public WFMCacheJobsJob(Params params) {
		super(params);
	}

	@Override
	public void onRun() throws Throwable {
		// Injection is repeated at the start of every run because the transient hub field is null
		// after the job has been serialized and restored.
		WFMApplication.getAppComponent().injectCacheJobsJob(this);
		// blockingGet() blocks until the request finishes, so a failure reaches the retry decision.
		applicationHub.requestJobs(null,true).blockingGet();
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		return RetryConstraint.RETRY;
	}

	@Override
	public int getRetryLimit() {
		return 3;
	}
}
