/*
 * Finds the single text view of the comments header row and stores it on its holder, where the
 * adapter writes the plural comment count. unbind() nulls both that field and the holder
 * reference. Calling it twice throws.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMNoteRecyclerAdapter$CommentsHeaderViewHolder_ViewBinding implements Unbinder {
    public WFMNoteRecyclerAdapter.CommentsHeaderViewHolder target;

    public WFMNoteRecyclerAdapter$CommentsHeaderViewHolder_ViewBinding(WFMNoteRecyclerAdapter.CommentsHeaderViewHolder target, View source) {
        this.target = target;

        target.mCommentsTextView = Utils.findRequiredViewAsType(source, R.id.comments_textview, "field 'mCommentsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMNoteRecyclerAdapter.CommentsHeaderViewHolder target = this.target;
        // A null reference means unbind already ran, so a second call throws rather than touching
        // the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentsTextView = null;
    }
}
