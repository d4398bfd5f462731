package com.garvora.phonex.os12musics.activityos12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.fragmentos12.LibraryOS12MFragment;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainOS12MActivityTest {

    @Test
    public void startsToTheLibraryPlaysATappedSongAndTheNextOneWhenItEnds() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY") instanceof LibraryOS12MFragment);
        RecyclerView tiles = activity.findViewById(R.id.recyclerViewLibraryOS12M);
        assertEquals(4, tiles.getChildCount());
        TextView miniPlayerTitle = activity.findViewById(R.id.txtNameSongOS12M);

        // The Songs tile opens the songs: a header row, then the three samples by title.
        tiles.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView songs = activity.findViewById(R.id.listSongOS12M);
        assertEquals(4, songs.getChildCount());

        songs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue Hour", Player.getInstance().getCurrentSong().getTitle());
        assertEquals(1, ServiceMediaOS12M.currentIndex);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeBelowOS12M).getVisibility());
        assertEquals("Blue Hour", miniPlayerTitle.getText().toString());

        // Blue Hour lasts 1.8 s; then the service moves on to the next song of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Coastline", Player.getInstance().getCurrentSong().getTitle());
        assertEquals("Coastline", miniPlayerTitle.getText().toString());
    }
}
