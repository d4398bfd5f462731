/*
 * Shows a plain song row with a cover, title, artist and divider. Theme colors are set once when
 * the holder is created, and bind only loads the cover and fills the title and artist, so
 * rebinding never changes the colors.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

public class SongHolder extends RecyclerView.ViewHolder {

    public ImageView songImage;
    public TextView nameText, artistText;
    public View divider;

    public SongHolder(View view) {
        super(view);

        songImage = view.findViewById(R.id.imgSongOS12M);
        nameText = view.findViewById(R.id.txtNameOS12M);
        artistText = view.findViewById(R.id.txtArtistOS12M);
        divider = view.findViewById(R.id.view);

        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        artistText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());

    }

    public void bind(Song song) {

        // The cover is loaded with the item view's context, and AppUtils decides how the image is
        // found and what is shown when it is missing.
        AppUtils.loadSongImage(itemView.getContext(), song, songImage);

        nameText.setText(song.getTitle());
        artistText.setText(song.getArtist());
    }

}
