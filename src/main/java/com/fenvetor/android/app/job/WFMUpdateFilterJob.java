package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;

import javax.inject.Inject;

/**
 * Re-fetches the saved job filter, but only when one is active.
 */
public final class WFMUpdateFilterJob extends Job {
	public static final long serialVersionUID = -2910554673889865100L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	public WFMUpdateFilterJob(Params params) {
		super(params);
	}

	@Override
	public void onRun() throws Throwable {
		WFMApplication.getAppComponent().injectUpdateFilterJob(this);
		// Without an active filter there is nothing to refresh, so the job ends successfully
		// without a request.
		if (applicationHub.hasActiveJobFilter()) {
			applicationHub.fetchFilter(applicationHub.getFilterId()).c();
		}
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		// Up to 3 tries with exponential backoff starting at 1000 ms.
		return RetryConstraint.createExponentialBackoff(3, 1000L);
	}

	@Override
	public void onAdded() {}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {}
}
