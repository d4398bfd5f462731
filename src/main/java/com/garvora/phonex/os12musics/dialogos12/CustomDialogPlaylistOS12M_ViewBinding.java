/*
 * Fills the playlist sheet's fourteen bound fields by looking up each id under a source view, and
 * clears them all in unbind. Twelve lookups also check the view's class, so a layout whose view
 * has a different type fails at binding time with an exception citing the quoted field
 * description.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogPlaylistOS12M_ViewBinding implements Unbinder {
    private CustomDialogPlaylistOS12M target;

    public CustomDialogPlaylistOS12M_ViewBinding(CustomDialogPlaylistOS12M target) {
        // Uses the window's decor view, which holds the dialog's views only once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogPlaylistOS12M_ViewBinding(CustomDialogPlaylistOS12M target, View source) {
        this.target = target;

        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
        // Requires the MediumOS12MTextView class; the field type must match the layout's view.
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", MediumOS12MTextView.class);
        target.txtNumberPlaylist = Utils.findRequiredViewAsType(source, R.id.txtNumberPlaylistOS12M, "field 'txtNumberPlaylist'", LightOS12MTextView.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relativeRemoveOS12M, "field 'relativeRemove'", RelativeLayout.class);
        target.relativeRename = Utils.findRequiredViewAsType(source, R.id.rlRenamePlaylistOS12M, "field 'relativeRename'", RelativeLayout.class);
        target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txtRemoveOS12M, "field 'txtRemove'", MediumOS12MTextView.class);
        target.txtRename = Utils.findRequiredViewAsType(source, R.id.txtRenameOS12M, "field 'txtRename'", MediumOS12MTextView.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemoveOS12M, "field 'imgRemove'", ImageView.class);
        target.imgRename = Utils.findRequiredViewAsType(source, R.id.imgRenameOS12M, "field 'imgRename'", ImageView.class);
        // The two divider fields are plain Views, so only presence is checked.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    }

    @Override
    public void unbind() {
        CustomDialogPlaylistOS12M target = this.target;
        // Clearing target before the fields means any second unbind throws rather than repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field in the dialog is null, so no code may use the views once
        // unbound.
        target.txtCancelDialog = null;
        target.txtNameSong = null;
        target.txtNumberPlaylist = null;
        target.imgSong = null;
        target.relativeLayout = null;
        target.relativeBackground = null;
        target.relativeRemove = null;
        target.relativeRename = null;
        target.txtRemove = null;
        target.txtRename = null;
        target.imgRemove = null;
        target.imgRename = null;
        target.view = null;
        target.view2 = null;
    }
}
