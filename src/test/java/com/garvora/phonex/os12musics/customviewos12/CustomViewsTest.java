/*
 * Exercises custom views on their own, outside any activity, through a helper that dispatches one
 * MotionEvent at x 10 and a chosen y. It checks that an inflated font view uses the typeface
 * AppFonts loaded at start, and that the side bar maps touch height to a letter and reports each
 * change once. It checks that the vertical seek bar counts progress up from the bottom and ignores
 * touch when disabled. It also checks that the lock screen takes the app's own next broadcasts and
 * stops its clock thread after closing.
 */
package com.garvora.phonex.os12musics.customviewos12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.layout.OS12MSideBar;
import com.garvora.phonex.os12musics.customviewos12.layout.VerticalOS12MSeekBar;
import com.garvora.phonex.os12musics.customviewos12.view_manager.LockScreenOS12MOS12MView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.utils.AppFonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fontViewInflatedFromLayoutTakesTheFontLoadedAtStart() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_create_album_os12m, null);
        MediumOS12MTextView button = view.findViewById(R.id.btnOkOS12M);
        // This is checked first so the assertSame below cannot pass with both values null.
        assertNotNull(AppFonts.lightFont);
        assertSame(AppFonts.lightFont, button.getTypeface());
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFingerOncePerLetter() {
        OS12MSideBar sideBar = new OS12MSideBar(context);
        // At 270 high, y 25 and y 28 land on C and y 265 lands on #. The move to 28 stays on C, so
        // no second C is reported.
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
        // After the up, a fresh down on # reports # again, so lifting the finger resets the last
        // letter.
        touch(sideBar, MotionEvent.ACTION_DOWN, 265);
        assertEquals("[C, #, #]", letters.toString());
    }

    @Test
    public void verticalSeekBarRunsFromBottomToTopAndIgnoresTouchWhileDisabled() {
        VerticalOS12MSeekBar seekBar = new VerticalOS12MSeekBar(context);
        // With max 100 and a height of 200, the events fit progress = (200 - y) / 2, so y 150
        // gives 25 and y 20 gives 90.
        seekBar.setMax(100);
        // A thumb is set so that its bounds can be checked after the drag.
        seekBar.setThumb(context.getResources().getDrawable(R.drawable.thumb_seek_bar_os12));
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 40, 200);
        final List<String> events = new ArrayList<>();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                events.add(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                events.add("start");
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                events.add("stop");
            }
        });
        touch(seekBar, MotionEvent.ACTION_DOWN, 150);
        touch(seekBar, MotionEvent.ACTION_MOVE, 20);
        touch(seekBar, MotionEvent.ACTION_UP, 20);
        assertEquals("[start, 25, 90, stop]", events.toString());
        // The thumb travels along the bar's height, which the base class sees as its width.
        assertTrue(seekBar.getThumb().getBounds().centerX() > 100);

        seekBar.setEnabled(false);
        touch(seekBar, MotionEvent.ACTION_DOWN, 190);
        // A down at 190 would give 5, but the disabled bar stays at 90.
        assertEquals(90, seekBar.getProgress());
    }

    private void touch(View view, int action, float y) {
        // The down time and event time are both 0, and x 10 lies inside both views' widths.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theLockScreenHearsOnlyTheAppsOwnSongChangesAndStopsTickingOnceClosed() throws Exception {
        Song coastline = song("Coastline");
        // Registers a 2200 ms duration for the song's path with the shadow media player, so the
        // play call can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(coastline.getPath()), new ShadowMediaPlayer.MediaInfo(2200, 0));
        Player.getInstance().play(coastline);
        LockScreenOS12MOS12MView lockScreen = new LockScreenOS12MOS12MView(context, null);
        lockScreen.setOnListenerLockScreenView(() -> { });
        TextView title = lockScreen.findViewById(R.id.txtNameSongOS12M);

        // Other apps' broadcasts are kept away from its receiver; the app's own reach it.
        int flags = -1;
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // The receivers are compared by reference to pick this view's own receiver out of
            // every registered one.
            if (registered.broadcastReceiver == lockScreen.getBroadCast()) flags = registered.flags;
        }
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);
        // The song travels in the next extra, and the title follows it.
        context.sendBroadcast(next("Blue Hour"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue Hour", title.getText().toString());

        // Its clock thread, which redraws the time while a song plays, stops once the lock button closes it.
        lockScreen.findViewById(R.id.imgLockEnableOS12M).performClick();
        // Real sleeps give the clock thread time to tick. The text is cleared only after the first
        // wait, and the second wait and idle show that nothing rewrote it.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = lockScreen.findViewById(R.id.txtTimeOS12M);
        time.setText("");
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", time.getText().toString());
    }

    private Song song(String title) {
        // Every song made here shares one sample file path and differs only in its title, so the
        // playing song is always Coastline's file.
        return new Song(1, 1, "", title, "Dusty Cole", "stubs/media/Rock/coastline.mp3", 1, "Night Drive", false, 2200);
    }

    private Intent next(String title) {
        return new Intent("com.garvora.phonex.os12music.next").putExtra("next", song(title));
    }
}
