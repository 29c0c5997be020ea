/*
 * Animates a view's layout height from a start height to an end height over 250 ms with
 * deceleration, and reports to a listener around the change. The animation is its own listener. At
 * start it reports a negative offset when shrinking. It then schedules a task after the duration
 * that swaps the fixed height for wrap-content when expanding or match-parent when collapsing, and
 * reports the new expanded state.
 */
package com.fenvetor.android.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class WFMCollapsibleViewAnimation extends Animation implements Animation.AnimationListener {
    public int startHeight;
    public int endHeight;
    public View target;
    public Listener listener;
    public boolean expanding;

    public interface Listener {
        void onHeightOffset(int offset);

        void onExpandStateChanged(boolean expanded);
    }

    public WFMCollapsibleViewAnimation(View target, int startHeight, int endHeight, Listener listener) {
        this.target = target;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.listener = listener;
        this.expanding = endHeight > startHeight;
        setDuration(250);
        setAnimationListener(this);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Remaining distance to the end height; e.g. 100 to 300 at interpolatedTime 0.25 gives
        // perDiff 150 and a height of 150.
        final int perDiff = (int) ((endHeight - startHeight) * (1 - interpolatedTime));
        target.getLayoutParams().height = endHeight - perDiff;
        target.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        int heightDiff = endHeight - startHeight;
        // Only shrinking reports an offset, e.g. 300 to 100 sends -200 when the animation starts.
        if (heightDiff < 0) {
            listener.onHeightOffset(heightDiff);
        }
        // Wait for animation end to adjust back layout params.
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                target.getLayoutParams().height = expanding ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                listener.onExpandStateChanged(expanding);
            }
        }, animation.getDuration());
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
