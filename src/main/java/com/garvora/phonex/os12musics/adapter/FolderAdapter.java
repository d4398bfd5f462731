/*
 * Binds each folder to a row and forwards a tap to the listener. The tap carries the folder
 * captured at bind time and the row's adapter position read at tap time.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.viewholder.FolderHolder;

import java.util.ArrayList;

/**
 * Folder rows; a tap opens the folder's songs.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderHolder> {

    private ArrayList<Folder> folders;
    private FolderClickListener listener;

    public FolderAdapter(ArrayList<Folder> folders) {
        this.folders = folders;
    }

    public void setClickListener(FolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderHolder holder, int position) {
        final Folder folder = folders.get(position);
        holder.bind(folder);
        // The listener is read only when a row is tapped, so it may be set after the list is shown
        // but must be set before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can differ from the bound position if the list changed since
                // binding.
                listener.onFolderClick(folder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface FolderClickListener {
        void onFolderClick(Folder folder, int position);
    }
}
