/*
 * Binds playlists to rows with two click targets. The row tap reads the static open mode of
 * PlaylistOS12MFragment at tap time, so the same adapter either adds a song or opens the playlist,
 * depending on how the screen was opened. The detail image always goes to the playlist's options.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.fragmentos12.PlaylistOS12MFragment;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.viewholder.PlaylistHolder;

import java.util.ArrayList;

/**
 * Playlist rows. A tap opens the playlist, or, when the list was opened to add a song, adds the
 * song to it; the "more" icon opens the playlist's options.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistHolder> {

    private ArrayList<Playlist> playlists;
    private PlaylistListener listener;

    public PlaylistAdapter(ArrayList<Playlist> playlists) {
        this.playlists = playlists;
    }

    public void setListener(PlaylistListener listener) {
        this.listener = listener;
    }

    @Override
    public PlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlaylistHolder holder, int position) {
        final Playlist playlist = playlists.get(position);
        holder.bind(playlist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 2 only the playlist's name is passed. Any other mode opens the playlist
                // with its current adapter position.
                if (PlaylistOS12MFragment.openMode == 2) {
                    listener.onAddSongToPlaylist(playlist.getName());
                } else {
                    listener.onPlaylistClick(playlist, holder.getAdapterPosition());
                }
            }
        });
        // The detail image has its own click listener, so a tap on it is handled there rather than
        // as a row tap.
        holder.getDetailImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the playlist captured at bind time, with no position.
                listener.onPlaylistMoreClick(playlist);
            }
        });
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public interface PlaylistListener {
        void onPlaylistMoreClick(Playlist playlist);

        void onPlaylistClick(Playlist playlist, int position);

        void onAddSongToPlaylist(String playlistName);
    }
}
