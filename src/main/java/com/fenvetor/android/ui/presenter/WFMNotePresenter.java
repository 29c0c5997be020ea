/*
 * Formats a note for display. Title, text and comment count pass straight through from the note,
 * and an added-by line is built from its creation date and author.
 */
package com.fenvetor.android.ui.presenter;

import android.content.Context;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.util.WFMDateTimeUtil;

public class WFMNotePresenter {

    public final WFMNote note;
    public final Context context;

    public WFMNotePresenter(WFMNote note, Context context) {
        this.note = note;
        this.context = context;
    }

    public WFMNote getNote() {
        return note;
    }

    public String getTitle() {
        return note.getTitle();
    }

    public String getText() {
        return note.getText();
    }

    public int getCommentCount() {
        return note.getCommentCount();
    }

    public String getAddedByText() {
        // Uses the same added__by__ resource as comments, with the date-only creation time first
        // and the author second.
        return context.getString(R.string.added__by__, WFMDateTimeUtil.formatDateOnly(note.getCreatedOn()), note.getCreatedBy());
    }
}
