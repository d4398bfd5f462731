/*
 * Sets a recent search row's query text and tints it with the theme's secondary text color.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.model.RecentSearch;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

/**
 * Row for a recent search. Only its query is shown.
 */
public class RecentHolder extends RecyclerView.ViewHolder {

    public MediumOS12MTextView nameText;

    public RecentHolder(View view) {
        super(view);

        nameText = view.findViewById(R.id.txtNameRecentOS12M);

    }

    public void bind(RecentSearch recentSearch) {
        nameText.setText(recentSearch.getQuery());
        // The color is applied in bind rather than in the constructor, so every rebind takes the
        // current theme color.
        nameText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
    }
}
