/*
 * Finds the add-to-playlist dialog's five views by id in the inflated layout and stores them in
 * its fields. Binding happens once, in the constructor. unbind clears those fields and may only be
 * called once per binding.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogAddPlayListOS12M_ViewBinding implements Unbinder {
    private CustomDialogAddPlayListOS12M target;

    public CustomDialogAddPlayListOS12M_ViewBinding(CustomDialogAddPlayListOS12M target, View source) {
        this.target = target;
        // Each lookup needs the id to be present in source and of the given type. The quoted text
        // names the field in the error raised when it is not.
        target.recyclerViewSong = Utils.findRequiredViewAsType(source, R.id.recyclerViewSongOS12M, "field 'recyclerViewSong'", RecyclerView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancelOS12M, "field 'txtCancel'", MediumOS12MTextView.class);
        target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtDoneOS12M, "field 'txtDone'", MediumOS12MTextView.class);
        target.txtNameSelect = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSelect'", MediumOS12MTextView.class);
    }

    @Override
    public void unbind() {
        CustomDialogAddPlayListOS12M target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the view fields, so any later unbind fails at the check above.
        this.target = null;
        target.recyclerViewSong = null;
        target.relativeBackground = null;
        target.txtCancel = null;
        target.txtDone = null;
        target.txtNameSelect = null;
    }
}
