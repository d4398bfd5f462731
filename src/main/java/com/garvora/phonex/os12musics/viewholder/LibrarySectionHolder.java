/*
 * Shows one titled section of library search results in a single inner RecyclerView that can show
 * songs, albums or artists. The constructor builds three adapter and layout manager pairs up
 * front, each over its own list owned by this holder, and wires the click listeners passed in.
 * Each show method swaps its pair into the inner list, replaces that list's contents and notifies
 * the adapter. An empty input hides the title and the list instead. The section shows whatever the
 * last show call asked for.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.AlbumAdapter;
import com.garvora.phonex.os12musics.adapter.ArtistAdapter;
import com.garvora.phonex.os12musics.adapter.SearchSongAdapter;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

import java.util.ArrayList;

public class LibrarySectionHolder extends RecyclerView.ViewHolder {

    private BoldOS12MTextView titleText;
    private RecyclerView recyclerView;

    /**
     * Each adapter is built over the list field next to it, so the show methods change rows by
     * editing that list in place rather than creating a new adapter.
     */
    private SearchSongAdapter songAdapter;
    private LinearLayoutManager songLayoutManager;
    private ArrayList<Song> songs;

    private AlbumAdapter albumAdapter;
    private GridLayoutManager albumLayoutManager;
    private ArrayList<Album> albums;

    private ArtistAdapter artistAdapter;
    private LinearLayoutManager artistLayoutManager;
    private ArrayList<Artist> artists;

    private AlbumAdapter.AlbumClickListener albumListener;
    private ArtistAdapter.ArtistClickListener artistListener;

    public LibrarySectionHolder(View view, SongActionListener songActionListener,
                                AlbumAdapter.AlbumClickListener albumClickListener,
                                ArtistAdapter.ArtistClickListener artistClickListener) {
        super(view);

        albumListener = albumClickListener;
        artistListener = artistClickListener;

        titleText = view.findViewById(R.id.txtTitleSongOS12M);
        recyclerView = view.findViewById(R.id.recyclerViewSongOS12M);

        titleText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());

        // song
        songs = new ArrayList<>();
        songAdapter = new SearchSongAdapter(songs);
        // Song taps go to the SongActionListener passed to the constructor. The album and artist
        // adapters get their click listeners in the same way below.
        songAdapter.setListener(songActionListener);
        songLayoutManager = new LinearLayoutManager(view.getContext());

        // album
        albums = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albums, 1);
        albumAdapter.setClickListener(albumListener);
        // The grid has a span count of 2, so albums are laid out two per row.
        albumLayoutManager = new GridLayoutManager(view.getContext(), 2);

        // artist
        artists = new ArrayList<>();
        artistAdapter = new ArtistAdapter(artists, 1);
        artistLayoutManager = new LinearLayoutManager(view.getContext());
        artistAdapter.setClickListener(artistListener);
    }

    public void showSongs(ArrayList<Song> newSongs) {

        // An empty list hides both views. They stay hidden until a later show call receives a
        // non-empty list.
        if (newSongs.size() > 0) {
            titleText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            titleText.setText(itemView.getContext().getResources().getString(R.string.item_library_song));
            // The layout manager and adapter are set on every call, because the same inner
            // RecyclerView may have been showing albums or artists before.
            recyclerView.setLayoutManager(songLayoutManager);
            recyclerView.setAdapter(songAdapter);
            // Clearing before addAll replaces the rows rather than appending them. Showing 3 songs
            // after 5 leaves 3.
            songs.clear();
            songs.addAll(newSongs);
            // A full refresh is needed because the adapter's backing list was changed in place.
            songAdapter.notifyDataSetChanged();
        } else {
            titleText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void showAlbums(ArrayList<Album> newAlbums) {

        if (newAlbums.size() > 0) {
            titleText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            titleText.setText(itemView.getContext().getResources().getString(R.string.item_library_albums));
            // Same steps as showSongs, but with the two-column grid manager for albums.
            recyclerView.setLayoutManager(albumLayoutManager);
            recyclerView.setAdapter(albumAdapter);
            albums.clear();
            albums.addAll(newAlbums);
            albumAdapter.notifyDataSetChanged();
        } else {
            titleText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void showArtists(ArrayList<Artist> newArtists) {

        if (newArtists.size() > 0) {
            titleText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            titleText.setText(itemView.getContext().getResources().getString(R.string.item_library_artists));
            // Same steps as showSongs, using the artist adapter and its own linear manager.
            recyclerView.setLayoutManager(artistLayoutManager);
            recyclerView.setAdapter(artistAdapter);
            artists.clear();
            artists.addAll(newArtists);
            artistAdapter.notifyDataSetChanged();
        } else {
            titleText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
