/*
 * Checks the lyrics panel and broadcast handling of PlayActivityBackOS12MUpOS12M. Each test
 * launches the app on a media folder, starts a song through the Player singleton or the Songs
 * list, and idles the main looper before building the screen, so the screen opens on a song
 * already playing. Blue Hour has lyrics, and a copy of a sample file with its tags deleted shows
 * empty text. The last test checks that a bare next broadcast changes nothing and that exactly one
 * unexported receiver is registered.
 */
package com.garvora.phonex.os12musics.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivityTest;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.model.Song;

import java.io.File;
import java.nio.file.Files;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityBackOS12MUpOS12MTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Plays Amber Road from the Songs list, then opens this screen on it. */
    private static Activity openOnAmberRoad() {
        MainOS12MActivity main = StartApp.launch(new File("stubs/media"));
        MainOS12MActivityTest.openSongs(main).getChildAt(1).performClick();
        // The looper is idled before the screen is built, so playback has started when the screen
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
        Activity player = Robolectric.buildActivity(PlayActivityBackOS12MUpOS12M.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void showingTheLyricsLoadsThePlayingSongsLyrics() {
        Activity main = StartApp.launch(new File("stubs/media"));
        for (Song song : SongLoader.loadAllSongs(main)) {
            // Blue Hour is picked by title rather than by position.
            if (song.getTitle().equals("Blue Hour")) Player.getInstance().play(song);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Activity player = Robolectric.buildActivity(PlayActivityBackOS12MUpOS12M.class).setup().get();
        TextView show = player.findViewById(R.id.txtShowLyricsOS12M);
        TextView lyrics = player.findViewById(R.id.txtLyricsOS12M);

        // Each tap toggles the panel: the label flips between Hide and Show, and hiding uses
        // INVISIBLE rather than GONE.
        show.performClick();
        assertEquals("Hide", show.getText().toString());
        assertEquals(View.VISIBLE, lyrics.getVisibility());
        assertTrue(lyrics.getText().toString().startsWith("The lamps come on along the quay"));
        show.performClick();
        assertEquals("Show", show.getText().toString());
        assertEquals(View.INVISIBLE, lyrics.getVisibility());
    }

    @Test
    public void afterNextTheLyricsAreThePlayingSongs() {
        Activity player = openOnAmberRoad();

        // From Amber Road, Next plays Blue Hour, the song with lyrics.
        player.findViewById(R.id.imgNextOS12M).performClick();
        // Lets the next song take effect before the lyrics are read.
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.txtShowLyricsOS12M).performClick();
        assertTrue(((TextView) player.findViewById(R.id.txtLyricsOS12M)).getText().toString().startsWith("The lamps come on along the quay"));
    }

    @Test
    public void aSongFileWithoutTagsShowsNoLyrics() throws Exception {
        File untagged = new File(folder.getRoot(), "untagged.mp3");
        // The tag is deleted from a copy, leaving the sample file as it was.
        Files.copy(new File("stubs/media/Rock/amber_road.mp3").toPath(), untagged.toPath());
        AudioFileIO.delete(AudioFileIO.read(untagged));
        Activity main = StartApp.launch(folder.getRoot());
        // The folder holds only this file, so it is the first and only song.
        Player.getInstance().play(SongLoader.loadAllSongs(main).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Activity player = Robolectric.buildActivity(PlayActivityBackOS12MUpOS12M.class).setup().get();

        player.findViewById(R.id.txtShowLyricsOS12M).performClick();
        assertEquals("", ((TextView) player.findViewById(R.id.txtLyricsOS12M)).getText().toString());
    }

    @Test
    public void onlyTheAppsOwnSongBroadcastsReachTheScreenAndOneWithoutItsSongChangesNothing() {
        Activity player = openOnAmberRoad();
        // This intent carries no next extra, so the receiver has no song to show and the title
        // must stay Amber Road.
        player.sendBroadcast(new Intent("com.garvora.phonex.os12music.next"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amber Road", ((TextView) player.findViewById(R.id.txtNameSongOS12M)).getText().toString());

        int receivers = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof PlayActivityBackOS12MUpOS12M.BroadCastMainActivity) {
                // Masking tests just this flag, whatever other flags the registration carries.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
                receivers++;
            }
        }
        // Exactly one means the screen registered a single receiver of this type.
        assertEquals(1, receivers);
    }
}
