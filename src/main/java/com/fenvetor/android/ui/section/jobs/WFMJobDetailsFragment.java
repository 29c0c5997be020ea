/*
 * Shows one job as tabbed pages with a floating action menu above them. onCreate injects
 * dependencies, reads the job id and calls loadJob. loadJob subscribes to account selection and to
 * the job fetch off the main thread, puts both observers in subscriptionPool and moves loadState
 * through NONE, LOADING, LOADED or FAILED. Each state change re-runs updateViews, which shows or
 * hides the FAB buttons by hub permission. initArguments builds the tab list and the pager from
 * permissions, and configureLayout inflates the FAB menu into the host layout. Most child-page
 * callbacks and dialog requests are passed on to the host Listener, with dialog listeners mapped
 * to fixed integer ids.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.network.request.WFMGetJobDetailsRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogPresenterHelper;
import com.fenvetor.android.ui.section.WFMUiInvalidator;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobDetailsPagerAdapter;
import com.fenvetor.android.ui.util.WFMTablLayoutUtil;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMJobDetailsFragment extends WFMBaseFragment<WFMJobDetailsFragment.Listener> implements WFMDialogListener, WFMDialogPresenter, WFMDialogPresenterHelper.Callbacks, WFMJobInfoFragment.Listener, WFMJobNotesFragment.Listener, WFMJobDocumentsFragment.Listener, WFMJobCostsFragment.Listener {

	public static final String CLASS_NAME = WFMJobDetailsFragment.class.getName();
	/**
	 * Key under which newInstance stores the job id and onCreate reads it back.
	 */
	private static final String EXTRA_JOB_ID = "extra_job_id";
	/**
	 * Values of loadState. updateViews hides every button outright only in STATE_LOADING, and
	 * cancelLoading turns LOADING back into NONE.
	 */
	private static final int STATE_NONE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_LOADED = 2;
	private static final int STATE_FAILED = 3;
	// Injectable Dependencies
	@Inject
	public WFMApplicationHub applicationHub;
	@Inject
	public WFMApplicationModel applicationModel;
	@Inject
	public WFMTypefaceProvider typefaceProvider;
	@Inject
	public WFMAnalytics analytics;
	@BindView(R.id.tablayout)
	public TabLayout mTabLayout;
	@BindView(R.id.viewpager)
	public ViewPager mViewPager;
	// Non-injectable Dependencies
	public WFMDialogPresenterHelper dialogPresenterHelper;
	public WFMJobDetailsPagerAdapter pagerAdapter;
	/**
	 * Page whose configureLayout and shouldShowProgress are consulted. It starts as page 0 and
	 * follows onPageSelected.
	 */
	public WFMBaseFragment currentFragment;
	/**
	 * Maps pager position to tab id. Positions shift when a permission removes a tab: without
	 * notes access, position 1 holds id 2.
	 */
	public List<Integer> tabIds;
	public FloatingActionMenu fabMenu;
	public FloatingActionButton addCostButton;
	public FloatingActionButton addNoteButton;
	public FloatingActionButton addTaskButton;
	public FloatingActionButton assignStaffButton;
	public FloatingActionButton addDocumentButton;
	/**
	 * Null until a fetch delivers a response. While it is null, shouldShowFabMenu hides the menu,
	 * and the click handlers pass the null on to the host.
	 */
	public WFMJob job;
	public int loadState = STATE_NONE;
	public long jobId;

	/**
	 * Registered under id 0 in getListenerById and handed to both observers in loadJob. Request
	 * code 2 with result code 5 reloads the current job.
	 */
	public WFMDialogListener dialogListener = new WFMDialogListener() {
		@Override
		public void onDialogResult(int requestCode, int resultCode, Bundle args) {
			switch (requestCode) {
				case 2:
					if (resultCode == 5) loadJob(jobId);
					break;
			}
		}
	};

	/**
	 * The id travels in the arguments Bundle, so it is still there when the system recreates the
	 * fragment.
	 */
	public static WFMJobDetailsFragment newInstance(long jobId) {
		Bundle args = new Bundle();
		args.putLong(EXTRA_JOB_ID, jobId);
		WFMJobDetailsFragment fragment = new WFMJobDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public boolean isRefreshable() {
		return false;
	}

	public boolean hasFab() {
		return true;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.fragment_job_details, parent, false);
	}

	@Override
	public void initArguments(Bundle savedInstanceState) {
		dialogPresenterHelper = new WFMDialogPresenterHelper(this, "WFMJobDetailsFragment.dialog_presenter_id");
		// Tab ids: 0 info, 1 notes, 2 documents, 3 costs
		tabIds = new ArrayList<>(4);
		// The info tab is always added and the others only with permission, so the list holds one
		// to four ids in ascending order.
		tabIds.add(0);
		if (applicationHub.canViewJobNotes()) tabIds.add(1);
		if (applicationHub.canViewJobDocuments()) tabIds.add(2);
		if (applicationHub.canViewJobCosts()) tabIds.add(3);
		pagerAdapter = new WFMJobDetailsPagerAdapter(getActivity(), getChildFragmentManager(), tabIds, jobId);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// Converts the position back to a tab id, because positions do not equal ids when
				// tabs are missing. The documents tab records no screen view.
				switch (tabIds.get(position)) {
					case 0:
						if (getActivity() != null) {
							analytics.trackScreenView("Job", getActivity());
						}
						currentFragment = pagerAdapter.getInfoFragment();
						break;

					case 1:
						if (getActivity() != null) {
							analytics.trackScreenView("Job Note", getActivity());
						}
						currentFragment = pagerAdapter.getNotesFragment();
						break;

					case 2:
						currentFragment = pagerAdapter.getDocumentsFragment();
						break;

					case 3:
						if (getActivity() != null) {
							analytics.trackScreenView("Cost", getActivity());
						}
						currentFragment = pagerAdapter.getCostsFragment();
						break;
				}
				// Asks the host to refresh its UI for the newly selected page.
				listener.invalidate();
			}
		});

		mTabLayout.setupWithViewPager(mViewPager);
		WFMTablLayoutUtil.applyTypeface(mTabLayout, typefaceProvider);
		// Position 0 is always the info tab, so it is the first current page. The cast assumes the
		// adapter's pages are WFMBaseFragments.
		currentFragment = (WFMBaseFragment) pagerAdapter.getItem(0);
	}

	@Override
	public Class getListenerClass() {
		return Listener.class;
	}

	@Override
	public String getTitle() {
		return getString(R.string.job);
	}

	@Override
	public void configureLayout(CoordinatorLayout fabLayout) {
		// The current page adds its own views first, and the FAB menu is then inflated and
		// attached to the same layout.
		if (currentFragment != null) currentFragment.configureLayout(fabLayout);

		// inflate the fab menu
		LayoutInflater.from(getActivity()).inflate(R.layout.layout_job_details_fab, fabLayout, true);
		fabMenu = (FloatingActionMenu) fabLayout.findViewById(R.id.fab_menu);
		addCostButton = (FloatingActionButton) fabLayout.findViewById(R.id.add_cost_button);
		addNoteButton = (FloatingActionButton) fabLayout.findViewById(R.id.add_note_button);
		addTaskButton = (FloatingActionButton) fabLayout.findViewById(R.id.add_task_button);
		assignStaffButton = (FloatingActionButton) fabLayout.findViewById(R.id.assign_staff_button);
		addDocumentButton = (FloatingActionButton) fabLayout.findViewById(R.id.add_document_button);

		addCostButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each handler reads job or jobId at click time, so it sees the latest loaded job,
				// which may still be null.
				listener.onAddCostClicked(job);
			}
		});
		addNoteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAddNoteClicked(jobId);
			}
		});

		// The add-task button calls onJobInfoRequested and the assign-staff button calls
		// onJobEditRequested, both with the current job.
		addTaskButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onJobInfoRequested(job);
			}
		});

		assignStaffButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onJobEditRequested(job);
			}
		});

		addDocumentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAddDocumentClicked(job);
			}
		});

		// The load state may have changed before the menu existed, and updateViews did nothing
		// then, so visibility is applied now.
		updateViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before loadJob, which reads applicationHub and applicationModel.
		WFMApplication.getActivityComponent().injectJobDetailsFragment(this);
		Bundle args = getArguments();
		jobId = args.getLong(EXTRA_JOB_ID);
		// On a new instance job is null, so loading starts. If the instance already holds a job,
		// only the views are refreshed.
		if (job == null) loadJob(jobId);
		else {
			updateViews();
		}

		// A null savedInstanceState means first creation, so the screen view is not tracked again
		// after a restore.
		if (savedInstanceState == null) {
			if (getActivity() != null)
				analytics.trackScreenView("Job", getActivity());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStop's cancel turns LOADING back into NONE, so a job still missing is fetched again
		// here. LOADED and FAILED do not trigger a fetch, even if job is null.
		if (loadState == STATE_NONE && job == null) loadJob(jobId);
	}

	@Override
	public void onStop() {
		super.onStop();
		stopLoading();
	}

	@Override
	public void updateViews() {
		// Nothing to update before the fragment's views exist.
		if (!viewCreated) return;

		// During a load only the buttons are hidden, and the menu's own visibility is left
		// unchanged.
		if (loadState == STATE_LOADING) {
			hideFabButtons();
			return;
		}

		// fabMenu and its buttons exist only once configureLayout has run.
		if (fabMenu == null) return;

		//Hide the FAB menu if there is no job loaded
		fabMenu.setVisibility(!shouldShowFabMenu() ? View.GONE : View.VISIBLE);

		addNoteButton.setVisibility(!shouldShowAddNote() ? View.GONE : View.VISIBLE);
		addCostButton.setVisibility(!shouldShowAddCost() ? View.GONE : View.VISIBLE);
		assignStaffButton.setVisibility(!shouldShowAssignStaff() ? View.GONE : View.VISIBLE);
		addTaskButton.setVisibility(!shouldShowAddTask() ? View.GONE : View.VISIBLE);
		addDocumentButton.setVisibility(!shouldShowAddDocument() ? View.GONE : View.VISIBLE);
	}

	public final boolean shouldShowAssignStaff() {
		return applicationHub.canEditTask();
	}

	public final boolean shouldShowAddTask() {
		return applicationHub.canAddJobTask();
	}

	/**
	 * Needs both the add-cost and the view-costs permission, so it is never shown when the costs
	 * tab is absent.
	 */
	public final boolean shouldShowAddCost() {
		return applicationHub.canAddJobCost() && applicationHub.canViewJobCosts();
	}

	public final boolean shouldShowAddDocument() {
		WFMJobDocumentsFragment documentsFragment = pagerAdapter.getDocumentsFragment();
		// The button is offered when the documents page does not exist yet or reports a null or
		// empty current path.
		boolean emptyPath = documentsFragment == null || WFMTextUtils.isNullOrEmpty(documentsFragment.currentPath());
		return applicationHub.canAddJobDocuments() && emptyPath;
	}

	public final boolean shouldShowAddNote() {
		return applicationHub.canAddJobNote();
	}

	public final boolean shouldShowFabMenu() {
		// The assign-staff check is not included, so a user with only edit-task permission sees no
		// menu.
		return job != null && (shouldShowAddCost() || shouldShowAddNote() || shouldShowAddTask() || shouldShowAddDocument());
	}

	public final void hideFabButtons() {
		if (fabMenu == null) return;
		// Closes the menu without animation, then hides each button while the menu view itself
		// stays visible.
		fabMenu.close(false);
		addNoteButton.setVisibility(View.GONE);
		addCostButton.setVisibility(View.GONE);
		assignStaffButton.setVisibility(View.GONE);
		addTaskButton.setVisibility(View.GONE);
		addDocumentButton.setVisibility(View.GONE);
	}

	public final void loadJob(long jobId) {
		// Disposes any earlier subscriptions first, so a repeated call does not leave two fetches
		// writing to job.
		stopLoading();

		// Both Singles run on the AsyncTask thread pool and deliver on the main thread. They are
		// subscribed independently, and the job fetch does not wait for the account result.
		Single<Boolean> accountSubscription = applicationHub.selectAccount(applicationModel.getAccountUid(), applicationModel.getSelectedAccessContextId())
				.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
				.observeOn(AndroidSchedulers.mainThread());
		// Only the base observer's handling applies to the account result. This subclass adds
		// nothing when it finishes.
		WFMGenericErrorHandlingSingleObserver<Boolean> accountObserver = new WFMGenericErrorHandlingSingleObserver<Boolean>(getActivity(), dialogListener, this) {
			@Override
			public void onFinished() {
				// NOP
			}
		};
		accountSubscription.subscribe(accountObserver);
		// The observer itself is the Disposable. Adding it to the pool lets stopLoading and
		// cancelLoading cancel it.
		Disposable accountDisposable = accountObserver;

		Single<? extends WFMGetJobDetailsRequest.Response> jobSubscription = applicationHub.fetchJobDetails(jobId, false)
				.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
				.observeOn(AndroidSchedulers.mainThread());
		// Which of onFinished and handleComplete runs, and in what order, is up to the base
		// observer. Whichever calls setLoadState last sets the final state.
		WFMGenericErrorHandlingSingleObserver<WFMGetJobDetailsRequest.Response> jobObserver = new WFMGenericErrorHandlingSingleObserver<WFMGetJobDetailsRequest.Response>(getActivity(), dialogListener, this) {
			@Override
			public void handleNext(WFMGetJobDetailsRequest.Response response) {
				job = response.getJob();
			}

			@Override
			public void onFinished() {
				setLoadState(STATE_FAILED);
			}

			@Override
			public void handleComplete() {
				setLoadState(STATE_LOADED);
			}
		};
		jobSubscription.subscribe(jobObserver);
		Disposable jobDisposable = jobObserver;

		subscriptionPool.add(accountDisposable);
		subscriptionPool.add(jobDisposable);
		// Results are delivered through the main-thread scheduler after this method returns, so
		// setting LOADING last does not overwrite a finished state.
		setLoadState(STATE_LOADING);
	}

	public void stopLoading() {
		// cancelLoading clears the pool again; the extra call comes first but changes
		// nothing.
		subscriptionPool.clear();
		cancelLoading();
	}

	public final void setLoadState(int loadState) {
		// Every state change redraws the FAB buttons through updateViews.
		this.loadState = loadState;
		updateViews();
	}

	@Override
	public boolean shouldShowProgress() {
		//Closes the fabMenu if it is open and consumes the back press (return true)
		if (fabMenu != null && fabMenu.isOpened()) {
			fabMenu.close(true);
			return true;
		}
		// If the menu was not open, the result is true when the current page or the base class
		// says so.
		if (currentFragment != null) {
			return currentFragment.shouldShowProgress() || super.shouldShowProgress();
		}
		return super.shouldShowProgress();
	}

	@Override
	public void onDialogResult(int requestCode, int resultCode, Bundle args) {
		// Results go through the helper rather than straight to a listener.
		dialogPresenterHelper.onDialogResult(requestCode, resultCode, args);
	}

	@Override
	public void showDialogForResult(WFMDialogListener listener, WFMDialogConfig config, int resultId) {
		dialogPresenterHelper.showDialogForResult(listener, config, resultId);
	}

	@Override
	public void showDialogInternal(WFMDialogListener listener, WFMDialogConfig config, int resultId) {
		// The helper routes the actual display to the host listener through this method.
		this.listener.showDialogForResult(listener, config, resultId);
	}

	@Override
	public void onCostSelected(WFMJob job, WFMCost cost) {
		this.listener.onCostSelected(job, cost);
	}

	@Override
	public void onJobEditRequested(WFMJob job) {
		this.listener.onJobEditRequested(job);
	}

	@Override
	public void onItemChanged(int dy, boolean atBottom) {
		listener.onItemChanged(dy, atBottom);
	}

	@Override
	public void onRetryRequested(long jobId) {
		listener.onRetryRequested(jobId);
	}

	@Override
	public void onJobInfoRequested(WFMJob job) {
		this.listener.onJobInfoRequested(job);
	}

	@Override
	public void onTaskSelected(WFMTask task, WFMJob job) {
		this.listener.onTaskSelected(task, job);
	}

	@Override
	public void onLoadStarted() {
		// A page asking to start loading reloads the whole job through loadJob, which also cancels
		// any load in progress.
		loadJob(jobId);
	}

	@Override
	public void onNoteClicked(WFMNote note, long jobId) {
		this.listener.onNoteClicked(note, jobId);
	}

	@Override
	public void showDialog(WFMDialogListener listener, WFMDialogConfig config) {
		dialogPresenterHelper.showDialog(listener, config);
	}

	/**
	 * Tags 0-4 must match getListenerId so a dialog result can find its listener again after
	 * recreation.
	 */
	@Override
	public WFMDialogListener getListenerById(int tag) {
		// The page getters can return null for pages not created yet, as the null check on the
		// documents page in shouldShowAddDocument shows.
		switch (tag) {
			case 0:
				return dialogListener;
			case 1:
				return pagerAdapter.getInfoFragment();
			case 2:
				return pagerAdapter.getNotesFragment();
			case 3:
				return pagerAdapter.getDocumentsFragment();
			case 4:
				return pagerAdapter.getCostsFragment();
		}
		throw new IllegalStateException("Unhandled dialog listener ID: " + tag);
	}

	@Override
	public int getListenerId(WFMDialogListener listener) {
		// The anonymous listener is matched by identity and pages by type. Any other listener
		// throws, and a null one fails at getClass with a NullPointerException.
		if (listener == dialogListener) return 0;
		if (listener instanceof WFMJobInfoFragment) return 1;
		if (listener instanceof WFMJobNotesFragment) return 2;
		if (listener instanceof WFMJobDocumentsFragment) return 3;
		if (listener instanceof WFMJobCostsFragment) return 4;
		throw new IllegalStateException("Unhandled dialog listener type: " + listener.getClass());
	}

	public final void cancelLoading() {
		subscriptionPool.clear();
		// Only LOADING returns to NONE. LOADED and FAILED are kept, so onStart does not fetch
		// again.
		if (loadState == STATE_LOADING) setLoadState(STATE_NONE);
	}

	@Override
	public void onClientSelected(WFMClient client) {
		this.listener.onClientSelected(client);
	}

	@Override
	public void onLoading() {
		// The FAB buttons are refreshed before the host is told that loading has begun.
		updateViews();
		this.listener.onLoading();
	}

	@Override
	public void onDocumentOpen(WFMDocument document) {
		this.listener.onDocumentOpen(document);
	}

	/**
	 * The host must handle every child page's callbacks as well as the three add actions started
	 * from the FAB menu.
	 */
	public interface Listener extends WFMDialogPresenter, WFMUiInvalidator, WFMJobNotesFragment.Listener, WFMJobInfoFragment.Listener, WFMJobDocumentsFragment.Listener, WFMJobCostsFragment.Listener {
		void onAddNoteClicked(long jobId);

		void onAddCostClicked(WFMJob job);

		void onAddDocumentClicked(WFMJob job);
	}
}
