/*
 * Shows a dialog for choosing whether playlists are sorted by title or by recently added. The
 * constructor inflates the sort layout, binds the annotated fields through ButterKnife, themes the
 * views, and shows the checkmark for the choice stored in SettingsManager. Tapping a row moves the
 * checkmark and reports the choice to the SortPlaylistListener given through setListener. Cancel
 * dismisses the dialog, and onCreate makes the window transparent and full width.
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

public class CustomDialogSortPlaylistOS12M extends Dialog {

    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;

    /**
     * Tapping either row selects that sort order. The row ids are the same ones the song sort
     * dialog binds, because both inflate custom_dialog_sort_os12m.
     */
    @BindView(R.id.relativeTitleOS12M)
    RelativeLayout sortTitle;
    @BindView(R.id.relativeArtistOS12M)
    RelativeLayout sortAdded;

    /**
     * Both images get the same checkmark icon in applyTheme, so only their visibility shows which
     * option is selected.
     */
    @BindView(R.id.imgSortTitleOS12M)
    ImageView imgTitle;
    @BindView(R.id.imgSortArtistOS12M)
    ImageView imgAdded;

    /**
     * This label's text is set in setupViews rather than taken from the layout, which is also used
     * by the song dialog.
     */
    @BindView(R.id.imgSortBOS12M)
    MediumOS12MTextView txtSortAdded;
    @BindView(R.id.imgSortAOS12M)
    MediumOS12MTextView txtSortTitle;

    @BindView(R.id.view_1)
    View view;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    /**
     * Stays null until setListener is called. Both row handlers call it without a null check, so
     * it must be set before the user can tap an option.
     */
    private SortPlaylistListener listener;

    /**
     * Order matters here. requestWindowFeature has to come before setContentView, and
     * ButterKnife.bind needs the inflated views. setupViews then needs the fields that bind fills
     * in.
     */
    public CustomDialogSortPlaylistOS12M(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_sort_os12m);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        applyTheme();
        // Overrides the label that the shared layout supplies for the second row.
        txtSortAdded.setText("Recently Added");
        // A stored value of 0 marks title and 1 marks recently added. Any other value leaves both
        // checkmarks as the layout declares them.
        switch (SettingsManager.getInstance(getContext()).getSortTitleDatePlaylist(getContext())) {
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgAdded.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgAdded.setVisibility(View.VISIBLE);
                break;
        }

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The row handlers only move the checkmark and notify the listener. They neither write to
        // SettingsManager nor dismiss the dialog.
        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.VISIBLE);
                imgAdded.setVisibility(View.GONE);
                listener.onTitleSelected();
            }
        });

        sortAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.GONE);
                imgAdded.setVisibility(View.VISIBLE);
                listener.onRecentlyAddedSelected();
            }
        });
    }

    /**
     * Reads colours and the background style from the ThemeManager singleton on each call.
     * AppUtils turns the style into a drawable id, which is used for both the card and the Cancel
     * button.
     */
    private void applyTheme() {
        txtSortTitle.setTextColor(ThemeManager.getInstance().getTextColor());
        txtSortAdded.setTextColor(ThemeManager.getInstance().getTextColor());
        IconUtils.setIcon(imgTitle, R.drawable.ic_done_red_os12);
        IconUtils.setIcon(imgAdded, R.drawable.ic_done_red_os12);
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getTextColor());
        relativeBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        txtCancelDialog.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    public void setListener(SortPlaylistListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background leaves only the themed content background visible. The
        // width fills the screen while the height wraps the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface SortPlaylistListener {
        void onTitleSelected();
        void onRecentlyAddedSelected();

    }
}
