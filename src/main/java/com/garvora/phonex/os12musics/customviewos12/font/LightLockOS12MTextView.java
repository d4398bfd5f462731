/*
 * A TextView whose constructors each apply AppFonts.lightLockFont after super, so it overrides any
 * typeface set by XML attributes.
 */
package com.garvora.phonex.os12musics.customviewos12.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.phonex.os12musics.utils.AppFonts;

public class LightLockOS12MTextView extends TextView {
    public LightLockOS12MTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public LightLockOS12MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LightLockOS12MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * The static field is read once per view, when it is built; later changes to it do not reach
     * existing views, and the context argument is unused.
     */
    private void applyFont(Context context){
        setTypeface(AppFonts.lightLockFont);
    }
}
