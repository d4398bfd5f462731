/*
 * Fills the view fields of a MainOS12MActivity with views from its layout and later clears them.
 * The constructor looks up each view by id under a root view and stores it in the matching field.
 * unbind nulls the same fields and drops the activity reference. The activity's content view must
 * be set before construction, and unbind can run only once per instance.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;

/**
 * Holds the bound activity between construction and unbind; a null value marks the bindings as
 * already cleared.
 */
public class MainOS12MActivity_ViewBinding implements Unbinder {
  private MainOS12MActivity target;

  /**
   * Uses the window's decor view as the lookup root, so this only finds the views after
   * setContentView has run.
   */
  public MainOS12MActivity_ViewBinding(MainOS12MActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequiredView helpers throw IllegalStateException, naming the quoted field,
   * when the id is absent or the view has another type, so one missing view stops the whole
   * binding.
   */
  public MainOS12MActivity_ViewBinding(MainOS12MActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbLibrary = Utils.findRequiredViewAsType(source, R.id.rbLibraryOS12M, "field 'rbLibrary'", RadioButton.class);
    // The field rbEqualizer is filled from the view with id rbPlaylistOS12M.
    target.rbEqualizer = Utils.findRequiredViewAsType(source, R.id.rbPlaylistOS12M, "field 'rbEqualizer'", RadioButton.class);
    target.rbSearch = Utils.findRequiredViewAsType(source, R.id.rbSearchOS12M, "field 'rbSearch'", RadioButton.class);
    target.rbSettings = Utils.findRequiredViewAsType(source, R.id.rbSettingsOS12M, "field 'rbSettings'", RadioButton.class);
    target.relativeMusic = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeMusic'", RelativeLayout.class);
    target.relativeBelow = Utils.findRequiredViewAsType(source, R.id.relativeBelowOS12M, "field 'relativeBelow'", RelativeLayout.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", RelativeLayout.class);
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", TextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", TextView.class);
    target.imgPlayPause = Utils.findRequiredViewAsType(source, R.id.imgPlayPauseOS12M, "field 'imgPlayPause'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.imgNextOS12M, "field 'imgNext'", ImageView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relative_layout1, "field 'relativeLayout1'", RelativeLayout.class);
    // The field is a plain View, so it is looked up without a type check or cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  /**
   * Nulls every field set by the constructor so that the activity no longer holds its views; a
   * second call throws.
   */
  @Override
  public void unbind() {
    MainOS12MActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call fails the null
    // check above.
    this.target = null;

    target.radioGroup = null;
    target.rbLibrary = null;
    target.rbEqualizer = null;
    target.rbSearch = null;
    target.rbSettings = null;
    target.relativeMusic = null;
    target.relativeBelow = null;
    target.viewList = null;
    target.imgSong = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlayPause = null;
    target.imgNext = null;
    target.relativeLayout1 = null;
    target.view = null;
    target.imgBackground = null;
    target.card_view = null;
  }
}
