/*
 * Single callback that asks a UI host to refresh its displayed state.
 */
package com.fenvetor.android.ui.section;

public interface WFMUiInvalidator {
    void invalidate();
}
