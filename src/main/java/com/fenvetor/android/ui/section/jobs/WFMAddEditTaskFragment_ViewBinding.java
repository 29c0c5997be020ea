/*
 * Binds the task edit form's fifteen views into fields of the fragment and clears them again on
 * unbind. The views are a scroll container, labels, text fields, time buttons, switches and the
 * start and due rows. The constructor must run on an already inflated layout, because every lookup
 * is required and fails, naming the field, when its id is absent. After unbind the fragment holds
 * no references to these views, and each field reads as null.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMScrollView;

public class WFMAddEditTaskFragment_ViewBinding implements Unbinder {
    public WFMAddEditTaskFragment target;

    /**
     * The target is kept so that unbind can later reach the same fragment and clear it.
     */
    public WFMAddEditTaskFragment_ViewBinding(WFMAddEditTaskFragment target, View source) {
        this.target = target;

        target.mScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mScrollViewLayout'", WFMScrollView.class);
        target.mJobNameTextView = Utils.findRequiredViewAsType(source, R.id.job_textview, "field 'mJobNameTextView'", TextView.class);
        // The task type row is taken as a plain View without a type check, so it only has to
        // exist. The start and due rows below are checked as ViewGroup, and the scroll container
        // must be a WFMScrollView.
        target.mTaskTypeLayout = Utils.findRequiredView(source, R.id.task_type_layout, "field 'mTaskTypeLayout'");
        target.mTaskTypeTextView = Utils.findRequiredViewAsType(source, R.id.task_type_textview, "field 'mTaskTypeTextView'", TextView.class);
        target.mEstimatedTimeEditText = Utils.findRequiredViewAsType(source, R.id.estimated_time_edittext, "field 'mEstimatedTimeEditText'", EditText.class);
        target.mAddTimeImageButton = Utils.findRequiredViewAsType(source, R.id.add_time_image_button, "field 'mAddTimeImageButton'", ImageButton.class);
        target.mRemoveTimeImageButton = Utils.findRequiredViewAsType(source, R.id.remove_time_image_button, "field 'mRemoveTimeImageButton'", ImageButton.class);
        target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.description_edittext, "field 'mDescriptionEditText'", EditText.class);
        target.mLabelEditText = Utils.findRequiredViewAsType(source, R.id.label_edittext, "field 'mLabelEditText'", EditText.class);
        target.mBillableSwitch = Utils.findRequiredViewAsType(source, R.id.billable_switch, "field 'mBillableSwitch'", Switch.class);
        target.mScheduledSwitch = Utils.findRequiredViewAsType(source, R.id.scheduled_switch, "field 'mScheduledSwitch'", Switch.class);
        target.mStartsLayout = Utils.findRequiredViewAsType(source, R.id.starts_layout, "field 'mStartsLayout'", ViewGroup.class);
        target.mStartsTextView = Utils.findRequiredViewAsType(source, R.id.starts_textview, "field 'mStartsTextView'", TextView.class);
        target.mDueLayout = Utils.findRequiredViewAsType(source, R.id.due_layout, "field 'mDueLayout'", ViewGroup.class);
        target.mDueTextView = Utils.findRequiredViewAsType(source, R.id.due_textview, "field 'mDueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMAddEditTaskFragment target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here; code that reads one of them after
        // unbind gets null.
        target.mScrollViewLayout = null;
        target.mJobNameTextView = null;
        target.mTaskTypeLayout = null;
        target.mTaskTypeTextView = null;
        target.mEstimatedTimeEditText = null;
        target.mAddTimeImageButton = null;
        target.mRemoveTimeImageButton = null;
        target.mDescriptionEditText = null;
        target.mLabelEditText = null;
        target.mBillableSwitch = null;
        target.mScheduledSwitch = null;
        target.mStartsLayout = null;
        target.mStartsTextView = null;
        target.mDueLayout = null;
        target.mDueTextView = null;
    }
}
