/*
 * Swipable row contract adding a background view and on/off switch for a dismiss gesture.
 */
package com.fenvetor.android.ui.util;

import android.view.View;

public interface WFMDismissableRow extends WFMSwipableRow {
    View getDismissBackgroundView();

    boolean dismissGestureEnabled();
}
