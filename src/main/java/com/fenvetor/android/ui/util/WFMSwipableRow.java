/*
 * Row contract: receives the current swipe translation and exposes its foreground view.
 */
package com.fenvetor.android.ui.util;

import android.view.View;

public interface WFMSwipableRow {
    void updateSwipePositionX(float currentTranslationX);

    View getForegroundView();
}
