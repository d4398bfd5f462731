/*
 * Draws a rotary knob whose dots sit at 24 evenly spaced positions on a circle, and lets the user
 * turn it by dragging around its center. Positions 3 to 21 form an arc with a gap at the bottom.
 * Progress is kept internally as 3..21 and shifted by 2 for callers, who see 1..19. onDraw stores
 * the center that onTouchEvent uses to map touches to 15-degree sectors; sector changes move the
 * progress and redraw the view. The listener is called on every touch event with the value from
 * before that event.
 */
package com.garvora.phonex.os12musics.customviewos12.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;

public class AnalogControllerOS12M extends View
{
	String label;

	public Paint labelPaint;
	public Paint progressPaint;
	public Paint linePaint;

	Paint trackPaint;

	/**
	 * Internal position, held within 3..21 by touch handling; its start value of 3 reads as 1
	 * through getProgress.
	 */
	float progress = 3;

	int progressColor;
	int lineColor;
	int labelColor;

	String valueText;

	float lastSector;
	float currentSector;

	/**
	 * Set in each onDraw and read by onTouchEvent; both are 0 before the first draw.
	 */
	float centerX;
	float centerY;

	OnProgressChangedListener progressListener;

	public AnalogControllerOS12M(Context context){
        super(context);
        initPaints();
    }

