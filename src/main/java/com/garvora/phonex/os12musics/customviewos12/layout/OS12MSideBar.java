/*
 * Draws a vertical strip of the index letters A to Z and # and turns touches on it into a chosen
 * letter. dispatchTouchEvent maps the touch's y position to one of the equal-height letter slots
 * and stores it in selectedIndex. It calls the listener only when the slot changes. onDraw reads
 * selectedIndex to draw that one letter larger and bold. Lifting the finger clears the selection
 * and hides the optional TextView set through setTextView.
 */
package com.garvora.phonex.os12musics.customviewos12.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppFonts;

/**
 * Side overlay
 *
 */
public class OS12MSideBar extends View {

	/**
	 * Public and static, so every instance shares this array; its 27 entries fix the number of
	 * slots used both for hit testing and for drawing.
	 */
	public static String[] indexLetters = new String[] { "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/**
	 * -1 means no letter is selected; dispatchTouchEvent writes it and onDraw reads it to enlarge
	 * the chosen letter.
	 */
	private int selectedIndex = -1;
	private OnTouchingLetterChangedListener listener;
	private Paint paint = new Paint();
	private TextView textView;

	public OS12MSideBar(Context context) {
		super(context);
	}
	public OS12MSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OS12MSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public int spToPx(int sp){
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,r.getDisplayMetrics());
		return (int) px;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();

		// The touch y is scaled to a slot number, for example height 540 and y 100 give 100 / 540
		// * 27 = 5.0, which is "F"; results of 27 or more, or below 0, fail the range check below
		// and are ignored.
		final int index = (int) (y / getHeight() * indexLetters.length);
		final int oldselectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = OS12MSideBar.this.listener;

		switch (action) {
		// Only a lift resets the selection; every other action, including moves and cancels, goes
		// through the default branch.
		case MotionEvent.ACTION_UP:
			selectedIndex = -1;
			invalidate();
			if (textView != null)
				textView.setVisibility(INVISIBLE);
			break;

		default:
			// Comparing with the previous slot means a finger held inside one letter's slot
			// reports that letter only once.
			if (oldselectedIndex != index) {

				if (index >= 0 && index < indexLetters.length) {
					if (listener != null)
						listener.onTouchingLetterChanged(indexLetters[index]);

					selectedIndex = index;
					invalidate();

					return true;

				}
			}
			break;
		}

		// Returning true on every path keeps this view receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = getHeight();
		int width = getWidth();
		// Integer division, so 540 px gives 20 px per slot, and any leftover pixels stay empty at
		// the bottom.
		int singleHeight = height / indexLetters.length;

		for (int i = 0; i < indexLetters.length; i++) {

			// The paint is set up again for each letter because the reset at the end of the loop
			// clears it; this stops the bold and the larger size of the selected letter carrying
			// over to the next one.
			paint.setColor(ThemeManager.getInstance().getTextColor());
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(spToPx(11));
			paint.setTypeface(AppFonts.typeface);


			if (i == selectedIndex) {
				paint.setFakeBoldText(true);
				paint.setTextSize(spToPx(18));

			}

			// Centres the letter horizontally; yPos is the text baseline at the bottom of slot i,
			// so with 20 px slots letter 5 sits on y = 120.
			float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;

			canvas.drawText(indexLetters[i], xPos, yPos, paint);
			paint.reset();

		}
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {

		this.listener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String letter);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
