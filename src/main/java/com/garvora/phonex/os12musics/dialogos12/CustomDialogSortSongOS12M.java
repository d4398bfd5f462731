/*
 * Shows a dialog for choosing whether songs are sorted by title or by artist, using the same
 * layout as the playlist sort dialog. The constructor inflates the layout, binds the fields
 * through ButterKnife, applies theme colours and icons, and shows the checkmark for the value
 * saved in SettingsManager. A row tap moves the checkmark and notifies the SortSongListener set
 * through setListener. Cancel dismisses the dialog, and onCreate widens the window and clears its
 * background.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

public class CustomDialogSortSongOS12M extends Dialog {

    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;

    /**
     * The second row's id is relativeArtistOS12M, and here it selects sorting by artist.
     */
    @BindView(R.id.relativeTitleOS12M)
    RelativeLayout sortTitle;
    @BindView(R.id.relativeArtistOS12M)
    RelativeLayout sortArtist;

    /**
     * Both images use the same checkmark drawable, so which one is visible is the only selection
     * state the dialog shows.
     */
    @BindView(R.id.imgSortTitleOS12M)
    ImageView imgTitle;
    @BindView(R.id.imgSortArtistOS12M)
    ImageView imgArtist;

    /**
     * Unlike the playlist dialog, this label is not changed in code, so it shows the layout's own
     * text.
     */
    @BindView(R.id.imgSortBOS12M)
    MediumOS12MTextView txtSortArtists;
    @BindView(R.id.imgSortAOS12M)
    MediumOS12MTextView txtSortTitle;

    @BindView(R.id.view_1)
    View view;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    /**
     * Null until setListener runs. The row handlers call it directly, so the caller must set it
     * before showing the dialog.
     */
    private SortSongListener listener;

    /**
     * requestWindowFeature must run before setContentView, and ButterKnife.bind must follow it so
     * the views exist. setupViews relies on the fields that bind assigns.
     */
    public CustomDialogSortSongOS12M(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_sort_os12m);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        applyTheme();
        // A saved value of 0 selects title and 1 selects artist. Other values leave the layout's
        // initial visibility unchanged.
        switch (SettingsManager.getInstance(getContext()).getSortTitleArtistSong(getContext())) {
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
        }

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each row updates the checkmark immediately and hands the choice to the listener. Neither
        // handler saves the setting or closes the dialog.
        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                listener.onTitleSelected();
            }
        });

        sortArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                listener.onArtistSelected();
            }
        });
    }

    /**
     * Takes text colour, line colour and background style from ThemeManager each time. The
     * background style is resolved by AppUtils into one drawable id, which is shared by the card
     * and the Cancel button.
     */
    private void applyTheme() {
        txtSortTitle.setTextColor(ThemeManager.getInstance().getTextColor());
        txtSortArtists.setTextColor(ThemeManager.getInstance().getTextColor());
        IconUtils.setIcon(imgTitle, R.drawable.ic_done_red_os12);
        IconUtils.setIcon(imgArtist, R.drawable.ic_done_red_os12);
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getTextColor());
        relativeBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        txtCancelDialog.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    public void setListener(SortSongListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the window background lets the themed content background show on its own. The
        // layout spans the full width and wraps the height.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface SortSongListener {
        void onTitleSelected();
        void onArtistSelected();

    }
}
