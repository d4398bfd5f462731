/*
 * Binds each artist to a row and tells the listener twice. On bind it passes the bound position.
 * On tap it passes the adapter position read at that moment and the tab number fixed at
 * construction.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.viewholder.ArtistHolder;

import java.util.ArrayList;

/**
 * Artist rows. The tab number given here goes with every tap: 1 from search results, -1 from the
 * artists screen.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistHolder> {

    private ArrayList<Artist> artists;
    /**
     * Fixed for the adapter's life; reporting a different source needs a new adapter.
     */
    private int tabNumber;
    private ArtistClickListener listener;

    public ArtistAdapter(ArrayList<Artist> artists, int tabNumber) {
        this.artists = artists;
        this.tabNumber = tabNumber;
    }

    public void setClickListener(ArtistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ArtistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtistHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final ArtistHolder holder, int position) {
        final Artist artist = artists.get(position);
        holder.bind(artist);
        // Called on every bind, so scrolling back to a row reports the same artist again. The
        // listener must be set before the first bind.
        listener.onArtistDisplayed(artist, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The artist is the one captured at bind time, while the position is read when
                // tapped.
                listener.onArtistClick(artist, holder.getAdapterPosition(), tabNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public interface ArtistClickListener {
        void onArtistDisplayed(Artist artist, int layoutPosition);

        void onArtistClick(Artist artist, int position, int tabNumber);
    }
}
