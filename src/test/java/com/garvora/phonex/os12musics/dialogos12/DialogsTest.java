/*
 * Tests the app's dialogs and bottom sheets under Robolectric, against a media store built from
 * sample songs copied into a temporary folder. setUp clears the SettingsManager and
 * RecentItemStore singletons, copies and scans the songs, and builds a plain activity that serves
 * as the context. Each test clicks the dialog's views and records listener calls in the shared
 * events list, then compares that list's toString. Tests that check saved state null
 * SettingsManager.instance first, so the next getInstance has to load from storage and not reuse
 * the object that made the change. Fragment dialogs are shown in HostActivity, and
 * executePendingTransactions runs before any click so their views exist.
 */
package com.garvora.phonex.os12musics.dialogos12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.RecentItemStore;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;
import com.garvora.phonex.os12musics.model.Song;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A new folder for every test, removed afterwards, so a delete never touches the files under
     * stubs/media and each copy starts from an empty root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Listener calls in the order they happened, so an assertion on "[a, b]" checks both which
     * calls came and their order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A plain Activity that implements neither listener, used as the Context for loading songs and
     * for dialogs that are given their listener directly.
     */
    private Activity activity;

    /** The main screen's part: it hears the song options' actions and how a delete ended. */
    public static class HostActivity extends FragmentActivity implements CustomDialogDeleteOS12M.OnDeleteListener,
            CustomDialogBlurSongOS12M.SongActionListener {
        /**
         * Shared by both callbacks: a delete report is stored as "title path isDeleted" and a
         * play-next as "next " plus the title, so one toString shows either.
         */
        final List<String> deleted = new ArrayList<>();

        @Override
        public void onSongDeleted(String title, String path, boolean isDeleted) {
            deleted.add(title + " " + path + " " + isDeleted);
        }

        @Override
        public void onAddToPlaylist(Song song) {
        }

        @Override
        public void onPlayNext(Song song) {
            // Writes to the same list as the delete report, so the recreation test can see which
            // activity instance received the song.
            deleted.add("next " + song.getTitle());
        }

        @Override
        public void onPlayLater(Song song) {
        }
    }

    /** Copies the sample songs into the folder, since a delete removes the file from the disk. */
    public static void copySongs(File folder) throws IOException {
        // Two songs under Rock and one under Jazz, read from stubs/media at these same relative
        // paths.
        for (String path : new String[]{"Rock/amber_road.mp3", "Rock/coastline.mp3", "Jazz/blue_hour.mp3"}) {
            File copy = new File(folder, path);
            // Files.copy does not create missing parent folders, so Rock and Jazz must exist
            // before the copy.
            copy.getParentFile().mkdirs();
            // Files.copy throws if the target already exists, which the fresh per-test folder
            // rules out.
            Files.copy(new File("stubs/media", path).toPath(), copy.toPath());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared before anything calls getInstance, so no test sees playlists
        // or recent items left by an earlier one.
        SettingsManager.instance = null;
        RecentItemStore.instance = null;
        copySongs(folder.getRoot());
        // Registers the provider under the "media" authority and scans the copied folder, so
        // SongLoader finds the three songs at their temporary paths.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media").scan(folder.getRoot());
        // setup() takes the activity through create, start and resume before it is used as a
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartApp.letTheMediaPlayerOpenTheScannedSongs(activity);
    }

    /**
     * Reloads every song from the media store on each call, so a result always matches the store
     * as it is now; an unknown title fails the test with an AssertionError that names it.
     */
    private Song song(String title) {
        for (Song song : SongLoader.loadAllSongs(activity)) {
            if (song.getTitle().equals(title)) return song;
        }
        throw new AssertionError(title);
    }

    private void idle() {
        // Runs every task queued on the paused main looper, such as results posted back from
        // background work, which would otherwise never run in the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingArtistInTheSortSheetMovesTheCheckAndTellsItsListener() {
        CustomDialogSortSongOS12M dialog = new CustomDialogSortSongOS12M(activity);
        dialog.setListener(new CustomDialogSortSongOS12M.SortSongListener() {
            @Override
            public void onTitleSelected() {
                events.add("title");
            }

            @Override
            public void onArtistSelected() {
                events.add("artist");
            }
        });
        dialog.show();
        // Title is the checked sort when the sheet opens, so the later assertions show that the
        // check moved.
        assertEquals(View.VISIBLE, dialog.imgTitle.getVisibility());

        // A single click must call only onArtistSelected, hide the title check and show the artist
        // check.
        dialog.sortArtist.performClick();

        assertEquals("[artist]", events.toString());
        assertEquals(View.GONE, dialog.imgTitle.getVisibility());
        assertEquals(View.VISIBLE, dialog.imgArtist.getVisibility());
    }

    @Test
    public void renamingAndRemovingAPlaylistChangeWhatIsLoadedNextTime() {
        SettingsManager.getInstance(activity).addPlaylist(new Playlist(null, "Evening", new ArrayList<Song>(), "2026-12-16"));
        SettingsManager.getInstance(activity).addPlaylist(new Playlist(null, "Morning", new ArrayList<Song>(), "2026-12-16"));
        CustomDialogPlaylistOS12M.OnPlaylistChangeListener listener = new CustomDialogPlaylistOS12M.OnPlaylistChangeListener() {
            @Override
            public void onPlaylistRenamed() {
                events.add("renamed");
            }

            @Override
            public void onPlaylistRemoved() {
                events.add("removed");
            }
        };
        // The playlist is fetched by name from the singleton, so the dialog works on the stored
        // object.
        CustomDialogPlaylistOS12M dialog = new CustomDialogPlaylistOS12M(activity, SettingsManager.getInstance(activity).findPlaylist("Evening"));
        dialog.setListener(listener);
        dialog.show();
        dialog.relativeRename.performClick();
        // Rename opens a second dialog; as the latest one shown, its decor view holds the name
        // field and the OK button.
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView ok = rename.findViewById(R.id.btnOkOS12M);
        // OK is disabled before a name is typed.
        assertFalse(ok.isEnabled());
        ((TextView) rename.findViewById(R.id.edtNameOS12M)).setText("Late Night");
        // Rename reports through the listener of the first dialog, which gives the "renamed"
        // event.
        ok.performClick();

        // A new dialog is needed for the second playlist, because each dialog is built around one
        // playlist.
        dialog = new CustomDialogPlaylistOS12M(activity, SettingsManager.getInstance(activity).findPlaylist("Morning"));
        dialog.setListener(listener);
        dialog.show();
        dialog.relativeRemove.performClick();

        assertEquals("[renamed, removed]", events.toString());
        // Dropping the singleton makes loadPlaylists read from storage, which proves that both the
        // rename and the removal were saved.
        SettingsManager.instance = null;
        ArrayList<Playlist> saved = SettingsManager.getInstance(activity).loadPlaylists();
        // Evening was renamed and Morning removed, so exactly one playlist remains, called Late
        // Night.
        assertEquals(1, saved.size());
        assertEquals("Late Night", saved.get(0).getName());
    }

    @Test
    public void deletingFromTheSongOptionsRemovesTheSongEverywhereAndReportsBack() {
        Song blueHour = song("Blue Hour");
        SettingsManager.getInstance(activity).addPlaylist(new Playlist(null, "Evening", new ArrayList<Song>(), "2026-12-16"));
        SettingsManager.getInstance(activity).addSongToPlaylist(song("Coastline"), "Evening");
        SettingsManager.getInstance(activity).addSongToPlaylist(blueHour, "Evening");
        // Saved before the dialog opens, so the reload at the end can only show Coastline if the
        // delete itself rewrote the stored playlist.
        SettingsManager.getInstance(activity).savePlaylists();
        // Blue Hour is added first and Amber Road second, so after the delete only Amber Road
        // should remain in the recent list.
        RecentItemStore.getInstance().addRecentItem(new RecentlyPlayedItem("10:00", blueHour));
        RecentItemStore.getInstance().addRecentItem(new RecentlyPlayedItem("10:05", song("Amber Road")));
        // HostActivity implements OnDeleteListener, so the delete confirmation reports to it and
        // not to the plain activity.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // AsyncTask background work now runs inline on the calling thread, so the delete finishes
        // during the click; the work posted to the main looper runs in idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // "TYPE_ALL_SONG" is the list the sheet was opened from; it comes back in the first field
        // of the delete report.
        CustomDialogBlurSongOS12M options = CustomDialogBlurSongOS12M.newInstance(blueHour, "TYPE_ALL_SONG");
        options.show(host.getSupportFragmentManager(), "blur_fragment_song");
        host.getSupportFragmentManager().executePendingTransactions();
        options.relativeRemove.performClick();
        // The options sheet's remove button opens the confirmation as a plain dialog, which is
        // then the latest one shown.
        CustomDialogDeleteOS12M confirm = (CustomDialogDeleteOS12M) ShadowDialog.getLatestDialog();
        confirm.relativeDelete.performClick();
        // Without this the delete report posted to the main looper would never reach host.deleted.
        idle();

        // The sheet hands on the list it was opened from, which the main screen reloads.
        assertEquals("[TYPE_ALL_SONG " + blueHour.getPath() + " true]", host.deleted.toString());
        assertFalse(new File(blueHour.getPath()).exists());
        // Three songs were scanned and one deleted, leaving 2 in the media store.
        assertEquals(2, SongLoader.loadAllSongs(activity).size());
        assertEquals("Amber Road", RecentItemStore.getInstance().loadRecentItems().get(0).getSong().getTitle());
        assertEquals(1, RecentItemStore.getInstance().loadRecentItems().size());
        // Clear the singleton so the playlist is read back from storage and not from memory.
        SettingsManager.instance = null;
        Playlist evening = SettingsManager.getInstance(activity).loadPlaylists().get(0);
        // Evening held Coastline and Blue Hour, so after the delete only Coastline is left.
        assertEquals(1, evening.getSongs().size());
        assertEquals("Coastline", evening.getSongs().get(0).getTitle());
    }

    @Test
    public void theSongSheetsHandTheirSongToThePlayersListeners() {
        CustomDialogBlurSongOS12M.SongActionListener player = new CustomDialogBlurSongOS12M.SongActionListener() {
            @Override
            public void onAddToPlaylist(Song song) {
                events.add("add " + song.getTitle());
            }

            @Override
            public void onPlayNext(Song song) {
                events.add("next " + song.getTitle());
            }

            @Override
            public void onPlayLater(Song song) {
                events.add("later " + song.getTitle());
            }
        };
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        CustomDialogBlurSongOS12M options = CustomDialogBlurSongOS12M.newInstance(song("Coastline"), "TYPE_ALL_SONG");
        // Set directly, so the sheet calls this listener and not the one HostActivity provides.
        options.setSongActionListener(player);
        options.show(host.getSupportFragmentManager(), "blur_fragment_song");
        host.getSupportFragmentManager().executePendingTransactions();
        // All three clicks go to the same sheet instance, so events records next, later and add
        // for Coastline in that order.
        options.relativePlayNext.performClick();
        options.relativePlayLater.performClick();
        options.relativeAddPlaylist.performClick();
        // Runs any dismissal the clicks queued, so isAdded reflects whether the sheet is still
        // attached.
        host.getSupportFragmentManager().executePendingTransactions();
        assertFalse(options.isAdded());

        // This sheet is a plain dialog built on the activity, so it is shown and checked with
        // show() and isShowing() and no fragment manager is involved.
        CustomDialogBottomOS12M sheet = new CustomDialogBottomOS12M(activity, song("Blue Hour"));
        sheet.setSongActionListener(player);
        sheet.setSleepTimerListener(new CustomDialogBottomOS12M.SleepTimerListener() {
            @Override
            public void onSleepTimer() {
                events.add("sleep timer");
            }
        });
        sheet.show();
        sheet.relativeAddPlaylist.performClick();
        assertFalse(sheet.isShowing());
        // Add to playlist closed the sheet, so it is shown again before the sleep timer row can be
        // clicked.
        sheet.show();
        sheet.relativeSleepTimer.performClick();
        assertFalse(sheet.isShowing());

        assertEquals("[next Coastline, later Coastline, add Coastline, add Blue Hour, sleep timer]", events.toString());
    }

    @Test
    public void theSongSheetRecreatedWithItsScreenKeepsItsSongAndHandsItToTheNewScreen() {
        // The controller is kept so the screen can be recreated later; get() returns the new
        // activity after recreate().
        ActivityController<HostActivity> screen = Robolectric.buildActivity(HostActivity.class).setup();
        // No listener is set here; the recreated sheet has to find the song action listener on its
        // own.
        CustomDialogBlurSongOS12M.newInstance(song("Coastline"), "TYPE_ALL_SONG")
                .show(screen.get().getSupportFragmentManager(), "blur_fragment_song");
        screen.get().getSupportFragmentManager().executePendingTransactions();

        // A rotation: the sheet is made again through its empty constructor.
        screen.recreate();
        CustomDialogBlurSongOS12M options = (CustomDialogBlurSongOS12M) screen.get().getSupportFragmentManager()
                .findFragmentByTag("blur_fragment_song");
        // The recreated sheet still shows the song it was created with.
        assertEquals("Coastline", options.txtNameSong.getText().toString());
        options.relativePlayNext.performClick();
        // The call reaches the new HostActivity's list, not the instance that existed before
        // recreate().
        assertEquals("[next Coastline]", screen.get().deleted.toString());
    }

    @Test
    public void theLyricsPanelShowsThePlayingSongsLyricsAndDoneClosesIt() throws Exception {
        Song blueHour = song("Blue Hour");
        // The lyrics dialog reads the player's current song, so the song is played before the
        // dialog is built.
        Player.getInstance().play(blueHour);

        CustomDialogLyricsOS12M dialog = new CustomDialogLyricsOS12M(activity);
        dialog.show();
        // The labels are read from the dialog window's decor view, where the layout was inflated.
        View panel = dialog.getWindow().getDecorView();

        assertEquals("Blue Hour", ((TextView) panel.findViewById(R.id.txtNameSongOS12M)).getText().toString());
        assertTrue(((TextView) panel.findViewById(R.id.txtLyricsOS12M)).getText().toString()
                .startsWith("The lamps come on along the quay\n"));
        panel.findViewById(R.id.txtDoneOS12M).performClick();
        assertFalse(dialog.isShowing());

        // A file with no tag at all: the title, and no lyrics.
        Song coastline = song("Coastline");
        // Removes the tag from the copied Coastline file, so the next dialog finds no lyrics in
        // it.
        AudioFileIO.delete(AudioFileIO.read(new File(coastline.getPath())));
        Player.getInstance().play(coastline);
        // This dialog is never shown; its labels are read straight from its window.
        panel = new CustomDialogLyricsOS12M(activity).getWindow().getDecorView();
        assertEquals("Coastline", ((TextView) panel.findViewById(R.id.txtNameSongOS12M)).getText().toString());
        // With no tag in the file the title still appears and the lyrics label falls back to "No
        // lyrics".
        assertEquals("No lyrics", ((TextView) panel.findViewById(R.id.txtLyricsOS12M)).getText().toString());
    }

    @Test
    public void theSongPickerHandsOnTheTappedSongsInTapOrder() {
        // A plain FragmentActivity is enough because the picker gets its listener directly.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomDialogAddPlayListOS12M picker = CustomDialogAddPlayListOS12M.newInstance();
        picker.setSongsSelectedListener(new CustomDialogAddPlayListOS12M.SongsSelectedListener() {
            @Override
            public void onSongsSelected(ArrayList<Song> songs) {
                for (Song song : songs) events.add(song.getTitle());
            }
        });
        picker.show(host.getSupportFragmentManager(), "blur_fragment_play_list");
        host.getSupportFragmentManager().executePendingTransactions();
        // Robolectric does not lay out the list by itself; without this measure and layout at 1080
        // by 1200 the RecyclerView has no child rows and getChildAt returns null.
        picker.recyclerViewSong.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        picker.recyclerViewSong.layout(0, 0, 1080, 1200);

        // Row 0 is tapped twice, so it ends unselected; rows 2 and 1 stay selected in the order
        // they were tapped.
        for (int row : new int[]{2, 0, 1, 0}) {
            picker.recyclerViewSong.getChildAt(row).performClick();
        }
        picker.txtDone.performClick();

        // Row 2 is Coastline and row 1 is Blue Hour, handed on in tap order and not in list order.
        assertEquals("[Coastline, Blue Hour]", events.toString());
    }
}
