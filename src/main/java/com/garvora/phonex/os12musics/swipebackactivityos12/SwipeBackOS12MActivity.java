/*
 * Only setContentView(int) wraps the content; the other setContentView overloads are not
 * overridden. getSwipeBackLayout, setDragEdge and setSwipeBackEnabled need it to have been called
 * first, because the layout is null until then.
 */
package com.garvora.phonex.os12musics.swipebackactivityos12;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the player screens: the content set with setContentView sits in a
 * SwipeBackLayoutOS12MActivity, so a swipe from the chosen edge closes the screen.
 */
public class SwipeBackOS12MActivity extends AppCompatActivity {

    private SwipeBackLayoutOS12MActivity swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayoutOS12MActivity(this);
        // Inflated into the layout, so the first inflated view becomes the child that can be
        // dragged.
        getLayoutInflater().inflate(layoutResID, swipeBackLayout);
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayoutOS12MActivity getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setDragEdge(SwipeBackLayoutOS12MActivity.SwipeEdge edge) {
        swipeBackLayout.setDragEdge(edge);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackLayout.setEnablePullToBack(enabled);
    }
}
