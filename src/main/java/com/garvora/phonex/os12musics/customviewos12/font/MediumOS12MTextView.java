/*
 * Its constructors each apply AppFonts.lightFont after super, overriding any XML typeface, so it
 * renders with the same typeface as LightOS12MTextView.
 */
package com.garvora.phonex.os12musics.customviewos12.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.phonex.os12musics.utils.AppFonts;

/**
 * A {@link MediumOS12MTextView} is a TextView which uses the light font.
 */
@SuppressLint("AppCompatCustomView")
public class MediumOS12MTextView extends TextView {
    public MediumOS12MTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public MediumOS12MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MediumOS12MTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        applyFont(context);
    }

    /**
     * The static field is read only when the view is built; a later reassignment of
     * AppFonts.lightFont does not reach existing views, and the context argument is unused.
     */
    private void applyFont(Context context) {
        setTypeface(AppFonts.lightFont);
    }
}
