/*
 * Shows a blurred-background action sheet for one song, with rows to share it, play it next or
 * later, add it to a playlist, or remove it. The fragment lifecycle sets the order: onAttach may
 * take the host activity as songActionListener, and onCreate restores song and listType from the
 * arguments when no song was set directly. onCreateDialog then binds and themes the layout and
 * fills it through populateViews, which also wires the row taps. Removing hands off to a
 * CustomDialogDeleteOS12M that reports to the host activity.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

/**
 * Song action dialog run as a fragment. Create it through newInstance, or call setSong first,
 * because the dialog-building method reads song straight away through populateViews. Only
 * newInstance keeps the song and list type in the arguments, from which a dialog the system
 * recreates (after a rotation) takes them back.
 */
public class CustomDialogBlurSongOS12M extends SupportBlurDialogFragment {

    private Song song;
    private String listType;
    /**
     * Set through setSongActionListener or, if still null at attach time, taken from the host
     * activity in onAttach.
     */
    private SongActionListener songActionListener;
    /**
     * Cast from the host activity in onCreateDialog and passed on to the delete dialog.
     */
    private CustomDialogDeleteOS12M.OnDeleteListener deleteListener;

    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtNameSong;
    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtistPlay;
    @BindView(R.id.txtAlbumPlayOS12M)
    LightOS12MTextView txtAlbumPlay;
    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;
    @BindView(R.id.relativeAddShareSongOS12M)
    RelativeLayout relativeShareSong;
    @BindView(R.id.relativeRemoveOS12M)
    RelativeLayout relativeRemove;
    @BindView(R.id.relativePlayNextOS12M)
    RelativeLayout relativePlayNext;
    @BindView(R.id.relativePlayLaterOS12M)
    RelativeLayout relativePlayLater;
    @BindView(R.id.relativeAddPlaylistOS12M)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.relativeBackgroundBlurOS12M)
    RelativeLayout relativeBackgroundBlur;
    @BindView(R.id.txtRemoveOS12M)
    MediumOS12MTextView txtRemove;
    @BindView(R.id.txtAddOS12M)
    MediumOS12MTextView txtAdd;
    @BindView(R.id.txtPlayNextOS12M)
    MediumOS12MTextView txtPlayNext;
    @BindView(R.id.txtLaterOS12M)
    MediumOS12MTextView txtLater;
    @BindView(R.id.txtShareOS12M)
    MediumOS12MTextView txtShare;
    @BindView(R.id.imgRemoveOS12M)
    ImageView imgRemove;
    @BindView(R.id.imgAddOS12M)
    ImageView imgAdd;
    @BindView(R.id.imgPlayNextOS12M)
    ImageView imgPlayNext;
    @BindView(R.id.imgLaterOS12M)
    ImageView imgLater;
    @BindView(R.id.imgShareOS12M)
    ImageView imgShare;


    /**
     * listType names the list the song was opened from (such as "TYPE_ALL_SONG"); the remove
     * action forwards it to the delete dialog, so the host can reload that list.
     */
    public static CustomDialogBlurSongOS12M newInstance(Song song, String listType) {
        CustomDialogBlurSongOS12M fragment = new CustomDialogBlurSongOS12M();
        Bundle args = new Bundle();
        args.putSerializable("song", song);
        // The list type goes under the key "songPath", the key onCreate reads it back from, so the
        // two must change together.
        args.putString("songPath", listType);
        fragment.setArguments(args);
        // Because the fields are set here too, onCreate finds a song on first creation and skips
        // the arguments.
        fragment.setSong(song);
        fragment.setListType(listType);
        return fragment;
    }

    // Blur settings read by the base dialog.
    @Override
    protected float getDownScaleFactor() {
        // The library shrinks the captured background by this factor before blurring, so a
        // 1080-pixel-wide screen is blurred at 216 pixels.
        return 5f;
    }

    @Override
    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity implements
        // CustomDialogDeleteOS12M.OnDeleteListener.
        deleteListener = (CustomDialogDeleteOS12M.OnDeleteListener) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_blur_song_os12m, null);
        // Binding must come before applyTheme and populateViews, which use the bound fields; it
        // fills them from rootView through CustomDialogBlurSongOS12M_ViewBinding.
        ButterKnife.bind(this, rootView);
        applyTheme();
        builder.setView(rootView);
        // This reads song, which onCreate has already restored from the arguments when it was not
        // set directly.
        populateViews();
        Dialog dialog = builder.create();
        // A transparent window background drops the default dialog frame, so only the layout's
        // themed background shows over the blur.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }

    private void applyTheme() {
        relativeBackgroundBlur.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        // Only the title takes the primary color; the labels and the artist take the secondary
        // one, and the album line keeps the layout's color.
        txtNameSong.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtRemove.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtAdd.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtPlayNext.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtLater.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtShare.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtArtistPlay.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

        IconUtils.setIcon(imgRemove, R.drawable.ic_delete_os12);
        IconUtils.setIcon(imgAdd, R.drawable.ic_add_playlist_os12);
        IconUtils.setIcon(imgPlayNext, R.drawable.play_next_os12);
        IconUtils.setIcon(imgLater, R.drawable.play_later_os12);
        IconUtils.setIcon(imgShare, R.drawable.ic_share_os12);
    }

    private void setClickListeners() {
        // Share and add-to-playlist close the sheet after acting; play-next and play-later leave
        // it open.
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareSong(getContext(), song.getPath(), song.getTitle());
                dismiss();
            }
        });
        // newInstance does not set songActionListener. Unless the host activity is a
        // SongActionListener, which onAttach takes, setSongActionListener must be called before
        // the play-next, play-later or add-to-playlist rows are tapped, or the tap throws
        // NullPointerException.
        relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songActionListener.onPlayNext(song);
            }
        });
        relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songActionListener.onPlayLater(song);
            }
        });
        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songActionListener.onAddToPlaylist(song);
                dismiss();
            }
        });
        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The delete dialog receives the song's path, the list type and the song id.
                CustomDialogDeleteOS12M dialog = new CustomDialogDeleteOS12M(getContext(),
                        song.getPath(), listType, song.getId());
                // Gravity and animation are set on the window attributes before show, so the
                // delete dialog opens at the bottom with the upward animation.
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                dialog.setListener(deleteListener);
            }
        });
    }

    public void setSongActionListener(SongActionListener songActionListener) {
        this.songActionListener = songActionListener;
    }

    /**
     * Required before onCreateDialog when newInstance is not used; the song is kept only in the
     * field, not in the arguments, so a recreated fragment does not get it back.
     */
    public void setSong(Song song) {
        this.song = song;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Called from onCreateDialog after binding, since before binding the view fields are null. It
     * also wires the row taps, which read song at the moment of the tap.
     */
    public void populateViews() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtist());
        txtAlbumPlay.setText(song.getAlbum());
        AppUtils.loadSongImage(getContext(), song, imgSong);
        setClickListeners();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener set before attach is kept; a host that is not a SongActionListener leaves the
        // field null.
        if (songActionListener == null && activity instanceof SongActionListener) {
            songActionListener = (SongActionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system recreates the fragment the fields start null, so both are read back
        // from the arguments. A fragment built without arguments and without setSong throws here,
        // because getArguments() returns null.
        if (song == null) {
            song = (Song) getArguments().getSerializable("song");
            listType = getArguments().getString("songPath");
        }
    }

    /**
     * Host callbacks for the play-next, play-later and add-to-playlist rows; each receives the
     * song the sheet shows.
     */
    public interface SongActionListener {
        void onAddToPlaylist(Song song);
        void onPlayNext(Song song);
        void onPlayLater(Song song);
    }
}
