package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTodoRecyclerAdapter$TodoViewHolder_ViewBinding implements Unbinder {
    public WFMTodoRecyclerAdapter.TodoViewHolder target;

    public WFMTodoRecyclerAdapter$TodoViewHolder_ViewBinding(WFMTodoRecyclerAdapter.TodoViewHolder target, View source) {
        this.target = target;

        target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
        target.mCompletedCheckBox = Utils.findRequiredViewAsType(source, R.id.is_completed_checkbox, "field 'mCompletedCheckBox'", CheckBox.class);
        target.mDismissBackgroundView = Utils.findRequiredView(source, R.id.dismiss_background_view, "field 'mDismissBackgroundView'");
        target.mForegroundView = Utils.findRequiredView(source, R.id.foreground_view, "field 'mForegroundView'");
    }

    @Override
    public void unbind() {
        WFMTodoRecyclerAdapter.TodoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated call is caught by the check above.
        this.target = null;

        target.mFirstTextView = null;
        target.mCompletedCheckBox = null;
        target.mDismissBackgroundView = null;
        target.mForegroundView = null;
    }
}
