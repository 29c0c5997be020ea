package com.fenvetor.android.app;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the swipe gestures of an item touch helper; each step does nothing unless overridden.
 */
public interface WFMItemTouchHelperAdapter {

    default void onItemSelected(RecyclerView.ViewHolder viewHolder, int position) {
    }

    default void onItemClear(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Receives only the position, so the implementer must find the dismissed item in its own data.
     */
    default void onItemDismissed(int position) {
    }
}
