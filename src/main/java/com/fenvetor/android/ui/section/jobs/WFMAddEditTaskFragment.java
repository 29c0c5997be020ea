/*
 * Lets the user add a task to a job or edit an existing one. A factory method packs the mode, the
 * job and an optional task into the arguments. onCreate unpacks them, and initArguments seeds the
 * form fields from the job schedule and the task. setupListeners wires each view so that edits are
 * copied back into fields and the host is told to invalidate, while updateViews pushes the fields
 * back into the views. The save menu item runs validateInput and then saveTaskAction, which sends
 * an add or update call on a background pool, tracks progress in saveState and reports to the host
 * Listener.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMSchedule;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTaskType;
import com.fenvetor.android.network.model.WFMJsonSchedule;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMCalendarBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogPresenterHelper;
import com.fenvetor.android.ui.dialog.WFMTaskTypesBottomSheetDialogFragment;
import com.fenvetor.android.ui.section.WFMUiInvalidator;
import com.fenvetor.android.ui.util.WFMSimpleTextWatcher;
import com.fenvetor.android.ui.util.WFMSnackBarUtil;
import com.fenvetor.android.ui.widgets.WFMScrollView;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMKeyboardUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Acts as the target for the task type and calendar bottom sheets, which call back into
 * onTaskTypeSelected and onCalendarDateSelected. It also supplies the callbacks for its own dialog
 * presenter helper.
 */
