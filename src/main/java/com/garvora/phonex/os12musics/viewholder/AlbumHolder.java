/*
 * Shows one album as a square cover with its name and artist. Theme colors are read once in the
 * constructor, so a holder keeps the colors that were current when it was created. bind only loads
 * the cover through AppUtils and sets the two texts.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.layout.SquareOS12MImageView;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

public class AlbumHolder extends RecyclerView.ViewHolder {

    private SquareOS12MImageView albumImage;
    private TextView nameText, artistText;

    public AlbumHolder(View view) {
        super(view);

        albumImage = view.findViewById(R.id.imgAlbumOS12M);
        nameText = view.findViewById(R.id.txtNameAlbumOS12M);
        artistText = view.findViewById(R.id.txtArtistAlbumOS12M);

        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        artistText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
    }

    public void bind(Album album){

        // The cover is loaded with the item view's context, and AppUtils decides where the image
        // comes from and what replaces it when there is none.
        AppUtils.loadAlbumImage(itemView.getContext(), album, albumImage);
        nameText.setText(album.getName());
        artistText.setText(album.getArtist());
    }

}
