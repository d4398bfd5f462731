package com.garvora.phonex.os12musics.customviewos12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.layout.OS12MSideBar;
import com.garvora.phonex.os12musics.utils.AppFonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fontViewInflatedFromLayoutTakesTheFontLoadedAtStart() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_create_album_os12m, null);
        MediumOS12MTextView button = view.findViewById(R.id.btnOkOS12M);
        assertNotNull(AppFonts.lightFont);
        assertSame(AppFonts.lightFont, button.getTypeface());
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerOncePerLetter() {
        OS12MSideBar sideBar = new OS12MSideBar(context);
        sideBar.layout(0, 0, 30, 270);
        final List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new OS12MSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        touch(sideBar, MotionEvent.ACTION_DOWN, 25);
        touch(sideBar, MotionEvent.ACTION_MOVE, 28);
        touch(sideBar, MotionEvent.ACTION_MOVE, 265);
        touch(sideBar, MotionEvent.ACTION_UP, 265);
        touch(sideBar, MotionEvent.ACTION_DOWN, 265);
        assertEquals("[C, #, #]", letters.toString());
    }

    private void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
