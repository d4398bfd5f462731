/*
 * A plain Dialog that confirms a song was added to a playlist and shows the playlist's name. The
 * constructor sets the layout and the text. onCreate, which runs when the dialog is first built
 * for display, makes the window transparent and as wide as the screen.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogAddedOS12M extends Dialog {
    @BindView(R.id.txtNameSongOS12Mlist)
    MediumOS12MTextView txtNamePlaylist;

    public CustomDialogAddedOS12M(Context context, String namePlaylist) {
        super(context);
        // It must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_add_play_list_success_os12m);
        // Views are looked up in the window set by setContentView, so this must follow it.
        ButterKnife.bind(this);
        // Example: a playlist named "Road" gives "1 song add to Road".
        this.txtNamePlaylist.setText("1 song add to " + namePlaylist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, and only as tall as the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
