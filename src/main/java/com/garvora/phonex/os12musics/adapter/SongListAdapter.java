/*
 * Binds songs to rows. A tap goes to onSongsAction with the whole list, the adapter position, the
 * key and the fragment value. A long press goes to onSongAction with only the song, position and
 * key. Subclasses reuse it by supplying a key, changing fragment or replacing songs.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.SongHolder;

import java.util.ArrayList;

/**
 * Songs of one album, artist, folder or playlist. A tap plays the song from this list and a long
 * press opens its options; both pass the key as the list type.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongHolder> {

    /**
     * Protected so subclasses can swap the list; the tap handler reads the field when tapped, so
     * it passes the current list.
     */
    protected ArrayList<Song> songs;
    /**
     * Fixed at construction and passed unchanged on every tap and long press.
     */
    private String key;
    /**
     * Passed on as the fragment: 1 for search results, -1 elsewhere.
     */
    protected int fragment = -1;
    private SongActionListener listener;

    public SongListAdapter(ArrayList<Song> songs, String key) {
        this.songs = songs;
        this.key = key;
    }

    public void setSongActionListener(SongActionListener listener) {
        this.listener = listener;
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        final Song song = songs.get(position);
        holder.bind(song);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSongsAction(song, holder.getAdapterPosition(), key, fragment, songs);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onSongAction(song, holder.getAdapterPosition(), key);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
