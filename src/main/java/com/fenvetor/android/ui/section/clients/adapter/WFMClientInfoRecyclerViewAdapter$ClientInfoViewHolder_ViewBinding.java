/*
 * Looks up the eleven text views of a client details row and stores them in the matching fields of
 * a ClientInfoViewHolder, then clears those fields again on unbind. The constructor does every
 * lookup against the row view passed as source, so the holder's fields are filled as soon as it
 * returns. Only unbind releases the references, and it may run just once per binding object.
 */
package com.fenvetor.android.ui.section.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMClientInfoRecyclerViewAdapter$ClientInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind is detected.
   */
  public WFMClientInfoRecyclerViewAdapter.ClientInfoViewHolder target;

  public WFMClientInfoRecyclerViewAdapter$ClientInfoViewHolder_ViewBinding(
      WFMClientInfoRecyclerViewAdapter.ClientInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to TextView. The quoted text
    // names the field in the error raised when the view is absent or is not a TextView, so a
    // layout lacking any of these ids fails here rather than later.
    target.mClientNameTextView = Utils.findRequiredViewAsType(source, R.id.client_name_textview, "field 'mClientNameTextView'", TextView.class);
    target.mEmailLabelTextView = Utils.findRequiredViewAsType(source, R.id.email_label_textview, "field 'mEmailLabelTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_textview, "field 'mEmailTextView'", TextView.class);
    target.mPhoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.phone_label_textview, "field 'mPhoneLabelTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'mPhoneTextView'", TextView.class);
    target.mFaxLabelTextView = Utils.findRequiredViewAsType(source, R.id.fax_label_textview, "field 'mFaxLabelTextView'", TextView.class);
    target.mFaxTextView = Utils.findRequiredViewAsType(source, R.id.fax_textview, "field 'mFaxTextView'", TextView.class);
    target.mWebsiteLabelTextView = Utils.findRequiredViewAsType(source, R.id.website_label_textview, "field 'mWebsiteLabelTextView'", TextView.class);
    target.mWebsiteTextView = Utils.findRequiredViewAsType(source, R.id.website_textview, "field 'mWebsiteTextView'", TextView.class);
    target.mAddressLabelTextView = Utils.findRequiredViewAsType(source, R.id.address_label_textview, "field 'mAddressLabelTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'mAddressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMClientInfoRecyclerViewAdapter.ClientInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClientNameTextView = null;
    target.mEmailLabelTextView = null;
    target.mEmailTextView = null;
    target.mPhoneLabelTextView = null;
    target.mPhoneTextView = null;
    target.mFaxLabelTextView = null;
    target.mFaxTextView = null;
    target.mWebsiteLabelTextView = null;
    target.mWebsiteTextView = null;
    target.mAddressLabelTextView = null;
    target.mAddressTextView = null;
  }
}
