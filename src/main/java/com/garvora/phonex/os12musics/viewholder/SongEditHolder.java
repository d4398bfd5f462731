/*
 * Shows an editable song row that is dragged by its handle, with the remove icon hidden from
 * construction on. Theme colors are applied once in the constructor, and bind sets the cover,
 * title and artist. As a TouchViewHolder it shades the row light gray in onSelected. onCleared
 * restores a transparent background and reports the end of the drag to the DragEndListener, so
 * setListener must be called before a drag can finish.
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

public class SongEditHolder extends RecyclerView.ViewHolder implements TouchViewHolder {

    public ImageView songImage;
    public TextView nameText, artistText;
    public View divider;
    private ImageView removeImage;
    private ImageView dragImage;

    private DragEndListener listener;

    public SongEditHolder(View view) {
        super(view);

        songImage = view.findViewById(R.id.imgSongOS12M);
        removeImage = view.findViewById(R.id.imgRemoveSongOS12M);
        dragImage = view.findViewById(R.id.imgDragOS12M);
        nameText = view.findViewById(R.id.txtNameOS12M);
        artistText = view.findViewById(R.id.txtArtistOS12M);
        divider = view.findViewById(R.id.view);

        nameText.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        artistText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        divider.setBackgroundColor(ThemeManager.getInstance().getLineColor());

        // GONE takes the remove icon out of the layout, and no method in this holder makes it
        // visible again.
        removeImage.setVisibility(View.GONE);
    }

    @Override
    public void onSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    public void bind(Song song) {
        AppUtils.loadSongImage(itemView.getContext(), song, songImage);
        nameText.setText(song.getTitle());
        artistText.setText(song.getArtist());
    }

    public void setListener(DragEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCleared() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
        // The listener is called after the background reset, so the row already looks released
        // when the owner reacts.
        listener.onDragEnded();
    }

    public ImageView getDragImage() {
        return dragImage;
    }

    /**
     * Callback that onCleared fires each time a held row is released.
     */
    public interface DragEndListener {
        void onDragEnded();
    }
}
