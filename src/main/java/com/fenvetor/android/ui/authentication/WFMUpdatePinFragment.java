/*
 * Reuses the setup flow for changing a PIN: it hides the logo, and on the first entry both the
 * prompt and the skip button depend on whether a salted PIN already exists.
 */
package com.fenvetor.android.ui.authentication;

import com.fenvetor.android.R;

public class WFMUpdatePinFragment extends WFMSetupPinFragment {

    public static WFMUpdatePinFragment newInstance() {
        return new WFMUpdatePinFragment();
    }

    @Override
    public boolean isCustomButtonVisible() {
        // With no stored PIN, the first entry shows no skip button, so setup can't be skipped
        // there.
        return (step == STEP_ENTER_NEW && applicationModel.hasSaltedPin()) || step == STEP_VERIFY_NEW;
    }

    @Override
    public String getPromptText() {
        switch(step) {
            case STEP_ENTER_NEW:
                if (applicationModel.hasSaltedPin()) {
                    return getString(R.string.and_enter_your_new_one);
                }
                return getString(R.string.setup_your_security_code);

            case STEP_VERIFY_NEW:
                return getString(R.string.great_now_enter_it_again_to_confirm);

            default:
                return null;
        }
    }

    @Override
    public boolean isLogoVisible() {
        return false;
    }
}
