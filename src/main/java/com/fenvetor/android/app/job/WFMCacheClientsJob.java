package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;

import javax.inject.Inject;

/**
 * Background job that refreshes the client cache through the application hub.
 */
public final class WFMCacheClientsJob extends Job {
	public static final long serialVersionUID = 2679981196512396053L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Override
	public void onAdded() {}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {}

	public WFMCacheClientsJob(Params params) {
		super(params);
	}

	@Override
	public void onRun() throws Throwable {
		// Injection runs inside onRun because the transient hub field does not survive job
		// serialization.
		WFMApplication.getAppComponent().injectCacheClientsJob(this);
		// The final true argument is passed through to the hub; blockingGet() blocks until the search
		// completes, so failures reach the retry logic.
		applicationHub.searchClientsByMode(
				0, null,
				null, true).blockingGet();
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		// Returns the library's fixed constraint field, so the retry count comes from
		// getRetryLimit rather than a backoff.
		return RetryConstraint.RETRY;
	}

	@Override
	public int getRetryLimit() {
		return 3;
	}
}
