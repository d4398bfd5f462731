/*
 * Connects the playlist fragment's thirteen view fields to the inflated layout and later releases
 * them. The constructor finds each ID in source and assigns the view to the matching field of the
 * target, casting it to the declared type. unbind clears target first, then sets the same thirteen
 * fields to null, and it can run only once per binding.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class PlaylistOS12MFragment_ViewBinding implements Unbinder {
    private PlaylistOS12MFragment target;

    public PlaylistOS12MFragment_ViewBinding(PlaylistOS12MFragment target, View source) {
        this.target = target;

        // A missing ID or a view of a different type throws IllegalStateException naming the
        // field, so binding fails at once rather than leaving a field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlayListOS12M, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linearBackLibraryOS12M, "field 'linearBackLibrary'", LinearLayout.class);
        target.relativeNewPlaylist = Utils.findRequiredViewAsType(source, R.id.rlAddPlayListOS12M, "field 'relativeNewPlaylist'", RelativeLayout.class);
        target.txtSortPlaylist = Utils.findRequiredViewAsType(source, R.id.txtSortPlaylistOS12M, "field 'txtSortPlaylist'", MediumOS12MTextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txtBackLibraryOS12M, "field 'txtBackLibrary'", MediumOS12MTextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", BoldOS12MTextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtNameOS12M, "field 'txtName'", MediumOS12MTextView.class);
        // view1 and view2 are plain Views, so they are only looked up, with no type check.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
        target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relative_1, "field 'relativeHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PlaylistOS12MFragment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views.
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.relativeNewPlaylist = null;
        target.txtSortPlaylist = null;
        target.relativeBackground = null;
        target.imgBack = null;
        target.txtBackLibrary = null;
        target.txtTitle = null;
        target.txtName = null;
        target.view1 = null;
        target.view2 = null;
        target.imgBackground = null;
        target.relativeHeader = null;
    }
}
