/*
 * Binds the task header view's child views by id and wires the show-more-less row to the view's
 * toggle handler. The constructor fills every view field of the target and keeps the clickable
 * view, so unbind can later null those fields and detach its click listener; unbind works once per
 * binding.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

/**
 * Binder for task header view.
 */
public class WFMTaskHeaderView_ViewBinding implements Unbinder {

    public WFMTaskHeaderView target;
    public View showMoreLessView;

    public WFMTaskHeaderView_ViewBinding(final WFMTaskHeaderView target, View view) {
        this.target = target;

        target.mNameTextView = Utils.findRequiredViewAsType(view, R.id.task_name_textview, "field 'mNameTextView'", TextView.class);
        target.mLabelTextView = Utils.findRequiredViewAsType(view, R.id.task_label_textview, "field 'mLabelTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(view, R.id.task_description_textview, "field 'mDescriptionTextView'", TextView.class);
        // The lookup is kept as a plain View because it serves both the field and the click
        // handler; the quoted text names both in the error message if the id is missing.
        View showMoreLess = Utils.findRequiredView(view, R.id.show_more_less_textview, "field 'mShowMoreLessTextView' and method 'onShowMoreLessClick'");
        target.mShowMoreLessTextView = Utils.castView(showMoreLess, R.id.show_more_less_textview, "field 'mShowMoreLessTextView'", TextView.class);
        showMoreLessView = showMoreLess;
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable
        // runs, so a quick double tap calls onShowMoreLessClick once.
        showMoreLess.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowMoreLessClick();
            }
        });
        target.mCompletedCheckBox = Utils.findRequiredViewAsType(view, R.id.task_completed_checkbox, "field 'mCompletedCheckBox'", CheckBox.class);
        target.mEstimatedTimeLabelTextView = Utils.findRequiredViewAsType(view, R.id.task_estimation_label_textview, "field 'mEstimatedTimeLabelTextView'", TextView.class);
        target.mEstimatedTimeTextView = Utils.findRequiredViewAsType(view, R.id.task_estimation_textview, "field 'mEstimatedTimeTextView'", TextView.class);
        target.mDatesLabelTextView = Utils.findRequiredViewAsType(view, R.id.task_dates_label_textview, "field 'mDatesLabelTextView'", TextView.class);
        target.mDatesTextView = Utils.findRequiredViewAsType(view, R.id.task_dates_textview, "field 'mDatesTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMTaskHeaderView target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTextView = null;
        target.mLabelTextView = null;
        target.mDescriptionTextView = null;
        target.mShowMoreLessTextView = null;
        target.mCompletedCheckBox = null;
        target.mEstimatedTimeLabelTextView = null;
        target.mEstimatedTimeTextView = null;
        target.mDatesLabelTextView = null;
        target.mDatesTextView = null;

        // The stored view reference lets the listener be removed even though the target's field
        // was just set to null.
        showMoreLessView.setOnClickListener(null);
        showMoreLessView = null;
    }
}
