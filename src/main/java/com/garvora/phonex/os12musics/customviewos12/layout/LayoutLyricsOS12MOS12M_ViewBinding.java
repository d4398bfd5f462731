/*
 * Fills the view fields of LayoutLyricsOS12MOS12M by id from the target's own view tree, and
 * unbind clears them again. Binding happens once, in the constructor, and unbind may run only
 * once.
 */
package com.garvora.phonex.os12musics.customviewos12.layout;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.joooonho.SelectableRoundedImageView;

public class LayoutLyricsOS12MOS12M_ViewBinding implements Unbinder {
  private LayoutLyricsOS12MOS12M target;

  public LayoutLyricsOS12MOS12M_ViewBinding(LayoutLyricsOS12MOS12M target) {
    // The target is a view group that holds its own layout, so it is also the tree that is
    // searched.
    this(target, target);
  }

  public LayoutLyricsOS12MOS12M_ViewBinding(LayoutLyricsOS12MOS12M target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of another type; the quoted field
    // name appears in that error.
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", LightOS12MTextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", LightOS12MTextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", SelectableRoundedImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundOS12M, "field 'relativeBackground'", RelativeLayout.class);
    target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.txtLyricsOS12M, "field 'txtLyrics'", LightOS12MTextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtDoneOS12M, "field 'txtDone'", LightOS12MTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LayoutLyricsOS12MOS12M target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgBackground = null;
    target.relativeBackground = null;
    target.txtLyrics = null;
    target.txtDone = null;
    target.nestedScrollView = null;
  }
}
