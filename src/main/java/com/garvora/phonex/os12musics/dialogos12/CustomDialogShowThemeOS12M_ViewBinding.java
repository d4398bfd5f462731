/*
 * Binds the theme preview dialog's single image view and releases it again.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;

public class CustomDialogShowThemeOS12M_ViewBinding implements Unbinder {
    private CustomDialogShowThemeOS12M target;

    public CustomDialogShowThemeOS12M_ViewBinding(CustomDialogShowThemeOS12M target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogShowThemeOS12M_ViewBinding(CustomDialogShowThemeOS12M target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing or the view is not an
        // ImageView.
        target.imgShowTheme = Utils.findRequiredViewAsType(source, R.id.imgShowThemeOS12M, "field 'imgShowTheme'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomDialogShowThemeOS12M target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgShowTheme = null;
    }
}
