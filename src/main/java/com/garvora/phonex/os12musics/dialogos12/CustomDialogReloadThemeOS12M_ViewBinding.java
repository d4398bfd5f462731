/*
 * Assigns the reload dialog's five bound view fields by looking up their ids in a view, and nulls
 * them on unbind.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogReloadThemeOS12M_ViewBinding implements Unbinder {
    private CustomDialogReloadThemeOS12M target;

    public CustomDialogReloadThemeOS12M_ViewBinding(CustomDialogReloadThemeOS12M target) {
        // Defaults to the dialog window's decor view, which holds the content set in the
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogReloadThemeOS12M_ViewBinding(CustomDialogReloadThemeOS12M target, View source) {
        this.target = target;

        // Each typed lookup throws, naming the field, if its id is missing or the view has a
        // different class.
        target.relativeReload = Utils.findRequiredViewAsType(source, R.id.relativeReloadOS12M, "field 'relativeReload'", RelativeLayout.class);
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.txtChangeTheme = Utils.findRequiredViewAsType(source, R.id.txtChangeThemeOS12M, "field 'txtChangeTheme'", MediumOS12MTextView.class);
        // The divider is fetched with findRequiredView because its field is a plain View, so no
        // cast is needed.
        target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind() {
        CustomDialogReloadThemeOS12M target = this.target;
        // Unbinding twice throws IllegalStateException, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeReload = null;
        target.txtCancelDialog = null;
        target.relativeBackground = null;
        target.txtChangeTheme = null;
        target.view = null;
    }
}
