/*
 * Lets the user choose whether albums sort by title or by artist. On creation it themes the texts,
 * check icons and backgrounds, then shows the check beside the option stored in SettingsManager.
 * Tapping an option moves the check and reports the choice through SortListener while the dialog
 * stays open; this dialog writes no setting itself. Cancel closes the dialog.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

public class CustomDialogSortAlbumOS12M extends Dialog {
    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;
    @BindView(R.id.relativeTitleOS12M)
    RelativeLayout sortTitle;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.relativeArtistOS12M)
    RelativeLayout sortArtist;
    @BindView(R.id.imgSortTitleOS12M)
    ImageView imgTitle;
    @BindView(R.id.imgSortArtistOS12M)
    ImageView imgArtist;
    @BindView(R.id.imgSortAOS12M)
    MediumOS12MTextView txtSortTitle;
    @BindView(R.id.imgSortBOS12M)
    MediumOS12MTextView txtSortArtists;
    @BindView(R.id.view_1)
    View view;

    private SortListener sortListener;

    /**
     * Receives the chosen sort order. Set it with setSortListener before either option can be
     * tapped, because the click handlers call it directly.
     */
    public interface SortListener {
        void onSortByTitle();

        void onSortByArtist();
    }

    public CustomDialogSortAlbumOS12M(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_sort_os12m);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        applyTheme();
        // A value of 0 marks title and 1 marks artist; any other value leaves both checks as the
        // layout defines them.
        int setting = SettingsManager.getInstance(getContext()).getSortTitleArtist(getContext());
        switch (setting) {
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check moves before the listener is called, so the dialog shows the new
                // choice at once.
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                sortListener.onSortByTitle();
            }
        });
        sortArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                sortListener.onSortByArtist();
            }
        });
    }

    private void applyTheme() {
        txtSortTitle.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtSortArtists.setTextColor(ThemeManager.getInstance().getAccentColor());
        // Both check icons get the same drawable, so only their visibility tells which option is
        // selected.
        IconUtils.setIcon(imgTitle, R.drawable.ic_done_red_os12);
        IconUtils.setIcon(imgArtist, R.drawable.ic_done_red_os12);
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getAccentColor());
        // The theme's background style is a drawable name resolved to a resource id, and both the
        // panel and the cancel text use it.
        relativeBackground
                .setBackgroundResource(AppUtils
                        .getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        txtCancelDialog
                .setBackgroundResource(AppUtils
                        .getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), getContext()));
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    public void setSortListener(SortListener l) {
        this.sortListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On first show this makes the window background transparent and sizes the window to full
        // width and to the height of its content.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(layoutParams.width, layoutParams.height);
    }
}
