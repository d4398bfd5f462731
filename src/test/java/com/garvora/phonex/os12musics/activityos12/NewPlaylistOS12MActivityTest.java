/*
 * Drives the playlist naming screen as the system would: the main activity starts it for a result,
 * and the helper builds it from the captured intent, types a name, taps Done and hands the result
 * back. The test adds a playlist, renames it from the detail fragment, and checks what a freshly
 * built SettingsManager reads back.
 */
package com.garvora.phonex.os12musics.activityos12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.model.Playlist;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewPlaylistOS12MActivityTest {

    private static void idle() {
        // Runs every main-looper task that is posted or due within the next second, so work queued
        // by a tap lands before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Runs the screen that `from` started for a result under the given name, and hands the result back. */
    private static void nameThePlaylist(MainOS12MActivity from, String name) {
        // A tap that opened the screen must come first, because with no intent pending this call
        // returns null and the line throws.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(NewPlaylistOS12MActivity.class, request).setup().get();
        ((EditText) screen.findViewById(R.id.edtNameOS12M)).setText(name);
        screen.findViewById(R.id.txtDoneOS12M).performClick();
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void aNewPlaylistIsListedAndAnEditReplacesItUnderItsOldName() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(0).performClick();
        idle();
        activity.findViewById(R.id.rlAddPlayListOS12M).performClick();
        nameThePlaylist(activity, "Road Trip");
        RecyclerView playlists = activity.findViewById(R.id.recyclerViewPlayListOS12M);
        assertEquals("Road Trip", ((TextView) playlists.getChildAt(0).findViewById(R.id.txtNameOS12M)).getText().toString());
        // The date is read before the rename so the last assert can prove the edit kept it.
        String date = SettingsManager.getInstance(activity).getPlaylists().get(0).getDate();

        playlists.getChildAt(0).performClick();
        idle();
        // The fragment's view is kept across the rename, so the later assert shows that this same
        // view updated its title.
        View detail = activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS").getView();
        detail.findViewById(R.id.txt_edit).performClick();
        nameThePlaylist(activity, "Long Road");
        assertEquals("Long Road", ((TextView) detail.findViewById(R.id.txtNameSongOS12M)).getText().toString());

        // Clearing the singleton makes getInstance build a new one, so loadPlaylists reads what
        // was stored, not the in-memory list.
        SettingsManager.instance = null;
        List<Playlist> saved = SettingsManager.getInstance(activity).loadPlaylists();
        // One entry means the edit replaced the playlist instead of adding a second one.
        assertEquals(1, saved.size());
        assertEquals("Long Road", saved.get(0).getName());
        assertEquals(date, saved.get(0).getDate());
    }
}
