/*
 * Shows a bottom sheet for one song with cancel, share, add-to-playlist and sleep-timer rows. The
 * constructor runs in a fixed order: setContentView, view binding, theming and text from the song,
 * then the tap handlers. onCreate later makes the window transparent and full width. Cancel and
 * share need nothing else, while add-to-playlist and sleep-timer call listeners that the caller
 * sets through the two setters before those rows are tapped.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * Plain Dialog with cancel, share, add-to-playlist and sleep-timer rows. All binding, theming and
 * data filling happen in the constructor.
 */
public class CustomDialogBottomOS12M extends Dialog {

    /**
     * Fixed by the constructor; bindData and the share and add-to-playlist handlers read it.
     */
    private Song song;
    private SleepTimerListener sleepTimerListener;
    /**
     * Uses the blur dialog's listener type, though only onAddToPlaylist is called here.
     */
    private CustomDialogBlurSongOS12M.SongActionListener songActionListener;

    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;
    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtNameSong;
    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtistPlay;
    @BindView(R.id.relativeAddPlaylistOS12M)
    RelativeLayout relativeAddPlaylist;
    @BindView(R.id.txtAlbumPlayOS12M)
    LightOS12MTextView txtAlbumPlay;
    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;
    /**
     * The sleep-timer row, text and icon are bound to the relativeRemoveOS12M, txtRemoveOS12M and
     * imgRemoveOS12M ids.
     */
    @BindView(R.id.relativeRemoveOS12M)
    RelativeLayout relativeSleepTimer;
    @BindView(R.id.relativeAddShareSongOS12M)
    RelativeLayout relativeShareSong;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtRemoveOS12M)
    MediumOS12MTextView txtSleepTimer;
    @BindView(R.id.txtShareOS12M)
    MediumOS12MTextView txtShare;
    @BindView(R.id.imgRemoveOS12M)
    ImageView imgSleepTimer;
    @BindView(R.id.imgShareOS12M)
    ImageView imgShare;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;

    /**
     * song must be non-null, since bindData reads it within this constructor.
     */
    public CustomDialogBottomOS12M(Context context, Song song) {
        super(context);
        // Window features must be requested before setContentView, so this line has to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_bottom_os12m);
        this.song = song;
        // ButterKnife.bind(Dialog) looks the views up in the window's decor view, so it needs
        // setContentView first; setupViews and setClickListeners then use the bound fields.
        ButterKnife.bind(this);
        setupViews();
        setClickListeners();
    }

    private void setClickListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareSong(getContext(), song.getPath(), song.getTitle());
                dismiss();
            }
        });
        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs setSongActionListener to have been called; unlike the sleep-timer
                // row, the listener runs before dismiss.
                songActionListener.onAddToPlaylist(song);
                dismiss();
            }
        });
        relativeSleepTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and then notified. sleepTimerListener must be set,
                // or the tap throws after the dialog has already closed.
                dismiss();
                sleepTimerListener.onSleepTimer();
            }
        });
    }

    private void setupViews() {
        applyTheme();
        bindData();
    }

    private void applyTheme() {
        // The title is fixed black rather than themed; the artist and row labels take the theme's
        // secondary color, and the album line keeps its layout color.
        txtNameSong.setTextColor(Color.BLACK);
        txtArtistPlay.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtSleepTimer.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        txtShare.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

        IconUtils.setIcon(imgSleepTimer, R.drawable.ic_clock_os12);
        IconUtils.setIcon(imgShare, R.drawable.ic_share_os12);

        // The inner container gets a fixed drawable, while the outer container and the cancel
        // button follow the theme's background style.
        relativeLayout.setBackgroundResource(R.drawable.shape_rectangle_top_os12);
        relativeBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        // view and view2 take the theme's line color.
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        view2.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        txtCancelDialog.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
    }

    /**
     * Public, so a caller can refresh the text and artwork; it always shows the constructor's
     * song, as no setter replaces song.
     */
    public void bindData() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtist());
        txtAlbumPlay.setText(song.getAlbum());
        AppUtils.loadSongImage(getContext(), song, imgSong);
    }

    public void setSongActionListener(CustomDialogBlurSongOS12M.SongActionListener songActionListener) {
        this.songActionListener = songActionListener;
    }

    public void setSleepTimerListener(SleepTimerListener sleepTimerListener) {
        this.sleepTimerListener = sleepTimerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs when the dialog is first shown, after the constructor. MATCH_PARENT
        // width stretches the sheet across the screen, and the transparent background lets the
        // layout's own backgrounds show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This is the only sleep-timer callback, and this dialog passes no song to it.
     */
    public interface SleepTimerListener {
        void onSleepTimer();
    }
}
