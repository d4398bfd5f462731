/*
 * A TextView that takes the shared AppFonts.lightFont typeface. Each constructor calls applyFont
 * after super, so this font replaces any typeface the XML attributes set.
 */
package com.garvora.phonex.os12musics.customviewos12.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.phonex.os12musics.utils.AppFonts;

/**
 * A {@link LightOS12MTextView} is a TextView which supports a light font.
 */
@SuppressLint("AppCompatCustomView")
public class LightOS12MTextView extends TextView {
    public LightOS12MTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public LightOS12MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LightOS12MTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        applyFont(context);
    }

    /**
     * The static field is read only when the view is built, so views made earlier keep their
     * typeface if AppFonts.lightFont changes; the context argument is unused.
     */
    private void applyFont(Context context) {
        setTypeface(AppFonts.lightFont);
    }
}
