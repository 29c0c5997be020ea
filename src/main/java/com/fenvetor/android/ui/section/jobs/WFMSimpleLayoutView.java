/*
 * A FrameLayout that inflates the given layout resource into itself as its children when
 * constructed. performClick only delegates to the parent.
 */
package com.fenvetor.android.ui.section.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WFMSimpleLayoutView extends FrameLayout {

    public WFMSimpleLayoutView(Context context, int layoutId) {
        super(context);

        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
