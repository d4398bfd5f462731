/*
 * Runs MediaStore lookups for songs, albums and artists, mainly for text search. Each kind has a
 * private query method that fixes the projection and sort order, and a reader that turns the
 * cursor into model objects by column position and closes it. The public search methods run a
 * prefix match first. If fewer than limit results come back, they run a second match for the text
 * anywhere after the first character, then cut the joined list to limit. readSongs also calls
 * getAlbumArt once per song row.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Song;

import java.util.ArrayList;
import java.util.List;

public class MediaQueries {

    private static Cursor querySongs(Context context, String where, String[] args) {

        // Every song query keeps only rows flagged as music with a non-empty title, and a caller's
        // condition is joined to these with AND.
        if (!TextUtils.isEmpty(where)) {
            where = "is_music=1 AND title != '' AND " + where;
        } else {
            where = "is_music=1 AND title != ''";
        }
        // The projection order fixes the column positions 0 to 7 that readSongs reads, so both
        // must change together. Results are sorted by the title key.
        return context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,// 0
                        MediaStore.Audio.Media.ALBUM_ID,// 1
                        MediaStore.Audio.Media.TITLE,// 2
                        MediaStore.Audio.Media.ARTIST,// 3
                        MediaStore.Audio.Media.DATA, // 4
                        MediaStore.Audio.Media.ARTIST_ID,// 5
                        MediaStore.Audio.Media.ALBUM,// 6
                        MediaStore.Audio.Media.DURATION, // 7
                }, where, args, MediaStore.Audio.Media.TITLE_KEY
        );
    }

    /**
     * Returns the ALBUM_ART value for albumId. It returns "" when the cursor is null or has no
     * row, and the stored value itself may be null. The cursor is closed on both paths.
     */
    public static String getAlbumArt(Context context, int albumId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Albums._ID,
                        MediaStore.Audio.Albums.ALBUM_ART
                }, "_id=?",
                new String[]{String.valueOf(albumId)},
                null);

        if (cursor != null && cursor.moveToFirst()) {
            String albumArt = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Audio.Albums.ALBUM_ART));
            cursor.close();
            return albumArt;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return "";
        }
    }

    /**
     * Reads columns by position as laid out by querySongs, so it only works on cursors from that
     * query. Each row makes one extra album query through getAlbumArt. A null or empty cursor
     * gives an empty list, and the cursor is closed here.
     */
    public static ArrayList<Song> readSongs(Cursor cursor, Context context) {
        ArrayList<Song> songs = new ArrayList<Song>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int albumId = cursor.getInt(1);
                String albumArt = MediaQueries.getAlbumArt(context, albumId);
                String title = cursor.getString(2);
                String artist = cursor.getString(3);
                String path = cursor.getString(4);
                int artistId = cursor.getInt(5);
                String albumName = cursor.getString(6);
                long duration = cursor.getLong(7);
                songs.add(new Song(id, albumId, albumArt, title, artist, path, artistId, albumName, false, duration));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    public static List<Song> searchSongs(Context context, String searchString, int limit) {
        // First pass: titles that start with the search text, matched case-insensitively for ASCII
        // by the SQLite LIKE operator.
        ArrayList<Song> results = readSongs(querySongs(context, MediaStore.Audio.Media.TITLE + " LIKE ?", new String[]{searchString + "%"}), context);
        if (results.size() < limit) {
            // Second pass: "%_" needs at least one character before the text, so it finds the text
            // after the start. Example: for "lo", "Love" comes from the first pass and "Hello"
            // from this one. A title holding the text in both places, such as "lolo", appears in
            // both passes.
            results.addAll(readSongs(querySongs(context, MediaStore.Audio.Media.TITLE + " LIKE ?", new String[]{"%_" + searchString + "%"}), context));
        }

        // Example: limit 5 with 3 prefix hits and 4 more hits gives 7, cut to the first 5. The cut
        // list is a subList view of results.
        if (results.size() < limit) {
            return results;
        } else {
            return results.subList(0, limit);
        }
    }

    private static List<Album> readAlbums(Cursor cursor) {
        ArrayList<Album> results = new ArrayList<Album>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Positions 0 to 4 follow the queryAlbums projection: id, album, artist, album
                // art, song count.
                results.add(new Album(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4)));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return results;
    }

    private static Cursor queryAlbums(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Albums._ID,
                        MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST,
                        MediaStore.Audio.Albums.ALBUM_ART,
                        MediaStore.Audio.Albums.NUMBER_OF_SONGS
                }, selection, selectionArgs,
                MediaStore.Audio.Albums.ALBUM_KEY);
    }

    /**
     * Same two-pass search as searchSongs, on album names sorted by the album key.
     */
    public static List<Album> searchAlbums(Context context, String searchString, int limit) {
        List<Album> results = readAlbums(queryAlbums(context,
                MediaStore.Audio.Albums.ALBUM + " LIKE ?",
                new String[]{searchString + "%"}));
        if (results.size() < limit) {
            results.addAll(readAlbums(queryAlbums(context,
                    MediaStore.Audio.Albums.ALBUM + " LIKE ?",
                    new String[]{"%_" + searchString + "%"})));
        }
        if (results.size() < limit) {
            return results;
        } else {
            return results.subList(0, limit);
        }
    }

    private static List<Artist> readArtists(Cursor cursor) {
        ArrayList<Artist> results = new ArrayList<Artist>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Art is always passed as "", and the counts go in as albums then tracks, matching
                // positions 2 and 3 of queryArtists.
                results.add(new Artist(cursor.getInt(0), cursor.getString(1), "", cursor.getInt(2), cursor.getInt(3)));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return results;
    }

    private static Cursor queryArtists(Context context, String selection, String[] args) {
        return context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Artists._ID, //0
                        MediaStore.Audio.Artists.ARTIST,//1
                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,//2
                        MediaStore.Audio.Artists.NUMBER_OF_TRACKS,//3
                }, selection, args, MediaStore.Audio.Artists.ARTIST_KEY
        );
    }

    /**
     * Same two-pass search as searchSongs, on artist names sorted by the artist key.
     */
    public static List<Artist> searchArtists(Context context, String searchString, int limit) {
        List<Artist> results = readArtists(queryArtists(
                context, MediaStore.Audio.Artists.ARTIST + " LIKE ?", new String[]{searchString + "%"}));
        if (results.size() < limit) {
            results.addAll(readArtists(queryArtists(
                    context, MediaStore.Audio.Artists.ARTIST + " LIKE ?", new String[]{"%_" + searchString + "%"})));
        }
        if (results.size() < limit) {
            return results;
        } else {
            // When exactly limit results are found, subList(0, limit) covers the whole list.
            return results.subList(0, limit);
        }
    }
}
