/*
 * Runs a form that adds a cost to a job, or edits the cost it was given, where a null cost means
 * add mode for the subtitle, the analytics event and the save call. Each text change runs
 * FormWatcher, then updateViews, then invalidateOptionsMenu, so the total and the Save item's
 * enabled state are recomputed together. Typing a description queries cost types through the hub,
 * and picking one fills unit cost, code and possibly supplier. The supplier and date sheets report
 * back through the two Listener callbacks this class implements. The saving flag is shared by the
 * menu handler, shouldShowProgress, onStop and the save observer.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMSupplier;
import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.request.WFMQueryCostTypesRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMCalendarBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMSuppliersBottomSheetDialogFragment;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMCostTypeArrayAdapter;
import com.fenvetor.android.ui.widgets.WFMScrollView;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMKeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Adds a cost to a job, or edits one: a description with cost type suggestions, unit cost,
 * quantity with +/- buttons, supplier and date sheets, billable, code and notes, and the total.
 */
public class WFMAddEditCostFragment extends WFMBaseFragment<WFMAddEditCostFragment.Listener>
        implements WFMSuppliersBottomSheetDialogFragment.Listener, WFMCalendarBottomSheetDialogFragment.Listener {

    public static final String TAG = WFMAddEditCostFragment.class.getName();

    private static final String EXTRA_JOB = "extra_job";
    private static final String EXTRA_COST = "extra_cost";
    /**
     * Passed to the calendar sheet and checked in onCalendarDateSelected, which ignores results
     * carrying any other code.
     */
    private static final int REQUEST_DATE = 1;
    /**
     * Target request code given to every sheet opened through showSheet.
     */
    private static final int REQUEST_CODE = 7;
    /**
     * Handed to both error-handling observers so that their dialogs return to onDialogResult,
     * where this code triggers a retry of the save.
     */
    private static final int NETWORK_REQUEST_CODE = 3;

    @Inject
    public WFMAnalytics analytics;
    @Inject
    public WFMApplicationHub hub;

    public AutoCompleteTextView mDescriptionAutoCompleteTextView;
    public EditText mUnitCostEditText;
    public EditText mQuantityEditText;
    public ImageButton mAddQuantityImageButton;
    public ImageButton mRemoveQuantityImageButton;
    public TextView mSupplierImageButton;
    public ImageView mRemoveSupplierImageView;
    public TextView mDateTextView;
    public Switch mBillableSwitch;
    public EditText mCostCodeEditText;
    public EditText mNotesEditText;
    public TextView mTotalCostTextView;
    public View mSupplierLayout;
    public View mDateLayout;
    public WFMScrollView mScrollViewLayout;

    public WFMJob job;
    public WFMCost cost;
    public WFMSupplier supplier;
    public Calendar date;
    /**
     * New costs start as ACTUAL, while an edit copies the cost's own type; the form has no control
     * for it, so the value is sent unchanged on save.
     */
    public WFMJsonCost.CostType type = WFMJsonCost.CostType.ACTUAL;
    /**
     * True from the moment saveCost subscribes until the observer ends or onStop resets it; while
     * true, a second tap on Save is ignored.
     */
    public boolean saving;
    /**
     * Handed to the suggestion adapter as its initial items; queryCostTypes then replaces the
     * adapter's contents with each answer.
     */
    public final List<WFMCost> costTypes = new ArrayList<>();
    public CoordinatorLayout coordinatorLayout;

    /**
     * Add mode is simply edit mode with a null cost.
     */
    public static WFMAddEditCostFragment newAddInstance(WFMJob job) {
        return newEditInstance(job, null);
    }

    public static WFMAddEditCostFragment newEditInstance(WFMJob job, WFMCost cost) {
        WFMAddEditCostFragment fragment = new WFMAddEditCostFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_JOB, job);
        args.putParcelable(EXTRA_COST, cost);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectAddEditCostFragment(this);
        job = requireArguments().getParcelable(EXTRA_JOB);
        cost = requireArguments().getParcelable(EXTRA_COST);
        // Only the job is required; a missing cost just means a new one is being added.
        if (job == null) {
            throw new IllegalStateException("A job must be supplied when adding a cost");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_edit_cost, container, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        // Prefill runs only while date is still null, so a second call keeps the date, supplier
        // and type chosen since instead of resetting them from the cost.
        if (date == null) {
            date = Calendar.getInstance();
            if (cost != null) {
                supplier = cost.getSupplier();
                type = cost.getType();
                if (cost.getDate() != null) {
                    date = WFMDateTimeUtil.parseIsoDateTime(cost.getDate());
                }
                mDescriptionAutoCompleteTextView.setText(cost.getDescription());
                mUnitCostEditText.setText(String.valueOf(cost.getUnitCost()));
                mQuantityEditText.setText(String.valueOf(cost.getQuantity()));
                mBillableSwitch.setChecked(cost.isBillable());
                mCostCodeEditText.setText(cost.getCode());
                mNotesEditText.setText(cost.getNotes());
            } else {
                // A new cost starts at quantity 1, so the total first equals the unit cost.
                mQuantityEditText.setText("1");
            }
        }
        // The hidden switch is still read by saveCost, so its checked state is sent either way.
        mBillableSwitch.setVisibility(hub.canViewBillableTime() ? View.VISIBLE : View.GONE);

        // Starts with an empty search text; queryCostTypes sets it to the text each answer was
        // fetched for.
        final WFMCostTypeArrayAdapter adapter = new WFMCostTypeArrayAdapter(requireContext(), R.layout.row_cost_type, costTypes, "");
        mDescriptionAutoCompleteTextView.setAdapter(adapter);
        mDescriptionAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCostTypeSelected(adapter.getItem(position));
            }
        });
        mDescriptionAutoCompleteTextView.addTextChangedListener(new FormWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The superclass call runs first, so the total and menu refresh even when no query
                // follows; text set by choosing a suggestion, and empty text, start no query and
                // leave the current suggestions in place.
                if (mDescriptionAutoCompleteTextView.isPerformingCompletion() || s.length() == 0) {
                    return;
                }
                queryCostTypes(adapter, s.toString());
            }
        });
        mUnitCostEditText.addTextChangedListener(new FormWatcher());
        mQuantityEditText.addTextChangedListener(new FormWatcher());

        // Adds one to whatever quantity is typed, then formats it: "2.5" becomes "3.5" and "2"
        // becomes "3"; the new text fires FormWatcher, which updates the total.
        mAddQuantityImageButton.setOnClickListener(v -> mQuantityEditText.setText(formatNumber(getQuantity() + 1)));
        // Clamped at zero: "0.5" gives max(0, -0.5) = 0, shown as "0", so the quantity never goes
        // negative through this button.
        mRemoveQuantityImageButton.setOnClickListener(v -> mQuantityEditText.setText(formatNumber(Math.max(0, getQuantity() - 1))));
        mSupplierLayout.setOnClickListener(v -> showSheet(WFMSuppliersBottomSheetDialogFragment.newInstance(), WFMSuppliersBottomSheetDialogFragment.class.getName()));
        mSupplierImageButton.setOnClickListener(v -> showSheet(WFMSuppliersBottomSheetDialogFragment.newInstance(), WFMSuppliersBottomSheetDialogFragment.class.getName()));
        mRemoveSupplierImageView.setOnClickListener(v -> {
            supplier = null;
            updateViews();
        });
        // The calendar opens on the currently chosen date.
        mDateLayout.setOnClickListener(v -> showSheet(WFMCalendarBottomSheetDialogFragment.newInstance(REQUEST_DATE, date.getTimeInMillis()), WFMCalendarBottomSheetDialogFragment.TAG));
        mScrollViewLayout.setOnScrollChangeListener(new WFMScrollView.OnScrollChangeListener() {
            @Override
            public void onScrolled(View view, int l, int t, int oldl, int oldt) {
                View child = mScrollViewLayout.getChildAt(0);
                // Reports the scroll delta and whether at most 10 px of content lie below the
                // viewport; for example a child bottom of 1200, height 800 and t of 395 leaves 5,
                // which counts as the bottom.
                listener.onItemChanged(t - oldt, child != null && child.getBottom() - (mScrollViewLayout.getHeight() + t) <= 10);
            }
        });
    }

    @Override
    public void updateViews() {
        // Called from watchers and sheet callbacks that may fire when no views exist.
        if (!viewCreated) {
            return;
        }
        mSupplierImageButton.setText(supplier != null ? supplier.getName() : null);
        mRemoveSupplierImageView.setVisibility(supplier != null ? View.VISIBLE : View.GONE);
        mDateTextView.setText(WFMDateTimeUtil.formatLongDate(date));
        // The product is rounded half-up to 2 places before formatting: unit "12.5" times quantity
        // "3" shows "37.5", while "10" times "2" gives 20.00, shown as "20"; blank fields count as
        // 0.
        mTotalCostTextView.setText(formatNumber(new BigDecimal(getUnitCost()).multiply(new BigDecimal(getQuantity())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()));
        if (getActivity() != null) {
            // Makes the menu re-run onPrepareOptionsMenu, which re-evaluates whether Save is
            // enabled.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void configureLayout(CoordinatorLayout layout) {
        coordinatorLayout = layout;
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    public String getSubtitle() {
        return getString(cost == null ? R.string.add_cost : R.string.edit_cost);
    }

    @Override
    public boolean shouldShowProgress() {
        return saving;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            analytics.trackEvent(cost == null ? "Add Job Cost" : "Edit Job Cost", getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptionPool.clear();
        // If a save is still running when the screen stops, the flag is reset here and the
        // listener told the save ended, since the cleared pool no longer holds its observer.
        if (saving) {
            saving = false;
            listener.onSaveFinished();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Save is enabled only when the description has non-blank text.
        menu.findItem(R.id.save_menu_item).setEnabled(hasValidInput());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Input and the saving flag are checked again here because the menu state may lag behind,
        // so a double tap cannot start two saves.
        if (item.getItemId() == R.id.save_menu_item && hasValidInput() && !saving) {
            saveCost();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final boolean hasValidInput() {
        // The description is the only required field; unit cost and quantity may be blank and are
        // then read as 0.
        return viewCreated && mDescriptionAutoCompleteTextView.getText().toString().trim().length() > 0;
    }

    public final float getUnitCost() {
        return parseNumber(mUnitCostEditText.getText().toString());
    }

    public final float getQuantity() {
        return parseNumber(mQuantityEditText.getText().toString());
    }

    /**
     * Blank or malformed text yields 0, so " 4.5 " gives 4.5 and "abc" gives 0.
     */
    public static float parseNumber(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatNumber(float value) {
        // Whole values drop the decimal part: 3.0f becomes "3", while 2.5f stays "2.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public final void showSheet(Fragment sheet, String tag) {
        // Sets this fragment as the sheet's target with REQUEST_CODE, then adds the sheet to the
        // parent manager without a container.
        sheet.setTargetFragment(this, REQUEST_CODE);
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.add(sheet, tag);
        ft.commit();
    }

    public final void queryCostTypes(final WFMCostTypeArrayAdapter adapter, final String contains) {
        // The query runs on the AsyncTask pool and is observed on the main thread; on success the
        // adapter's items are replaced and its search text recorded, while onFinished changes
        // nothing.
        hub.queryCostTypes(contains, false)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WFMGenericErrorHandlingSingleObserver<WFMQueryCostTypesRequest.Response.Body>(getActivity(), this, listener, NETWORK_REQUEST_CODE) {
                    @Override
                    public void handleNext(WFMQueryCostTypesRequest.Response.Body body) {
                        adapter.searchText = contains;
                        adapter.clear();
                        adapter.addAll(body.getItems());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinished() {
                        // The suggestions stay as they were.
                    }
                });
    }

    /**
     * Setting the description fires the watcher again, and the cursor is moved to the end; the
     * supplier is replaced only when the cost type carries one, so a chosen supplier otherwise
     * stays.
     */
    public final void onCostTypeSelected(WFMCost costType) {
        mDescriptionAutoCompleteTextView.setText(costType.getDescription());
        mDescriptionAutoCompleteTextView.setSelection(mDescriptionAutoCompleteTextView.getText().length());
        mUnitCostEditText.setText(formatNumber(costType.getUnitCost()));
        mCostCodeEditText.setText(costType.getCode());
        if (costType.getSupplier() != null) {
            supplier = costType.getSupplier();
        }
        updateViews();
    }

    /**
     * Sends an add when cost is null and an update otherwise; handleNext stores the returned cost,
     * so any later save from this instance becomes an update.
     */
    public final void saveCost() {
        WFMKeyboardUtil.hideKeyboard(getActivity());
        final String code = mCostCodeEditText.getText().toString();
        final String description = mDescriptionAutoCompleteTextView.getText().toString().trim();
        final String notes = mNotesEditText.getText().toString();
        final Long supplierId = supplier != null ? supplier.getId() : null;
        final Boolean billable = mBillableSwitch.isChecked();

        WFMGenericErrorHandlingSingleObserver<WFMCost> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMCost>(getActivity(), this, listener, NETWORK_REQUEST_CODE) {
            @Override
            public void handleNext(WFMCost savedCost) {
                cost = savedCost;
            }

            @Override
            public void handleComplete() {
                // On success both callbacks fire, whereas onFinished below reports only the end of
                // the save, not completion.
                saving = false;
                WFMAddEditCostFragment.this.listener.onSaveFinished();
                WFMAddEditCostFragment.this.listener.onSaveComplete();
            }

            @Override
            public void onFinished() {
                saving = false;
                WFMAddEditCostFragment.this.listener.onSaveFinished();
            }
        };
        (cost == null
                ? hub.addJobCost(job.getId(), code, billable, description, getUnitCost(), getQuantity(), supplierId, date, notes, type)
                : hub.updateJobCost(job.getId(), cost.getId(), code, billable, description, getUnitCost(), getQuantity(), supplierId, date, notes, type))
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Results arrive on the main thread, so no observer callback can reset saving before it is
        // set here.
        subscriptionPool.add(observer);
        saving = true;
        listener.showMessage(getString(R.string.saving_cost_));
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle args) {
        // Repeats the save when a dialog for NETWORK_REQUEST_CODE returns result code 5 and the
        // description is still filled in.
        if (requestCode == NETWORK_REQUEST_CODE && resultCode == 5 && hasValidInput()) {
            saveCost();
        }
    }

    @Override
    public void onSupplierSelected(WFMSupplier supplier) {
        this.supplier = supplier;
        updateViews();
    }

    @Override
    public void onCalendarDateSelected(int requestCode, Calendar date) {
        if (requestCode == REQUEST_DATE) {
            this.date = date;
            updateViews();
        }
    }

    /**
     * Refreshes the total and the save item whenever a field of the form changes.
     */
    public class FormWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateViews();
        }
    }

    /**
     * Dialogs requested by the observers are forwarded to the host listener.
     */
    @Override
    public void showDialog(WFMDialogListener dialogListener, WFMDialogConfig config) {
        listener.showDialog(dialogListener, config);
    }

    @Override
    public void showDialogForResult(WFMDialogListener dialogListener, WFMDialogConfig config, int requestCode) {
        listener.showDialogForResult(dialogListener, config, requestCode);
    }

    /**
     * Implemented by the host, as getListenerClass declares; onItemChanged receives the scroll
     * delta and the at-bottom flag computed in initArguments.
     */
    public interface Listener extends WFMDialogPresenter {
        void showMessage(String message);

        void onSaveFinished();

        void onSaveComplete();

        void onItemChanged(int dy, boolean isAtBottom);
    }
}
