/*
 * ButterKnife binding for WFMPinView. It finds the pin_entry_edittext EditText and the four
 * pin_view ImageViews in the given view and assigns them to the target's fields. The ImageViews
 * are listed in order 1 to 4, which fixes the order PinInputWatcher fills the dots in. Each lookup
 * fails on a missing id, so every entry in the list is a real view. unbind clears both fields and
 * throws if called twice.
 */
package com.fenvetor.android.ui.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public final class WFMPinView_ViewBinding implements Unbinder {

	public WFMPinView target;

	public WFMPinView_ViewBinding(WFMPinView target, View view) {
		this.target = target;

		target.mPinEntryEditText = Utils.findRequiredViewAsType(view, R.id.pin_entry_edittext, "field 'mPinEntryEditText'",
			EditText.class);
		target.mPinRadioButtons = Utils.listFilteringNull(
			Utils.findRequiredViewAsType(view, R.id.pin_view_1, "field 'mPinRadioButtons'", ImageView.class),
			Utils.findRequiredViewAsType(view, R.id.pin_view_2, "field 'mPinRadioButtons'", ImageView.class),
			Utils.findRequiredViewAsType(view, R.id.pin_view_3, "field 'mPinRadioButtons'", ImageView.class),
			Utils.findRequiredViewAsType(view, R.id.pin_view_4, "field 'mPinRadioButtons'", ImageView.class));
	}

	@Override
	public void unbind() {
		WFMPinView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPinEntryEditText = null;
		target.mPinRadioButtons = null;
	}
}
