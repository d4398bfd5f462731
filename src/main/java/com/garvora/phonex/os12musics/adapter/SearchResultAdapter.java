/*
 * Always shows exactly three section rows. Each section holder gets the list for its position
 * together with the three listeners and builds the nested list itself. Which section a row shows
 * depends only on its position.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.LibrarySectionHolder;

import java.util.ArrayList;

/**
 * Search results in three titled sections: songs, albums, artists. A section with no results
 * hides itself.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<LibrarySectionHolder> {

    /**
     * The lists are held by reference, so the owner's changes show on the next bind.
     */
    private ArrayList<Song> songs;
    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;
    private SongActionListener songListener;
    private AlbumAdapter.AlbumClickListener albumListener;
    private ArtistAdapter.ArtistClickListener artistListener;

    public SearchResultAdapter(ArrayList<Song> songs, ArrayList<Album> albums, ArrayList<Artist> artists,
                               SongActionListener songListener,
                               AlbumAdapter.AlbumClickListener albumListener,
                               ArtistAdapter.ArtistClickListener artistListener) {
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
        this.songListener = songListener;
        this.albumListener = albumListener;
        this.artistListener = artistListener;
    }

    @Override
    public LibrarySectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets all three listeners, since a recycled holder may be bound to any
        // section.
        return new LibrarySectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_section_os12m, parent, false),
                songListener, albumListener, artistListener);
    }

    @Override
    public void onBindViewHolder(LibrarySectionHolder holder, int position) {
        // Row 0 shows songs, row 1 albums, and any other row, which here can only be row 2,
        // artists.
        if (position == 0) {
            holder.showSongs(songs);
        } else if (position == 1) {
            holder.showAlbums(albums);
        } else {
            holder.showArtists(artists);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three even when lists are empty, so section positions never shift.
        return 3;
    }
}
