/*
 * Fills the holder's single text view field from the inflated layout and nulls it on unbind.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDurationViewViewHolder_ViewBinding implements Unbinder {

    public WFMDurationViewViewHolder target;

    public WFMDurationViewViewHolder_ViewBinding(WFMDurationViewViewHolder target, View view) {
        this.target = target;

        target.mDurationTextView = Utils.findRequiredViewAsType(view, R.id.duration_textiew, "field 'mDurationTextView'",
                TextView.class);
    }

    @Override
    public void unbind() {
        WFMDurationViewViewHolder target = this.target;
        // Throws on a second unbind, because the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDurationTextView = null;
    }
}
