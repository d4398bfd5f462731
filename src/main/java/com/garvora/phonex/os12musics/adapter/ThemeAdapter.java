/*
 * Shows a list of Theme items as cards. onCreateViewHolder inflates a card, and onBindViewHolder
 * hands the Theme to ThemeHolder and wires tap and long press to the ThemeClickListener.
 * setClickListener must be called before the user can touch a card, because both handlers call the
 * listener directly.
 */
package com.garvora.phonex.os12musics.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Theme;
import com.garvora.phonex.os12musics.viewholder.ThemeHolder;

import java.util.ArrayList;

/**
 * Theme cards; a tap applies the theme and a long press previews it.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeHolder> {

    private ArrayList<Theme> themes;
    private ThemeClickListener listener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show once the
     * adapter is notified.
     */
    public ThemeAdapter(ArrayList<Theme> themes) {
        this.themes = themes;
    }

    public void setClickListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_os12m, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThemeHolder holder, int position) {
        final Theme theme = themes.get(position);
        holder.bind(theme);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves made since binding, while
                // the theme is the one bound to this card.
                listener.onThemeClick(theme, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onThemeLongClick(theme);
                // Returning true consumes the long press, so it is not also reported as a tap.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public interface ThemeClickListener {
        void onThemeLongClick(Theme theme);

        void onThemeClick(Theme theme, int position);
    }
}
