/*
 * Reuses the inherited PIN check unchanged and only changes presentation: it asks for the current
 * code and hides the logo.
 */
package com.fenvetor.android.ui.authentication;

import com.fenvetor.android.R;

public class WFMUpdateAuthValidatePinFragment extends WFMValidatePinFragment {

    public static WFMUpdateAuthValidatePinFragment newInstance() {
        return new WFMUpdateAuthValidatePinFragment();
    }

    @Override
    public String getPromptText() {
        return getString(R.string.enter_your_current_code);
    }

    @Override
    public boolean isLogoVisible() {
        return false;
    }
}
