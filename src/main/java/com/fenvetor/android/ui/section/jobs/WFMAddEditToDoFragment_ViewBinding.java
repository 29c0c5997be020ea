/*
 * Butter Knife binding that looks up the name field in the inflated view and clears it again on
 * unbind.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMAddEditToDoFragment_ViewBinding implements Unbinder {
    public WFMAddEditToDoFragment target;

    public WFMAddEditToDoFragment_ViewBinding(WFMAddEditToDoFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks name_edittext or it is not an EditText; the string names the
        // field in that error.
        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'mNameEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        WFMAddEditToDoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.mNameEditText = null;
    }
}
