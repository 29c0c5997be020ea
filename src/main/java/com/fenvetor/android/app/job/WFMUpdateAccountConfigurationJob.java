package com.fenvetor.android.app.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.fenvetor.android.app.event.WFMAccountConfigUpdatedEvent;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Selects an account and, once that succeeds, tells subscribers the configuration changed.
 */
public final class WFMUpdateAccountConfigurationJob extends Job {
	public static final long serialVersionUID = 900738076747627610L;

	@Inject
	public transient WFMApplicationHub applicationHub;

	@Inject
	public transient WFMApplicationModel applicationModel;

	@Inject
	public transient EventBus eventBus;

	/**
	 * Both ids are non-transient, so they are saved with the job and survive a restart of the
	 * queue.
	 */
	public final String mAccountUid;

	public final long mAccessContextId;

	public WFMUpdateAccountConfigurationJob(Params params, String accountUid, long accessContextId) {
		super(params);
		mAccountUid = accountUid;
		mAccessContextId = accessContextId;
	}

	@Override
	public void onRun() throws Throwable {
		WFMApplication.getAppComponent().inject(this);
		applicationHub.selectAccount(mAccountUid, mAccessContextId).c();
		// Posted only after selectAccount returns without throwing; on failure the throwable goes
		// to shouldReRunOnThrowable.
		eventBus.l(new WFMAccountConfigUpdatedEvent());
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
