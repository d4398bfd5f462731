package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WheelView picker of the lantouzi wheelview library (not served): the members
 * the sleep-timer dialogs call. It shows its items in a vertical column with the selected one in
 * the middle, and a vertical drag moves the selection one item per item height.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selectedPosition = 0;
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The selection moves only in whole steps as the finger passes each item height. No
            // fling follows a release and no selection listener is told, unlike the library's
            // wheel.
            int steps = (int) ((lastY - event.getY()) / itemHeight());
            if (steps != 0) {
                selectedPosition = Math.max(0, Math.min(items.size() - 1, selectedPosition + steps));
                lastY -= steps * itemHeight();
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(i == selectedPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, centerY + (i - selectedPosition) * itemHeight(), paint);
        }
    }
}
