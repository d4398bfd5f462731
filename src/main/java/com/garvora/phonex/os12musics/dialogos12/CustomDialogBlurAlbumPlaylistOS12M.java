/*
 * Shows a blurred action sheet for either an album or a playlist, chosen by a string in the
 * fragment arguments. onCreateDialog binds the views and then calls readArguments. readArguments
 * reads the type key, takes the matching Album or Playlist from the bundle, and fills the header
 * image, name and song count. The action rows get their click handlers in bindClickListeners. The
 * add-to-playlist row and the remove row dismiss the sheet.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Playlist;

public class CustomDialogBlurAlbumPlaylistOS12M extends SupportBlurDialogFragment {
    private Album album;
    /**
     * Holds either "TYPE_ALBUM_SONG" or "TYPE_PLAY_LIST_SONG" to pick what is shown. Any other
     * value leaves the header as the layout defines it.
     */
    private String detailKey;
    private CustomDialogDeleteOS12M.OnDeleteListener deleteListener;
    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;
    @BindView(R.id.relativeAddPlaylistOS12M)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.relativePlayLaterOS12M)
    RelativeLayout relativePlayLater;
    @BindView(R.id.relativePlayNextOS12M)
    RelativeLayout relativePlayNext;
    @BindView(R.id.relativeRemoveOS12M)
    RelativeLayout relativeRemove;
    @BindView(R.id.relativeAddShareSongOS12M)
    RelativeLayout relativeShareSong;
    private Playlist playlist;
    @BindView(R.id.txtAlbumPlayOS12M)
    LightOS12MTextView txtAlbumPlay;
    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtistPlay;
    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtNameSong;

    private void bindAlbum(Album album) {
        // If the artwork fails to load, the error drawable is shown instead.
        Glide.with(getContext()).load(album.getArtwork()).error(R.drawable.ic_error_song_os12).into(this.imgSong);
        this.txtNameSong.setText(album.getName());
        this.txtArtistPlay.setText(album.getArtist());
        // Example: an album with 12 songs shows "12 songs".
        this.txtAlbumPlay.setText(album.getNumberOfSongs() + " songs");
    }

    private void bindPlaylist(Playlist playlist) {
        this.txtNameSong.setText(playlist.getName());
        // Playlists have no artist line, so the row takes no space.
        this.txtArtistPlay.setVisibility(View.GONE);
        // Glide is asked to size the playlist image to 300 by 300 pixels and falls back to the
        // error drawable if loading fails.
        Glide.with(getContext()).load(playlist.getImage()).error(R.drawable.ic_error_song_os12).override(300, 300).into(this.imgSong);
        // The count is the size of the playlist's song list, so an empty playlist shows "0 songs".
        this.txtAlbumPlay.setText(playlist.getSongs().size() + " songs");
    }

    private void bindClickListeners() {
        this.relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogBlurAlbumPlaylistOS12M.this.dismiss();
            }
        });
        this.relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogBlurAlbumPlaylistOS12M.this.dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement CustomDialogDeleteOS12M.OnDeleteListener, or this cast
        // throws ClassCastException.
        this.deleteListener = (CustomDialogDeleteOS12M.OnDeleteListener) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_blur_album_playlist_os12m, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        // Comes after binding, because bindAlbum and bindPlaylist write into the bound views.
        readArguments();
        bindClickListeners();
        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }

    @Override
    protected int getBlurRadius() {
        // Blur radius the library applies to the screen behind the sheet.
        return 10;
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        // Arguments must be set and carry this key. A missing bundle or null value throws at
        // getArguments use or at the switch.
        this.detailKey = bundle.getString("KEY_POSITION_DETAIL");
        switch (this.detailKey) {
            case "TYPE_ALBUM_SONG":
                // The Album is read as a Serializable under "KEY_DETAIL_ALBUM". The caller must
                // store it there whenever the type is "TYPE_ALBUM_SONG".
                this.album = (Album) bundle.getSerializable("KEY_DETAIL_ALBUM");
                bindAlbum(this.album);
                return;
            case "TYPE_PLAY_LIST_SONG":
                // Same rule for playlists: the Playlist must be stored under "KEY_DETAIL_PLAYLIST"
                // whenever the type is "TYPE_PLAY_LIST_SONG".
                this.playlist = (Playlist) bundle.getSerializable("KEY_DETAIL_PLAYLIST");
                bindPlaylist(this.playlist);
                return;
            default:
                return;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
