/*
 * Binds each library item to a grid cell and turns a tap on the cell's container into a tab
 * switch. The cell's adapter position is passed as the tab number.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.LibraryItem;
import com.garvora.phonex.os12musics.viewholder.LibraryHolder;

import java.util.ArrayList;

/**
 * The library grid. A tap switches to the tab of the item's position: 0 playlists, 1 artists,
 * 2 albums, 3 songs, 4 folders, the order of ThemeLibrary.getLibraryItems.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryHolder> {

    /**
     * Its order decides which tab each cell opens, so reordering items changes where a cell leads.
     */
    private ArrayList<LibraryItem> items;
    private LibraryListener listener;

    public LibraryAdapter(ArrayList<LibraryItem> items) {
        this.items = items;
    }

    public void setListener(LibraryListener listener) {
        this.listener = listener;
    }

    @Override
    public LibraryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final LibraryHolder holder, int position) {
        holder.bind(items.get(position));
        // The click goes on the holder's container view rather than itemView, so only that area
        // responds.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time; cell 2, for example, switches to albums.
                listener.switchTab(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface LibraryListener {
        void switchTab(int tabNumber);
    }
}
