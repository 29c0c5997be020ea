/*
 * Binds first_textview in a supplier row to SupplierViewHolder.mFirstTextView, and throws if that
 * view is missing or is not a TextView. unbind nulls the field and the target, so a second call
 * throws IllegalStateException.
 */
package com.fenvetor.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMSupplierRecyclerAdapter$SupplierViewHolder_ViewBinding implements Unbinder {
    public WFMSupplierRecyclerAdapter.SupplierViewHolder target;

    public WFMSupplierRecyclerAdapter$SupplierViewHolder_ViewBinding(
            WFMSupplierRecyclerAdapter.SupplierViewHolder target, View source) {
        this.target = target;

        target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview,
                "field 'mFirstTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMSupplierRecyclerAdapter.SupplierViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstTextView = null;
    }
}
