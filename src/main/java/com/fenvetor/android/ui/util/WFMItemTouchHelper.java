/*
 * Gives an ItemTouchHelper a placeholder RecyclerView to attach to, whose child lookups are logged
 * as errors and then handled normally.
 */
package com.fenvetor.android.ui.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.util.WFMLogger;

public class WFMItemTouchHelper {

    public static void attachToRecyclerView(ItemTouchHelper itemTouchHelper, Context context) {
        // Attach the helper to a dummy RecyclerView that logs any child lookups made on it.
        itemTouchHelper.attachToRecyclerView(new DummyRecyclerView(context));
    }

    public static class DummyRecyclerView extends RecyclerView {

        public DummyRecyclerView(Context context) {
            super(context);
        }

        @Override
        public View findChildViewUnder(float x, float y) {
            // Logs each hit test before delegating, so lookups on the placeholder show up in the
            // error log.
            WFMLogger.error("ItemTouchHelper.attachToRecyclerView(null) bug");
            return super.findChildViewUnder(x, y);
        }
    }
}
