package me.yokeyword.swipebackfragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeBackFragment of the yokeyword swipebackfragment library (not served): the
 * one member the screens call. attachToSwipeBack wraps the fragment's view in a layout that follows
 * a drag from the left edge; let go past a third of the width, the view slides out and the
 * fragment is popped from the back stack, otherwise it slides back.
 */
public class SwipeBackFragment extends Fragment {

    protected View attachToSwipeBack(View view) {
        SwipeLayout layout = new SwipeLayout(view);
        layout.addView(view);
        return layout;
    }

    private class SwipeLayout extends FrameLayout {
        private final View content;
        private final ViewDragHelper dragHelper;

        SwipeLayout(View content) {
            super(content.getContext());
            this.content = content;
            dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    dragHelper.captureChildView(SwipeLayout.this.content, pointerId);
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Only the position at release decides the outcome and the fling velocity is
                    // ignored, so a fast short flick slides back. The library's layout also weighs
                    // the release velocity.
                    dragHelper.settleCapturedViewAt(child.getLeft() > getWidth() / 3 ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    if (state == ViewDragHelper.STATE_IDLE && SwipeLayout.this.content.getLeft() >= getWidth()
                            && getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
            });
            // No edge shadow or dimming of the screen beneath is drawn during the drag, unlike the
            // library's layout.
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return dragHelper.shouldInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
