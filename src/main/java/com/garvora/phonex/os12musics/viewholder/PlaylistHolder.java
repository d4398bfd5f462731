/*
 * Shows a playlist row: a cover, a name and a more-options icon above a themed divider. The
 * constructor finds the views, tints the divider and name, and sets the detail icon through
 * IconUtils. bind loads the cover with Glide and sets the name. getDetailImage lets the adapter
 * attach handling to the icon.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.IconUtils;

public class PlaylistHolder extends RecyclerView.ViewHolder {

    public ImageView playlistImage;
    public MediumOS12MTextView nameText;
    private ImageView detailImage;
    private View divider;

    public PlaylistHolder(View view) {
        super(view);

        playlistImage = view.findViewById(R.id.imgPlaylistOS12M);
        detailImage = view.findViewById(R.id.imgDetailOS12M);
        nameText = view.findViewById(R.id.txtNameOS12M);
        divider = view.findViewById(R.id.view);

        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());

        // The icon is set once here, because it is the same for every playlist and bind never
        // changes it.
        IconUtils.setIcon(detailImage, R.drawable.ic_more_horiz_black_24dp_os12);
    }

    public ImageView getDetailImage() {
        return detailImage;
    }

    public void bind(Playlist playlist) {

        // When there is an image, Glide loads it and shows the error drawable if loading fails.
        // Without one, the error drawable is loaded directly. Both branches request a 200 by 200
        // pixel decode and load into playlistImage, so a reused row never keeps the previous
        // playlist's cover.
        if (playlist.getImage() != null) {
            Glide
                    .with(itemView.getContext())
                    .load(playlist.getImage())
                    .error(R.drawable.ic_error_song_os12)
                    .override(200, 200)
                    .into(playlistImage);

        } else {

            Glide
                    .with(itemView.getContext())
                    .load(R.drawable.ic_error_song_os12)
                    .override(200, 200)
                    .into(playlistImage);

        }

        nameText.setText(playlist.getName());
    }
}
