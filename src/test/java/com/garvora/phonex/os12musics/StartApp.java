/*
 * Builds a running app in a Robolectric JVM. launch resets the app's singletons, fills a media
 * store provider by scanning a folder and registers each scanned file with the media player
 * shadow. It then grants permissions, makes background loads run synchronously and binds a real
 * playback service, and only then builds the main activity. start walks the visible view tree for
 * its texts and draws the decor view into a PNG; other tests call launch on its own.
 */
package com.garvora.phonex.os12musics;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.data.Player;
import com.garvora.phonex.os12musics.data.RecentItemStore;
import com.garvora.phonex.os12musics.data.RecentSearchStore;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app under Robolectric, its host here: `mvn test -Dtest=StartApp [-Dsongs=FOLDER]`.
 * Prints the texts on the main screen and writes target/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // When -Dsongs is not given, the folder defaults to stubs/media, relative to the working
        // directory.
        MainOS12MActivity activity = launch(new File(System.getProperty("songs", "stubs/media")));
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // createBitmap throws on a zero width or height, so this step relies on the decor view
        // that launch leaves set up and laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
            // For PNG the quality argument has no effect, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main_screen.png");
    }

    /**
     * Does what the device and its user do: fills the media store from the folder and lets the
     * media player open those files, grants the storage and audio permissions and drawing over
     * other apps, and hands the playback service to whoever binds it. Then launches the app.
     */
    public static MainOS12MActivity launch(File songs) {
        Application app = RuntimeEnvironment.getApplication();
        // As in a new process: nothing left from an earlier launch in this JVM.
        SettingsManager.instance = null;
        RecentItemStore.instance = null;
        RecentSearchStore.instance = null;
        Player.instance = null;
        SongLoader.songs = null;
        // The provider is registered under the authority "media", the MediaStore authority, so the
        // app's MediaStore queries reach it; scan returns how many songs it added.
        int added = Robolectric.setupContentProvider(MediaStoreProvider.class, "media").scan(songs);
        System.out.println(added + " songs from " + songs);
        // This has to follow the scan, because it reads each song's path and duration back from
        // the filled store.
        letTheMediaPlayerOpenTheScannedSongs(app);
        // The grants come before the activity is built, because the main screen checks permissions
        // as it is created and stays hidden until they are granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        // Background loads run as soon as they are started, so the screens fill in the main looper's time.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service is created once; binding to its component hands back this instance's binder,
        // so the activity and the test see one and the same service.
        ServiceMediaOS12M service = Robolectric.buildService(ServiceMediaOS12M.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceMediaOS12M.class), service.onBind(null));
        MainOS12MActivity activity = Robolectric.buildActivity(MainOS12MActivity.class).setup().get();
        // Running the posted work lets the first screen finish loading before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets the media player open each song in the media store, for as long as the store says it lasts. */
    public static void letTheMediaPlayerOpenTheScannedSongs(Context context) {
        // _data and duration are the MediaStore DATA and DURATION columns, in that order, read by
        // index below.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "duration"}, null, null, null)) {
            while (cursor.moveToNext()) {
                // Each path is given media info with the store's duration and a preparation delay
                // of 0, so the player can be prepared on it, and it completes after that duration
                // once the clock advances.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cursor.getString(0)),
                        new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
            }
        }
    }

    /**
     * Walks the tree depth first and skips whole subtrees that are invisible or gone; any
     * non-empty TextView is printed, subclasses such as Button and EditText included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
