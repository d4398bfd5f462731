/*
 * Feeds a mixed list of header markers and songs to a RecyclerView with sticky letter headers. The
 * header id and the header letter both come from getLetter, so a row's group follows the current
 * sort mode. setSortMode only stores the mode; the caller must reorder and notify for rows and
 * headers to change. Taps hand the whole songs list to the listener, while long presses pass only
 * the song.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.viewholder.LetterHolder;
import com.garvora.phonex.os12musics.viewholder.SongHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

/**
 * All songs. Row 0 is the title header (the marker at index 0 of items), so a song's position is
 * one ahead of its index in songs. Songs are grouped under sticky letter headers: the first
 * letter of the title, or of the artist in sort mode 1, and "#" for anything else.
 */
public class AllSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<LetterHolder> {

    /**
     * Mixed rows: any object that is not a Song is drawn as the title header.
     */
    private ArrayList<Object> items;
    private ArrayList<Song> songs;
    private int sortMode;
    private SongActionListener listener;

    public AllSongsAdapter(ArrayList<Object> items, ArrayList<Song> songs, int sortMode) {
        this.items = items;
        this.songs = songs;
        this.sortMode = sortMode;
    }

    public void setSongActionListener(SongActionListener listener) {
        this.listener = listener;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Uses the artist in sort mode 1 and the title otherwise. An empty name, or a first character
     * that is not a letter, gives '#'. For example, "abba" gives 'A' and "2 Become 1" gives '#'.
     */
    private char getLetter(Song song) {
        String name = sortMode == 1 ? song.getArtist() : song.getTitle();
        char letter = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return Character.isLetter(letter) ? letter : '#';
    }

    /**
     * The position of the first song under the letter, or -1 when there is none.
     */
    public int findPositionByLetter(String letter) {
        // Scans linearly from the top, so the match is the top of the group when items is sorted
        // by the same key. The argument must be one upper-case character or "#", because it is
        // compared with the string form of getLetter.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Song && letter.equals(String.valueOf(getLetter((Song) items.get(i))))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for the title header and 1 for a song; onCreateViewHolder picks the layout by these
        // values.
        return items.get(position) instanceof Song ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_header_song_os12m, parent, false)) {
            };
        }
        return new SongHolder(inflater.inflate(R.layout.item_song_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (!(holder instanceof SongHolder)) {
            return;
        }
        final Song song = (Song) items.get(position);
        ((SongHolder) holder).bind(song);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full songs list so the listener gets the rest of the songs along with
                // the tapped one.
                listener.onSongsAction(song, holder.getAdapterPosition(), "TYPE_ALL_SONG", -1, songs);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onSongAction(song, holder.getAdapterPosition(), "TYPE_ALL_SONG");
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rows under one letter share its character as their header id; the title header has none.
     */
    @Override
    public long getHeaderId(int position) {
        // The char widens to long, so 'A' gives 65 and '#' gives 35; -1 never equals a character
        // code.
        return items.get(position) instanceof Song ? getLetter((Song) items.get(position)) : -1;
    }

    @Override
    public LetterHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new LetterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_letter_os12m, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(LetterHolder holder, int position) {
        holder.setLetter(getLetter((Song) items.get(position)));
    }
}
