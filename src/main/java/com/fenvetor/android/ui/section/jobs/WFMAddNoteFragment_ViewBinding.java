/*
 * Butter Knife binding that finds the scroll view and both note fields in the inflated layout and
 * sets them to null on unbind.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMScrollView;

public class WFMAddNoteFragment_ViewBinding implements Unbinder {
    public WFMAddNoteFragment target;

    public WFMAddNoteFragment_ViewBinding(WFMAddNoteFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so all three
        // fields are non-null once construction succeeds.
        target.mScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollViewLayout'", WFMScrollView.class);
        target.mNoteTitleEditText = Utils.findRequiredViewAsType(source, R.id.note_title_edittext, "field 'mNoteTitleEditText'", EditText.class);
        target.mNoteTextEditText = Utils.findRequiredViewAsType(source, R.id.note_text_edittext, "field 'mNoteTextEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        WFMAddNoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than repeat.
        this.target = null;

        // All three views are released so the fragment holds no references into the old view
        // hierarchy.
        target.mScrollViewLayout = null;
        target.mNoteTitleEditText = null;
        target.mNoteTextEditText = null;
    }
}
