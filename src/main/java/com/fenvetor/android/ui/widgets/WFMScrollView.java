/*
 * ScrollView that forwards every scroll position change to one optional OnScrollChangeListener,
 * after the base class has handled the change. The listener receives the view itself, the new l
 * and t offsets, and the previous oldl and oldt offsets.
 */
package com.fenvetor.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class WFMScrollView extends ScrollView {

	public interface OnScrollChangeListener {
		public void onScrolled(View view, int l, int t, int oldl, int oldt);
	}

	public OnScrollChangeListener listener;

	public WFMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (listener != null) {
			listener.onScrolled(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		this.listener = listener;
	}
}
