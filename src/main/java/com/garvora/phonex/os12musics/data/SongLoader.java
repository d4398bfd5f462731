/*
 * Reads audio rows from the device's MediaStore and turns each one into a Song, running a second
 * query per row to fetch the album art path. loadAllSongs takes its sort order from
 * SettingsManager and fills the shared static list. Songs whose sort key starts with a letter come
 * first, followed by all the others. The album and artist loaders filter to music with a non-empty
 * title for a single id. Run as an AsyncTask, the loader calls loadAllSongs on a background
 * thread, and onPostExecute passes the result through deliverSongs to the listener on the main
 * thread.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;

public class SongLoader extends AsyncTask<Void, Void, ArrayList<Song>> {

    /**
     * Reassigned on every loadAllSongs call, and that same list is what the call returns, so the
     * most recent load replaces what earlier callers read here.
     */
    public static ArrayList<Song> songs;
    private Context context;
    private OnSongsLoadedListener listener;

    /**
     * The listener is called in deliverSongs without a null check.
     */
    public SongLoader(Context context, OnSongsLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static ArrayList<Song> loadAllSongs(Context context) {

        Cursor cursor = null;


        ArrayList<Song> otherSongs = new ArrayList<>();


        // Sort title and artist

        int order = SettingsManager.getInstance(context).getSortTitleArtistSong(context);

        // 1 orders rows by artist, and every other value orders them by title, both with localized
        // collation.
        switch (order) {
            case 1:
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.ARTIST + " COLLATE LOCALIZED ASC");
                break;

            default:

                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
                break;
        }

        // Reset before the cursor is read, so a null or empty query result returns an empty list
        // rather than the previous one.
        songs = new ArrayList<>();
        if (cursor != null && cursor.getCount() != 0) {
            int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int albumIDColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int artistIDColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
            int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int mimeColumn = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);

            while (cursor.moveToNext()) {
                String albumName = cursor.getString(albumColumn);

                String mime = cursor.getString(mimeColumn);
                String data = cursor.getString(pathColumn);
                String title = cursor.getString(titleColumn);
                String artist = cursor.getString(artistColumn);
                int albumID = cursor.getInt(albumIDColumn);
                int artistID = cursor.getInt(artistIDColumn);
                int id = cursor.getInt(idColumn);
                long time = cursor.getLong(durationColumn);

                // One extra album query per song, so load time grows with the number of songs.
                String url = getAlbumArt(context, albumID);
                // Stays 0 when the chosen field is null or empty. Character.isLetter(0) is false,
                // so such songs go to otherSongs.
                char firstletter = 0;
                // Only 0 takes the first letter from the title; any other value, including ones
                // the query sorts by title, takes it from the artist.
                if (order == 0) {
                    if (title != null && !title.equals(""))
                        firstletter = title.charAt(0);

                } else {
                    if (artist != null && !artist.equals(""))
                        firstletter = artist.charAt(0);
                }


                // Drops rows whose MIME type contains "application" in any case; rows with a null
                // MIME type are kept.
                if (mime == null || !mime.toLowerCase().contains("application")) {
                    // Example in title order: "Abba" and "zed" go to songs, "1999" and "(intro)"
                    // go to otherSongs, so the result lists the sorted letter titles first and
                    // then the sorted non-letter titles.
                    if (Character.isLetter(firstletter))
                        songs.add(new Song(id,albumID, url, title, artist, data, artistID, albumName,  false, time));
                    else
                        otherSongs.add(new Song(id,albumID, url, title, artist, data, artistID, albumName, false, time));

                }
            }

            cursor.close();
            songs.addAll(otherSongs);

            return songs;
        }

        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    /**
     * The album id is passed as a bound selection argument. Returns an empty string when no album
     * row matches; a matching row with no art can return null from getString.
     */
    public static String getAlbumArt(Context context, int album_id) {
        String[] projection = new String[]{"_id", "album_art"};
        Cursor cur = context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, "_id=?",
                new String[]{String.valueOf(album_id)}, null);
        String album_art = "";
        if (cur.moveToFirst()) {
            album_art = cur.getString(cur.getColumnIndex("album_art"));
        }
        cur.close();
        return album_art;
    }

    /**
     * Keeps only rows marked as music with a non-empty title for this album id, which is
     * concatenated into the selection, and sorts them by TITLE_KEY. A null cursor or no rows gives
     * an empty list.
     */
    public static ArrayList<Song> loadSongsByAlbum(Context context, long albumId) {
        android.content.ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1" +
                " AND " + MediaStore.Audio.Media.TITLE + " != ''" +
                " AND " + MediaStore.Audio.Media.ALBUM_ID + "=" + albumId;
        // Columns are later read by position 0 to 7, so this order must match those indexes.
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION
        };
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;

        Cursor cursor = resolver.query(uri, projection, selection, null, sortOrder);
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor != null) {
            // moveToFirst guards the do-while so that an empty result reads no row.
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int tempAlbumId = cursor.getInt(1);
                    String title = cursor.getString(2);
                    String artist = cursor.getString(3);
                    String data = cursor.getString(4);
                    int artistId = cursor.getInt(5);
                    String album = cursor.getString(6);
                    long duration = cursor.getLong(7);
                    String url = getAlbumArt(context, tempAlbumId);
                    Song song = new Song(id,tempAlbumId, url, title, artist, data, artistId, album, false, duration);
                    songs.add(song);
                } while (cursor.moveToNext());
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    /**
     * Same query and mapping as loadSongsByAlbum, but it filters on artist id, so one artist's
     * songs from several albums are returned together in title-key order.
     */
    public static ArrayList<Song> loadSongsByArtist(Context context, long artId) {
        android.content.ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1" +
                " AND " + MediaStore.Audio.Media.TITLE + " != ''" +
                " AND " + MediaStore.Audio.Media.ARTIST_ID + "=" + artId;
        // Read by position below; reordering these entries changes which value goes into each Song
        // field.
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION
        };
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;

        Cursor cursor = resolver.query(uri, projection, selection, null, sortOrder);
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int tempAlbumId = cursor.getInt(1);
                    String title = cursor.getString(2);
                    String artist = cursor.getString(3);
                    String data = cursor.getString(4);
                    int artistId = cursor.getInt(5);
                    String album = cursor.getString(6);
                    long duration = cursor.getLong(7);
                    String url = getAlbumArt(context, tempAlbumId);
                    Song song = new Song(id,tempAlbumId, url, title, artist, data, artistId, album,  false, duration);
                    songs.add(song);
                } while (cursor.moveToNext());
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    /**
     * Runs on the AsyncTask worker thread, so the MediaStore queries stay off the main thread.
     */
    @Override
    protected ArrayList<Song> doInBackground(Void... params) {
        return loadAllSongs(context);
    }

    /**
     * Called on the main thread with the list that doInBackground returned.
     */
    @Override
    protected void onPostExecute(ArrayList<Song> songs) {
        deliverSongs(songs);
    }

    /**
     * Calls the base onPostExecute first and then hands the list to the listener; subclasses can
     * override this to change how results are delivered.
     */
    protected void deliverSongs(ArrayList<Song> songs) {
        super.onPostExecute(songs);
        listener.onSongsLoaded(songs);
    }

    public interface OnSongsLoadedListener {
        void onSongsLoaded(ArrayList<Song> songs);
    }
}
