/*
 * Binds each album to a grid cell and tells the listener twice. On bind it passes the bound
 * position. On tap it passes the adapter position read at that moment and the tab number fixed at
 * construction.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.viewholder.AlbumHolder;

import java.util.ArrayList;

/**
 * Albums in grid cells. The tab number given here goes with every tap: 1 from search results, -1
 * from the albums screen.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumHolder> {

    private ArrayList<Album> albums;
    private int tabNumber;
    private AlbumClickListener listener;

    public AlbumAdapter(ArrayList<Album> albums, int tabNumber) {
        this.albums = albums;
        this.tabNumber = tabNumber;
    }

    public void setClickListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlbumHolder holder, int position) {
        final Album album = albums.get(position);
        holder.bind(album);
        // Runs on every bind, including rebinds while scrolling, so the same album can be reported
        // again. The listener must be set before the list is first shown.
        listener.onAlbumDisplayed(album, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is the one captured at bind time, but the position is read at tap
                // time, so moves made since binding are reflected.
                listener.onAlbumClick(album, holder.getAdapterPosition(), tabNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public interface AlbumClickListener {
        void onAlbumDisplayed(Album album, int layoutPosition);

        void onAlbumClick(Album album, int position, int tabNumber);
    }
}
