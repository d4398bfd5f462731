/*
 * Shows one artist as a round image beside the name, above a themed divider. The constructor hands
 * off to initViews, which finds the views and applies the line and primary text colors once. bind
 * then loads the picture through AppUtils and sets the name.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistHolder extends RecyclerView.ViewHolder {

    private CircleImageView artistImage;
    private TextView nameText;
    private View divider;

    public ArtistHolder(View view) {
        super(view);

        initViews(view);
    }

    private void initViews(View view){

        artistImage = view.findViewById(R.id.imgArtistsOS12M);
        nameText = view.findViewById(R.id.txtAameArtistOS12M);
        divider = view.findViewById(R.id.view);

        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
    }

    public void bind(Artist artist){

        // The image is loaded with the item view's context into the CircleImageView, which draws
        // it clipped to a circle.
        AppUtils.loadArtistImage(itemView.getContext(), artist, artistImage);
        nameText.setText(artist.getName());
    }

}
