/*
 * Swipable row contract adding a background view and on/off switch for an add gesture.
 */
package com.fenvetor.android.ui.util;

import android.view.View;

public interface WFMAddableRow extends WFMSwipableRow {
    View getAddBackgroundView();

    boolean addGestureEnabled();
}
