/*
 * Lets the user drag the first child along one axis with a ViewDragHelper, away from the edge set
 * by setDragEdge (top by default). Every change of position reports the fraction moved. On release
 * the child settles either fully out or back to 0, and computeScroll drives that animation frame
 * by frame. When the helper goes idle with the child fully out, onSwipeCompleted fires.
 */
package com.garvora.phonex.os12musics.swipebackactivityos12;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose first child can be dragged away from the chosen edge. Let go past a third of the
 * way, the child slides out and the swipe is reported as completed; otherwise it slides back.
 */
public class SwipeBackLayoutLockScreenOS12M extends FrameLayout {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.TOP;
    private boolean enablePullToBack = true;
    private OnSwipeBackListener listener;

    /**
     * This is the only constructor, so the layout is built in code rather than inflated from XML.
     */
    public SwipeBackLayoutLockScreenOS12M(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setEnablePullToBack(boolean enablePullToBack) {
        this.enablePullToBack = enablePullToBack;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When pull-to-back is disabled, nothing is intercepted and the children get every touch.
        return enablePullToBack && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always returns true, so the helper keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // Re-posted each frame while the settle animation runs.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isVertical() {
        return dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM;
    }

    // 1 when the child leaves towards the bottom or the right, -1 towards the top or the left.
    private int direction() {
        return dragEdge == DragEdge.TOP || dragEdge == DragEdge.LEFT ? 1 : -1;
    }

    private int range() {
        return isVertical() ? getHeight() : getWidth();
    }

    private int offset(View child) {
        return isVertical() ? child.getTop() : child.getLeft();
    }

    private int clamp(int position) {
        // Keeps the position between 0 and the range on the child's exit side. With a height of
        // 1000, TOP turns 1200 into 1000 and -50 into 0, while BOTTOM turns -300 into -300 and 200
        // into 0.
        return Math.max(0, Math.min(position * direction(), range())) * direction();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return enablePullToBack && child == getChildAt(0);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A range of 0 tells the helper that this axis can't be dragged.
            return isVertical() ? range() : 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isVertical() ? 0 : range();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return isVertical() ? clamp(top) : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return isVertical() ? 0 : clamp(left);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (listener != null) {
                // The range is this layout's own size, so the fraction runs from 0 to 1, and both
                // listener arguments get the same value.
                float fraction = Math.abs(offset(changedView)) / (float) range();
                listener.onSwipeProgress(fraction, fraction);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Velocity is ignored. With a height of 900, an offset of 350 exceeds 300 and slides
            // out to 900, while an offset of 250 returns to 0.
            int target = offset(child) * direction() > range() / 3 ? range() * direction() : 0;
            dragHelper.settleCapturedViewAt(isVertical() ? 0 : target, isVertical() ? target : 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Completion needs the child to be fully out, so a settle back to 0 reports nothing.
            if (state == ViewDragHelper.STATE_IDLE && listener != null && getChildCount() > 0
                    && Math.abs(offset(getChildAt(0))) >= range()) {
                listener.onSwipeCompleted();
            }
        }
    }

    public interface OnSwipeBackListener {
        void onSwipeProgress(float fractionAnchor, float fractionScreen);

        void onSwipeCompleted();
    }
}
