/*
 * Finds the comment row's two text views by id and stores them on the holder, so the adapter can
 * set a comment's text and author line. unbind() later clears both fields and drops the holder
 * reference. It must run at most once, because a second call finds the reference already null.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMNoteRecyclerAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    public WFMNoteRecyclerAdapter.CommentViewHolder target;

    public WFMNoteRecyclerAdapter$CommentViewHolder_ViewBinding(WFMNoteRecyclerAdapter.CommentViewHolder target, View source) {
        this.target = target;

        target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
        target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.second_textview, "field 'mSecondTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMNoteRecyclerAdapter.CommentViewHolder target = this.target;
        // Clearing the reference before nulling the fields makes any repeated unbind fail fast
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstTextView = null;
        target.mSecondTextView = null;
    }
}
