/*
 * ButterKnife binding that finds the pin_numberpad_layout GridLayout in the given view and stores
 * it in the pad's mGridLayout. findRequiredViewAsType fails if the id is missing or of another
 * type. unbind clears the field once and throws on a second call.
 */
package com.fenvetor.android.ui.widgets;

import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMPinNumberPadView_ViewBinding implements Unbinder {

	public WFMPinNumberPadView target;

	public WFMPinNumberPadView_ViewBinding(WFMPinNumberPadView target, View view) {
		this.target = target;

		target.mGridLayout = Utils.findRequiredViewAsType(view, R.id.pin_numberpad_layout, "field 'mGridLayout'", GridLayout.class);
	}

	@Override
	public void unbind() {
		WFMPinNumberPadView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGridLayout = null;
	}
}
