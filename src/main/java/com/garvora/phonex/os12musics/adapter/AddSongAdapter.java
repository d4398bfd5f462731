/*
 * Shows songs for picking and keeps the picked positions in marked. Each tap toggles the row's
 * position there, updates its add icon and reports the position to the listener. The listener is
 * used without a check, so it must be set before the first tap.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.AddSongHolder;

import java.util.ArrayList;

/**
 * Songs to pick for a playlist. A tap marks the row, or unmarks it on a second tap, and reports
 * the position either way.
 */
public class AddSongAdapter extends RecyclerView.Adapter<AddSongHolder> {

    private ArrayList<Song> songs;
    /**
     * Holds row positions, not songs.
     */
    private ArrayList<Integer> marked = new ArrayList<>();
    private OnSongClickListener listener;

    public AddSongAdapter(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public void setOnSongClickListener(OnSongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AddSongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddSongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_song_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddSongHolder holder, int position) {
        holder.bind(songs.get(position));
        if (marked.contains(position)) {
            holder.getAddImage().setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxed as Integer so that remove(Object) removes the value. With a plain int,
                // remove(int) would remove by index: the element at index 3 rather than the value
                // 3.
                Integer index = holder.getAdapterPosition();
                // remove returns false when the position was not marked, so a first tap adds it
                // and a second tap takes it out.
                if (!marked.remove(index)) {
                    marked.add(index);
                }
                holder.getAddImage().setVisibility(marked.contains(index) ? View.VISIBLE : View.INVISIBLE);
                listener.onSongClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public interface OnSongClickListener {
        void onSongClick(int index);
    }
}
