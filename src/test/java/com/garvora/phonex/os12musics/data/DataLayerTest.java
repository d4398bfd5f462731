/*
 * Tests the loaders and stores of the data package against a media content provider, registered
 * under the media authority and filled from the sample folder before each test. Setup clears the
 * singletons so that each test starts from what is stored. Async loaders go through run, which
 * waits for the task, drains the main looper and takes the oldest delivered value, so each start
 * must be followed by its take. Other tests call the load methods directly, insert extra rows, and
 * read playlists, recent searches and played songs back through fresh singletons.
 */
package com.garvora.phonex.os12musics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;

import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.RecentSearch;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;
import com.garvora.phonex.os12musics.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context context;
    private final List<Object> delivered = new ArrayList<>();
    private MediaStoreKeepingCursors media;

    /** The media-store stand-in, keeping every cursor it hands out. */
    public static class MediaStoreKeepingCursors extends MediaStoreProvider {
        /**
         * Keeps every cursor handed out, so a test can check afterwards that each one was closed.
         */
        public final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fresh start of the app: the singletons are made again from what is stored.
        SettingsManager.instance = null;
        RecentItemStore.instance = null;
        RecentSearchStore.instance = null;
        // Registers the provider under the media authority that MediaStore URIs use, so the app's
        // queries reach it.
        media = Robolectric.setupContentProvider(MediaStoreKeepingCursors.class, "media");
        media.scan(new File("stubs/media"));
    }

    /** Waits for a started loader and returns what it handed its listener. */
    private <T> T run(AsyncTask<?, ?, ?> started) throws Exception {
        // get() blocks until the background work ends. The idle then runs the result delivery
        // posted to the main looper, which hands the list to the listener.
        started.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking index 0 returns the oldest result first.
        return (T) delivered.remove(0);
    }

    private List<String> songTitles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.getTitle());
        return titles;
    }

    @Test
    public void loadersListTheSampleSongsInTheSavedOrder() throws Exception {
        // Each loader's listener just appends what it delivers.
        SongLoader.OnSongsLoadedListener onSongs = delivered::add;
        ArrayList<Song> songs = run(new SongLoader(context, onSongs).execute());
        assertEquals("[Amber Road, Blue Hour, Coastline]", songTitles(songs).toString());
        // Loaders read the sort setting when they run, so setting 1 before the second load puts
        // Coastline ahead of Blue Hour.
        SettingsManager.getInstance(context).setSortTitleArtistSong(context, 1);
        songs = run(new SongLoader(context, onSongs).execute());
        assertEquals("[Amber Road, Coastline, Blue Hour]", songTitles(songs).toString());

        AlbumLoader.AlbumLoadListener onAlbums = delivered::add;
        ArrayList<Album> albums = run(new AlbumLoader(context, onAlbums).execute());
        assertEquals("Late Set", albums.get(0).getName());
        assertEquals(2, albums.get(1).getNumberOfSongs());
        // Setting this sort to 1 changes which album comes first.
        SettingsManager.getInstance(context).setSortTitleArtist(context, 1);
        albums = run(new AlbumLoader(context, onAlbums).execute());
        assertEquals("Dusty Cole", albums.get(0).getArtist());

        ArtistLoader.ArtistsLoadListener onArtists = delivered::add;
        ArrayList<Artist> artists = run(new ArtistLoader(context, onArtists).execute());
        assertEquals("Dusty Cole", artists.get(0).getName());
        assertEquals(2, artists.get(0).getNumberOfSongs());
        assertEquals(1, artists.get(1).getNumberOfAlbums());

        FolderLoader.FoldersLoadListener onFolders = delivered::add;
        ArrayList<Folder> folders = run(new FolderLoader(context, onFolders).execute());
        assertEquals(2, folders.size());
        assertEquals("Jazz", folders.get(0).getName());
        assertEquals("[Amber Road, Coastline]", songTitles(folders.get(1).getSongs()).toString());
    }

    @Test
    public void songsOfAnAlbumAndOfAnArtist() {
        // Called directly, the load methods need no listener, so null is passed; in the default
        // album order, index 1 holds Amber Road and Coastline.
        Album nightDrive = new AlbumLoader(context, null).loadAlbums().get(1);
        assertEquals("[Amber Road, Coastline]",
                songTitles(SongLoader.loadSongsByAlbum(context, nightDrive.getId())).toString());
        Artist marlaQuinn = new ArtistLoader(context, null).loadArtists().get(1);
        assertEquals("[Blue Hour]",
                songTitles(SongLoader.loadSongsByArtist(context, marlaQuinn.getId())).toString());
    }

    @Test
    public void titlesThatStartWithNoLetterComeLastNonAudioIsLeftOutAndEachFolderHoldsItsOwnSongs() {
        // By path, Music's 1999 and Yarrow (no MIME type) come on both sides of its subfolder's
        // Kite, all before the sample songs wherever the checkout lies, and Zed, not audio, comes last.
        for (String[] row : new String[][]{{"/0/Music/1999", "audio/mpeg"}, {"/0/Music/Sub/Kite", "audio/mpeg"},
                {"/0/Music/Yarrow", null}, {"/zzz/Zed", "application/ogg"}}) {
            // Each row gets a path, a title taken from the file name, and a MIME type, which is
            // left null for Yarrow.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, row[0] + ".mp3");
            values.put(MediaStore.Audio.Media.TITLE, new File(row[0]).getName());
            values.put(MediaStore.Audio.Media.MIME_TYPE, row[1]);
            context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Yarrow is listed despite its null MIME type, and 1999, which starts with a digit, comes
        // after every lettered title.
        assertEquals("[Amber Road, Blue Hour, Coastline, Kite, Yarrow, 1999]",
                songTitles(SongLoader.loadAllSongs(context)).toString());

        // Each song is listed under its own folder, the last folder too, and no cursor stays open.
        List<String> listed = new ArrayList<>();
        for (Folder folder : new FolderLoader(context, null).loadFolders()) {
            for (Song song : folder.getSongs()) {
                // Every song's parent directory must equal its folder's path.
                assertEquals(folder.getPath(), new File(song.getPath()).getParent());
                listed.add(song.getTitle());
            }
        }
        assertEquals("[1999, Kite, Yarrow, Blue Hour, Amber Road, Coastline]", listed.toString());
        // This covers every query made in this test, the direct load calls included.
        for (Cursor cursor : media.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void withNoMediaStoreTheAlbumsAreAnEmptyList() {
        // Resetting the shadow resolver drops the registered provider, so the query finds none,
        // and loadAlbums must still return an empty list.
        ShadowContentResolver.reset();
        assertEquals(0, new AlbumLoader(context, null).loadAlbums().size());
    }

    @Test
    public void aSavedPlaylistIsReadBackAfterAFreshLoad() {
        ArrayList<Song> songs = SongLoader.loadAllSongs(context);
        SettingsManager settings = SettingsManager.getInstance(context);
        settings.addPlaylist(new Playlist(null, "Evening", new ArrayList<Song>(), "2026-12-16"));
        // Adding to an existing playlist returns its name, while adding to a missing name returns
        // No name.
        assertEquals("Evening", settings.addSongToPlaylist(songs.get(1), "Evening"));
        assertEquals("No name", settings.addSongToPlaylist(songs.get(0), "Morning"));
        // The playlists are saved before the singleton is cleared, because the reload below reads
        // only what was saved.
        settings.savePlaylists();

        SettingsManager.instance = null;
        Playlist playlist = SettingsManager.getInstance(context).loadPlaylists().get(0);
        assertEquals("Evening", playlist.getName());
        assertEquals(songs.get(1).getPath(), playlist.getSongs().get(0).getPath());
    }

    @Test
    public void recentSearchesAndPlayedSongsSurviveAReload() {
        // Three adds with one repeat keep two searches after the reload, with amber at index 0.
        for (String query : new String[]{"amber", "blue", "amber"}) {
            RecentSearchStore.getInstance().addRecentSearch(new RecentSearch(query));
        }
        ArrayList<Song> songs = SongLoader.loadAllSongs(context);
        // Song 0 is played twice, but after the reload only two items remain, and the one at index
        // 1 is song 0 with the later time 10:09. So a replay replaces the earlier entry.
        RecentItemStore.getInstance().addRecentItem(new RecentlyPlayedItem("10:00", songs.get(0)));
        RecentItemStore.getInstance().addRecentItem(new RecentlyPlayedItem("10:05", songs.get(1)));
        RecentItemStore.getInstance().addRecentItem(new RecentlyPlayedItem("10:09", songs.get(0)));

        // Clearing both makes getInstance build new stores that read what was stored.
        RecentSearchStore.instance = null;
        RecentItemStore.instance = null;
        ArrayList<RecentSearch> searches = RecentSearchStore.getInstance().loadRecentSearches();
        assertEquals(2, searches.size());
        assertEquals("amber", searches.get(0).getQuery());
        ArrayList<RecentlyPlayedItem> played = RecentItemStore.getInstance().loadRecentItems();
        assertEquals(2, played.size());
        assertEquals("10:09", played.get(1).getLastPlayed());
        assertEquals(songs.get(0).getPath(), played.get(1).getSong().getPath());
    }
}
