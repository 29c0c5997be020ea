package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;

import javax.inject.Inject;

/**
 * Despite its name, this job clears all caches held by the hub.
 */
public final class WFMDeleteDocumentsJob extends Job {

	public static final long serialVersionUID = 3670236301391628025L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Override
	public void onAdded() {}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {}

	public WFMDeleteDocumentsJob(Params params) {super(params);}

	@Override
	public void onRun() throws Throwable {
		WFMApplication.getAppComponent().injectDeleteDocumentsJob(this);
		// Uses the application instance as context because a queued job may outlive any screen.
		applicationHub.clearCaches(WFMApplication.getInstance()).c();
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		return RetryConstraint.f;
	}

	@Override
	public int getRetryLimit() {
		return 3;
	}

}
