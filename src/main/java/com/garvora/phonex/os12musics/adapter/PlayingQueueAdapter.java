/*
 * Shows the play queue with drag handles and swipe removal, keeping its own song list and the
 * listener's playlist in step. Item touch callbacks first edit this list, then report the same
 * indices to the queue listener. A tap passes the whole list and the tapped index to the song
 * listener. Each holder gets the drag end listener once, when it is created.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.itemtouch.ItemTouchListener;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.listener.ViewHolderListener;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.SongEditHolder;

import java.util.ArrayList;

/**
 * The play queue. A removal or move changes this adapter's own list first and is then reported
 * to QueueItemListener, which changes the service's playlist and notifies. Touching the drag icon
 * hands the row to ViewHolderListener to start the drag; each row tells DragEndListener when a
 * drag ends. A tap plays the song at its queue index.
 */
public class PlayingQueueAdapter extends RecyclerView.Adapter<SongEditHolder> implements ItemTouchListener {

    private ViewHolderListener dragListener;
    /**
     * The rows are drawn from this list and the same list is passed on taps; moves and dismissals
     * edit it in place.
     */
    private ArrayList<Song> songs;
    private SongEditHolder.DragEndListener dragEndListener;
    private SongActionListener songListener;
    private QueueItemListener queueListener;

    public PlayingQueueAdapter(ViewHolderListener dragListener, ArrayList<Song> songs,
                               SongEditHolder.DragEndListener dragEndListener) {
        this.dragListener = dragListener;
        this.songs = songs;
        this.dragEndListener = dragEndListener;
    }

    public void setSongActionListener(SongActionListener songListener) {
        this.songListener = songListener;
    }

    public void setQueueItemListener(QueueItemListener queueListener) {
        this.queueListener = queueListener;
    }

    @Override
    public SongEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SongEditHolder holder = new SongEditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_drag_os12m, parent, false));
        // Set at creation rather than on bind, so a recycled holder keeps it.
        holder.setListener(dragEndListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SongEditHolder holder, int position) {
        final Song song = songs.get(position);
        holder.bind(song);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songListener.onSongsAction(song, holder.getAdapterPosition(), "TYPE_QUEUE_SONG", -1, songs);
            }
        });
        // Shared with PlaylistSongAdapter so both lists start drags the same way.
        PlaylistSongAdapter.startDragOnTouch(holder.getDragImage(), holder, dragListener);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onItemMove(int srcAdapterPosition, int destAdapterPosition) {
        // Removes the song, then inserts it at the destination: moving from 1 to 3 in A,B,C,D
        // gives A,C,D,B. The list changes before the listener is told, so the listener sees the
        // new order.
        songs.add(destAdapterPosition, songs.remove(srcAdapterPosition));
        queueListener.onItemMoved(srcAdapterPosition, destAdapterPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The song is removed before onItemRemoved runs; the position passed is the one the row
        // had before removal.
        songs.remove(position);
        queueListener.onItemRemoved(position);
    }

    public interface QueueItemListener {
        void onItemRemoved(int position);

        void onItemMoved(int fromPosition, int toPosition);
    }
}
