/*
 * Wires the delete dialog's six bound fields to views found by id under a source view, and clears
 * them again in unbind. Each lookup fails with an exception that names the quoted field
 * description if the id is absent or the view has another type.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogDeleteOS12M_ViewBinding implements Unbinder {
    private CustomDialogDeleteOS12M target;

    public CustomDialogDeleteOS12M_ViewBinding(CustomDialogDeleteOS12M target) {
        // Uses the window's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogDeleteOS12M_ViewBinding(CustomDialogDeleteOS12M target, View source) {
        this.target = target;

        target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relativeDeleteOS12M, "field 'relativeDelete'", RelativeLayout.class);
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDeleteOS12M, "field 'txtDelete'", MediumOS12MTextView.class);
        target.rlTouch = Utils.findRequiredViewAsType(source, R.id.rlTouchOS12M, "field 'rlTouch'", RelativeLayout.class);
        // The field is a plain View, so only the view's presence is checked.
        target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind() {
        // Reading target and nulling it first makes a second unbind throw instead of clearing
        // twice.
        CustomDialogDeleteOS12M target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeDelete = null;
        target.txtCancelDialog = null;
        target.relativeBackground = null;
        target.txtDelete = null;
        target.rlTouch = null;
        target.view = null;
    }
}
