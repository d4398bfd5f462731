/*
 * An image view that always measures as a square whose side is the width its parent allows, so the
 * height constraint is ignored.
 */
package com.garvora.phonex.os12musics.customviewos12.layout;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareOS12MImageView extends AppCompatImageView {
    public SquareOS12MImageView(Context context) {
        super(context);
    }

    public SquareOS12MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareOS12MImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();

        // The measured width becomes an exact spec that is also used for the height, so a 300 px
        // wide slot yields a 300 by 300 view.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
