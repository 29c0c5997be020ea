package com.fenvetor.android.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public class WFMKeyboardUtil {

	/**
	 * Attempts to hide the keyboard if it is currently shown in this activity
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (activity.getCurrentFocus() != null) {
				// With no focused view there is no window token to pass, so nothing is hidden.
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
}
