/*
 * Shows a LayoutLyricsOS12MOS12M as full-width dialog content, sized to its content height, on a
 * transparent window. The layout owns the close action: it is given this dialog as its
 * DismissDialogListener and calls onDismissDialog, which dismisses the dialog.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.layout.LayoutLyricsOS12MOS12M;
import com.joooonho.SelectableRoundedImageView;

public class CustomDialogLyricsOS12M extends Dialog implements LayoutLyricsOS12MOS12M.DismissDialogListener {

    @BindView(R.id.txtNameSongOS12M)
    LightOS12MTextView txtNameSong;
    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtistSong;
    @BindView(R.id.imgBackGroundOS12M)
    SelectableRoundedImageView imgBackground;
    @BindView(R.id.relativeBackgroundOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtLyricsOS12M)
    LightOS12MTextView txtLyrics;
    @BindView(R.id.txtDoneOS12M)
    LightOS12MTextView txtDone;

    public CustomDialogLyricsOS12M(Context context) {
        super(context);
        // Must come before setContentView below, which adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is built in code from the dialog's context rather than inflated from a
        // layout id.
        LayoutLyricsOS12MOS12M layoutLyricsOS12M = new LayoutLyricsOS12MOS12M(context);
        setContentView(layoutLyricsOS12M);
        layoutLyricsOS12M.setOnListenerDismissDialog(this);
    }

    @Override
    public void onDismissDialog() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, but only as tall as the lyrics layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
