/*
 * Robolectric test of the top-edge swipe-back on SwipeBackOS12MActivity. swipeDown feeds the
 * layout a synthetic drag of ten moves 50 ms apart, then a release, then pumps 100 frames of 16 ms
 * so any settling scroll can finish. The test runs three drags in a row on the same activity: a
 * short one must slide back, a long one must be ignored while swipe-back is off, and a long one
 * must finish the activity once it is back on. A listener records the anchor fraction the layout
 * reports along the way.
 */
package com.garvora.phonex.os12musics.swipebackactivityos12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.phonex.os12musics.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    /** Drags the layout's content down from its top by the given share of its height, then lets go. */
    private void swipeDown(SwipeBackLayoutOS12MActivity layout, float share) {
        // Drags down the horizontal middle. For example, with a height of 800 and share 0.2,
        // distance is 160, so the moves land at y 26, 42, … 170 and the release at 170.
        int x = layout.getWidth() / 2;
        int distance = (int) (layout.getHeight() * share);
        long down = SystemClock.uptimeMillis();
        // The press starts at y 10, close to the top edge, which is where a TOP drag edge is
        // expected to catch it.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            // Advancing the clock between moves spreads the drag over 500 ms of event time instead
            // of presenting it as instantaneous.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, 10 + distance * step / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, 10 + distance, 0));
        // About 1.6 s of frames. computeScroll is called directly each frame so a settle or close
        // animation advances without any drawing taking place.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
    }

    @Test
    public void aSwipePastTheThresholdClosesThePlayerAndAShortOneSlidesBack() {
        SwipeBackOS12MActivity activity = Robolectric.buildActivity(SwipeBackOS12MActivity.class).setup().get();
        // The content comes from layout_show_theme_os12m; child 0 of the swipe layout is later
        // read as that content.
        activity.setContentView(R.layout.layout_show_theme_os12m);
        activity.setDragEdge(SwipeBackLayoutOS12MActivity.SwipeEdge.TOP);
        final List<Float> offsets = new ArrayList<>();
        activity.getSwipeBackLayout().setOnSwipeBackListener(new SwipeBackLayoutOS12MActivity.OnSwipeBackListener() {
            @Override
            public void onSwipeBack(float fractionAnchor, float fractionScreen) {
                // Only the anchor fraction is recorded, one entry per callback, in call order.
                offsets.add(fractionAnchor);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        SwipeBackLayoutOS12MActivity layout = activity.getSwipeBackLayout();
        View content = layout.getChildAt(0);

        swipeDown(layout, 0.2f);
        // After a 0.2 share drag the content must be back at top 0 and the activity still open.
        assertEquals(0, content.getTop());
        assertFalse(activity.isFinishing());
        // Reads the tenth recorded fraction, so the check relies on at least ten callbacks during
        // the first drag. It must exceed 0.15, which shows the content really moved before it slid
        // back.
        assertTrue(offsets.get(9) > 0.15f);

        activity.setSwipeBackEnabled(false);
        // With swipe-back off, even a 0.6 share drag must leave the content in place.
        swipeDown(layout, 0.6f);
        assertEquals(0, content.getTop());
        assertFalse(activity.isFinishing());

        activity.setSwipeBackEnabled(true);
        swipeDown(layout, 0.6f);
        // A content top equal to the layout's height means the content slid fully off the bottom
        // before the activity finished.
        assertEquals(layout.getHeight(), content.getTop());
        assertTrue(activity.isFinishing());
    }
}
