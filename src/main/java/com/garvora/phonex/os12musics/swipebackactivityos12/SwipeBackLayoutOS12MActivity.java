/*
 * Adapts the base layout to an activity. Progress goes to this class's own listener, and a
 * completed swipe finishes the activity with no exit animation. Its listener setter overloads the
 * base one rather than replacing it, so the base listener remains the bridge set in the
 * constructor.
 */
package com.garvora.phonex.os12musics.swipebackactivityos12;

import android.app.Activity;

/**
 * The player screens' swipe-back layout: SwipeBackLayoutLockScreenOS12M under the names the
 * activities use. A completed swipe finishes the activity.
 */
public class SwipeBackLayoutOS12MActivity extends SwipeBackLayoutLockScreenOS12M {

    public enum SwipeEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private OnSwipeBackListener swipeBackListener;

    public SwipeBackLayoutOS12MActivity(final Activity activity) {
        super(activity);
        super.setOnSwipeBackListener(new SwipeBackLayoutLockScreenOS12M.OnSwipeBackListener() {
            @Override
            public void onSwipeProgress(float fractionAnchor, float fractionScreen) {
                if (swipeBackListener != null) {
                    swipeBackListener.onSwipeBack(fractionAnchor, fractionScreen);
                }
            }

            @Override
            public void onSwipeCompleted() {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    public void setDragEdge(SwipeEdge edge) {
        // Mapped by name, so SwipeEdge and DragEdge must keep the same constants or valueOf
        // throws.
        setDragEdge(DragEdge.valueOf(edge.name()));
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    public interface OnSwipeBackListener {
        void onSwipeBack(float fractionAnchor, float fractionScreen);
    }
}
