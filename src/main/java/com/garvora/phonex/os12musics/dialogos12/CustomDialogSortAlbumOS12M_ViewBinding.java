/*
 * Assigns the sort dialog's nine bound view fields by looking up their ids in a view, and nulls
 * them on unbind.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogSortAlbumOS12M_ViewBinding implements Unbinder {
    private CustomDialogSortAlbumOS12M target;

    public CustomDialogSortAlbumOS12M_ViewBinding(CustomDialogSortAlbumOS12M target) {
        // Looks up the views inside the dialog window's decor view, so the content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogSortAlbumOS12M_ViewBinding(CustomDialogSortAlbumOS12M target, View source) {
        this.target = target;

        // Each typed lookup throws, naming the field, when its id is absent or the view has
        // another class.
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
        target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitleOS12M, "field 'sortTitle'", RelativeLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relativeArtistOS12M, "field 'sortArtist'", RelativeLayout.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.imgSortTitleOS12M, "field 'imgTitle'", ImageView.class);
        target.imgArtist = Utils.findRequiredViewAsType(source, R.id.imgSortArtistOS12M, "field 'imgArtist'", ImageView.class);
        // The ids imgSortAOS12M and imgSortBOS12M hold text views, so they are cast to
        // MediumOS12MTextView; a view of any other type would make the lookup throw.
        target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.imgSortAOS12M, "field 'txtSortTitle'", MediumOS12MTextView.class);
        target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.imgSortBOS12M, "field 'txtSortArtists'", MediumOS12MTextView.class);
        // The divider uses findRequiredView because its field is a plain View.
        target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind() {
        CustomDialogSortAlbumOS12M target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a new bound field needs a
        // line in both places.
        target.txtCancelDialog = null;
        target.sortTitle = null;
        target.relativeBackground = null;
        target.sortArtist = null;
        target.imgTitle = null;
        target.imgArtist = null;
        target.txtSortTitle = null;
        target.txtSortArtists = null;
        target.view = null;
    }
}
