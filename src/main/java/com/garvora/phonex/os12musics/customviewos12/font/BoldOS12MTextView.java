/*
 * A TextView that takes the shared AppFonts.boldFont typeface. Every constructor calls applyFont
 * after super, so this font replaces any typeface the XML attributes set.
 */
package com.garvora.phonex.os12musics.customviewos12.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.phonex.os12musics.utils.AppFonts;

/**
 * A {@link BoldOS12MTextView} is a TextView which supports a bold font.
 */
@SuppressLint("AppCompatCustomView")
public class BoldOS12MTextView extends TextView {
    public BoldOS12MTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public BoldOS12MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public BoldOS12MTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        applyFont(context);
    }

    /**
     * The static field is read once, when the view is built, so views made earlier keep their
     * typeface if AppFonts.boldFont is reassigned; the context argument is not used.
     */
    private void applyFont(Context context) {
        setTypeface(AppFonts.boldFont);
    }
}
