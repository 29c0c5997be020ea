/*
 * ButterKnife binding that looks up three views of the settings layout by id and stores them in
 * the fragment's fields. unbind clears those fields again and can run only once.
 */
package com.fenvetor.android.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMUatSettingsFragment_ViewBinding implements Unbinder {
    public WFMUatSettingsFragment target;

    public WFMUatSettingsFragment_ViewBinding(WFMUatSettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted text names the field in that error.
        target.mEndpointsLayout = Utils.findRequiredViewAsType(source, R.id.endpoints_layout, "field 'mEndpointsLayout'", LinearLayout.class);
        target.mAuthEndpointsLayout = Utils.findRequiredViewAsType(source, R.id.auth_endpoints_layout, "field 'mAuthEndpointsLayout'", LinearLayout.class);
        target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_textview, "field 'mVersionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMUatSettingsFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEndpointsLayout = null;
        target.mAuthEndpointsLayout = null;
        target.mVersionTextView = null;
    }
}
