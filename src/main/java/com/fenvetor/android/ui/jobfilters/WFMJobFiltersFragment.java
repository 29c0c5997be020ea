/*
 * Shows and edits the saved job filter. On the first start it fetches the filter data. Job type,
 * due date, sort field and sort direction are changed through bottom sheets, while status and
 * staff are picked by the host listener. Every change is written into the editable filter and
 * followed by updateViews, which redraws each row from the filter and the int state. Saving sends
 * the filter, then stores the enable switch and tells the host. Requests run on the AsyncTask
 * pool, deliver on the main thread and are cancelled in onStop through subscriptionPool.
 */
package com.fenvetor.android.ui.jobfilters;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.app.result.WFMJobFilterDataResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMJobFilterType;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.model.persistance.WFMPersistFilterType;
import com.fenvetor.android.model.persistance.WFMPersistStatus;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMBlockingDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogPresenterHelper;
import com.fenvetor.android.ui.jobfilters.dialog.WFMJobSortDirectionBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.dueDate.WFMDueDateOption;
import com.fenvetor.android.ui.jobfilters.dialog.dueDate.WFMJobDueDateBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.jobTypes.WFMJobTypeOption;
import com.fenvetor.android.ui.jobfilters.dialog.jobTypes.WFMJobTypesBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.sort.WFMJobSortByBottomSheetDialogFragment;
import com.fenvetor.android.ui.jobfilters.dialog.sort.WFMSortOption;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * The four sheet listener interfaces receive the user's picks, and
 * WFMDialogPresenterHelper.Callbacks lets the helper map dialog listeners to IDs and route display
 * requests back here.
 */
