/*
 * Holds a row with a number, an artist name and a divider. initViews finds the views and tints the
 * divider and name from ThemeManager, while the number keeps the color from its layout. There is
 * no bind, so callers fill both texts through the getters.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

public class ArtistCountHolder extends RecyclerView.ViewHolder {

    private MediumOS12MTextView numberText, artistText;
    private View divider;

    public ArtistCountHolder(View view) {
        super(view);

        initViews(view);
    }

    private void initViews(View view) {

        numberText = view.findViewById(R.id.txtNumberOS12M);
        artistText = view.findViewById(R.id.txtAameArtistOS12M);
        divider = view.findViewById(R.id.view);

        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        artistText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
    }

    public MediumOS12MTextView getNumberText() {
        return numberText;
    }

    public MediumOS12MTextView getArtistText() {
        return artistText;
    }
}
