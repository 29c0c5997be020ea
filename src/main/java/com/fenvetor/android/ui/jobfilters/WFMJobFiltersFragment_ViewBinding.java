/*
 * Butter Knife binding for the job filters fragment. The constructor looks up each required view
 * in the given root and writes it into the fragment's fields. It also keeps its own reference to
 * every clickable row and attaches a debounced click handler that calls the fragment's matching
 * method. unbind clears those fields, removes the listeners and drops the row references, so
 * afterwards the fragment holds no views. A binding can be unbound once; a second call throws.
 */
package com.fenvetor.android.ui.jobfilters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobFiltersFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a later unbind sees null here and throws.
     */
    public WFMJobFiltersFragment target;

    /**
     * Row references kept only so unbind can remove their click listeners; they are separate from
     * the fragment's fields.
     */
    public View viewFilterEnableRowLayout;

    public View viewJobTypeLayout;

    public View viewDueDateLayout;

    public View viewStatusLayout;

    public View viewStaffLayout;

    public View viewResetLayout;

    public View viewSortByLayout;

    public View viewSortDirectionLayout;

    /**
     * Binds the filter rows and their labels, and sends taps on each row to its handler.
     */
    public WFMJobFiltersFragment_ViewBinding(final WFMJobFiltersFragment target, View source) {
        this.target = target;

        // Reused for each clickable row below, and saved into that row's field before the next
        // lookup overwrites it.
        View view;
        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", LinearLayout.class);
        target.mEnableFiltersSwitch = Utils.findRequiredViewAsType(source, R.id.enable_filters_switch, "field 'mEnableFiltersSwitch'", Switch.class);
        target.mJobTypeLayout = Utils.findRequiredViewAsType(source, R.id.job_type_layout, "field 'mJobTypeLayout'", ViewGroup.class);
        target.mJobTypeTextView = Utils.findRequiredViewAsType(source, R.id.job_type_text_view, "field 'mJobTypeTextView'", TextView.class);
        target.mDueDateLayout = Utils.findRequiredViewAsType(source, R.id.due_date_layout, "field 'mDueDateLayout'", ViewGroup.class);
        target.mDueDateTextView = Utils.findRequiredViewAsType(source, R.id.due_date_text_view, "field 'mDueDateTextView'", TextView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", ViewGroup.class);
        target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'mStatusTextView'", TextView.class);
        target.mStaffLayout = Utils.findRequiredViewAsType(source, R.id.staff_layout, "field 'mStaffLayout'", ViewGroup.class);
        target.mStaffTextView = Utils.findRequiredViewAsType(source, R.id.staff_text_view, "field 'mStaffTextView'", TextView.class);
        target.mSortByLayout = Utils.findRequiredViewAsType(source, R.id.sort_by_layout, "field 'mSortByLayout'", ViewGroup.class);
        target.mSortByTextView = Utils.findRequiredViewAsType(source, R.id.sort_by_text_view, "field 'mSortByTextView'", TextView.class);
        target.mSortDirectionLayout = Utils.findRequiredViewAsType(source, R.id.sort_direction_layout, "field 'mSortDirectionLayout'", ViewGroup.class);
        target.mSortByDirectionLabelTextView = Utils.findRequiredViewAsType(source, R.id.sort_direction_label_text_view, "field 'mSortByDirectionLabelTextView'", TextView.class);
        target.mSortByDirectionTextView = Utils.findRequiredViewAsType(source, R.id.sort_direction_text_view, "field 'mSortByDirectionTextView'", TextView.class);
        // Unlike the other fields, this one is looked up as a plain View with no type check.
        target.mResetFiltersLayout = Utils.findRequiredView(source, R.id.reset_layout, "field 'mResetFiltersLayout'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        // This row has no fragment field; the binding sets only its click listener, and its lookup
        // error names the handler method.
        view = Utils.findRequiredView(source, R.id.filter_enable_row_layout, "method 'onFilterEnableRowSelected'");
        viewFilterEnableRowLayout = view;
        // A debouncing listener ignores further clicks until the first has been handled on the
        // main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterEnableRowSelected(p0);
            }
        });
        // The job type layout is already bound to a field above; it is looked up again here to get
        // its click handler.
        view = Utils.findRequiredView(source, R.id.job_type_layout, "method 'onJobTypeSelected'");
        viewJobTypeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJobTypeSelected(p0);
            }
        });
        // As with job type, the due date row bound above is fetched again to receive its click
        // handler.
        view = Utils.findRequiredView(source, R.id.due_date_layout, "method 'onDateSelected'");
        viewDueDateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateSelected(p0);
            }
        });
        // The status row is likewise both a field and a click target; a tap calls
        // onStatusSelected.
        view = Utils.findRequiredView(source, R.id.status_layout, "method 'onStatusSelected'");
        viewStatusLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatusSelected(p0);
            }
        });
        // The staff row is both a field and a click target; a tap calls onStaffSelected.
        view = Utils.findRequiredView(source, R.id.staff_layout, "method 'onStaffSelected'");
        viewStaffLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStaffSelected(p0);
            }
        });
        // The reset row is the same view stored above as a plain View field, now given the reset
        // handler.
        view = Utils.findRequiredView(source, R.id.reset_layout, "method 'onResetSelected'");
        viewResetLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetSelected(p0);
            }
        });
        // The sort-by row is both a field and a click target; a tap calls onSortBySelected.
        view = Utils.findRequiredView(source, R.id.sort_by_layout, "method 'onSortBySelected'");
        viewSortByLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortBySelected(p0);
            }
        });
        // The sort direction row is the last click target; its label and value text views are
        // bound above without handlers.
        view = Utils.findRequiredView(source, R.id.sort_direction_layout, "method 'onSortDirectionSelected'");
        viewSortDirectionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortDirectionSelected(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WFMJobFiltersFragment target = this.target;
        // Target is cleared on the first unbind, so any second call fails here before touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding drops its hold on the fragment even
        // if a step below throws.
        this.target = null;

        // Nulls every view field the constructor set, so the fragment keeps no views after its
        // layout is gone.
        target.mFilterLayout = null;
        target.mEnableFiltersSwitch = null;
        target.mJobTypeLayout = null;
        target.mJobTypeTextView = null;
        target.mDueDateLayout = null;
        target.mDueDateTextView = null;
        target.mStatusLayout = null;
        target.mStatusTextView = null;
        target.mStaffLayout = null;
        target.mStaffTextView = null;
        target.mSortByLayout = null;
        target.mSortByTextView = null;
        target.mSortDirectionLayout = null;
        target.mSortByDirectionLabelTextView = null;
        target.mSortByDirectionTextView = null;
        target.mResetFiltersLayout = null;
        target.mProgressBar = null;

        // Each listener is detached before its row reference is dropped, so taps on a view that is
        // still alive no longer call into the fragment.
        viewFilterEnableRowLayout.setOnClickListener(null);
        viewFilterEnableRowLayout = null;
        viewJobTypeLayout.setOnClickListener(null);
        viewJobTypeLayout = null;
        viewDueDateLayout.setOnClickListener(null);
        viewDueDateLayout = null;
        viewStatusLayout.setOnClickListener(null);
        viewStatusLayout = null;
        viewStaffLayout.setOnClickListener(null);
        viewStaffLayout = null;
        viewResetLayout.setOnClickListener(null);
        viewResetLayout = null;
        viewSortByLayout.setOnClickListener(null);
        viewSortByLayout = null;
        viewSortDirectionLayout.setOnClickListener(null);
        viewSortDirectionLayout = null;
    }
}
