package com.fenvetor.android.ui.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WFMNonFocusingScrollView extends ScrollView {
    public WFMNonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Reports the focus request as handled without passing it on to a descendant.
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning true stops the scroll view from giving focus to a child, so it does not jump
        // to a focused field.
        return true;
    }
}
