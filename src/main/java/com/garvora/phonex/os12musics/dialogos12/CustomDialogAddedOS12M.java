package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogAddedOS12M extends Dialog {
    @BindView(R.id.txtNameSongOS12Mlist)
    MediumOS12MTextView txtNamePlaylist;

    public CustomDialogAddedOS12M(Context context, String namePlaylist) {
        super(context);
        // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(1);
        setContentView(R.layout.custom_dialog_add_play_list_success_os12m);
        ButterKnife.bind(this);
        // The text always says one song, whatever was added.
        this.txtNamePlaylist.setText("1 song add to " + namePlaylist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
    }
}
