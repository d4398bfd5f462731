/*
 * Assigns each view field of LockScreenOS12MOS12MView by finding its id under a source view and
 * checking the type, then clears those fields again on unbind. The quoted field descriptions are
 * used only in the error raised when a view is missing or has the wrong type.
 */
package com.garvora.phonex.os12musics.customviewos12.view_manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightLockOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.joooonho.SelectableRoundedImageView;

public class LockScreenOS12MOS12MView_ViewBinding implements Unbinder {
  private LockScreenOS12MOS12MView target;

  public LockScreenOS12MOS12MView_ViewBinding(LockScreenOS12MOS12MView target) {
    // Uses the target itself as the search root, which fits because that view inflates its layout
    // into itself.
    this(target, target);
  }

  public LockScreenOS12MOS12MView_ViewBinding(LockScreenOS12MOS12MView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, so the layout must
    // contain all sixteen ids with matching view classes.
    target.imgLockScreen = Utils.findRequiredViewAsType(source, R.id.imgLockScreenOS12M, "field 'imgLockScreen'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBarVol = Utils.findRequiredViewAsType(source, R.id.sbVolOS12M, "field 'seekBarVol'", SeekBar.class);
    target.imageViewBlur = Utils.findRequiredViewAsType(source, R.id.imageViewBlurOS12M, "field 'imageViewBlur'", SelectableRoundedImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeContainerOS12M, "field 'relativeLayout'", RelativeLayout.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txtTimeBeginOS12M, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txtTimeEndOS12M, "field 'txtTimeEnd'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", MediumOS12MTextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", MediumOS12MTextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.imgPlaySongOS12M, "field 'imgPlaySong'", ImageView.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.imgPreOS12M, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.imgNextOS12M, "field 'imgNextSong'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDateOS12M, "field 'txtDate'", LightOS12MTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTimeOS12M, "field 'txtTime'", LightLockOS12MTextView.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    target.imgLockEnable = Utils.findRequiredViewAsType(source, R.id.imgLockEnableOS12M, "field 'imgLockEnable'", ImageView.class);
  }

  @Override
  public void unbind() {
    LockScreenOS12MOS12MView target = this.target;
    // A second unbind throws, because the first one already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the view.
    this.target = null;

    // Nulling the fields lets the inflated views be garbage collected even while the target object
    // is still referenced.
    target.imgLockScreen = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.imageViewBlur = null;
    target.relativeLayout = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.txtDate = null;
    target.txtTime = null;
    target.imgSong = null;
    target.imgLockEnable = null;
  }
}
