/*
 * Holds the views of an album row: cover, name and artist, with the two texts tinted from the
 * theme when the holder is built. There is no bind method, so the adapter fills the row itself
 * through the three getters.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

public class AlbumRowHolder extends RecyclerView.ViewHolder {

    private ImageView albumImage;
    private TextView nameText, artistText;

    public AlbumRowHolder(View view) {
        super(view);

        albumImage = view.findViewById(R.id.imgAlbumOS12M);
        nameText = view.findViewById(R.id.txtNameAlbumOS12M);
        artistText = view.findViewById(R.id.txtArtistAlbumOS12M);

        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        artistText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
    }

    /**
     * The getters hand out the live views, so anything the adapter sets on them stays when the
     * holder is reused for another album.
     */
    public ImageView getAlbumImage() {
        return albumImage;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getArtistText() {
        return artistText;
    }

}
