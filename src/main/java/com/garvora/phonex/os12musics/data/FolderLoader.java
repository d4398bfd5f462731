/*
 * Groups the device's audio files into folders by the directory part of each file path.
 * loadFolders queries every row of the MediaStore media table sorted by path. It builds a Song for
 * each row whose MIME type does not mention "application" and collects consecutive songs with the
 * same directory into one Folder. doInBackground runs it through runLoad, and onPostExecute hands
 * the list to deliverFolders, which calls the FoldersLoadListener on the main thread.
 */
package com.garvora.phonex.os12musics.data;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;

public class FolderLoader extends AsyncTask {

    public interface FoldersLoadListener {
        void onFoldersLoaded(ArrayList<Folder> folderList);
    }

    private Context context;
    private FoldersLoadListener listener;

    public FolderLoader(Context context, FoldersLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<Folder> loadFolders() {
        // Sorting by the full path in the locale's collation puts the files of one directory next
        // to each other, and the grouping below depends on that.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DATA + " COLLATE LOCALIZED ASC");
        ArrayList<Folder> folders = new ArrayList<>();
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor != null) {
            // An empty result closes the cursor and returns an empty list before any column
            // lookup.
            if (cursor.getCount() == 0) {
                cursor.close();
                return folders;
            }
            int titleColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int albumIdColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int artistIdColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
            int durationColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int idColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int mimeColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
            // Starts empty, so the first kept row always opens a new group. Nothing is emitted
            // then, because the song list is still empty.
            String currentFolder = "";
            boolean hasNext = cursor.moveToFirst();
            // Rows are sorted by path, so songs of one folder arrive together
            while (hasNext) {
                String currentAlbum = cursor.getString(albumColumnIndex);
                String currentMime = cursor.getString(mimeColumnIndex);
                String currentPath = cursor.getString(dataColumnIndex);
                String currentTitle = cursor.getString(titleColumnIndex);
                String currentArtist = cursor.getString(artistColumnIndex);
                int currentAlbumId = cursor.getInt(albumIdColumnIndex);
                int currentArtistId = cursor.getInt(artistIdColumnIndex);
                int currentSongId = cursor.getInt(idColumnIndex);
                long duration = cursor.getLong(durationColumnIndex);
                String currentArt = SongLoader.getAlbumArt(context, currentAlbumId);
                // The cursor moves on only after every column of this row has been read, so
                // hasNext tells whether this row is the last one.
                hasNext = cursor.moveToNext();
                // The MIME check ignores case, and a null MIME type keeps the row.
                if (currentMime == null || !currentMime.toLowerCase().contains("application")) {
                    try {
                        // Example: "/storage/music/a.mp3" ends in the segment "a.mp3" at index 15,
                        // so the substring up to index 14 gives "/storage/music", the directory
                        // without its trailing slash.
                        String[] segments = currentPath.split("/");
                        String path = currentPath.substring(0, currentPath.lastIndexOf(
                                segments[segments.length - 1]) - 1);
                        Song song = new Song(
                                currentSongId,
                                currentAlbumId,
                                currentArt,
                                currentTitle,
                                currentArtist,
                                currentPath,
                                currentArtistId,
                                currentAlbum,
                                false,
                                duration
                        );
                        // A group closes when the previous folder path differs from this row's path,
                        // so a folder whose files sort on both sides of a subfolder's gives two
                        // groups. The finished songs are stored under the previous path.
                        if (!currentFolder.equals(path)) {
                            if (songs.size() != 0) {
                                // The folder name is the last path segment; for "/storage/music"
                                // it is "music".
                                String folderName = currentFolder.substring(currentFolder.lastIndexOf("/") + 1);
                                Folder folder = new Folder(folderName, currentFolder, songs);
                                folders.add(folder);
                            }
                            // The old list was handed to the Folder just built, so a new list is
                            // started instead of reusing it.
                            songs = new ArrayList<>();
                        }
                        songs.add(song);
                        currentFolder = path;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // No later row will close the last group, so it is emitted here, even when this
                // last row itself was left out.
                if (!hasNext && songs.size() != 0) {
                    String folderName = currentFolder.substring(currentFolder.lastIndexOf("/") + 1);
                    Folder folder = new Folder(folderName, currentFolder, songs);
                    folders.add(folder);
                }
            }
            cursor.close();
        }
        return folders;
    }

    protected ArrayList<Folder> runLoad(Void... params) {
        return loadFolders();
    }

    protected void deliverFolders(ArrayList<Folder> items) {
        super.onPostExecute(items);
        listener.onFoldersLoaded(items);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runLoad();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because doInBackground only returns the list built by loadFolders.
        deliverFolders((ArrayList<Folder>) o);
    }
}
