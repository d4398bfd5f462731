/*
 * Stand-in for the Android device's media store (NOT the real MediaStore provider), used when the app
 * runs under Robolectric, where there is no device. Registered for the "media" authority, it serves
 * MediaStore.Audio.Media, .Albums and .Artists (external) from an in-memory SQLite database that
 * scan(File) fills from a folder of audio files, their tags read with jaudiotagger.
 * Albums and artists are views over the media table, so deleted songs drop out of them.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public class MediaStoreProvider extends ContentProvider {
    public static final String UNKNOWN = "<unknown>";
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger"); // kept: loggers are weakly held
    private static final String[] TABLES = {"audio", "albums", "artists"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        TAGGER_LOG.setLevel(Level.OFF);
        // code = table index * 2, +1 for a single row (".../ID")
        MATCHER.addURI("media", "external/audio/media", 0);
        MATCHER.addURI("media", "external/audio/media/#", 1);
        MATCHER.addURI("media", "external/audio/albums", 2);
        MATCHER.addURI("media", "external/audio/albums/#", 3);
        MATCHER.addURI("media", "external/audio/artists", 4);
        MATCHER.addURI("media", "external/audio/artists/#", 5);
    }

    private SQLiteDatabase db;

    @Override public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, _size INTEGER, mime_type TEXT, title TEXT, title_key TEXT,"
                + " artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, duration INTEGER,"
                + " is_music INTEGER DEFAULT 1, date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE album_ids (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE artist_ids (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
        // album_art is always NULL and album_key is a plain lowercase of the name. The device's
        // media store fills in art paths and builds keys with MediaStore.Audio.keyFor, which, for
        // example, drops a leading "The".
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, LOWER(album) AS album_key, MIN(artist) AS artist,"
                + " NULL AS album_art, COUNT(*) AS numsongs FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, LOWER(artist) AS artist_key, COUNT(DISTINCT album_id)"
                + " AS number_of_albums, COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        return true;
    }

    /** Adds every audio file under folder (recursively, in name order); returns the number of songs added. */
    public int scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return 0;
        Arrays.sort(files);
        int added = 0;
        for (File f : files) {
            if (f.isDirectory()) { added += scan(f); continue; }
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String mime = ext.equals("mp3") ? "audio/mpeg" : ext.equals("m4a") ? "audio/mp4" : ext.equals("ogg")
                    ? "audio/ogg" : ext.equals("flac") ? "audio/flac" : ext.equals("wav") ? "audio/x-wav" : null;
            if (mime == null || dot < 1) continue;
            Tag tag = null;
            long duration = 0;
            try {
                AudioFile af = AudioFileIO.read(f);
                tag = af.getTag();
                duration = Math.round(af.getAudioHeader().getPreciseTrackLength() * 1000);
            } catch (Exception e) {
                System.err.println("MediaStoreProvider: cannot read tags of " + f + ": " + e);
            }
            String title = field(tag, FieldKey.TITLE, name.substring(0, dot));
            long now = System.currentTimeMillis() / 1000;
            ContentValues v = new ContentValues();
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", name);
            v.put("_size", f.length());
            v.put("mime_type", mime);
            v.put("title", title);
            v.put("artist", field(tag, FieldKey.ARTIST, UNKNOWN));
            v.put("album", field(tag, FieldKey.ALBUM, UNKNOWN));
            v.put("duration", duration);
            v.put("date_added", now);
            v.put("date_modified", f.lastModified() / 1000);
            if (insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v) != null) added++;
        }
        return added;
    }

    private static String field(Tag tag, FieldKey key, String fallback) {
        String s = tag == null ? null : tag.getFirst(key);
        return s == null || s.trim().isEmpty() ? fallback : s.trim();
    }

    /** Fills album_id, artist_id and title_key from the names when the caller did not give them. */
    private void complete(ContentValues v) {
        // Albums with the same name share one album_id here, whatever their artist or folder. The
        // device's media store keeps such albums apart.
        if (v.containsKey("album") && !v.containsKey("album_id")) v.put("album_id", idFor("album_ids", v.getAsString("album")));
        if (v.containsKey("artist") && !v.containsKey("artist_id")) v.put("artist_id", idFor("artist_ids", v.getAsString("artist")));
        // A plain lowercase of the title, so sorting by title_key can differ from the device,
        // where keyFor strips leading articles and punctuation.
        if (v.containsKey("title") && !v.containsKey("title_key") && v.getAsString("title") != null)
            v.put("title_key", v.getAsString("title").toLowerCase(Locale.ROOT));
    }

    private long idFor(String table, String name) {
        if (name == null) name = UNKNOWN;
        db.execSQL("INSERT OR IGNORE INTO " + table + " (name) VALUES (?)", new Object[]{name});
        return DatabaseUtils.longForQuery(db, "SELECT _id FROM " + table + " WHERE name = ?", new String[]{name});
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return code;
    }

    /** Adds "_id = ID" for a ".../ID" URI in front of the caller's selection (which is kept as given). */
    private static String where(int code, String selection) {
        if (code % 2 == 0) return selection;
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, int code, String[] args) {
        if (code % 2 == 0) return args;
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = uri.getLastPathSegment();
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor c = db.query(TABLES[code / 2], projection, where(code, selection),
                args(uri, code, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != 0) throw new UnsupportedOperationException("Insert into " + uri);
        ContentValues v = new ContentValues(values);
        complete(v);
        long id = db.insertWithOnConflict("audio", null, v, SQLiteDatabase.CONFLICT_IGNORE); // -1: _data already there
        if (id < 0) return null;
        Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        if (code > 1) throw new UnsupportedOperationException("Delete from " + uri);
        int n = db.delete("audio", where(code, selection), args(uri, code, selectionArgs));
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        if (code > 1) throw new UnsupportedOperationException("Update of " + uri);
        ContentValues v = new ContentValues(values);
        complete(v);
        int n = db.update("audio", v, where(code, selection), args(uri, code, selectionArgs));
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /**
     * Always null. The device's media store answers with directory and item MIME types for these
     * URIs.
     */
    @Override public String getType(Uri uri) {
        return null;
    }
}
