/*
 * Drives the main screen end to end under Robolectric. Most tests launch through StartApp on the
 * songs in stubs/media, open Library tiles by row position and tap or long-press list rows. idle
 * then advances the paused main looper's clock, so that posted work and timed playback run. Row
 * indexes depend on that fixed data: five Library tiles, and a song list made of a header followed
 * by Amber Road, Blue Hour and Coastline. Assertions read Player, ServiceMediaOS12M, views and the
 * Robolectric shadows.
 */
package com.garvora.phonex.os12musics.activityos12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.dialogos12.DialogsTest;
import com.garvora.phonex.os12musics.fragmentos12.LibraryOS12MFragment;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainOS12MActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Moves the paused main looper's clock forward by millis and runs everything that falls due;
     * idle(0) runs only what is already due.
     */
    public static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the Songs tile of the Library; the list has a header row, then the songs by title. */
    public static RecyclerView openSongs(MainOS12MActivity activity) {
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(3).performClick();
        // A second of looper time lets the screen change and the list load before the list is
        // looked up.
        idle(1000);
        return activity.findViewById(R.id.listSongOS12M);
    }

    /**
     * Saves a playlist, Evening, then opens the sheet of Amber Road by a long press; its "Add to
     * playlist" lists the playlists to pick from.
     */
    private static RecyclerView openAddToPlaylist(MainOS12MActivity activity) {
        // The playlist starts empty; saving it persists it, so a reload from SettingsManager finds
        // it later.
        SettingsManager.getInstance(activity).addPlaylist(new Playlist(null, "Evening", new ArrayList<Song>(), "2026/12/01"));
        SettingsManager.getInstance(activity).savePlaylists();
        // Row 1 is Amber Road, the first song after the header row.
        openSongs(activity).getChildAt(1).performLongClick();
        idle(0);
        // The song sheet is a DialogFragment shown under this tag, and its buttons live in its
        // dialog, not in the activity.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song");
        sheet.getDialog().findViewById(R.id.relativeAddPlaylistOS12M).performClick();
        idle(1000);
        return activity.findViewById(R.id.recyclerViewPlayListOS12M);
    }

    @Test
    public void startsToTheLibraryPlaysATappedSongAndTheNextOneWhenItEnds() {
        // Lands on the Library fragment, looked up by its tag.
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LIBRARY") instanceof LibraryOS12MFragment);
        // The Library shows five tiles; the tests use row 0 as Playlists, 2 as Albums, 3 as Songs
        // and 4 as Folders.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildCount());
        TextView miniPlayerTitle = activity.findViewById(R.id.txtNameSongOS12M);

        RecyclerView songs = openSongs(activity);
        // The list holds four rows, the header plus three songs.
        assertEquals(4, songs.getChildCount());
        // Row 2 is Blue Hour; the service's index is 1 because the header row is not part of its
        // list.
        songs.getChildAt(2).performClick();
        idle(0);
        assertEquals("Blue Hour", Player.getInstance().getCurrentSong().getTitle());
        assertEquals(1, ServiceMediaOS12M.currentIndex);
        // The mini player at the bottom becomes visible once a song plays.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeBelowOS12M).getVisibility());
        assertEquals("Blue Hour", miniPlayerTitle.getText().toString());

        // Blue Hour lasts 1.8 s; then the service moves on to the next song of the list.
        idle(2000);
        // Two seconds is longer than Blue Hour, so the completion fires during that advance and
        // the next song starts.
        assertEquals("Coastline", Player.getInstance().getCurrentSong().getTitle());
        assertEquals("Coastline", miniPlayerTitle.getText().toString());
    }

    @Test
    public void theMiniPlayersPlayButtonShowsTheIconGlideLoadedOnceASongStarts() throws InterruptedException {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        openSongs(activity).getChildAt(1).performClick();
        ImageView playPause = activity.findViewById(R.id.imgPlayPauseOS12M);
        // Glide decodes on its own threads and hands the image to the main looper.
        for (int i = 0; i < 100 && !(playPause.getDrawable() instanceof GlideBitmapDrawable); i++) {
            // The sleep gives Glide's worker threads real time, and idle(0) then runs what they
            // handed back; 100 rounds of 20 ms allow about 2 s.
            Thread.sleep(20);
            idle(0);
        }
        // A GlideBitmapDrawable with a real bitmap shows that the decoded icon reached the view.
        assertEquals(60, ((GlideBitmapDrawable) playPause.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theScreenStaysHiddenUntilThePermissionsAreGrantedAndARefusalAsksAgain() {
        ShadowSettings.setCanDrawOverlays(true);
        // The activity is built directly, without launch, so no permission is granted and it has
        // to ask.
        MainOS12MActivity activity = Robolectric.buildActivity(MainOS12MActivity.class).setup().get();
        View screen = activity.findViewById(R.id.card_view);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 123 is the request code the activity asks with and expects back in the result.
        assertEquals(123, request.requestCode);
        assertEquals(View.GONE, screen.getVisibility());

        // A first refusal: the system may still ask, so the screen asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], true);
        // As the system does, the finished request is cleared before the answer is handed on.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Passing DENIED while the rationale flag is true is the first-refusal case.
        activity.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A different request object means the activity asked again.
        assertNotSame(request, again);
        assertEquals(View.GONE, screen.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(again.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads
        // as granted.
        int[] granted = new int[again.requestedPermissions.length];
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(123, again.requestedPermissions, granted);
        // With every permission granted, the screen is shown.
        assertEquals(View.VISIBLE, screen.getVisibility());
    }

    @Test
    public void aRefusalWithDontAskAgainIsNotAskedAgain() {
        ShadowSettings.setCanDrawOverlays(true);
        MainOS12MActivity activity = Robolectric.buildActivity(MainOS12MActivity.class).setup().get();
        // The rationale flag is left at false, which is what the system reports after "don't ask
        // again".
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The system now answers every request at once with a refusal; asking again would loop.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The last request is still the first one, so no new request was made.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void backOnTheLibraryAsksBeforeLeaving() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        activity.onBackPressed();
        // Back on the Library shows an AlertDialog instead of finishing straight away.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        // The positive button confirms the exit and finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingUpOnTheMiniPlayerOpensThePlayerAndAFocusLossLowersTheVolume() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        openSongs(activity).getChildAt(1).performClick();
        // A song has to be playing, so that the mini player and the audio focus request exist.
        idle(0);

        View miniPlayer = activity.findViewById(R.id.relative_layout);
        long now = SystemClock.uptimeMillis();
        // The move covers the touch_music distance plus 10 pixels, so it passes the swipe
        // threshold.
        float distance = activity.getResources().getDimension(R.dimen.touch_music) + 10;
        // obtain takes downTime, eventTime, action, x, y and metaState; the press starts at y 300.
        miniPlayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // A smaller y means the finger moved up.
        miniPlayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300 - distance, 0));
        // The swipe starts the player screen, which Robolectric records instead of launching.
        assertEquals(PlayAppBarOS12MOS12MActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The listener the app gave with its last focus request is called directly, as the system
        // would call it.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A transient loss that allows ducking drops the left volume to 0.2, within a tolerance of
        // 0.001.
        assertEquals(0.2f, shadowOf(Player.getInstance().getMediaPlayer()).getLeftVolume(), 0.001f);
    }

    @Test
    public void aSongIsAddedToThePlaylistPickedFromItsSheetAndThePlaylistOpensWithIt() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        RecyclerView playlists = openAddToPlaylist(activity);
        // Row 0 is Evening, the playlist saved in openAddToPlaylist.
        playlists.getChildAt(0).performClick();
        idle(0);
        // Dropping the cached instance makes loadPlaylists read back what was saved rather than
        // what is held in memory.
        SettingsManager.instance = null;
        Playlist evening = SettingsManager.getInstance(activity).loadPlaylists().get(0);
        assertEquals("Amber Road", evening.getSongs().get(0).getTitle());

        // From the Playlists tile, a tap opens the playlist's songs.
        idle(3000);
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(0).performClick();
        idle(1000);
        ((RecyclerView) activity.findViewById(R.id.recyclerViewPlayListOS12M)).getChildAt(0).performClick();
        idle(1000);
        // The playlist screen shows its count label, and one song is in the list.
        assertEquals("1 songs", ((TextView) activity.findViewById(R.id.txtAlbumPlayOS12M)).getText().toString());
    }

    @Test
    public void playOnASecondAlbumQueuesThatAlbum() throws InterruptedException {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(2).performClick();
        // Tile 2 opens the album list, in which row 0 is Late Set and row 1 is Night Drive.
        idle(1000);
        RecyclerView albums = activity.findViewById(R.id.recyclerAlbumArtistOS12M);
        // Late Set, then Night Drive: each opens on its own screen, whose Play plays it; then Back.
        for (int row = 0; row < 2; row++) {
            albums.getChildAt(row).performClick();
            idle(1000);
            // Each album opens in the detail fragment looked up by this tag, and its Play view
            // queues and plays that album.
            activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS").getView()
                    .findViewById(R.id.linearPlayOS12M).performClick();
            idle(0);
            // Back returns to the album list for the next row.
            activity.onBackPressed();
            idle(1000);
            // Taps on a list within about half a second of the last one are ignored.
            Thread.sleep(1000);
        }
        // Next after both Plays stays within the album queued last.
        activity.findViewById(R.id.imgNextOS12M).performClick();
        idle(0);
        // The album is compared rather than the title, because only the queue matters here.
        assertEquals("Night Drive", Player.getInstance().getCurrentSong().getAlbum());
    }

    @Test
    public void nextAfterDeletingAnEarlierSongPlaysTheFollowingOne() throws Exception {
        // The songs are copied, since a delete removes the file from the disk.
        DialogsTest.copySongs(folder.getRoot());
        // The launch uses the temporary copy, so the delete removes files only there.
        MainOS12MActivity activity = StartApp.launch(folder.getRoot());
        RecyclerView songs = openSongs(activity);
        // Blue Hour, on row 2, plays at index 1.
        songs.getChildAt(2).performClick();
        idle(0);
        // Amber Road, before the playing Blue Hour, is deleted from its sheet.
        songs.getChildAt(1).performLongClick();
        idle(0);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("blur_fragment_song");
        // Remove opens a dialog, and its delete view performs the deletion.
        sheet.getDialog().findViewById(R.id.relativeRemoveOS12M).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeDeleteOS12M).performClick();
        // A second of looper time lets the delete and the list refresh run.
        idle(1000);
        activity.findViewById(R.id.imgNextOS12M).performClick();
        idle(0);
        // Coastline is the song after Blue Hour, so Next follows the playing song even though an
        // earlier row has gone.
        assertEquals("Coastline", Player.getInstance().getCurrentSong().getTitle());
    }

    @Test
    public void aTapOnTheNotificationWhileTheMainScreenRunsOpensThePlayer() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        openSongs(activity).getChildAt(1).performClick();
        idle(0);
        // Playback posted a notification, and its content intent is read back from the shadow.
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The running screen takes the notification's intent as a new one (CLEAR_TOP, SINGLE_TOP).
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // Handed the notification's intent through onNewIntent, the running screen starts the
        // player screen.
        assertEquals(PlayAppBarOS12MOS12MActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFoldersTileOpensAFolderWhosePlayPlaysItsFirstSong() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        ((RecyclerView) activity.findViewById(R.id.recyclerViewLibraryOS12M)).getChildAt(4).performClick();
        // Tile 4 lists folders in the order described below.
        idle(1000);
        // Folders in path order: Jazz, then Rock with Amber Road and Coastline.
        ((RecyclerView) activity.findViewById(R.id.recyclerAlbumArtistOS12M)).getChildAt(1).performClick();
        // A second of looper time lets the folder's detail fragment open.
        idle(1000);
        // The detail fragment's Play starts the folder from its first song.
        activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DETAIL_ALBUM_ARTISTS").getView()
                .findViewById(R.id.linearPlayOS12M).performClick();
        idle(0);
        // Amber Road is the first song in Rock.
        assertEquals("Amber Road", Player.getInstance().getCurrentSong().getTitle());
    }

    @Test
    public void aPlaylistRemovedFromTheAddToPlaylistListIsGoneFromIt() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        RecyclerView playlists = openAddToPlaylist(activity);
        // The detail icon on row 0 opens a dialog for the Evening playlist.
        playlists.getChildAt(0).findViewById(R.id.imgDetailOS12M).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeRemoveOS12M).performClick();
        // A short advance lets the removal refresh the list.
        idle(100);
        // Evening was the only row, so the list ends up empty.
        assertEquals(0, playlists.getChildCount());
    }
}
