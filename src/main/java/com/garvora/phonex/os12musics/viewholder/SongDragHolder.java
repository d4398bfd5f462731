/*
 * Shows a song row that can be dragged to reorder, with remove and drag icons the adapter reaches
 * through getters. As a TouchViewHolder it receives onSelected and onCleared, which turn the
 * background light gray while the row is held and transparent afterwards. Unlike SongHolder and
 * SongEditHolder, it applies all theme colors in bind rather than in the constructor, so each
 * rebind uses the current theme.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.itemtouch.TouchViewHolder;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

public class SongDragHolder extends RecyclerView.ViewHolder implements TouchViewHolder {

    public ImageView songImage;
    public TextView nameText, artistText;
    public View divider;
    private ImageView removeImage;
    private ImageView dragImage;

    public SongDragHolder(View view) {
        super(view);

        songImage = view.findViewById(R.id.imgSongOS12M);
        removeImage = view.findViewById(R.id.imgRemoveSongOS12M);
        dragImage = view.findViewById(R.id.imgDragOS12M);
        nameText = view.findViewById(R.id.txtNameOS12M);
        artistText = view.findViewById(R.id.txtArtistOS12M);
        divider = view.findViewById(R.id.view);

    }

    @Override
    public void onSelected() {
        // The light gray marks the row while it is held. onCleared must follow to restore the
        // background.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    public void bind(Song song) {
        AppUtils.loadSongImage(itemView.getContext(), song, songImage);
        nameText.setText(song.getTitle());
        artistText.setText(song.getArtist());

        // Colors are set on every bind, so the name, artist and divider follow a theme change when
        // rows are rebound.
        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        artistText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    @Override
    public void onCleared() {
        // The background is reset to transparent rather than to a theme color, so whatever lies
        // behind the row shows through.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    public ImageView getRemoveImage() {
        return removeImage;
    }

    public ImageView getDragImage() {
        return dragImage;
    }
}
