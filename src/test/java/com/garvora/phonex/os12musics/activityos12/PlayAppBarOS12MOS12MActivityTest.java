/*
 * Checks the full player screen reached from the mini player, and how both player screens behave
 * without the service. The first test plays a song from the Songs list and opens the player from
 * the started intent. It checks the title and queue before and after a tap on a queue row. The
 * second test blocks the media service from binding and expects every control press to leave the
 * Player singleton without a MediaPlayer.
 */
package com.garvora.phonex.os12musics.activityos12;

import static com.garvora.phonex.os12musics.activityos12.MainOS12MActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayAppBarOS12MOS12MActivityTest {

    @Test
    public void theMiniPlayerOpensThePlayerWithItsQueueAndATapOnTheQueuePlaysThatSong() {
        MainOS12MActivity main = StartApp.launch(new File("stubs/media"));
        MainOS12MActivityTest.openSongs(main).getChildAt(1).performClick();
        idle(0);
        // Under Robolectric the tap only records the started intent, and the next line builds the
        // activity from it.
        main.findViewById(R.id.relative_layout).performClick();

        Activity player = Robolectric.buildActivity(PlayAppBarOS12MOS12MActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(1600);
        TextView title = player.findViewById(R.id.txtNameSongOS12M);
        assertEquals("Amber Road", title.getText().toString());
        RecyclerView queue = player.findViewById(R.id.recyclerPlayingOS12M);
        // There are three rows, one for each sample song.
        assertEquals(3, queue.getChildCount());

        queue.getChildAt(2).performClick();
        idle(0);
        // Both checks are needed: the first shows the tap reached playback, and the second shows
        // that the open screen refreshed its title.
        assertEquals("Coastline", Player.getInstance().getCurrentSong().getTitle());
        assertEquals("Coastline", title.getText().toString());
    }

    @Test
    public void beforeTheServiceConnectsAndAnySongPlaysThePlayerScreensButtonsAndSeekBarDoNothing() {
        MainOS12MActivity main = StartApp.launch(new File("stubs/media"));
        // The service's connection is not delivered to the player screens.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(main, ServiceMediaOS12M.class));
        for (Class<? extends Activity> screen : Arrays.asList(PlayAppBarOS12MOS12MActivity.class, PlayOS12MOS12MActivity.class)) {
            Activity player = Robolectric.buildActivity(screen).setup().get();
            for (int button : new int[]{R.id.imgPlaySongOS12M, R.id.imgNextOS12M, R.id.imgPreOS12M}) {
                player.findViewById(button).performClick();
            }
            ((SeekBar) player.findViewById(R.id.seek_bar)).setProgress(10);
        }
        // This stays null after every press on both screens, so none of them started playback.
        assertNull(Player.getInstance().getMediaPlayer());
    }
}
