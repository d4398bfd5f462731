/*
 * Points each view field of CustomDialogBottomOS12M at the view with the matching id and clears
 * the same sixteen fields on unbind. ButterKnife.bind(this) in the dialog's constructor reaches
 * the one-argument constructor. That constructor searches the dialog window's decor view after
 * setContentView has filled it.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class CustomDialogBottomOS12M_ViewBinding implements Unbinder {
  /**
   * Kept for unbind and nulled there, which marks the binding as cleared.
   */
  private CustomDialogBottomOS12M target;

  public CustomDialogBottomOS12M_ViewBinding(CustomDialogBottomOS12M target) {
    // The decor view holds whatever setContentView installed, so binding before that call would
    // find none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialogBottomOS12M_ViewBinding(CustomDialogBottomOS12M target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent from source or the view has
    // another type.
    target.txtCancelDialog = Utils.findRequiredViewAsType(source, R.id.txtCancelDialogOS12M, "field 'txtCancelDialog'", MediumOS12MTextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", MediumOS12MTextView.class);
    target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistPlay'", LightOS12MTextView.class);
    target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relativeAddPlaylistOS12M, "field 'relativeAddPlaylist'", RelativeLayout.class);
    target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txtAlbumPlayOS12M, "field 'txtAlbumPlay'", LightOS12MTextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    // The id alone decides which view a field gets, so relativeSleepTimer receives the view with
    // id relativeRemoveOS12M.
    target.relativeSleepTimer = Utils.findRequiredViewAsType(source, R.id.relativeRemoveOS12M, "field 'relativeSleepTimer'", RelativeLayout.class);
    target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relativeAddShareSongOS12M, "field 'relativeShareSong'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBlurOS12M, "field 'relativeBackground'", RelativeLayout.class);
    target.txtSleepTimer = Utils.findRequiredViewAsType(source, R.id.txtRemoveOS12M, "field 'txtSleepTimer'", MediumOS12MTextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShareOS12M, "field 'txtShare'", MediumOS12MTextView.class);
    target.imgSleepTimer = Utils.findRequiredViewAsType(source, R.id.imgRemoveOS12M, "field 'imgSleepTimer'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShareOS12M, "field 'imgShare'", ImageView.class);
    // findRequiredView does no type check, which fits the plain View type of view and view2.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  public void unbind() {
    CustomDialogBottomOS12M target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, applyTheme or bindData on the same dialog would throw NullPointerException.
    target.txtCancelDialog = null;
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.relativeAddPlaylist = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeSleepTimer = null;
    target.relativeShareSong = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.txtSleepTimer = null;
    target.txtShare = null;
    target.imgSleepTimer = null;
    target.imgShare = null;
    target.view = null;
    target.view2 = null;
  }
}
