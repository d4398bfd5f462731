/*
 * Runs the main screen from start to finish: each test launches MainOS12MActivity over stubs/media
 * with StartApp.launch, clicks tab radio buttons and list rows, and uses MainOS12MActivityTest's
 * idle(ms) to let posted work and animations run before it checks views, preferences, the Player
 * or the static audio effects in ServiceMediaOS12M. Search runs on its own thread, so the search
 * tests type a query and then poll with waitFor, sleeping and idling until the result shows. The
 * helpers read a row's label, turn a dial through real touch events and read five equalizer bands.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import static com.garvora.phonex.os12musics.activityos12.MainOS12MActivityTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.PresetReverb;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivityTest;
import com.garvora.phonex.os12musics.customviewos12.layout.AnalogControllerOS12M;
import com.garvora.phonex.os12musics.data.DataLayerTest;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    /**
     * Reads a laid-out child row, so row counts visible children and not adapter positions.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Turns a dial by the given steps as a finger does: a press, a drag round, a release. */
    private static void turn(View dial, int steps) {
        // The dial takes its centre when drawn, which Robolectric does not do by itself.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // A step is a sector of 15 degrees, counted clockwise from the bottom.
        int[][] touches = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, steps}, {MotionEvent.ACTION_UP, steps}};
        // Each touch is a down at step 0, a move to the target step and an up at the target step,
        // all on a circle of radius 30 around the centre.
        for (int[] touch : touches) {
            // In screen coordinates y points down, so 90 degrees is straight below the centre and
            // 97 falls inside the first sector; for steps 12 the angle is 97 + 180 = 277 degrees,
            // just past straight up.
            double angle = Math.toRadians(97 + 15 * touch[1]);
            // At 97 degrees cos is about -0.12 and sin about 0.99, so the first touch lands about
            // 3.7 px left of and 29.8 px below the centre.
            dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0],
                    dial.getWidth() / 2f + 30 * (float) Math.cos(angle), dial.getHeight() / 2f + 30 * (float) Math.sin(angle), 0));
        }
    }

    /** Types the query into the field of the Search tab; the search runs on its own thread. */
    private static void search(MainOS12MActivity activity, String query) {
        // The tab switch is idled before the search box is tapped, so the tab's views exist when
        // the tap arrives.
        activity.findViewById(R.id.rbSearchOS12M).performClick();
        idle(500);
        activity.findViewById(R.id.relativeSearchOS12M).performClick();
        ((EditText) activity.findViewById(R.id.edtSearchOS12M)).setText(query);
    }

    /** Waits, for up to some seconds, for the search run on its own thread to show what it found. */
    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // At most 100 rounds, about two seconds of sleep; a wait that runs out does not fail by
        // itself, and the caller's assertion fails instead.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            // The sleep gives the search thread time to run, and idle then delivers anything it
            // posted to the main looper.
            Thread.sleep(20);
            idle(50);
        }
    }

    /** Waits for the search, run on its own thread, to list its results. */
    private static RecyclerView results(MainOS12MActivity activity) throws InterruptedException {
        RecyclerView results = activity.findViewById(R.id.relative_list);
        // Waits until the list has at least one row; an empty search never gets here, so it would
        // wait the full time.
        waitFor(() -> results.getChildCount() > 0);
        return results;
    }

    private static short[] bandLevels() {
        short[] levels = new short[5];
        // Reads bands 0 to 4 from the static equalizer, in millibels, so 1500 means 15 dB.
        for (short band = 0; band < 5; band++) levels[band] = ServiceMediaOS12M.equalizer.getBandLevel(band);
        return levels;
    }

    @Test
    public void aThemePickedFromTheSettingsIsSavedAndTheScreenRestarts() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        activity.findViewById(R.id.rbSettingsOS12M).performClick();
        idle(500);
        activity.findViewById(R.id.relativeSelectThemeOS12M).performClick();
        idle(1000);
        // The fourth card is Red Fern, a theme with a background image.
        ((RecyclerView) activity.findViewById(R.id.recycleView)).getChildAt(3).performClick();
        // Picking a card opens a reload dialog, which is the latest dialog shown.
        Dialog reload = ShadowDialog.getLatestDialog();
        reload.findViewById(R.id.relativeReloadOS12M).performClick();

        assertEquals("theme_4", ThemePreferences.getInstance().getThemeKey(activity));
        assertEquals("theme_4.png", ThemePreferences.getInstance().getThemeValue(activity));
        assertEquals(1, ThemePreferences.getInstance().getThemeType(activity));
        assertEquals(1, ThemePreferences.getInstance().getBackgroundType(activity));
        // The screen finishes itself and starts an activity with its own intent, so it restarts
        // with the new theme.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bandsAndDialsSetOnTheEqualizerTabReachTheNextSongAndReopenAsSet() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        // Starts playback from the song list so the equalizer settings have a playing song to
        // apply to.
        MainOS12MActivityTest.openSongs(activity).getChildAt(1).performClick();
        idle(0);
        // Opens the tab with the equalizer bars and dials that this test sets.
        activity.findViewById(R.id.rbPlaylistOS12M).performClick();
        idle(500);
        // The switch turns the bars on; 910 Hz goes to -15 dB and 3.6 kHz to +15 dB.
        activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
        ((SeekBar) activity.findViewById(R.id.sb_910hz)).setProgress(0);
        SeekBar bar3600Hz = activity.findViewById(R.id.sb_3600hz);
        bar3600Hz.setProgress(bar3600Hz.getMax());
        // Bass and 3D go from their lowest step, 1, to 13 of 19.
        turn(activity.findViewById(R.id.controllerBass), 12);
        turn(activity.findViewById(R.id.controller3D), 12);
        // Leaves the tab before going to the next song, so the checks below show that the settings
        // went with the player and not only with the tab.
        activity.findViewById(R.id.rbLibraryOS12M).performClick();
        idle(500);

        activity.findViewById(R.id.imgNextOS12M).performClick();
        idle(0);
        assertEquals("Blue Hour", Player.getInstance().getCurrentSong().getTitle());
        // Band 2 is the 910 Hz bar at -1500 millibels and band 3 the 3.6 kHz bar at +1500.
        assertEquals(-1500, ServiceMediaOS12M.equalizer.getBandLevel((short) 2));
        assertEquals(1500, ServiceMediaOS12M.equalizer.getBandLevel((short) 3));
        assertEquals(684, ServiceMediaOS12M.bassBoost.getRoundedStrength());
        // Dial step 13 of the 3D control corresponds to the medium hall reverb preset.
        assertEquals(PresetReverb.PRESET_MEDIUMHALL, ServiceMediaOS12M.presetReverb.getPreset());

        activity.findViewById(R.id.rbPlaylistOS12M).performClick();
        idle(500);
        // Reopening the tab shows both dials at 13, the step they were turned to.
        assertEquals(13, ((AnalogControllerOS12M) activity.findViewById(R.id.controllerBass)).getProgress());
        assertEquals(13, ((AnalogControllerOS12M) activity.findViewById(R.id.controller3D)).getProgress());

        // Preset mode again: Normal, which the spinner already shows, replaces the bars (a device's
        // spinner, unlike Robolectric's by default, reports no such selection).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            activity.findViewById(R.id.tvSwipeEnableOrNot).performClick();
            idle(100);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // Normal's bands, 300, 0, 0, 0 and 300, replace the bars' -1500 and +1500.
        assertArrayEquals(new short[]{300, 0, 0, 0, 300}, bandLevels());
    }

    @Test
    public void aPresetPickedInPresetModeSetsItsBandsOnThePlayingSongAndTheNext() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        MainOS12MActivityTest.openSongs(activity).getChildAt(1).performClick();
        idle(0);
        activity.findViewById(R.id.rbPlaylistOS12M).performClick();
        idle(500);
        // A new user's tab is in preset mode.
        Spinner presets = activity.findViewById(R.id.spinnerPreset);
        // Index 2 is Dance, as the next assertion confirms.
        presets.setSelection(2);
        // The selection listener runs from the main looper, so idle is needed before the bands
        // change.
        idle(0);
        assertEquals("Dance", presets.getSelectedItem());
        assertArrayEquals(new short[]{600, 0, 200, 400, 100}, bandLevels());

        activity.findViewById(R.id.rbLibraryOS12M).performClick();
        idle(500);
        activity.findViewById(R.id.imgNextOS12M).performClick();
        idle(0);
        assertEquals("Blue Hour", Player.getInstance().getCurrentSong().getTitle());
        // The next song starts with Dance's band levels already set.
        assertArrayEquals(new short[]{600, 0, 200, 400, 100}, bandLevels());
    }

    @Test
    public void theAlbumsSortByArtistAndBackByTitle() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(2).performClick();
        idle(1000);
        RecyclerView albums = activity.findViewById(R.id.recyclerAlbumArtistOS12M);

        activity.findViewById(R.id.txtSortOS12M).performClick();
        // The sort dialog is a plain dialog, and its rows are found in the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeArtistOS12M).performClick();
        idle(100);
        // Sorted by artist, Night Drive comes first; sorted by title, Late Set comes first.
        assertEquals("Night Drive", text(albums, 0, R.id.txtNameAlbumOS12M));

        activity.findViewById(R.id.txtSortOS12M).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeTitleOS12M).performClick();
        idle(100);
        assertEquals("Late Set", text(albums, 0, R.id.txtNameAlbumOS12M));
    }

    @Test
    public void aSongPlayedFromASearchKeepsTheSearchUntilTheRecentListIsCleared() throws Exception {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        search(activity, "blue");
        // The first result row holds a nested song list, and its first child is the first matching
        // song.
        RecyclerView songs = results(activity).getChildAt(0).findViewById(R.id.recyclerViewSongOS12M);
        songs.getChildAt(0).performClick();
        idle(0);

        // Cancel leaves the search field and shows the recent list.
        activity.findViewById(R.id.txtCancelOS12M).performClick();
        RecyclerView recent = activity.findViewById(R.id.recyclerViewRecentOS12M);
        idle(100);
        assertEquals(1, recent.getChildCount());
        // The recent entry stores the query text, "blue", and not the title of the song played
        // from it.
        assertEquals("blue", text(recent, 0, R.id.txtNameRecentOS12M));

        activity.findViewById(R.id.txtClearOS12M).performClick();
        idle(100);
        // Clear empties the recent list right away.
        assertEquals(0, recent.getChildCount());
    }

    @Test
    public void songsReopenedAfterSortingByArtistListByArtist() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        MainOS12MActivityTest.openSongs(activity);
        activity.findViewById(R.id.txtSort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeArtistOS12M).performClick();
        // The list is left and reopened, so the checks below show that the sort setting was kept.
        activity.findViewById(R.id.linearBackLibraryOS12M).performClick();
        idle(1000);
        RecyclerView songs = MainOS12MActivityTest.openSongs(activity);
        // Dusty Cole's Amber Road and Coastline, then Marla Quinn's Blue Hour.
        assertEquals("Coastline", text(songs, 2, R.id.txtNameOS12M));
        assertEquals("Blue Hour", text(songs, 3, R.id.txtNameOS12M));
    }

    @Test
    public void resultsRedrawnWhileTheNextSearchRunsAreStillTheLastResults() throws Exception {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        search(activity, "blue");
        RecyclerView results = results(activity);
        ((EditText) activity.findViewById(R.id.edtSearchOS12M)).setText("xyz");
        // "xyz", which finds nothing, has been searched; the list redraws its songs row (a scroll).
        ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "searchFragment"), "searchTask")).get();
        RecyclerView.ViewHolder songsRow = results.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) results.getAdapter()).bindViewHolder(songsRow, 0);
        // The row still shows the songs, so binding uses the results already shown and not the
        // pending empty ones.
        assertEquals(View.VISIBLE, songsRow.itemView.findViewById(R.id.recyclerViewSongOS12M).getVisibility());
    }

    @Test
    public void thePlaylistsListUnderAClosedAddToPlaylistScreenGoesBackAsAList() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(0).performClick();
        idle(1000);
        // A song sheet's "Add to a Playlist" opens its screen over the list; its Back closes it.
        activity.onAddToPlaylist(SongLoader.loadAllSongs(activity).get(0));
        idle(1000);
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.findFragmentByTag("TAG_FRAGMENT_ADD_PLAYLIST").getView().findViewById(R.id.linearBackLibraryOS12M).performClick();
        idle(1000);
        Fragment list = fragments.findFragmentByTag("TAG_FRAGMENT_PLAYLIST");
        list.getView().findViewById(R.id.linearBackLibraryOS12M).performClick();
        idle(1000);
        // Back on the playlists list, once the add screen is closed, removes the list itself.
        assertFalse(list.isAdded());
    }

    @Test
    public void aSongSearchClosesEveryCursorItOpensAlbumArtsIncluded() {
        // This provider keeps every cursor it hands out, so the test can check afterwards that
        // each one was closed.
        DataLayerTest.MediaStoreKeepingCursors media = Robolectric.setupContentProvider(DataLayerTest.MediaStoreKeepingCursors.class, "media");
        media.scan(new File("stubs/media"));
        MediaQueries.searchSongs(RuntimeEnvironment.getApplication(), "o", 10);
        // Covers every query the search made, album art lookups included.
        for (Cursor cursor : media.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void clearingASearchWithNoMatchHidesTheNoResultTexts() throws Exception {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        search(activity, "xyz");
        View noResult = activity.findViewById(R.id.txtTitleNotResultOS12M);
        // The no-result text only appears after the search thread has reported back.
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        activity.findViewById(R.id.imgCloseOS12M).performClick();
        // Closing the search hides both no-result texts without any idle.
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtMessageNotResultOS12M).getVisibility());
    }
}