public class WFMJobFiltersFragment extends WFMBaseFragment<WFMJobFiltersFragment.Listener> implements WFMJobTypesBottomSheetDialogFragment.Listener,
                                                                                                       WFMJobDueDateBottomSheetDialogFragment.Listener,
                                                                                                       WFMJobSortByBottomSheetDialogFragment.Listener,
                                                                                                       WFMJobSortDirectionBottomSheetDialogFragment.Listener,
                                                                                                       WFMDialogPresenterHelper.Callbacks
{
    /**
     * The host must open the status and staff pickers, react to a finished save and provide
     * dialogs. It also supplies showProgress and hideProgress, which updateViews uses for the
     * blocking dialog while saving.
     */
    public interface Listener extends WFMDialogPresenter, WFMBlockingDialogPresenter
    {
        void openStatusPicker();

        void openStaffPicker();

        void onFiltersSaved();
    }

    private static final String DIALOG_PRESENTER_STATE_KEY = "WFMJobFiltersFragment.dialog_presenter_id";

    @BindView(R.id.filter_layout) public LinearLayout mFilterLayout;
    @BindView(R.id.enable_filters_switch) public Switch mEnableFiltersSwitch;

    @BindView(R.id.job_type_layout) public ViewGroup mJobTypeLayout;
    @BindView(R.id.job_type_text_view) public TextView mJobTypeTextView;
    @BindView(R.id.due_date_layout) public ViewGroup mDueDateLayout;
    @BindView(R.id.due_date_text_view) public TextView mDueDateTextView;
    @BindView(R.id.status_layout) public ViewGroup mStatusLayout;
    @BindView(R.id.status_text_view) public TextView mStatusTextView;
    @BindView(R.id.staff_layout) public ViewGroup mStaffLayout;
    @BindView(R.id.staff_text_view) public TextView mStaffTextView;
    @BindView(R.id.sort_by_layout) public ViewGroup mSortByLayout;
    @BindView(R.id.sort_by_text_view) public TextView mSortByTextView;
    @BindView(R.id.sort_direction_layout) public ViewGroup mSortDirectionLayout;
    @BindView(R.id.sort_direction_label_text_view) public TextView mSortByDirectionLabelTextView;
    @BindView(R.id.sort_direction_text_view) public TextView mSortByDirectionTextView;
    @BindView(R.id.reset_layout) public View mResetFiltersLayout;
    @BindView(R.id.progress) public ProgressBar mProgressBar;

    @Inject public WFMApplicationHub applicationHub;
    @Inject public WFMAnalytics analytics;
    /**
     * Set only by a load's handleNext; the job type row appears only when this holds more than one
     * entry.
     */
    public List<? extends WFMJobFilterType> jobFilterTypes;
    /**
     * Null until the first load delivers. While it is null every label helper returns "",
     * hasActiveFilters is false, and the sheet callbacks and saveFilters throw.
     */
    public WFMPersistEditableJobFilter filter;
    /**
     * Created in onCreate with DIALOG_PRESENTER_STATE_KEY; showDialog, showDialogForResult and
     * onDialogResult are forwarded to it.
     */
    public WFMDialogPresenterHelper dialogPresenter;
    /**
     * Moves through NONE to LOADING to LOADED, then SAVING and back to LOADED, or to FINISHED once
     * a request ends. updateViews reads it to set the progress bar, the blocking dialog, the
     * filter section and the save item.
     */
    public int state = State.NONE;

    private static class State
    {
        static final int NONE = 0;
        static final int LOADING = 1;
        static final int LOADED = 2;
        static final int SAVING = 3;
        static final int FINISHED = 4;
    }

    /**
     * IDs exchanged with the helper through getListenerId and getListenerById; each ID must map
     * both ways in those two methods.
     */
    private static class DialogId
    {
        static final int LISTENER = 0;
        static final int JOB_TYPES = 1;
    }

    private static class RequestCode
    {
        /**
         * Request code of the reset confirmation; dialogListener ignores results with any other
         * code.
         */
        static final int RESET_FILTERS = 2;
    }

    /**
     * Acts only on result code 3, the option added with addOptionWithCallback in onResetSelected.
     * It clears the filter when one is loaded and redraws either way.
     */
    public WFMDialogListener dialogListener = new WFMDialogListener()
    {
        @Override
        public void onDialogResult(int requestCode, int resultCode, Bundle resultData)
        {
            if (requestCode == RequestCode.RESET_FILTERS && resultCode == 3)
            {
                if (filter != null)
                {
                    filter.clear();
                }

                updateViews();
            }
        }
    };

    @Override
    public void initArguments(Bundle args)
    {
        // The switch starts from whether the hub has an active job filter; its value goes back to
        // the hub only after a successful save.
        mEnableFiltersSwitch.setChecked(applicationHub.hasActiveJobFilter());
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_job_filters, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because onStart and onResume use applicationHub and
        // analytics.
        WFMApplication.getActivityComponent().injectJobFiltersFragment(this);
        dialogPresenter = new WFMDialogPresenterHelper(this, DIALOG_PRESENTER_STATE_KEY);

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called, and the save
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_save, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public WFMDialogListener getListenerById(int id)
    {
        // showBottomSheet adds every sheet under this same tag, so the lookup returns whichever
        // sheet is held under it. It runs before the switch, even for LISTENER.
        WFMDialogListener listener = (WFMDialogListener) getFragmentManager().findFragmentByTag("fragment_tag");

        switch (id)
        {
            case DialogId.LISTENER:
                return dialogListener;

            case DialogId.JOB_TYPES:
                // Null when no sheet is held under the tag or the sheet is another kind, such as
                // the sort sheet.
                return (listener instanceof WFMJobTypesBottomSheetDialogFragment) ? listener : null;

            default:
                throw new IllegalStateException("Unhandled dialog listener ID: " + id);
        }
    }

    @Override
    public int getListenerId(@NonNull WFMDialogListener listener)
    {
        // Must mirror getListenerById. Any other listener type throws, so a new dialog target
        // needs a new DialogId handled in both methods.
        if (listener instanceof WFMJobTypesBottomSheetDialogFragment)
        {
            return DialogId.JOB_TYPES;
        }
        else if (listener == dialogListener)
        {
            return DialogId.LISTENER;
        }
        else
        {
            throw new IllegalStateException("Unhandled dialog listener type: " + listener.getClass());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Tracking is skipped while the fragment has no activity; the redraw below still runs.
        if (getActivity() != null)
        {
            analytics.trackScreenView("Job Filter", getActivity());
        }

        // Redraws on every resume, picking up filter changes made while the fragment was not
        // resumed.
        updateViews();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Only NONE starts a fetch, so LOADED, SAVING and FINISHED keep what they have.
        // loadFilters leaves state at NONE until its observer finishes, so a load cut off by
        // onStop restarts here.
        if (state == State.NONE)
        {
            loadFilters();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Cancels any fetch or save in flight. The rollbacks in clearPendingLoad and
        // clearPendingSave let onStart reload or the save item return.
        disposeRequests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.save_menu_item)
        {
            saveFilters();
        }

        // Still defers to super after saving, so the return value is super's rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        MenuItem saveItem = menu.findItem(R.id.save_menu_item);
        // Visible only in LOADED. No second save can start while SAVING, and none can start before
        // a load completes or after FINISHED.
        saveItem.setVisible(isSaveAllowed());
    }

    @OnClick(R.id.filter_enable_row_layout) public void onFilterEnableRowSelected(View view)
    {
        // Tapping the row flips the switch; the new value is persisted only by saveFilters
        // succeeding.
        mEnableFiltersSwitch.setChecked(!mEnableFiltersSwitch.isChecked());

        updateViews();
    }

    @OnClick(R.id.job_type_layout) public void onJobTypeSelected(View view)
    {
        WFMJobTypesBottomSheetDialogFragment fragment = WFMJobTypesBottomSheetDialogFragment.newInstance();

        showBottomSheet(fragment);
    }

    @OnClick(R.id.due_date_layout) public void onDateSelected(View view)
    {
        WFMJobDueDateBottomSheetDialogFragment fragment = WFMJobDueDateBottomSheetDialogFragment.newInstance();

        showBottomSheet(fragment);
    }

    @OnClick(R.id.status_layout) public void onStatusSelected(View view)
    {
        // Status and staff have no sheet here; the host opens their pickers.
        listener.openStatusPicker();
    }

    @OnClick(R.id.staff_layout) public void onStaffSelected(View view)
    {
        listener.openStaffPicker();
    }

    @OnClick(R.id.reset_layout) public void onResetSelected(View view)
    {
        // Two options, 4 and 3; only 3 carries a callback, and dialogListener clears the filter on
        // result 3.
        WFMDialogConfig config = new WFMDialogConfig.Builder(getActivity())
                .setTitleRes(R.string.reset_to_default)
                .setMessageRes(R.string.reset_filters_confirmation_message)
                .addOption(4)
                .addOptionWithCallback(3, true)
                .build();

        // The host shows the dialog with this fragment as its target, and the result returns
        // through onDialogResult, which hands it to the helper.
        listener.showDialogForResult(this, config, RequestCode.RESET_FILTERS);
    }

    @OnClick(R.id.sort_by_layout) public void onSortBySelected(View view)
    {
        showBottomSheet(WFMJobSortByBottomSheetDialogFragment.newInstance());
    }

    @OnClick(R.id.sort_direction_layout) public void onSortDirectionSelected(View view)
    {
        showBottomSheet(WFMJobSortDirectionBottomSheetDialogFragment.newInstance());
    }

    public final void showBottomSheet(WFMBottomSheetDialogFragment fragment)
    {
        // Sets this fragment as the sheet's target with request code 1 before adding the sheet
        // without a container.
        fragment.setTargetFragment(this, 1);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The tag must match the one getListenerById searches for, or the job types sheet cannot
        // be resolved as a dialog listener.
        transaction.add(fragment, "fragment_tag");
        transaction.commit();
    }

    @Override
    public void onJobTypeSelected(WFMJobTypeOption selection)
    {
        // A pick before any load has set the filter is treated as a hard error, not ignored.
        if (filter == null)
        {
            throw new IllegalStateException("Filter null when accessing job type option");
        }

        filter.setJobFilterType(selection.getType(), selection.getName());

        updateViews();
    }

    @Override
    public void onDueDateSelected(WFMDueDateOption selection)
    {
        if (filter == null)
        {
            throw new IllegalStateException("Filter null when accessing due date option");
        }

        filter.setDueDateType(selection.getValue());

        updateViews();
    }

    @Override
    public void onSortOptionSelected(String value)
    {
        if (filter == null)
        {
            throw new IllegalStateException("Filter null when accessing sort field option");
        }

        filter.setSortField(value);

        updateViews();
    }

    @Override
    public void setAscending(boolean ascending)
    {
        if (filter == null)
        {
            throw new IllegalStateException("Filter null when accessing sort field order option");
        }

        filter.setSortAscending(ascending);

        updateViews();
    }

    @Override
    public void showDialogInternal(WFMDialogListener listener, WFMDialogConfig config, int requestCode)
    {
        // Callbacks hook: the helper's display request is passed to the host listener, which
        // actually shows the dialog.
        this.listener.showDialogForResult(listener, config, requestCode);
    }

    @Override
    public void showDialogForResult(WFMDialogListener listener, WFMDialogConfig config, int requestCode)
    {
        dialogPresenter.showDialogForResult(listener, config, requestCode);
    }

    @Override
    public void onDialogResult(int requestCode, int result, Bundle data)
    {
        dialogPresenter.onDialogResult(requestCode, result, data);
    }

    @Override
    public void showDialog(WFMDialogListener targetFragment, WFMDialogConfig config)
    {
        dialogPresenter.showDialog(targetFragment, config);
    }

    @Override
    public Class getListenerClass()
    {
        return Listener.class;
    }

    public void disposeRequests()
    {
        // Clears the pool once here and again in each helper. The helpers roll state back, LOADING
        // to NONE and SAVING to LOADED, and leave other states unchanged.
        subscriptionPool.clear();

        clearPendingLoad();
        clearPendingSave();
    }

    public final void clearPendingLoad()
    {
        subscriptionPool.clear();

        if (state == State.LOADING)
        {
            state = State.NONE;
        }
    }

    public final void clearPendingSave()
    {
        subscriptionPool.clear();

        if (state == State.SAVING)
        {
            state = State.LOADED;
        }
    }

    public final void loadFilters()
    {
        // Cancels any earlier fetch or save first, so only one request's callbacks can change
        // state at a time.
        disposeRequests();

        Single<WFMJobFilterDataResult> request = applicationHub.fetchJobFilterData();
        // The work runs on the AsyncTask pool and results come back on the main thread, where
        // updateViews may touch views.
        request = request
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMGenericErrorHandlingSingleObserver<WFMJobFilterDataResult> observer = new WFMGenericErrorHandlingSingleObserver<WFMJobFilterDataResult>(getActivity(), this, listener)
        {
            @Override
            public void onFinished()
            {
                // FINISHED hides the filter section, progress bar and save item, and onStart will
                // not reload from it.
                setState(State.FINISHED);
            }

            @Override
            public void handleComplete()
            {
                setState(State.LOADED);
            }

            @Override
            public void handleNext(WFMJobFilterDataResult result)
            {
                // Keeps the object returned by saveJobFilter as the filter being edited, rather
                // than result.getFilter() itself.
                filter = applicationHub.saveJobFilter(result.getFilter());
                jobFilterTypes = result.getTypes();

                updateViews();
            }
        };
        request.subscribe(observer);

        // The observer is itself the Disposable, so adding it to subscriptionPool lets
        // disposeRequests cancel the fetch.
        Disposable disposable = observer;
        subscriptionPool.add(disposable);
    }

    public final void saveFilters()
    {
        // Runs before the null check, so even a call that throws cancels any pending request and
        // rolls SAVING back to LOADED.
        disposeRequests();

        if (filter == null)
        {
            throw new IllegalStateException("Attempting to update filter without a loaded filter");
        }

        Single<? extends WFMFilter> request = applicationHub.updateJobFilter(filter);
        request = request
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMGenericErrorHandlingSingleObserver<WFMFilter> observer = new WFMGenericErrorHandlingSingleObserver<WFMFilter>(getActivity(), this, listener)
        {
            @Override
            public void onFinished()
            {
                setState(State.FINISHED);
            }

            @Override
            public void handleNext(WFMFilter filter)
            {
                // Returns to LOADED before notifying the host, so the blocking dialog is hidden
                // and the save item can reappear.
                setState(State.LOADED);

                // The enable switch is stored only here, after the update request has delivered a
                // result.
                applicationHub.setFilterJobsEnabled(mEnableFiltersSwitch.isChecked());

                WFMJobFiltersFragment.this.listener.onFiltersSaved();
            }
        };
        request.subscribe(observer);

        Disposable disposable = observer;
        subscriptionPool.add(disposable);

        // Set after subscribing, so updateViews shows the blocking dialog while the request runs.
        setState(State.SAVING);
    }

    public final void setState(int state)
    {
        // Every state change passes through updateViews, so views follow state whenever they
        // exist.
        this.state = state;

        updateViews();
    }

    @Override
    public void updateViews()
    {
        // Before the view exists only state and filter change; the next onResume redraws
        // everything.
        if (!viewCreated)
        {
            return;
        }

        // Triggers onPrepareOptionsMenu again, so the save item follows the new state.
        getActivity().invalidateOptionsMenu();

        // Loading phase
        mProgressBar.setVisibility(isLoadingState() ? View.VISIBLE : View.GONE);

        // Saving
        if (isSaving())
        {
            listener.showProgress(getString(R.string.saving_changes));
        }
        else
        {
            // hideProgress runs on every redraw outside SAVING, not only when a save ends.
            listener.hideProgress();
        }

        // Visibility

        mFilterLayout.setVisibility(isFilterSectionVisible() ? View.VISIBLE : View.GONE);
        // A single job type leaves nothing to choose, so the row is hidden and its label is left
        // untouched.
        boolean hasJobTypes = hasMultipleJobTypes();
        mJobTypeLayout.setVisibility(hasJobTypes ? View.VISIBLE : View.GONE);

        // Labels

        if (hasJobTypes)
        {
            mJobTypeTextView.setText(getJobTypeLabel());
        }

        mDueDateTextView.setText(getDueDateLabel());
        mStaffTextView.setText(getStaffLabel());
        mStatusTextView.setText(getStatusLabel());
        mSortByTextView.setText(getSortFieldLabel());

        // Without a sort field the direction row is disabled, but its text still shows a direction
        // whenever a sort type exists.
        mSortDirectionLayout.setEnabled(hasSortField());
        mSortByDirectionLabelTextView.setEnabled(hasSortField());
        mSortByDirectionTextView.setText(getSortDirectionLabel());

        // The reset row appears only when some part of the filter is set, as decided by
        // hasActiveFilters.
        mResetFiltersLayout.setVisibility(hasActiveFilters() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public String getJobTypeLabel()
    {
        if (filter == null)
        {
            return "";
        }

        WFMPersistFilterType type = filter.getJobFilterType();

        if (type == null)
        {
            // A null type means no job type filter, shown as the "all" string.
            return getString(R.string.all);
        }

        return type.getName();
    }

    public String getDueDateLabel()
    {
        if (filter == null)
        {
            return "";
        }

        String code = filter.getDueDateType();
        if (code == null)
        {
            return getString(R.string.any);
        }

        // A non-null code is turned into text by WFMDueDateOption.getLabelFor.
        return WFMDueDateOption.getLabelFor(getContext(), code);
    }

    public String getStatusLabel()
    {
        if (filter == null)
        {
            return "";
        }

        List<WFMPersistStatus> statuses = filter.getStatuses();

        // For example, a null or empty list shows "all", one status shows its own label, and three
        // show the _selected string with count 3.
        if (statuses == null)
        {
            return getString(R.string.all);
        }

        int count = statuses.size();

        if (count == 0)
        {
            return getString(R.string.all);
        }
        else if (count == 1)
        {
            return statuses.get(0).getLabel();
        }

        return getString(R.string._selected, count);
    }

    public String getStaffLabel()
    {
        if (filter == null)
        {
            return "";
        }

        WFMStaffSelection selection = filter.getStaff();

        if (selection == null)
        {
            return getString(R.string.all);
        }

        String relationship = selection.getRelationship();
        String staffName = selection.getName();

        // The relationship must be non-null, since a switch on a null String throws
        // NullPointerException. The name is used only for manager and assignee, and an
        // unrecognised relationship gives "".
        switch (relationship)
        {
            case "manager":
            {
                return getString(R.string.managed_by_, staffName);
            }
            case "notManaged":
            {
                return getString(R.string.not_managed);
            }
            case "assignee":
            {
                return getString(R.string.assigned_to_, staffName);
            }
            case "unassigned":
            {
                return getString(R.string.not_assigned);
            }
            default:
            {
                return "";
            }
        }
    }

    @NonNull
    public String getSortFieldLabel()
    {
        if (filter == null)
        {
            return "";
        }

        WFMSortTypeSelection sortType = filter.getSortType();

        if (sortType == null)
        {
            return getString(R.string.default_);
        }

        // The label comes from WFMSortOption.resolveLabel for the stored field; a null sort type
        // shows the default string instead.
        return WFMSortOption.resolveLabel(getContext(), sortType.getField());
    }

    @NonNull
    public String getSortDirectionLabel()
    {
        if (filter == null)
        {
            return "";
        }

        WFMSortTypeSelection sortType = filter.getSortType();

        if (sortType == null)
        {
            return getString(R.string.default_);
        }

        // Uses only the ascending flag, so a sort type with an empty field still shows ascending
        // or descending.
        int stringId = sortType.getAscending() ? R.string.ascending : R.string.descending;

        return getString(stringId);
    }

    public boolean hasSortField()
    {
        if (filter == null)
        {
            return false;
        }

        WFMSortTypeSelection sortType = filter.getSortType();
        if (sortType == null)
        {
            return false;
        }

        String field = sortType.getField();

        // A null or empty field counts as no sort field; for example, field "" gives false, and
        // updateViews then disables the direction row.
        return !WFMTextUtils.isNullOrEmpty(field);
    }

    public final boolean isSaving()
    {
        return state == State.SAVING;
    }

    public final boolean isSaveAllowed()
    {
        return state == State.LOADED;
    }

    public final boolean isFilterSectionVisible()
    {
        // Stays visible during SAVING, so the form remains behind the blocking dialog.
        return state == State.LOADED || state == State.SAVING;
    }

    public final boolean isLoadingState()
    {
        // NONE counts as loading too, so the progress bar shows from creation until a load's
        // observer sets LOADED or FINISHED.
        return state == State.NONE || state == State.LOADING;
    }

    public final boolean hasMultipleJobTypes()
    {
        return jobFilterTypes != null && jobFilterTypes.size() > 1;
    }

    /**
     * Any non-null part counts. An empty statuses list makes this true even though getStatusLabel
     * shows "all" for it.
     */
    public final boolean hasActiveFilters()
    {
        if (filter == null)
        {
            return false;
        }

        if (filter.getJobFilterType() != null)
        {
            return true;
        }

        if (filter.getDueDateType() != null)
        {
            return true;
        }

        if (filter.getStaff() != null)
        {
            return true;
        }

        if (filter.getStatuses() != null)
        {
            return true;
        }

        if (filter.getSortType() != null)
        {
            return true;
        }

        return false;
    }
}
