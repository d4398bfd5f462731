/*
 * Binds each recent search to a row and reports only the tapped position. The listener must look
 * up the search in the same list it gave this adapter.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.RecentSearch;
import com.garvora.phonex.os12musics.viewholder.RecentHolder;

import java.util.ArrayList;

/**
 * Recent searches; a tap hands the row's position back to the search screen.
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentHolder> {

    /**
     * Read on each bind and count, so the owner's changes show after it notifies.
     */
    private ArrayList<RecentSearch> recentSearches;
    private OnItemClickListener listener;

    public RecentSearchAdapter(ArrayList<RecentSearch> recentSearches) {
        this.recentSearches = recentSearches;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecentHolder holder, int position) {
        holder.bind(recentSearches.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. The listener must be set before the first tap.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentSearches.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
