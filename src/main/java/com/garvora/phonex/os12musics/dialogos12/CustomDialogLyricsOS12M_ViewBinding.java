/*
 * Assigns the lyrics dialog's six bound fields by finding each id under a source view and checking
 * its type, and nulls them in unbind. A missing id or a view of another type stops binding with an
 * exception that cites the quoted field description.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.joooonho.SelectableRoundedImageView;

public class CustomDialogLyricsOS12M_ViewBinding implements Unbinder {
    private CustomDialogLyricsOS12M target;

    public CustomDialogLyricsOS12M_ViewBinding(CustomDialogLyricsOS12M target) {
        // The decor view holds the content only after setContentView, so this form needs the
        // content already set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogLyricsOS12M_ViewBinding(CustomDialogLyricsOS12M target, View source) {
        this.target = target;

        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", LightOS12MTextView.class);
        target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", LightOS12MTextView.class);
        // The view must be a SelectableRoundedImageView, not just any ImageView.
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", SelectableRoundedImageView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.txtLyricsOS12M, "field 'txtLyrics'", LightOS12MTextView.class);
        target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtDoneOS12M, "field 'txtDone'", LightOS12MTextView.class);
    }

    @Override
    public void unbind() {
        CustomDialogLyricsOS12M target = this.target;
        // target is cleared before the fields, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgBackground = null;
        target.relativeBackground = null;
        target.txtLyrics = null;
        target.txtDone = null;
    }
}
