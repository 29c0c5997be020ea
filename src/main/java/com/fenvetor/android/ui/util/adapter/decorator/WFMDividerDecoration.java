/*
 * Draws a divider line after each item of a linear RecyclerView list, using the theme's
 * listDivider drawable. getItemOffsets reserves the divider's intrinsic height below each item in
 * vertical lists, or its intrinsic width to the right in horizontal lists, and onDraw then paints
 * into that gap. An optional DividerLookup decides for each view holder whether its divider is
 * drawn; with no lookup every visible child gets one.
 */
package com.fenvetor.android.ui.util.adapter.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WFMDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Single-entry attribute array, so obtainStyledAttributes returns the theme's list divider at
     * index 0.
     */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    public Drawable divider;

    public int orientation;

    /**
     * May be null, in which case every child gets a divider.
     */
    public DividerLookup lookup;

    public interface DividerLookup {
        boolean shouldDivide(RecyclerView.ViewHolder viewHolder);
    }

    public WFMDividerDecoration(Context context, int orientation, DividerLookup lookup) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // Recycled right after reading because TypedArray instances are pooled; the drawable read
        // from it stays usable.
        styledAttributes.recycle();
        setOrientation(orientation);
        this.lookup = lookup;
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted, so the else branches below
        // always mean horizontal.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is reserved for every item; the lookup only affects drawing.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    // Draws the dividers for the current orientation.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A vertical list stacks its items, so its dividers are horizontal lines spanning the
        // width; the draw method names follow the line's direction, not the list's.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (lookup == null || lookup.shouldDivide(parent.getChildViewHolder(child))) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts past the child's right margin so the divider sits in the gap made by
                // getItemOffsets, and spans the parent's height inside its padding.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (lookup == null || lookup.shouldDivide(parent.getChildViewHolder(child))) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // E.g. a child bottom of 300 with bottomMargin 8 and a divider height of 2 draws
                // the line from y 308 to 310 across the parent's width inside its padding.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
