/*
 * Connects the dialog's annotated fields to views in its window and releases them again later.
 * ButterKnife.bind on the dialog uses the first constructor, which searches from the window's
 * decor view. Each field is looked up by id and cast to its declared type, and a missing or
 * mistyped view makes the lookup fail. unbind nulls the same fields once and refuses a second
 * call.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogSortPlaylistOS12M_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind runs. Null means the bindings were already cleared.
     */
    private CustomDialogSortPlaylistOS12M target;

    public CustomDialogSortPlaylistOS12M_ViewBinding(CustomDialogSortPlaylistOS12M target) {
        // The decor view only contains the layout after setContentView, which the dialog's
        // constructor calls before bind.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogSortPlaylistOS12M_ViewBinding(CustomDialogSortPlaylistOS12M target, View source) {
        this.target = target;

        // The quoted field description is used in the error message when the view is missing or
        // has the wrong type.
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
        target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitleOS12M, "field 'sortTitle'", RelativeLayout.class);
        target.sortAdded = Utils.findRequiredViewAsType(source, R.id.relativeArtistOS12M, "field 'sortAdded'", RelativeLayout.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.imgSortTitleOS12M, "field 'imgTitle'", ImageView.class);
        target.imgAdded = Utils.findRequiredViewAsType(source, R.id.imgSortArtistOS12M, "field 'imgAdded'", ImageView.class);
        target.txtSortAdded = Utils.findRequiredViewAsType(source, R.id.imgSortBOS12M, "field 'txtSortAdded'", MediumOS12MTextView.class);
        target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.imgSortAOS12M, "field 'txtSortTitle'", MediumOS12MTextView.class);
        // This field is a plain View, so it is looked up without a type check.
        target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CustomDialogSortPlaylistOS12M target = this.target;
        // Throws on a second call instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first and then the fields means the dialog no longer holds view
        // references after unbinding.
        this.target = null;

        target.txtCancelDialog = null;
        target.sortTitle = null;
        target.sortAdded = null;
        target.imgTitle = null;
        target.imgAdded = null;
        target.txtSortAdded = null;
        target.txtSortTitle = null;
        target.view = null;
        target.relativeBackground = null;
    }
}
