package com.fenvetor.android.ui.util;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-only item touch callback for lists of {@link WFMSwipableRow}s: such a row moves its own
 * foreground while swiped and is put back when the gesture ends; rows can't be moved.
 */
public abstract class WFMSwipableRowCallback extends ItemTouchHelper.SimpleCallback {

    public WFMSwipableRowCallback(int swipeDirs) {
        // No drag directions, so ItemTouchHelper never starts a move; swipeDirs sets the swipe
        // directions, e.g. LEFT | RIGHT.
        super(0, swipeDirs);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
                          RecyclerView.ViewHolder target) {
        // False means no move happened; with drags disabled this is not reached by a drag.
        return false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                            RecyclerView.ViewHolder holder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // A swipable row slides only its own foreground by dX; other holders get the default
        // translation of the whole item view.
        if (holder instanceof WFMSwipableRow) {
            ((WFMSwipableRow) holder).updateSwipePositionX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState,
                    isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Puts the foreground back at 0 when the swipe ends or is cancelled, so the row is drawn
        // unswiped again.
        if (holder instanceof WFMSwipableRow) {
            ((WFMSwipableRow) holder).updateSwipePositionX(0);
        }
    }
}
