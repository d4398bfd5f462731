/*
 * Fills the twelve @BindView fields of SongOS12MFragment from an inflated view and clears them
 * again on unbind. The constructor looks up each id under source and casts the view to the field's
 * type. unbind drops target and then sets every field back to null, so a second unbind throws
 * IllegalStateException.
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
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.layout.OS12MSideBar;

public class SongOS12MFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind; the check in unbind relies on it to catch a
   * repeated call.
   */
  private SongOS12MFragment target;

  /**
   * Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
   * absent from source or the view has another type, so a layout change fails here at bind time.
   */
  public SongOS12MFragment_ViewBinding(SongOS12MFragment target, View source) {
    this.target = target;

    target.listSong = Utils.findRequiredViewAsType(source, R.id.listSongOS12M, "field 'listSong'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linearBackLibraryOS12M, "field 'linearBackLibrary'", LinearLayout.class);
    target.relativeBackGroundSong = Utils.findRequiredViewAsType(source, R.id.relativeBackGroundSongOS12M, "field 'relativeBackGroundSong'", RelativeLayout.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txtBackLibraryOS12M, "field 'txtBackLibrary'", LightOS12MTextView.class);
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txtSort, "field 'txtSort'", LightOS12MTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", BoldOS12MTextView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgressOS12M, "field 'imgProgress'", ImageView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", OS12MSideBar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.imgNoSong = Utils.findRequiredViewAsType(source, R.id.imgNoSongOS12M, "field 'imgNoSong'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
    target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relative_1, "field 'relativeHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SongOS12MFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the null check above.
    this.target = null;

    // After this the fragment no longer holds its views, and any use of these fields before the
    // next bind throws NullPointerException.
    target.listSong = null;
    target.linearBackLibrary = null;
    target.relativeBackGroundSong = null;
    target.txtBackLibrary = null;
    target.txtSort = null;
    target.txtTitle = null;
    target.imgProgress = null;
    target.sideBar = null;
    target.imgBack = null;
    target.imgNoSong = null;
    target.imgBackground = null;
    target.relativeHeader = null;
  }
}
