/*
 * Binds the song sort dialog's annotated fields to views by id and clears them on request. Called
 * with just the dialog, it searches from the window's decor view, so the dialog's content must
 * already be set. Each lookup also checks the view's type. unbind drops the dialog reference and
 * nulls every field, and it can succeed only once.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogSortSongOS12M_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind sets it to null to record that they were
     * cleared.
     */
    private CustomDialogSortSongOS12M target;

    public CustomDialogSortSongOS12M_ViewBinding(CustomDialogSortSongOS12M target) {
        // Looks up views from the decor view, which holds the content set by setContentView in the
        // dialog's constructor.
        this(target, target.getWindow().getDecorView());
    }

    public CustomDialogSortSongOS12M_ViewBinding(CustomDialogSortSongOS12M target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is absent or the
        // view has a different class.
        target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
        target.sortTitle = Utils.findRequiredViewAsType(source, R.id.relativeTitleOS12M, "field 'sortTitle'", RelativeLayout.class);
        target.sortArtist = Utils.findRequiredViewAsType(source, R.id.relativeArtistOS12M, "field 'sortArtist'", RelativeLayout.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.imgSortTitleOS12M, "field 'imgTitle'", ImageView.class);
        target.imgArtist = Utils.findRequiredViewAsType(source, R.id.imgSortArtistOS12M, "field 'imgArtist'", ImageView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.txtSortTitle = Utils.findRequiredViewAsType(source, R.id.imgSortAOS12M, "field 'txtSortTitle'", MediumOS12MTextView.class);
        target.txtSortArtists = Utils.findRequiredViewAsType(source, R.id.imgSortBOS12M, "field 'txtSortArtists'", MediumOS12MTextView.class);
        // Bound as a plain View with no cast, because the field is declared as View.
        target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind() {
        CustomDialogSortSongOS12M target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field keeps the dialog from holding on to its views after unbinding.
        target.txtCancelDialog = null;
        target.sortTitle = null;
        target.sortArtist = null;
        target.imgTitle = null;
        target.imgArtist = null;
        target.relativeBackground = null;
        target.txtSortTitle = null;
        target.txtSortArtists = null;
        target.view = null;
    }
}