public class WFMAddEditTaskFragment
		extends WFMBaseFragment<WFMAddEditTaskFragment.Listener> implements
		WFMTaskTypesBottomSheetDialogFragment.Listener, WFMCalendarBottomSheetDialogFragment.Listener,
		WFMDialogPresenterHelper.Callbacks
{
	public static final String FRAGMENT_TAG = WFMAddEditTaskFragment.class.getName();
	/**
	 * Argument keys written by newEditInstance and newAddInstance and read back in onCreate;
	 * EXTRA_TASK is written only in edit mode.
	 */
	private static final String EXTRA_MODE = "extra_mode";
	private static final String EXTRA_TASK = "extra_task";
	private static final String EXTRA_JOB = "extra_job";
	private static final String PRESENTER_ID = "WFMAddEditTaskFragment.dialog_presenter_id";
	private static final int MINUTES_AN_HOUR = 60;
	/**
	 * Delay in milliseconds between steps while an hour button is held. Each step moves the
	 * estimate by one hour, so a two second hold adds about forty hours.
	 */
	private static final int REPEAT_UPDATER_INTERVAL = 50;
	/**
	 * Stored under EXTRA_MODE. MODE_ADD is 0, so arguments without a mode read back as add mode.
	 */
	private static final int MODE_ADD = 0;
	private static final int MODE_EDIT = 1;
	/**
	 * Save progress values kept in saveState. resetSaveState only moves ACTIVE back to IDLE, so
	 * FINISHED and SUCCEEDED outlive onStop.
	 */
	private static final int SAVE_STATE_IDLE = 0;
	private static final int SAVE_STATE_ACTIVE = 1;
	private static final int SAVE_STATE_FINISHED = 2;
	private static final int SAVE_STATE_SUCCEEDED = 3;
	/**
	 * Request codes handed to the calendar sheet; they come back in onCalendarDateSelected to tell
	 * which date was picked.
	 */
	private static final int REQUEST_START_DATE = 100;
	private static final int REQUEST_DUE_DATE = 101;
	/**
	 * Request code set on every dialog that targets this fragment.
	 */
	public static int REQUEST_CODE = 1;

	@Inject
	public WFMApplicationHub applicationHub;
	@Inject
	public WFMAnalytics analytics;

	@BindView(R.id.task_type_textview)
	public TextView mTaskTypeTextView;
	@BindView(R.id.estimated_time_edittext)
	public EditText mEstimatedTimeEditText;
	@BindView(R.id.add_time_image_button)
	public ImageButton mAddTimeImageButton;
	@BindView(R.id.remove_time_image_button)
	public ImageButton mRemoveTimeImageButton;
	@BindView(R.id.description_edittext)
	public EditText mDescriptionEditText;
	@BindView(R.id.label_edittext)
	public EditText mLabelEditText;
	@BindView(R.id.billable_switch)
	public Switch mBillableSwitch;
	@BindView(R.id.scheduled_switch)
	public Switch mScheduledSwitch;
	@BindView(R.id.starts_textview)
	public TextView mStartsTextView;
	@BindView(R.id.due_textview)
	public TextView mDueTextView;
	@BindView(R.id.layout)
	public WFMScrollView mScrollViewLayout;
	@BindView(R.id.task_type_layout)
	public View mTaskTypeLayout;
	@BindView(R.id.starts_layout)
	public ViewGroup mStartsLayout;
	@BindView(R.id.due_layout)
	public ViewGroup mDueLayout;
	@BindView(R.id.job_textview)
	public TextView mJobNameTextView;

	/**
	 * Kept so that getListenerById can hand the task type sheet back under ID 2.
	 */
	public WFMTaskTypesBottomSheetDialogFragment taskTypesDialog;
	public TimeTextWatcher estimatedTimeWatcher;
	public CoordinatorLayout coordinatorLayout;

	public WFMDialogPresenterHelper dialogPresenterHelper;

	/**
	 * Created with the no-argument constructor, so RepeatUpdater runs on the looper of the thread
	 * that built the fragment.
	 */
	public Handler handler = new Handler();
	/**
	 * Form state: listeners write to these fields and updateViews reads from them.
	 * estimatedMinutes and the dates may be null until they are set.
	 */
	public int mode;
	public long jobId;
	public WFMJob job;
	public Integer estimatedMinutes;
	public Calendar startDate;
	public Calendar dueDate;
	public WFMTaskType taskType;
	public String description;
	public String label;
	public WFMTask task;
	/**
	 * Set by a long press and cleared on touch up or cancel; RepeatUpdater keeps rescheduling
	 * itself only while one of them is true.
	 */
	public boolean addTimeRepeating = false;
	public boolean removeTimeRepeating = false;
	public Boolean billable = Boolean.TRUE;
	public Boolean scheduled = Boolean.FALSE;
	public Boolean completed = Boolean.FALSE;
	public int saveState = SAVE_STATE_IDLE;

	/**
	 * Host callbacks. getListenerClass reports this type, and the fragment uses it as listener for
	 * invalidation, dialogs and save progress.
	 */
	public interface Listener extends WFMDialogPresenter, WFMUiInvalidator
	{
		/**
		 * Gets called upon successful save of task
		 */
		void onTaskSaved();

		/**
		 * Used to notify containing activity that saving is over.
		 */
		void onSaveFinished();

		/**
		 * Used to show a message to the user
		 *
		 * @param message message to be presented to the user
		 */
		void showMessage(final String message);

		/**
		 * Used to notify containing activity when the content has scrolled
		 *
		 * @param dy distance scrolled vertically
		 * @param isAtBottom indicates if we are at the bottom of the scroll view
		 */
		void onItemChanged(final int dy, final boolean isAtBottom);
	}

	/**
	 * Construct an edit instance of this fragment
	 * @param task task to edit
	 * @param job job that task belongs to
	 * @return instance of {@link WFMAddEditTaskFragment}
	 */
	public static WFMAddEditTaskFragment newEditInstance(final WFMTask task, final WFMJob job)
	{
		// Edit mode needs both the task and its job; the task is later compared against the form
		// by hasTaskChanged.
		final WFMAddEditTaskFragment addEditTaskFragment = new WFMAddEditTaskFragment();
		final Bundle extras = new Bundle();
		extras.putInt(EXTRA_MODE, MODE_EDIT);
		extras.putParcelable(EXTRA_TASK, task);
		extras.putParcelable(EXTRA_JOB, job);
		addEditTaskFragment.setArguments(extras);
		return addEditTaskFragment;
	}

	/**
	 * Construct an add instance of this fragment
	 * @param job job which this task will belong to
	 * @return instance of {@link WFMAddEditTaskFragment}
	 */
	public static WFMAddEditTaskFragment newAddInstance(final WFMJob job)
	{
		// Add mode stores no task, so task stays null after onCreate.
		final WFMAddEditTaskFragment addEditTaskFragment = new WFMAddEditTaskFragment();
		final Bundle extras = new Bundle();
		extras.putInt(EXTRA_MODE, MODE_ADD);
		extras.putParcelable(EXTRA_JOB, job);
		addEditTaskFragment.setArguments(extras);
		return addEditTaskFragment;
	}

	@Override
	public void configureLayout(final CoordinatorLayout container)
	{
		// Kept as the anchor for the validation snackbars.
		this.coordinatorLayout = container;
	}

	@Override
	public View createView(final LayoutInflater inflater, final ViewGroup container)
	{
		return inflater.inflate(R.layout.fragment_add_edit_task, container, false);
	}

	@Override
	public int getNavigationIconRes()
	{
		// hasTaskChanged throws outside edit mode, so add mode must return before reaching it. In
		// edit mode the clear icon shows only once something differs from the stored task.
		if (mode == MODE_ADD)
		{
			return R.drawable.ic_clear;
		}
		return hasTaskChanged()
				? R.drawable.ic_clear
				: R.drawable.ic_arrow_back;
	}

	@Override
	public String getSubtitle()
	{
		return getString(mode == MODE_ADD ? R.string.add_task : R.string.edit_task);
	}

	@Override
	public Class getListenerClass()
	{
		return Listener.class;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection fills applicationHub and analytics before any later callback uses them.
		WFMApplication.getActivityComponent().injectAddEditTaskFragment(this);

		final Bundle args = getArguments();

		mode = args.getInt(EXTRA_MODE);
		task = args.getParcelable(EXTRA_TASK);

		job = args.getParcelable(EXTRA_JOB);
		// A job is required in both modes: its id is the save target, and its schedule seeds and
		// bounds the dates.
		if (job == null)
		{
			throw new IllegalStateException("A job must be supplied when creating a task");
		}
		jobId = job.getId();
	}

	@Override
	public void initArguments(final Bundle state)
	{
		dialogPresenterHelper = new WFMDialogPresenterHelper(this, PRESENTER_ID);

		/* Initialise the default schedule dates */
		startDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleStartDate());
		// Dates start as the job's schedule. In edit mode a scheduled task replaces each date only
		// when its own value is non-empty, so a blank side keeps the job date.
		dueDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleDueDate());

		if (mode == MODE_EDIT && task != null)
		{
			taskType = task.getTaskType();
			estimatedMinutes = task.getEstimatedMinutes();
			description = task.getDescription();
			label = task.getLabel();
			billable = task.isBillable();
			final WFMSchedule schedule = task.getSchedule();
			// A task counts as scheduled exactly when it has a schedule object, even if both of
			// its dates are empty.
			scheduled = schedule != null;
			if (scheduled)
			{
				if (!TextUtils.isEmpty(task.getSchedule().getStartDate()))
				{
					startDate = WFMDateTimeUtil.parseIsoDateTime(task.getSchedule().getStartDate());
				}
				if (!TextUtils.isEmpty(task.getSchedule().getDueDate()))
				{
					dueDate = WFMDateTimeUtil.parseIsoDateTime(task.getSchedule().getDueDate());
				}
			}
			completed = task.isCompleted();
		}

		// setupListeners touches the bound views, so this must run after view binding.
		setupListeners();
		setHasOptionsMenu(true);
	}

	public final void setupListeners()
	{
		mTaskTypeLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				taskTypesDialog = WFMTaskTypesBottomSheetDialogFragment.newInstance();
				taskTypesDialog.setTargetFragment(WFMAddEditTaskFragment.this, REQUEST_CODE);
				FragmentTransaction ft = getFragmentManager().beginTransaction();

				ft.add(taskTypesDialog,
						WFMTaskTypesBottomSheetDialogFragment.CLASS_NAME);
				ft.commit();
			}
		});

		// Created once and then reused, so repeated setup keeps the same watcher instance and its
		// previousText.
		if (estimatedTimeWatcher == null)
		{
			estimatedTimeWatcher = new TimeTextWatcher(mEstimatedTimeEditText);
		}

		mEstimatedTimeEditText.addTextChangedListener(estimatedTimeWatcher);

		mAddTimeImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				addOneHour();
			}
		});

		mRemoveTimeImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				subtractOneHour();
			}
		});

		// Starts the repeat loop. Returning false leaves the long press unconsumed, so the
		// button's normal handling continues.
		mAddTimeImageButton.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(final View v)
			{
				addTimeRepeating = true;
				handler.post(new RepeatUpdater());
				return false;
			}
		});

		// Ends the repeat loop on release or cancel: RepeatUpdater sees the cleared flag on its
		// next run and stops posting. Returning false lets the button still handle the touch.
		mAddTimeImageButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, final MotionEvent event)
			{
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
						&& addTimeRepeating)
				{
					addTimeRepeating = false;
				}
				return false;
			}
		});

		mRemoveTimeImageButton.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(final View v)
			{
				removeTimeRepeating = true;
				handler.post(new RepeatUpdater());
				return false;
			}
		});

		mRemoveTimeImageButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, final MotionEvent event)
			{
				if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
						&& removeTimeRepeating)
				{
					removeTimeRepeating = false;
				}
				return false;
			}
		});

		mDescriptionEditText.addTextChangedListener(new WFMSimpleTextWatcher()
		{
			@Override
			public void afterTextChanged(final Editable s)
			{
				description = mDescriptionEditText.getText().toString();
				listener.invalidate();
			}
		});

		// Expands the description to unlimited lines while it has focus and returns to the
		// resource limit when focus leaves; the null check covers a callback that arrives after
		// the view is unbound.
		mDescriptionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(final View v, final boolean hasFocus)
			{
				if (mDescriptionEditText == null)
				{
					return;
				}

				if (hasFocus)
				{
					mDescriptionEditText.setMaxLines(Integer.MAX_VALUE);
					return;
				}
				mDescriptionEditText.setMaxLines(getResources()
						.getInteger(R.integer.description_max_lines));
			}
		});

		mLabelEditText.addTextChangedListener(new WFMSimpleTextWatcher()
		{
			@Override
			public void afterTextChanged(final Editable s)
			{
				label = mLabelEditText.getText().toString();
				listener.invalidate();
			}
		});

		// Switch callbacks also fire when updateViews calls setChecked with a different value, so
		// the field and the view agree after one extra pass.
		mBillableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
			{
				billable = isChecked;
				updateViews();
				listener.invalidate();
			}
		});

		mScheduledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
			{
				scheduled = isChecked;
				updateViews();
				listener.invalidate();
			}
		});

		// The picker opens at the current start date or today. getStartBounds limits it, using the
		// due date as the upper limit when that lies before the job due date.
		mStartsTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				final Pair<Long, Long> bounds = getStartBounds(job, dueDate);
				final Calendar now = Calendar.getInstance();
				final Fragment dialogFragment = WFMCalendarBottomSheetDialogFragment.newInstanceInRange(REQUEST_START_DATE
					, (startDate != null ? startDate : now).getTimeInMillis(), bounds.first, bounds.second);
				dialogFragment.setTargetFragment(WFMAddEditTaskFragment.this, REQUEST_CODE);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(dialogFragment, WFMCalendarBottomSheetDialogFragment.TAG);
				ft.commit();
			}
		});

		// Mirrors the start picker: opens at the due date or today, and is limited below by the
		// start date when that follows the job start.
		mDueTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				final Pair<Long, Long> bounds = getDueBounds(job, startDate);
				final Calendar now = Calendar.getInstance();
				final Fragment dialogFragment = WFMCalendarBottomSheetDialogFragment.newInstanceInRange(REQUEST_DUE_DATE
					, (dueDate != null ? dueDate : now).getTimeInMillis(), bounds.first, bounds.second);
				dialogFragment.setTargetFragment(WFMAddEditTaskFragment.this, REQUEST_CODE);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(dialogFragment, WFMCalendarBottomSheetDialogFragment.TAG);
				ft.commit();
			}
		});

		mScrollViewLayout.setOnScrollChangeListener(new WFMScrollView.OnScrollChangeListener()
		{
			@Override
			public void onScrolled(final View scrollView, final int x, final int y, final int oldX, final int oldY)
			{
				boolean atBottom = false;
				// Measures how far the last child's bottom lies below the visible bottom, and
				// under 10 pixels counts as the end. Example: child bottom 1500, view height 600
				// and scrollY 895 give 5, so atBottom is true. dy is the change in absolute scroll
				// offset.
				final View view = mScrollViewLayout.getChildAt(mScrollViewLayout.getChildCount() - 1);
				final int diff = (view.getBottom() - (mScrollViewLayout.getHeight() + mScrollViewLayout.getScrollY()));
				if (diff < 10)
				{
					atBottom = true;
				}
				listener.onItemChanged(Math.abs(y) - Math.abs(oldY), atBottom);
			}
		});
	}

	public final void addOneHour()
	{
		// A missing estimate counts as zero, so the first press gives 60 minutes.
		int min = getEstimatedMinutes() == null ? 0 : getEstimatedMinutes();
		min += MINUTES_AN_HOUR;
		setEstimatedTimeValue(min);
	}

	public final void subtractOneHour()
	{
		// Values above an hour drop by 60, and anything else becomes exactly 60: 150 gives 90, 90
		// gives 30, and 30, 60 or null give 60.
		int min = getEstimatedMinutes() != null && getEstimatedMinutes() > MINUTES_AN_HOUR
				? getEstimatedMinutes() - MINUTES_AN_HOUR
				: MINUTES_AN_HOUR;
		setEstimatedTimeValue(min);
	}

	public final void setEstimatedTimeValue(final int min)
	{
		// Stores the minutes before setText and then moves the cursor to the end. The setText
		// fires TimeTextWatcher, which parses the formatted text again.
		estimatedMinutes = min;
		mEstimatedTimeEditText.setText(WFMTextUtils.formatClockMinutes(min));
		mEstimatedTimeEditText.setSelection(mEstimatedTimeEditText.getText()
				.length());
		listener.invalidate();
	}

	@Override
	public void updateViews()
	{
		// Calls made before the views are bound are ignored; onStart calls this again.
		if (!viewCreated)
		{
			return;
		}
		if (job != null)
		{
			mJobNameTextView.setText(job.getName());
			fitTextGravity(mJobNameTextView);
		}
		// The task type can be chosen only when adding. In edit mode the row is disabled and the
		// update call sends no type.
		mTaskTypeLayout.setEnabled(isAddMode());
		if (taskType != null)
		{
			mTaskTypeTextView.setText(taskType.getName());
			fitTextGravity(mTaskTypeTextView);
		}
		// The chevron shows only while no type is picked.
		mTaskTypeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getTaskTypeIcon(), 0);
		if (estimatedMinutes != null)
		{
			mEstimatedTimeEditText.setText(WFMTextUtils.formatClockMinutes(estimatedMinutes));
		}
		mEstimatedTimeEditText.setEnabled(isEstimateEditable());
		mAddTimeImageButton.setEnabled(isEstimateEditable());
		mRemoveTimeImageButton.setEnabled(isEstimateEditable());

		// These setText calls fire the text watchers, which copy the same value back into the
		// fields and invalidate the host.
		mDescriptionEditText.setText(description);
		mLabelEditText.setText(label);
		mBillableSwitch.setChecked(billable);
		mScheduledSwitch.setChecked(scheduled);
		mStartsTextView.setText(WFMDateTimeUtil.formatSlashDate(startDate));
		mDueTextView.setText(WFMDateTimeUtil.formatSlashDate(dueDate));
		//Toggle the schedule views to make sure they should show
		mStartsLayout.setVisibility(isScheduleSet() ? View.VISIBLE : View.GONE);
		// Both schedule rows follow the scheduled flag, since isScheduleSet and isScheduled both
		// return it.
		mDueLayout.setVisibility(isScheduled() ? View.VISIBLE : View.GONE);
		mBillableSwitch.setVisibility(!isBillableVisible() ? View.GONE : View.VISIBLE);
	}

	public final boolean isEstimateEditable()
	{
		// Add mode always allows editing the estimate. Edit mode blocks it only for a staff
		// account on a task with at least one assigned staff member.
		if (mode == MODE_ADD)
		{
			return true;
		}
		//If in staff mode and the task has an assigned staff member estimate time is not editable
		boolean estimateEditable = !(isStaffMode() && task != null && task.getStaff() != null && !task.getStaff().isEmpty());
		return estimateEditable;
	}

	public final boolean isBillableVisible()
	{
		return applicationHub.canViewBillableTime();
	}

	public final boolean isScheduleSet()
	{
		return scheduled;
	}

	public final boolean isScheduled()
	{
		return scheduled;
	}

	public final boolean isAddMode()
	{
		return mode == MODE_ADD;
	}

	public final int getTaskTypeIcon()
	{
		return taskType != null
				? 0
				: R.drawable.ic_chevron_down;
	}

	public final boolean hasTaskType()
	{
		return getTaskType() != null;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_save, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu)
	{
		// Save stays disabled until a task type is picked.
		menu.findItem(R.id.save_menu_item)
				.setEnabled(hasTaskType());
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.save_menu_item:
			{
				// An invalid form shows its snackbar and sends nothing.
				if (validateInput())
				{
					saveTaskAction();
				}
				break;
			}
			default:
			{
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		updateViews();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (this.getActivity() == null)
		{
			return;
		}
		switch (mode)
		{
			case MODE_ADD:
				analytics.trackEvent("Add Job Task", this.getActivity());
				break;
			case MODE_EDIT:
				analytics.trackEvent("Edit Job Task", this.getActivity());
				break;
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Drops any pending save subscription and returns an active save state to idle.
		releaseSubscriptions();
	}

	public void releaseSubscriptions()
	{
		// Cancel our pending subscriptions.
		subscriptionPool.clear();
		resetSaveState();
	}

	public final void resetSaveState()
	{
		// Cancel our pending subscriptions.
		subscriptionPool.clear();
		// Only an in-flight save is reset; finished or succeeded states are kept.
		if (saveState == SAVE_STATE_ACTIVE)
		{
			saveState = SAVE_STATE_IDLE;
		}
	}

	public final boolean validateInput()
	{
		boolean valid = true;

		// Reads the label again from the view so the latest text is used even if no watcher event
		// ran.
		label = mLabelEditText.getText()
				.toString();

		WFMKeyboardUtil.hideKeyboard(getActivity());

		mEstimatedTimeEditText.setError(null);

		Integer estimatedTime = getEstimatedMinutes();
		// A blank estimate is saved as 0 minutes.
		if (estimatedTime == null)
		{
			estimatedMinutes = 0;
		}

		// Checks run in order, and each later check needs valid to still be true. At most one
		// snackbar appears, and focus goes to the first bad field.
		if (!hasTaskType())
		{
			valid = false;
			final String message = getString(R.string.choose_a_task_type);
			WFMSnackBarUtil.showSnackBar(getContext(), message, coordinatorLayout, null, null, null);
			mTaskTypeTextView.requestFocus();
		}

		if (valid && scheduled)
		{
			// A null due date fails here. A null start date makes before return false, so at this
			// step only the due date is tested; the job start check below catches the null start.
			if (dueDate == null || dueDate.before(startDate))
			{
				final String message = getString(R.string.due_date_before_start_date);
				valid = false;
				WFMSnackBarUtil.showSnackBar(getContext(), message, coordinatorLayout, null, null, null);
				mDueTextView.requestFocus();
			}
			if (valid && job != null)
			{
				// Example: if the job starts at noon and the task start falls that morning, the
				// start is earlier and the save is refused.
				Calendar jobStartDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleStartDate());
				if (startDate == null || startDate.before(jobStartDate))
				{
					final String message = getString(R.string.start_date_before_job_start_date);
					valid = false;
					WFMSnackBarUtil.showSnackBar(getContext(), message, coordinatorLayout, null, null, null);
					mStartsTextView.requestFocus();
				}
			}
			if (valid && job != null)
			{
				Calendar jobDueDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleDueDate());
				// dueDate cannot be null here because the first check rejected null. A null job
				// due date makes after return false, so no upper limit applies.
				if (dueDate.after(jobDueDate))
				{
					final String message = getString(R.string.due_date_after_job_due_date);
					valid = false;
					WFMSnackBarUtil.showSnackBar(getContext(), message, coordinatorLayout, null, null, null);
					mDueTextView.requestFocus();
				}
			}
		}
		return valid;
	}

	public final void saveTaskAction()
	{
		// Clearing first leaves at most one save subscription in the pool.
		releaseSubscriptions();
		WFMKeyboardUtil.hideKeyboard(getActivity());
		
		Single<? extends WFMTask> dataSource = null;
		// Both calls run on the AsyncTask pool and deliver on the main thread. Add passes the task
		// type and update does not. Edit mode reads the task id, so task must be non-null.
		if (mode == MODE_ADD)
		{
			dataSource = applicationHub.addJobTask(jobId, mBillableSwitch.isChecked(), getDescription(), getEstimatedMinutes(),
					getLabel(), getBillable(), getTaskType(), buildSchedule())
					.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
					.observeOn(AndroidSchedulers.mainThread());
		}
		else if (mode == MODE_EDIT)
		{
			dataSource = applicationHub.updateJobTask(task.getId(), jobId, mBillableSwitch.isChecked(), getDescription(), getEstimatedMinutes(),
					getLabel(), getBillable(), buildSchedule())
					.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
					.observeOn(AndroidSchedulers.mainThread());
		}

		// Any mode other than add or edit leaves no source.
		if (dataSource == null)
		{
			throw new IllegalStateException("Invalid mode");
		}
		final WFMGenericErrorHandlingSingleObserver<WFMTask> observer = new WFMGenericErrorHandlingSingleObserver<WFMTask>(getActivity(), dialogListener, this)
		{
			@Override
			public void handleComplete()
			{
				WFMAddEditTaskFragment.this.listener.onSaveFinished();
				setSaveStateAndRefresh(SAVE_STATE_SUCCEEDED);
				WFMAddEditTaskFragment.this.listener.onTaskSaved();
			}

			@Override
			public void onFinished()
			{
				WFMAddEditTaskFragment.this.listener.onSaveFinished();
				setSaveStateAndRefresh(SAVE_STATE_FINISHED);
			}

			@Override
			public void handleNext(final WFMTask jobTask)
			{
				// A null result or an id of 0 leaves the current task unchanged.
				if (jobTask == null || jobTask.getId() == 0)
				{
					return;
				}
				task = jobTask;
			}
		};
		// The observer is also the Disposable stored in the pool, so releaseSubscriptions can
		// cancel it.
		dataSource.subscribe(observer);
		final Disposable disposable = observer;
		subscriptionPool.add(disposable);
		// The host message and the ACTIVE state are set after subscribe.
		listener.showMessage(getString(R.string.saving_task_));
		setSaveStateAndRefresh(SAVE_STATE_ACTIVE);
	}

	public final WFMSchedule buildSchedule()
	{
		// When not scheduled there is no schedule object at all, so both dates are dropped; when
		// scheduled, both dates are sent in ISO form.
		return scheduled ? new WFMJsonSchedule(WFMDateTimeUtil.formatIsoDateTime(startDate), WFMDateTimeUtil.formatIsoDateTime(dueDate)) : null;
	}

	public final WFMTaskType getTaskType()
	{
		return taskType;
	}

	public final String getLabel()
	{
		return label;
	}

	public final Boolean getBillable()
	{
		return completed;
	}

	public final Integer getEstimatedMinutes()
	{
		return estimatedMinutes;
	}

	public final String getDescription()
	{
		return description;
	}

	@Override
	public void onTaskTypeSelected(final WFMTaskType taskType)
	{
		this.taskType = taskType;
		updateViews();
		listener.invalidate();
	}

	@Override
	public WFMDialogListener getListenerById(int id)
	{
		// The IDs here and in getListenerId must stay inverse: 1 is dialogListener and 2 is the
		// task type sheet, and any other value throws.
		switch (id)
		{
			case 1:
			{
				return dialogListener;
			}
			case 2:
			{
				return taskTypesDialog;
			}
			default:
			{
				throw new IllegalStateException("Unhandled dialog listener ID: " + id);
			}
		}
	}

	@Override
	public int getListenerId(WFMDialogListener currentTarget)
	{
		// The sheet is matched by type, so any task type sheet instance maps to 2.
		if (currentTarget instanceof WFMTaskTypesBottomSheetDialogFragment)
		{
			return 2;
		}
		else if (currentTarget == dialogListener)
		{
			return 1;
		}
		throw new IllegalStateException("Unhandled dialog listener type: " + currentTarget.getClass());
	}

	@Override
	public void showDialogInternal(final WFMDialogListener dialogListener, final WFMDialogConfig config, final int requestCode)
	{
		listener.showDialogForResult(dialogListener, config, requestCode);
	}

	@Override
	public void onDialogResult(final int dialogHash, final int result, final Bundle arguments)
	{
		dialogPresenterHelper.onDialogResult(dialogHash, result, arguments);
	}

	@Override
	public void showDialog(final WFMDialogListener target, final WFMDialogConfig config)
	{
		// Dialog requests go through the helper built in initArguments, so dialogPresenterHelper
		// must be set first.
		dialogPresenterHelper.showDialog(target, config);
	}

	@Override
	public void showDialogForResult(final WFMDialogListener target, final WFMDialogConfig config, final int requestCode)
	{
		dialogPresenterHelper.showDialogForResult(target, config, requestCode);
	}

	public final boolean hasTaskChanged()
	{
		boolean changed = false;
		// Meaningful only in edit mode with a stored task; both other cases throw.
		if (mode != MODE_EDIT)
		{
			throw new IllegalStateException("Method should only be called when editing a Cost");
		}
		if (task == null)
		{
			throw new IllegalStateException("can't check if a task has changed if one wasn't supplied");
		}
		final Integer estimatedMinutes = task.getEstimatedMinutes();
		// Stops at the first difference, checking in turn the estimate, billable switch,
		// description, label and schedule. A null stored estimate matches only a null current one.
		changed = estimatedMinutes == null
				? getEstimatedMinutes() != null
				: !estimatedMinutes.equals(getEstimatedMinutes());
		if (!changed)
		{
			changed = mBillableSwitch.isChecked() != task.isBillable();
		}

		if (!changed)
		{
			final String description = task.getDescription();
			// Null and empty text are treated as equal, so clearing an already blank description
			// does not count as a change.
			changed = TextUtils.isEmpty(description)
					? !TextUtils.isEmpty(getDescription())
					: !description.equals(getDescription());
		}

		if (!changed)
		{
			final String label = task.getLabel();
			changed = TextUtils.isEmpty(label)
					? !TextUtils.isEmpty(getLabel())
					: !label.equals(getLabel());
		}
		if (!changed)
		{
			final WFMSchedule originalSchedule = task.getSchedule();
			if (originalSchedule == null)
			{
				changed = buildSchedule() != null;
			}
			else if (buildSchedule() == null)
			{
				changed = true;
			}
			else
			{
				// The current dates go through format and then parse, so both sides are compared
				// after the same ISO round trip. A difference in start date returns at once.
				Calendar ogStartDate = WFMDateTimeUtil.parseIsoDateTime(originalSchedule.getStartDate());
				Calendar ogDueDate = WFMDateTimeUtil.parseIsoDateTime(originalSchedule.getDueDate());
				Calendar newStartDate = WFMDateTimeUtil.parseIsoDateTime(buildSchedule().getStartDate());
				Calendar newDueDate = WFMDateTimeUtil.parseIsoDateTime(buildSchedule().getDueDate());
				changed = ogStartDate == null
						? newStartDate != null
						: !ogStartDate.equals(newStartDate);
				if (changed)
				{
					return changed;
				}
				changed = ogDueDate != null
						? !ogDueDate.equals(newDueDate)
						: newDueDate != null;
			}
		}
		return changed;
	}

	public final void setSaveStateAndRefresh(int state)
	{
		saveState = state;
		updateViews();
	}

	public final void fitTextGravity(TextView textView)
	{
		// Waits for the first draw after the text is laid out, sets gravity from the ellipsis
		// count of the first line, and then removes itself.
		textView.getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
				{
					@Override
					public boolean onPreDraw()
					{
						Layout layout = textView.getLayout();
						if (layout == null)
						{
							return true;
						}
						boolean hasEllipses;
						try
						{
							// Any failure while reading the ellipsis count is treated as no
							// ellipsis.
							hasEllipses = textView.getLayout()
									.getEllipsisCount(0) > 0;
						}
						catch (Exception e)
						{
							hasEllipses = false;
						}
						// A truncated line aligns to the start so its beginning stays visible;
						// text that fits aligns to the end.
						textView.setGravity(hasEllipses
								? Gravity.START
								: Gravity.END);
						textView.getViewTreeObserver()
								.removeOnPreDrawListener(this);

						// Returning false cancels this frame so the new gravity applies on the
						// next draw.
						return false;
					}
				});
	}

	/**
	 * One step of the hold-to-repeat loop; each run posts a fresh instance after
	 * REPEAT_UPDATER_INTERVAL while a flag holds. Add is checked first, so if both flags were set
	 * only hours would be added.
	 */
	public class RepeatUpdater implements Runnable
	{
		private RepeatUpdater()
		{
		}

		@Override
		public void run()
		{
			if (addTimeRepeating)
			{
				addOneHour();
				handler.postDelayed(new RepeatUpdater(), REPEAT_UPDATER_INTERVAL);
			}
			else if (removeTimeRepeating)
			{
				subtractOneHour();
				handler.postDelayed(new RepeatUpdater(), REPEAT_UPDATER_INTERVAL);
			}
		}
	}

	public class TimeTextWatcher implements TextWatcher
	{
		/**
		 * Held weakly so the watcher does not keep the edit text alive. previousText is the last
		 * accepted text and is restored when a new value fails to parse.
		 */
		public final WeakReference<EditText> editTextRef;
		public String previousText = "";

		public TimeTextWatcher(EditText editText)
		{
			editTextRef = new WeakReference<>(editText);
		}

		@Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
		{

		}

		@Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
		{

		}

		/**
		 * Performs the actual text validation and updates estimated time if successful
		 * @param text current text in estimated time field
		 * @return true on successful parse otherwise false
		 */
		public final boolean parseTimeText(String text)
		{
			long estimatedTimeValue;
			try
			{
				int hours;
				int minutes;

				// Example: "1:234" has more than two minute digits, so the first minute digit
				// moves into the hours, giving "12:34", or 754 minutes. Text without a colon is
				// all minutes, so "90" is 90.
				if (text.contains(":"))
				{
					String[] time = text.split(":");
					if (time[1].length() > 2)
					{
						text = time[0] + time[1].charAt(0) + ":" + time[1].substring(1);
						time = text.split(":");

						hours = Integer.parseInt(time[0]);
						minutes = Integer.parseInt(time[1]);
					}
					else
					{
						hours = Integer.parseInt(time[0]);
						minutes = Integer.parseInt(time[1]);
					}
				}
				else
				{
					minutes = Integer.parseInt(text);
					hours = 0;
				}
				// Long arithmetic keeps hours times 60 from overflowing int before the bound
				// check. Results at or above 2147483500 are rejected, so the later int cast keeps
				// the value.
				estimatedTimeValue = hours * (long) MINUTES_AN_HOUR + minutes;
				if (estimatedTimeValue >= 2147483500L)
				{
					return false;
				}
			}
			catch (Exception ex)
			{
				// Non-numeric text ends here as a failed parse. So does a colon with nothing after
				// it, such as "1:", which leaves only one split piece.
				return false;
			}
			setEstimatedTimeValue((int) estimatedTimeValue);
			return true;
		}

		@Override
		public void afterTextChanged(final Editable s)
		{
			EditText textView = editTextRef.get();
			if (textView == null)
			{
				return;
			}
			final String text = s.toString();

			// Shorter text means the user deleted characters. It is recorded without parsing, and
			// the estimate drops to 0 until new text is typed.
			if (previousText.length() > text.length())
			{
				previousText = mEstimatedTimeEditText.getText()
						.toString();
				estimatedMinutes = 0;
				return;
			}
			if (text.isEmpty())
			{
				return;
			}

			// Detached while this handler may call setText, which would otherwise trigger this
			// watcher again.
			textView.removeTextChangedListener(this);

			if (parseTimeText(text))
			{
				previousText = mEstimatedTimeEditText.getText()
						.toString();
			}
			else
			{
				// A failed parse restores the last accepted text.
				mEstimatedTimeEditText.setText(previousText);
			}
			textView.addTextChangedListener(this);
		}
	}

	public boolean isStaffMode()
	{

		String accountCode = applicationHub.getAccountCode();
		return accountCode != null && accountCode.equals("staff");
	}

	@Override
	public void onCalendarDateSelected(final int requestCode, final Calendar calendar)
	{
		// Any other request code changes neither date but still refreshes.
		if (requestCode == REQUEST_START_DATE)
		{
			startDate = calendar;
		}
		if (requestCode == REQUEST_DUE_DATE)
		{
			dueDate = calendar;
		}

		updateViews();
		listener.invalidate();
	}

	/**
	 * Example: a job start of 1000 ms and a task start of 5000 ms give a minimum of 5000, while a
	 * task start of 500 gives 1000.
	 */
	public final Pair<Long, Long> getDueBounds(final WFMJob job, final Calendar other)
	{
		Calendar jobDueDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleDueDate());
		Calendar jobStartDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleStartDate());
		// The earliest due date is the task start when that falls after the job start, otherwise
		// the job start. The latest due date is the job due date. A missing date leaves that
		// side open (0 is no limit to the calendar).
		long min = other != null && (jobStartDate == null || other.after(jobStartDate))
				? other.getTimeInMillis()
				: jobStartDate != null ? jobStartDate.getTimeInMillis() : 0;
		long max = jobDueDate != null ? jobDueDate.getTimeInMillis() : 0;

		return new Pair<>(min, max);
	}

	/**
	 * Example: a job due of 9000 ms and a task due of 7000 give a maximum of 7000, while a task
	 * due of 9500 gives 9000.
	 */
	public final Pair<Long, Long> getStartBounds(final WFMJob job, final Calendar other)
	{
		Calendar jobDueDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleDueDate());
		Calendar jobStartDate = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleStartDate());
		long min = jobStartDate != null ? jobStartDate.getTimeInMillis() : 0;
		// The latest start date is the task due date when that falls before the job due date,
		// otherwise the job due date. The earliest start date is the job start. A missing date
		// leaves that side open (0 is no limit to the calendar).
		long max = other != null && (jobDueDate == null || other.before(jobDueDate))
				? other.getTimeInMillis()
				: jobDueDate != null ? jobDueDate.getTimeInMillis() : 0;

		return new Pair<>(min, max);
	}

	public WFMDialogListener dialogListener = new WFMDialogListener()
	{
		@Override
		public void onDialogResult(int requestCode, int resultCode, Bundle arguments)
		{
			// Request code 2 with result code 5 runs the save again. Result code 4 on any request
			// only tells the host the save is over.
			if (requestCode == 2 && resultCode == 5)
			{
				saveTaskAction();
			}
			else if (resultCode == 4)
			{
				listener.onSaveFinished();
			}
		}
	};
}
