/*
 * Formats a comment for display. getText passes the text through, and getAddedByText builds the
 * added-by line from the creation date and the author.
 */
package com.fenvetor.android.ui.presenter;

import android.content.Context;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMComment;
import com.fenvetor.android.util.WFMDateTimeUtil;

public class WFMCommentPresenter {

    final public WFMComment comment;
    final public Context context;

    public WFMCommentPresenter(WFMComment comment, Context context) {
        this.comment = comment;
        this.context = context;
    }

    public String getText() {
        return comment.getText();
    }

    public String getAddedByText() {
        // The resource's placeholders receive the creation date, formatted without a time, first
        // and the author second.
        return context.getString(R.string.added__by__,
                                 WFMDateTimeUtil.formatDateOnly(comment.getCreatedAt()),
                                 comment.getCreatedBy());
    }
}
