/*
 * Wires the views of an album-artist list layout into fields of an AlbumArtistsOS12MFragment, and
 * clears them again, in the Butter Knife Unbinder style. The constructor finds each view in the
 * given root by resource id and assigns it straight into the fragment's fields, so those fields
 * must be visible from this package. unbind releases each of those references once, after which
 * the binding is spent. The constructor runs first, then unbind at most once.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;

public class AlbumArtistsOS12MFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null afterwards marks the binding as used.
     */
    private AlbumArtistsOS12MFragment target;

    /**
     * Each lookup goes through Butter Knife's Utils, which throws IllegalStateException when the
     * id is absent from source or the view is not of the requested class; the quoted field text
     * goes into that message. Lookups run in order, so a failure part-way leaves the earlier
     * fields already assigned.
     */
    public AlbumArtistsOS12MFragment_ViewBinding(AlbumArtistsOS12MFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerAlbumArtistOS12M, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linearBackLibraryOS12M, "field 'linearBackLibrary'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", BoldOS12MTextView.class);
        // This field is filled from the view with id title, and linearPlayShuffle below from
        // relative_2, so these field names do not match their ids; a layout change must keep these
        // ids on LinearLayouts.
        target.linearBackGroundAppbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'linearBackGroundAppbar'", LinearLayout.class);
        target.txtTitle1OS12M = Utils.findRequiredViewAsType(source, R.id.txtTitle1OS12M, "field 'txtTitle1OS12M'", BoldOS12MTextView.class);
        target.txtSort = Utils.findRequiredViewAsType(source, R.id.txtSortOS12M, "field 'txtSort'", LightOS12MTextView.class);
        target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linearPlayOS12M, "field 'linearPlay'", LinearLayout.class);
        target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linearShuffleOS12M, "field 'linearShuffle'", LinearLayout.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgressOS12M, "field 'imgProgress'", ImageView.class);
        target.linearPlayShuffle = Utils.findRequiredViewAsType(source, R.id.relative_2, "field 'linearPlayShuffle'", LinearLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundAlbumArtistOS12M, "field 'relativeBackground'", RelativeLayout.class);
        target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linearShuffleBackgroundOS12M, "field 'linearShuffleBackground'", LinearLayout.class);
        target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linearPlayBackgroundOS12M, "field 'linearPlayBackground'", LinearLayout.class);
        // Only this lookup skips the type check, so viewLine takes whatever View is found under id
        // view.
        target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutOS12M, "field 'appBarLayout'", AppBarLayout.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlayOS12M, "field 'imgPlay'", ImageView.class);
        target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.imgShuffleOS12M, "field 'imgShuffle'", ImageView.class);
        target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txtPlayOS12M, "field 'txtPlay'", SemiBoldOS12MTextView.class);
        target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txtShuffleOS12M, "field 'txtShuffle'", SemiBoldOS12MTextView.class);
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txtBackLibraryOS12M, "field 'txtBackLibrary'", LightOS12MTextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.imgNoAlbumArtist = Utils.findRequiredViewAsType(source, R.id.imgNoAlbumArtistOS12M, "field 'imgNoAlbumArtist'", ImageView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        target.relative_tab = Utils.findRequiredViewAsType(source, R.id.relative_tab, "field 'relative_tab'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local, rejects a second call with IllegalStateException, and
        // nulls the stored target before clearing fields, so the fragment no longer holds any of
        // the 25 views bound above.
        AlbumArtistsOS12MFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here must match the ones assigned in the constructor, one for one; a
        // field added there and not here would keep its view referenced after unbind.
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.txtTitle = null;
        target.linearBackGroundAppbar = null;
        target.txtTitle1OS12M = null;
        target.txtSort = null;
        target.linearPlay = null;
        target.linearShuffle = null;
        target.imgProgress = null;
        target.linearPlayShuffle = null;
        target.relativeBackground = null;
        target.linearShuffleBackground = null;
        target.linearPlayBackground = null;
        target.viewLine = null;
        target.appBarLayout = null;
        target.imgPlay = null;
        target.imgShuffle = null;
        target.txtPlay = null;
        target.txtShuffle = null;
        target.txtBackLibrary = null;
        target.imgBack = null;
        target.imgNoAlbumArtist = null;
        target.imgBackground = null;
        target.collapsing = null;
        target.relative_tab = null;
    }
}
