/*
 * Robolectric tests that drive ServiceMediaOS12M by calling its onStartCommand directly with the
 * intents its notification buttons and the screen-off broadcast carry. playFirstSong stores the
 * bound instance in the service field, and every test then goes through that field. notifiedTitle
 * reads the song title back by inflating the last foreground notification. After a command, each
 * test idles the main looper so that anything posted there has run before it checks the player,
 * the notification or the window manager.
 */
package com.garvora.phonex.os12musics.serviceos12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.StartApp;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.customviewos12.view_manager.LockScreenOS12MOS12MView;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.data.SongLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ServiceMediaOS12MTest {

    /**
     * Set by onServiceConnected. It stays null until the main looper is idled after bindService,
     * so nothing may touch it before that idle.
     */
    private ServiceMediaOS12M service;

    /** Launches the app, binds its playback service the way the screens do, and plays the first song. */
    private MainOS12MActivity playFirstSong() {
        MainOS12MActivity activity = StartApp.launch(new File("stubs/media"));
        // BIND_AUTO_CREATE makes Robolectric create the service if it is not running yet, so this
        // bind alone brings it up.
        activity.bindService(new Intent(activity, ServiceMediaOS12M.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((ServiceMediaOS12M.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Robolectric delivers onServiceConnected through the main looper. Without this idle,
        // service would still be null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The playlist is whatever SongLoader finds in the stubs/media folder. The tests expect
        // "Amber Road" at index 0 and "Blue Hour" at index 1 of that order.
        service.setPlaylist(SongLoader.loadAllSongs(activity));
        service.playSong(service.getPlaylist().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String notifiedTitle(MainOS12MActivity activity) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // RemoteViews.apply inflates the big layout into real views so the TextView's text can be
        // read. The new FrameLayout only serves as the parent for layout params.
        View shown = notification.bigContentView.apply(activity.getApplicationContext(), new FrameLayout(activity));
        return ((TextView) shown.findViewById(R.id.txt_name_no)).getText().toString();
    }

    @Test
    public void theNotificationShowsThePlayingSongAndItsNextButtonMovesOn() {
        MainOS12MActivity activity = playFirstSong();
        assertEquals("Amber Road", notifiedTitle(activity));

        // The action ending in next_noti is what the test treats as the notification's next
        // button. Start IDs only need to differ from call to call, so they count up from 2.
        service.onStartCommand(new Intent(activity, ServiceMediaOS12M.class).setAction("com.garvora.phonex.os12music.next_noti"), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Checks both the player and the rebuilt notification, so a change that moves the song
        // without renotifying still fails at the next line.
        assertEquals("Blue Hour", Player.getInstance().getCurrentSong().getTitle());
        assertEquals("Blue Hour", notifiedTitle(activity));
    }

    @Test
    public void aSongStartedWhilePausedPlaysAndThePlayButtonThenPausesIt() {
        MainOS12MActivity activity = playFirstSong();
        Intent playButton = new Intent(activity, ServiceMediaOS12M.class).setAction("com.garvora.phonex.os12music.play_noti");
        // The play-button intent is sent once before a new song starts and once after, so the same
        // Intent object is reused.
        service.onStartCommand(playButton, 0, 2);
        // A start intent with no action but a KEY_CURRENT_SONG extra naming the second song. The
        // test expects state 0 after it even though the play button was pressed just before.
        service.onStartCommand(new Intent(activity, ServiceMediaOS12M.class).putExtra("KEY_CURRENT_SONG", service.getPlaylist().get(1)), 0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Player.getInstance().getState());

        // Pressing the same play button again is expected to move the player from state 0 to state
        // 1.
        service.onStartCommand(playButton, 0, 4);
        assertEquals(1, Player.getInstance().getState());
    }

    @Test
    public void withTheLockScreenOnTheScreenGoingOffShowsThePlayingSongOverIt() {
        MainOS12MActivity activity = playFirstSong();
        // The setting must be on before the screen-off intent arrives; otherwise no lock screen
        // view is expected.
        SettingsManager.getInstance(activity).setLockScreenEnabled(activity, true);
        // Delivered to onStartCommand like any other start intent, not as a broadcast.
        service.onStartCommand(new Intent(Intent.ACTION_SCREEN_OFF), 0, 2);

        // Robolectric's window manager shadow keeps every view added through
        // WindowManager.addView, in order of addition.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplication().getSystemService(Context.WINDOW_SERVICE));
        // The lock screen is taken to be the most recently added window view. Anything added after
        // it would make the class check fail.
        View lockScreen = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals(LockScreenOS12MOS12MView.class, lockScreen.getClass());
        assertEquals("Amber Road", ((TextView) lockScreen.findViewById(R.id.txtNameSongOS12M)).getText().toString());
    }
}
