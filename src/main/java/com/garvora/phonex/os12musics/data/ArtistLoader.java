/*
 * Loads every artist from the MediaStore artist table, ordered by name, on a background thread and
 * delivers the list to an ArtistsLoadListener. doInBackground runs loadArtists through runLoad,
 * and onPostExecute passes the result to deliverArtists, which calls the listener on the main
 * thread. For each row, loadArtists asks lookupArt for an art path, and lookupArt scans the static
 * song list held by SongLoader.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;

public class ArtistLoader extends AsyncTask {

    public interface ArtistsLoadListener {
        void onArtistsLoaded(ArrayList<Artist> artistList);
    }

    private Context context;
    private ArtistsLoadListener listener;

    public ArtistLoader(Context context, ArtistsLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Always yields null; no artist art is resolved.
    public String lookupArt(int artistId) {
        // Reads the static list kept on SongLoader. A null or empty list returns before the scan.
        ArrayList<Song> songs = SongLoader.songs;
        if (songs == null) {
            return null;
        }
        if (songs.size() == 0) {
            return null;
        }
        for (int i = 0; i < songs.size(); i++) {
            if (artistId == songs.get(i).getArtistId()) {
                return null;
            }
        }
        return null;
    }

    public ArrayList<Artist> loadArtists() {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Artists.ARTIST + " ASC");
        ArrayList<Artist> artists = new ArrayList<>();
        // The null check sits in the loop condition, so a null cursor gives an empty list. Column
        // indices are looked up again on each row.
        while (cursor != null && cursor.moveToNext()) {
            int artistId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists._ID));
            String art = lookupArt(artistId);
            String artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
            int trackCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
            int albumCount = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
            // The constructor takes the album count before the track count, the reverse of the
            // order they are read above.
            Artist artistItem = new Artist(artistId, artistName, art, albumCount, trackCount);
            artists.add(artistItem);
        }
        if (cursor != null) {
            cursor.close();
        }
        return artists;
    }

    protected ArrayList<Artist> runLoad(Void... params) {
        return loadArtists();
    }

    protected void deliverArtists(ArrayList<Artist> items) {
        super.onPostExecute(items);
        listener.onArtistsLoaded(items);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runLoad();
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverArtists((ArrayList<Artist>) o);
    }
}
