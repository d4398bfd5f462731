/*
 * Loads the device's albums from the MediaStore album table on a background thread and hands the
 * list to a listener. doInBackground calls runLoad, which calls loadAlbums, and the returned list
 * comes back through onPostExecute to deliverAlbums. deliverAlbums passes it to the
 * AlbumLoadListener given to the constructor. The sort order is read from a stored setting each
 * time loadAlbums runs.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.phonex.os12musics.model.Album;

import java.util.ArrayList;

public class AlbumLoader extends AsyncTask {

    /**
     * Receives the loaded albums. It is called from onPostExecute, so it runs on the main thread.
     */
    public interface AlbumLoadListener {
        void onAlbumsLoaded(ArrayList<Album> albumList);
    }

    private Context context;
    private AlbumLoadListener listener;

    public AlbumLoader(Context context, AlbumLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<Album> loadAlbums() {
        Cursor cursor;
        // A setting value of 1 sorts by album artist; any other value sorts by album title.
        switch (SettingsManager.getInstance(context).getSortTitleArtist(context)) {
            case 1:
                cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ARTIST + " ASC");
                break;
            default:
                cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ALBUM + " ASC");
                break;
        }

        ArrayList<Album> albums = new ArrayList<>();
        if (cursor != null) {
            // Column indices are looked up once, before the loop. A column the cursor lacks gives
            // -1.
            int indexId = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
            int indexAlbum = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
            int indexArtist = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
            int indexAlbumArt = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
            int indexNumberOfSongs = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(indexId);
                String album = cursor.getString(indexAlbum);
                String artist = cursor.getString(indexArtist);
                String art = cursor.getString(indexAlbumArt);
                int numberOfSong = cursor.getInt(indexNumberOfSongs);
                Album albumItem = new Album(id, album, artist, art, numberOfSong);
                albums.add(albumItem);
            }
            // A null cursor skips reading and yields an empty list, never null.
            cursor.close();
        }
        return albums;
    }

    protected ArrayList<Album> runLoad(Void... params) {
        return loadAlbums();
    }

    protected void deliverAlbums(ArrayList<Album> items) {
        super.onPostExecute(items);
        listener.onAlbumsLoaded(items);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runLoad();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because doInBackground only returns the list built by loadAlbums.
        deliverAlbums((ArrayList<Album>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
