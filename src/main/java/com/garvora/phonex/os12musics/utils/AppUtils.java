/*
 * Stateless static helpers that the screens call directly. Image views are filled by Glide from a
 * model's art, with an error drawable for each kind of item. The theme background is built from
 * ThemePreferences (the background type and asset path) or else from ThemeManager's colour, and
 * loadBlurBackground passes that bitmap through getBlurBitmap. The media-store helpers go both
 * ways: share turns a file path into a content URI, and delete turns a row id into a file path
 * before it removes the row.
 */
package com.garvora.phonex.os12musics.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers shared by the screens: times, the keyboard, art and background images, drawables by
 * name, sharing and deleting songs.
 */
public class AppUtils {
    /**
     * A time in ms as m:ss.
     */
    public static String formatTime(long ms) {
        // Integer division gives the whole minutes and the seconds left over, padded to two
        // digits. For example, 125000 ms gives 2 and 125 % 60 = 5, so "2:05". Minutes never roll
        // over into hours, so 3725000 ms gives "62:05".
        return String.format("%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static void hideKeyboard(Activity activity) {
        // The decor view's token stands for the whole window, so the keyboard closes no matter
        // which view holds focus; flag 0 asks for no special hiding rules.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus is taken first because the input method attaches to the focused view;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The album art that the media store gives the song, or the error drawable when it has none.
     */
    public static void loadSongImage(Context context, Song song, ImageView imageView) {
        Glide.with(context).load(song.getAlbumArt()).error(R.drawable.ic_error_song_os12).into(imageView);
    }

    public static void loadAlbumImage(Context context, Album album, ImageView imageView) {
        // Works like loadSongImage, but with the album's artwork and the album error drawable.
        Glide.with(context).load(album.getArtwork()).error(R.drawable.fail_albums_os12).into(imageView);
    }

    public static void loadArtistImage(Context context, Artist artist, ImageView imageView) {
        Glide.with(context).load(artist.getArt()).error(R.drawable.fail_artists_os12).into(imageView);
    }

    /**
     * The background image of the applied theme, read from assets; a plain bitmap in the
     * theme's background colour when the theme has no image.
     */
    public static Bitmap getBackgroundBitmap(Context context) {
        // Type 1 means an image asset whose path comes from getThemeValue. Any other type, or an
        // asset that fails to open, falls through to the colour fill below.
        if (ThemePreferences.getInstance().getBackgroundType(context) == 1) {
            // try-with-resources closes the asset stream once decoding finishes, including when
            // the return leaves the block.
            try (InputStream stream = context.getAssets().open(ThemePreferences.getInstance().getThemeValue(context))) {
                return BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A single pixel is enough here: a view that scales its image to fill shows a flat colour,
        // and the bitmap uses almost no memory.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(ThemeManager.getInstance().getBackgroundColor());
        return bitmap;
    }

    /**
     * A blurred copy: the bitmap is scaled down by the radius (at most 25) and up again with
     * filtering.
     */
    public static Bitmap getBlurBitmap(Context context, Bitmap bitmap, int radius) {
        // The radius is clamped to 1..25 and then used as the shrink factor. For example, 0 or
        // below becomes 1, which keeps the full size, and 40 becomes 25.
        int scale = Math.max(1, Math.min(radius, 25));
        // Each side is divided and floored but kept at a minimum of 1 pixel. For example, a
        // 1080x1920 image at scale 25 becomes 43x76, and a 10x10 image becomes 1x1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale),
                Math.max(1, bitmap.getHeight() / scale), true);
        // Filtered upscaling back to the source size spreads each small pixel over roughly scale
        // by scale pixels, and that spreading is what produces the blur.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static void loadBackground(Context context, ImageView imageView) {
        imageView.setImageBitmap(getBackgroundBitmap(context));
    }

    /**
     * The blurred background is made once and shown in every view given.
     */
    public static void loadBlurBackground(Context context, ImageView... imageViews) {
        // Radius 25 is the strongest blur the clamp allows, and the one bitmap is shared by every
        // view instead of being rebuilt for each.
        Bitmap blur = getBlurBitmap(context, getBackgroundBitmap(context), 25);
        for (ImageView imageView : imageViews) {
            imageView.setImageBitmap(blur);
        }
    }

    /**
     * Registers a receiver of the app's own broadcasts. The flag overload exists from API 33 on;
     * marking the receiver not exported keeps broadcasts from other apps away from it. Older
     * versions use the plain overload.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * The id of the drawable with this name, 0 when there is none.
     */
    public static int getDrawableId(String name, Context context) {
        // The lookup is made by name at run time, among this package's resources of type drawable
        // only.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Sends the song's file through its media-store address.
     */
    public static void shareSong(Context context, String path, String title) {
        // The type is a wildcard audio type; the chooser lets the user pick the app that receives
        // the song.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // The file path is matched against the DATA column to find the row id, because the
        // receiver is handed a content URI rather than a file path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            // Only the first matching row is used; when nothing matches, the intent goes out with
            // no stream attached.
            if (cursor.moveToFirst()) {
                intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        // No FLAG_ACTIVITY_NEW_TASK is set here, so this start needs a Context that is an
        // Activity.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Deletes each song's file from the disk and its row from the media store.
     */
    public static void deleteSongs(Context context, long[] ids) {
        ContentResolver resolver = context.getContentResolver();
        // Each id gets its own query and delete; an empty array does nothing.
        for (long id : ids) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            // The path is read before the row is deleted, because the store can no longer give it
            // once the row is gone.
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The result of File.delete is not checked, so the row below is removed even
                    // if the file stays on disk.
                    new File(cursor.getString(0)).delete();
                }
                cursor.close();
            }
            // This runs for every id, including when no row or path was found; with a null
            // selection, only the row named by the URI is removed.
            resolver.delete(uri, null, null);
        }
    }
}
