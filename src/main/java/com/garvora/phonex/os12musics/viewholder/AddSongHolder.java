/*
 * Holds one song row in an add-songs list. The constructor finds the title, add icon and divider
 * and tints them from the shared ThemeManager, and bind fills the title and hides the add icon.
 * Callers reach the icon through getAddImage to attach their own handling.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

public class AddSongHolder extends RecyclerView.ViewHolder {

    private MediumOS12MTextView nameText;
    private ImageView addImage;
    private View divider;

    public AddSongHolder(View view) {
        super(view);

        // Recycling is switched off, so RecyclerView does not put this holder in its reuse pool,
        // and rows for other songs never inherit its state.
        setIsRecyclable(false);

        nameText = view.findViewById(R.id.txtNameOS12M);
        addImage = view.findViewById(R.id.imgAddOS12M);
        divider = view.findViewById(R.id.view);

        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    public ImageView getAddImage() {
        return addImage;
    }

    public void bind(Song song) {

        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift sideways.
        addImage.setVisibility(View.INVISIBLE);
        nameText.setText(song.getTitle());
    }
}