	public AnalogControllerOS12M(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

	public AnalogControllerOS12M(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

	/**
	 * Runs before any setter, so labelColor and progressColor are still 0 here, which is a fully
	 * transparent ARGB color, until setColorLabel or setProgressColor updates the paints.
	 */
	void initPaints()
	{
		labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(33 * MainOS12MActivity.scale);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#222222"));
        trackPaint.setStyle(Paint.Style.FILL);
        
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(this.progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(this.progressColor);
		linePaint.setStrokeWidth(7 * MainOS12MActivity.scale);

        this.valueText = "0.0";
        this.label = "Label";
	}

	public String getLabel() {
		return label;
	}
	
	public int getLineColor() {
		return lineColor;
	}

	public int getProgress() {
		return (int) (this.progress - 2);
	}

	public int getProgressColor() {
		return progressColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        
		this.centerX = canvas.getWidth() / 2;
		this.centerY = canvas.getHeight() / 2;

		// E.g. a 320 x 200 canvas gives center (160, 100) and radius (int)(100 × 0.90625) = 90.
		int radius = (int) (Math.min(this.centerX, centerY) * 0.90625f);
		
		float min = Math.max(3, this.progress);
		float max = Math.min(this.progress, 24 - 3);

        // Position i sits at angle 2π(1 − i/24): i = 0 is straight below the center, 6 is to the
        // left and 12 is above, so positions run clockwise. Gray dots cover the current position
        // up to 21.
        for (int i = (int) min; i < 24 + 1 - 3; i++)
        {
            float dstCenterx = this.centerX + (float) (radius * Math.sin(2 * Math.PI * (1.0 - (i / 24f))));
            float dstCentery = this.centerY + (float) (radius * Math.cos(2 * Math.PI * (1.0 - (i / 24f))));

            this.trackPaint.setColor(Color.parseColor("#727272"));
            canvas.drawCircle(dstCenterx, dstCentery, radius / 15f, this.trackPaint);
        }
        
        // These are drawn after the gray dots, so the dot at the current position itself ends up
        // colored.
        for (int i = 3; i <= max; i++)
        {
            float dstCenterx = this.centerX + (float) (radius * Math.sin(2 * Math.PI * (1.0 - (i / 24f))));
            float dstCentery = this.centerY + (float) (radius * Math.cos(2 * Math.PI * (1.0 - (i / 24f))));

            canvas.drawCircle(dstCenterx, dstCentery, radius / 15f, this.progressPaint);
        }
        
        // The indicator shares the dots' angle but spans 0.4 to 0.6 of the radius, inside the
        // black disc. It is drawn last, so it stays on top.
        float ang = this.progress / 24;
        
	    float xI = this.centerX + (float) ((radius * 0.4f) * Math.sin(2 * Math.PI * (1.0 - ang)));
	    float yI = this.centerY + (float) ((radius * 0.4f) * Math.cos(2 * Math.PI * (1.0 - ang)));
	    
	    float xF = this.centerX + (float) ((radius * 0.6f) * Math.sin(2 * Math.PI * (1.0 - ang)));
	    float yF = this.centerY + (float) ((radius * 0.6f) * Math.cos(2 * Math.PI * (1.0 - ang)));

        this.trackPaint.setColor(Color.parseColor("#222222"));
        canvas.drawCircle(this.centerX, this.centerY, radius * 0.8666667f, this.trackPaint);

        this.trackPaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(this.centerX, this.centerY, radius * 0.73333335f, this.trackPaint);

        canvas.drawText(this.label, this.centerX, this.centerY + (float) (radius * 1.1), this.labelPaint);
        canvas.drawLine(xI, yI, xF, yF, linePaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		this.progressListener.onProgressChanged((int) (this.progress - 2));

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
		    float x1 = event.getX() - this.centerX;
		    float y1 = event.getY() - this.centerY;

		    // atan2 measures from the +x axis toward +y, which is down on screen. Subtracting 90
		    // and wrapping puts 0 straight down, and dividing by 15 (360/24) gives the dots' own
		    // 0..23 index. E.g. a touch left of center gives 180 − 90 = 90, and 90/15 = sector 6.
		    this.lastSector = (float) (Math.atan2(y1, x1) * 180 / Math.PI);
		    this.lastSector -= 90;

		    if (this.lastSector < 0)
		        this.lastSector += 360;

		    this.lastSector = (float) Math.floor(this.lastSector / (360 / 24));
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
		    float x1 = event.getX() - this.centerX;
		    float y1 = event.getY() - this.centerY;

		    this.currentSector = (float) (Math.atan2(y1, x1) * 180 / Math.PI);
		    this.currentSector -= 90;

		    if (this.currentSector < 0)
		        this.currentSector += 360;

		    this.currentSector = (float) Math.floor(this.currentSector / (360 / 24));

		    // Crossing the bottom gap from sector 23 to 0 counts as one step forward, and from 0
		    // to 23 as one step back, rather than a jump of 23.
		    if (this.currentSector == 0 && this.lastSector == 23)
		    {
                this.progress += 1;

                if (this.progress > (24 - 3))
                    this.progress = (24 - 3);
		    }
		    else if (this.currentSector == 23 && this.lastSector == 0)
		    {
                this.progress -= 1;

                if (this.progress < 3)
                    this.progress = 3;
		    }
		    else
		    {
                // E.g. moving from sector 5 to 8 adds 3. A fast drag that skips sectors moves the
                // knob by the whole skip before the clamp.
                this.progress += (this.currentSector - this.lastSector);

		        if (this.progress > (24 - 3))
		            this.progress = (24 - 3);

		        if (this.progress < 3)
		            this.progress = 3;
		    }
		    
		    this.lastSector = this.currentSector;

		    this.valueText = String.valueOf(this.progress);
		    
		    this.invalidate();
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			return true;
		}
		
		return super.onTouchEvent(event);
	}
	
	public void setColorLabel(int color) {
		this.labelColor = color;
		this.labelPaint.setColor(this.labelColor);
		
		this.invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setOnProgressChangedListener(OnProgressChangedListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * Adds 2 to map a caller value onto the internal scale (1 → 3, 19 → 21), without clamping.
	 */
	public void setProgress(int progress) {
		this.progress = progress + 2;
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		this.progressPaint.setColor(this.progressColor);
		linePaint.setColor(this.progressColor);
		
		this.invalidate();
	}
	
	public interface OnProgressChangedListener {
		void onProgressChanged(int progress);
	}
}
