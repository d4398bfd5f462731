/*
 * Binds the confirmation dialog's one text view to its field and clears it again on unbind.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogAddedOS12M_ViewBinding implements Unbinder {
    private CustomDialogAddedOS12M target;

    public CustomDialogAddedOS12M_ViewBinding(CustomDialogAddedOS12M target) {
        // Searches the dialog's decor view, so the dialog must already have its content view set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogAddedOS12M_ViewBinding(CustomDialogAddedOS12M target, View source) {
        this.target = target;
        target.txtNamePlaylist = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12Mlist, "field 'txtNamePlaylist'", MediumOS12MTextView.class);
    }

    @Override
    public void unbind() {
        CustomDialogAddedOS12M target = this.target;
        // unbind works once; after that, target is null and this throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtNamePlaylist = null;
    }
}
