/*
 * Looks up the note header's title, details and body text views by id and assigns them to the
 * holder. The adapter relies on all three being non-null when it binds position 0. A layout
 * missing any of them fails here through findRequiredViewAsType rather than later in binding.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMNoteRecyclerAdapter$NoteViewHolder_ViewBinding implements Unbinder {
    public WFMNoteRecyclerAdapter.NoteViewHolder target;

    public WFMNoteRecyclerAdapter$NoteViewHolder_ViewBinding(WFMNoteRecyclerAdapter.NoteViewHolder target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.note_title_textview, "field 'mTitleTextView'", TextView.class);
        target.mDetailsTextView = Utils.findRequiredViewAsType(source, R.id.note_details_textview, "field 'mDetailsTextView'", TextView.class);
        target.mTextTextView = Utils.findRequiredViewAsType(source, R.id.note_text_textview, "field 'mTextTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMNoteRecyclerAdapter.NoteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so a repeated unbind hits the null check above and
        // throws.
        this.target = null;

        target.mTitleTextView = null;
        target.mDetailsTextView = null;
        target.mTextTextView = null;
    }
}
