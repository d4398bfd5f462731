/*
 * Points each view field of CustomDialogBlurSongOS12M at the view with the matching id inside the
 * layout root it is given, and clears those fields again on unbind. ButterKnife.bind(this,
 * rootView) in the dialog's onCreateDialog reaches the two-argument constructor, so the fields are
 * set before applyTheme and populateViews use them. The constructor and unbind cover the same
 * twenty fields.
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

public class CustomDialogBlurSongOS12M_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is null after unbind, which marks the binding as
   * cleared.
   */
  private CustomDialogBlurSongOS12M target;

  /**
   * source is the inflated dialog layout, and every id below must be found inside it.
   */
  public CustomDialogBlurSongOS12M_ViewBinding(CustomDialogBlurSongOS12M target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, when the id is missing from source or
    // the view has another type, so a layout change fails at bind time rather than as a later
    // null.
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", MediumOS12MTextView.class);
    target.txtArtistPlay = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistPlay'", LightOS12MTextView.class);
    target.txtAlbumPlay = Utils.findRequiredViewAsType(source, R.id.txtAlbumPlayOS12M, "field 'txtAlbumPlay'", LightOS12MTextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    // The id decides which view is found, not the field name: the share row's id is
    // relativeAddShareSongOS12M.
    target.relativeShareSong = Utils.findRequiredViewAsType(source, R.id.relativeAddShareSongOS12M, "field 'relativeShareSong'", RelativeLayout.class);
    target.relativeRemove = Utils.findRequiredViewAsType(source, R.id.relativeRemoveOS12M, "field 'relativeRemove'", RelativeLayout.class);
    target.relativePlayNext = Utils.findRequiredViewAsType(source, R.id.relativePlayNextOS12M, "field 'relativePlayNext'", RelativeLayout.class);
    target.relativePlayLater = Utils.findRequiredViewAsType(source, R.id.relativePlayLaterOS12M, "field 'relativePlayLater'", RelativeLayout.class);
    target.relativeAddPlaylist = Utils.findRequiredViewAsType(source, R.id.relativeAddPlaylistOS12M, "field 'relativeAddPlaylist'", RelativeLayout.class);
    // This is the view whose background applyTheme replaces with the theme's style.
    target.relativeBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundBlurOS12M, "field 'relativeBackgroundBlur'", RelativeLayout.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txtRemoveOS12M, "field 'txtRemove'", MediumOS12MTextView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txtAddOS12M, "field 'txtAdd'", MediumOS12MTextView.class);
    target.txtPlayNext = Utils.findRequiredViewAsType(source, R.id.txtPlayNextOS12M, "field 'txtPlayNext'", MediumOS12MTextView.class);
    target.txtLater = Utils.findRequiredViewAsType(source, R.id.txtLaterOS12M, "field 'txtLater'", MediumOS12MTextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShareOS12M, "field 'txtShare'", MediumOS12MTextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemoveOS12M, "field 'imgRemove'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAddOS12M, "field 'imgAdd'", ImageView.class);
    target.imgPlayNext = Utils.findRequiredViewAsType(source, R.id.imgPlayNextOS12M, "field 'imgPlayNext'", ImageView.class);
    target.imgLater = Utils.findRequiredViewAsType(source, R.id.imgLaterOS12M, "field 'imgLater'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShareOS12M, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomDialogBlurSongOS12M target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, applyTheme or populateViews on the same dialog would throw
    // NullPointerException.
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeShareSong = null;
    target.relativeRemove = null;
    target.relativePlayNext = null;
    target.relativePlayLater = null;
    target.relativeAddPlaylist = null;
    target.relativeBackgroundBlur = null;
    target.txtRemove = null;
    target.txtAdd = null;
    target.txtPlayNext = null;
    target.txtLater = null;
    target.txtShare = null;
    target.imgRemove = null;
    target.imgAdd = null;
    target.imgPlayNext = null;
    target.imgLater = null;
    target.imgShare = null;
  }
}
