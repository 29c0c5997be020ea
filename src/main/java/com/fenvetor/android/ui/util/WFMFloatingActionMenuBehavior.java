/*
 * CoordinatorLayout behavior that lifts a floating action menu above a snackbar. It depends on any
 * snackbar layout and, on each change of that view, shifts the menu by the snackbar's visible
 * height.
 */
package com.fenvetor.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

public class WFMFloatingActionMenuBehavior extends CoordinatorLayout.Behavior<FloatingActionMenu> {

    public WFMFloatingActionMenuBehavior() {
    }

    public WFMFloatingActionMenuBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionMenu child,
            View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionMenu child,
            View dependency) {
        // Clamped to zero or less so the menu never moves down; e.g. height 120 sliding in at
        // translation 40 gives -80.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
