/*
 * Parcelable note with id, author, creation string, title, text and a primitive comment count.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMNote extends Parcelable {
    long getId();
    String getCreatedBy();
    String getCreatedOn();
    String getTitle();
    String getText();
    int getCommentCount();
}
