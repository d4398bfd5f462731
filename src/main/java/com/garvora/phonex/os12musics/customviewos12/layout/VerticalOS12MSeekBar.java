/*
 * Reuses the horizontal SeekBar for an upright bar. It swaps width and height when measuring and
 * sizing, and it rotates the canvas before drawing. Touches are handled here instead of by the
 * base class: the Y of each down or move event is turned into progress, and the start and stop
 * tracking callbacks go to the listener kept by setOnSeekBarChangeListener.
 */
package com.garvora.phonex.os12musics.customviewos12.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SeekBar turned a quarter turn: it is measured and drawn upright, with 0 at the bottom and the
 * maximum at the top, and a drag up or down sets the progress and tells the listener.
 */
public class VerticalOS12MSeekBar extends AppCompatSeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalOS12MSeekBar(Context context) {
        super(context);
    }

    public VerticalOS12MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalOS12MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The base class lays its track out along the width, so it is given the sizes swapped.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back, so a bar laid out tall
        // gets a long track.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height puts the start of the track at
        // the bottom edge.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept because onTouchEvent calls the tracking callbacks itself.
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    // Moves the thumb to the new progress along the height.
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no touches, which leaves them to its parent.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here, so a press falls into the move case and sets the
                // progress at once.
                if (listener != null) listener.onStartTrackingTouch(this);
            case MotionEvent.ACTION_MOVE:
                // The top maps to max and the bottom to 0. With max 100 and height 400, a Y of 100
                // gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        // Consuming every event keeps the whole gesture on this view.
        return true;
    }
}
