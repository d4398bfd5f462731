/*
 * Shows a playlist's songs with a remove icon and a drag handle, and edits no list itself. Moves,
 * swipes and remove-icon taps are all passed to the change listener as positions. That listener
 * must update the shared list and notify the adapter. startDragOnTouch is also used by
 * PlayingQueueAdapter.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.itemtouch.ItemTouchListener;
import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.SongDragHolder;

import java.util.ArrayList;

/**
 * The songs of a playlist being edited. The remove icon, a swipe and a drag are reported to
 * OnItemChangeListener, which changes the shared list; touching the drag icon hands the row to
 * ViewHolderListener to start the drag.
 */
public class PlaylistSongAdapter extends RecyclerView.Adapter<SongDragHolder> implements ItemTouchListener {

    private ArrayList<Song> songs;
    private ViewHolderListener dragListener;
    private OnItemChangeListener listener;

    public PlaylistSongAdapter(ArrayList<Song> songs, ViewHolderListener dragListener) {
        this.songs = songs;
        this.dragListener = dragListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public SongDragHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongDragHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_drag_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongDragHolder holder, int position) {
        // The list is read on each bind, so the listener's edits appear once it notifies.
        holder.bind(songs.get(position));
        holder.getRemoveImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the list after earlier removals.
                listener.onItemDelete(holder.getAdapterPosition());
            }
        });
        startDragOnTouch(holder.getDragImage(), holder, dragListener);
    }

    /**
     * Touching the handle hands the row to the listener, which starts the drag.
     */
    static void startDragOnTouch(View handle, final RecyclerView.ViewHolder holder, final ViewHolderListener dragListener) {
        handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch down starts a drag; move and up events are ignored here.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                // Returning false leaves the event unconsumed, so the handle's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onItemMove(int srcAdapterPosition, int destAdapterPosition) {
        // Unlike PlayingQueueAdapter, this list is left as it is; the listener must move the song
        // itself.
        listener.onItemMove(srcAdapterPosition, destAdapterPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // A swipe goes to onItemDismiss and the remove icon to onItemDelete, so the listener can
        // treat them differently.
        listener.onItemDismiss(position);
    }

    public interface OnItemChangeListener {
        void onItemDelete(int position);

        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }
}
