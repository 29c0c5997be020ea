/*
 * Connects a DocumentViewHolder's four view fields to the matching views inside a document row,
 * and later clears them. The constructor looks up each view by id as a required view of the
 * expected type, so a missing or mistyped view fails at bind time. unbind nulls the holder's
 * fields and drops the holder reference, and it may run only once.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDocumentRecyclerAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  public WFMDocumentRecyclerAdapter.DocumentViewHolder target;

  public WFMDocumentRecyclerAdapter$DocumentViewHolder_ViewBinding(
      WFMDocumentRecyclerAdapter.DocumentViewHolder target, View source) {
    this.target = target;

    target.mDocumentTypeImageView = Utils.findRequiredViewAsType(source, R.id.document_type_imageview, "field 'mDocumentTypeImageView'", ImageView.class);
    target.mDocumentTitleTextView = Utils.findRequiredViewAsType(source, R.id.document_title_textview, "field 'mDocumentTitleTextView'", TextView.class);
    target.mDocumentDescTextView = Utils.findRequiredViewAsType(source, R.id.document_desc_textview, "field 'mDocumentDescTextView'", TextView.class);
    target.mDocumentOfflineImageView = Utils.findRequiredViewAsType(source, R.id.document_offline_indicator_imageview, "field 'mDocumentOfflineImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WFMDocumentRecyclerAdapter.DocumentViewHolder target = this.target;
    // The first unbind nulls target, so a second call stops here with an IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDocumentTypeImageView = null;
    target.mDocumentTitleTextView = null;
    target.mDocumentDescTextView = null;
    target.mDocumentOfflineImageView = null;
  }
}
