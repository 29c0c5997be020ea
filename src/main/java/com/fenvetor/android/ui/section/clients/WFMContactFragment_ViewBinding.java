/*
 * Butterknife view binding for the contact fragment. The constructor finds the seven text views of
 * the name, email, phone and mobile rows in the root view and stores them in the fragment's
 * fields, and unbind clears those fields and the target and may run only once.
 */
package com.fenvetor.android.ui.section.clients;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMContactFragment_ViewBinding implements Unbinder {
    public WFMContactFragment target;
    
    public WFMContactFragment_ViewBinding(final WFMContactFragment target, final View view) {
        this.target = target;
        // Each lookup throws if the id is absent from the view or the view is not a TextView, with
        // the quoted field name in the message.
        target.mContactNameTextView = Utils.findRequiredViewAsType(view, R.id.contact_name_textview, "field 'mContactNameTextView'", TextView.class);
        target.mEmailLabelTextView = Utils.findRequiredViewAsType(view, R.id.email_label_textview, "field 'mEmailLabelTextView'", TextView.class);
        target.mEmailTextView = Utils.findRequiredViewAsType(view, R.id.email_textview, "field 'mEmailTextView'", TextView.class);
        target.mPhoneLabelTextView = Utils.findRequiredViewAsType(view, R.id.phone_label_textview, "field 'mPhoneLabelTextView'", TextView.class);
        target.mPhoneTextView = Utils.findRequiredViewAsType(view, R.id.phone_textview, "field 'mPhoneTextView'", TextView.class);
        target.mMobileLabelTextView = Utils.findRequiredViewAsType(view, R.id.mobile_label_textview, "field 'mMobileLabelTextView'", TextView.class);
        target.mMobileTextView = Utils.findRequiredViewAsType(view, R.id.mobile_textview, "field 'mMobileTextView'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final WFMContactFragment target = this.target;
        // Unbinding twice throws because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, the fragment's bound fields are all null, so updateViews must not run
        // without its viewCreated check.
        this.target = null;
        target.mContactNameTextView = null;
        target.mEmailLabelTextView = null;
        target.mEmailTextView = null;
        target.mPhoneLabelTextView = null;
        target.mPhoneTextView = null;
        target.mMobileLabelTextView = null;
        target.mMobileTextView = null;
    }
}
