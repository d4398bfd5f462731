/*
 * Connects a PlayAppBarOS12MOS12MActivity to the views of its layout through ButterKnife. The
 * constructor looks up each view by resource id under a root view and stores it in a field of the
 * activity, and unbind later sets those same fields to null. The binder keeps the activity in its
 * own target field from construction until unbind, which is how it tells a first unbind from a
 * repeated one. Construction must come after the layout is in place, since every lookup is
 * required and a missing or mis-typed view aborts binding.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;

public class PlayAppBarOS12MOS12MActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is non-null from construction until unbind, and null
   * afterwards to mark the bindings as cleared.
   */
  private PlayAppBarOS12MOS12MActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the lookups below find nothing and fail.
   */
  public PlayAppBarOS12MOS12MActivity_ViewBinding(PlayAppBarOS12MOS12MActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root explicitly, so the same activity fields can be filled from any view tree that
   * holds these ids. Each lookup runs in order, and the first view that is missing or of an
   * unassignable class throws IllegalStateException, whose message names the field in the quoted
   * string. Fields assigned before that point stay set.
   */
  public PlayAppBarOS12MOS12MActivity_ViewBinding(PlayAppBarOS12MOS12MActivity target, View source) {
    this.target = target;

    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.imgMorePlay = Utils.findRequiredViewAsType(source, R.id.imgMorePlayOS12M, "field 'imgMorePlay'", ImageView.class);
    target.sbVol = Utils.findRequiredViewAsType(source, R.id.sbVolOS12M, "field 'sbVol'", SeekBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txtTimeBeginOS12M, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txtTimeEndOS12M, "field 'txtTimeEnd'", TextView.class);
    // The text views here are requested as the app's font classes, so the layout must declare
    // these classes or subclasses of them; a plain TextView at this id fails the type check.
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", SemiBoldOS12MTextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", LightOS12MTextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.imgPlaySongOS12M, "field 'imgPlaySong'", ImageView.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.imgPreOS12M, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.imgNextOS12M, "field 'imgNextSong'", ImageView.class);
    target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.imgTouchDropOS12M, "field 'imgTouchDrop'", ImageView.class);
    // relativePlayer is looked up under the id dmm, so renaming either the id or the field needs
    // the other kept in step.
    target.relativePlayer = Utils.findRequiredViewAsType(source, R.id.dmm, "field 'relativePlayer'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutOS12M, "field 'appBarLayout'", AppBarLayout.class);
    target.relativeGrayBackGround = Utils.findRequiredViewAsType(source, R.id.relativeGrayBackGroundOS12M, "field 'relativeGrayBackGround'", RelativeLayout.class);
    target.imgBlur1 = Utils.findRequiredViewAsType(source, R.id.imgBlur1OS12M, "field 'imgBlur1'", ImageView.class);
    target.recyclerPlaying = Utils.findRequiredViewAsType(source, R.id.recyclerPlayingOS12M, "field 'recyclerPlaying'", RecyclerView.class);
    // view1 to view4 are stored as plain View, so any view class at these ids is accepted and only
    // their presence is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.txtShowLyrics = Utils.findRequiredViewAsType(source, R.id.txtShowLyricsOS12M, "field 'txtShowLyrics'", LightOS12MTextView.class);
    target.txtTitleLyrics = Utils.findRequiredViewAsType(source, R.id.txtTitleLyricsOS12M, "field 'txtTitleLyrics'", BoldOS12MTextView.class);
    // txtTitleUpNext is found under title_2, not under an id that follows the field name.
    target.txtTitleUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtTitleUpNext'", BoldOS12MTextView.class);
    target.relativeUpNext = Utils.findRequiredViewAsType(source, R.id.relativeUpNextOS12M, "field 'relativeUpNext'", RelativeLayout.class);
    target.relativeLyrics = Utils.findRequiredViewAsType(source, R.id.relativeLyricsOS12M, "field 'relativeLyrics'", RelativeLayout.class);
    target.linearRepeat = Utils.findRequiredViewAsType(source, R.id.linearRepeatOS12M, "field 'linearRepeat'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linearShuffleOS12M, "field 'linearShuffle'", LinearLayout.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.imgShuffleOS12M, "field 'imgShuffle'", ImageView.class);
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeatOS12M, "field 'imgRepeat'", ImageView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txtShuffleOS12M, "field 'txtShuffle'", MediumOS12MTextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txtRepeatOS12M, "field 'txtRepeat'", MediumOS12MTextView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relativeBackgroundOS12M, "field 'relativeBackground'", RelativeLayout.class);
    // collapsingToolbarLayout comes from the id collapsing, another id that does not follow its
    // field name.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    PlayAppBarOS12MOS12MActivity target = this.target;
    // A second unbind on the same binder fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as spent before the field resets run.
    this.target = null;

    // Each field set in the constructor is reset here, releasing the activity's references to the
    // view tree. After this, any code in the activity that reads these fields gets null.
    target.imgSong = null;
    target.cardView = null;
    target.imgMorePlay = null;
    target.sbVol = null;
    target.seekBar = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.imgTouchDrop = null;
    target.relativePlayer = null;
    target.appBarLayout = null;
    target.relativeGrayBackGround = null;
    target.imgBlur1 = null;
    target.recyclerPlaying = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.container = null;
    target.txtShowLyrics = null;
    target.txtTitleLyrics = null;
    target.txtTitleUpNext = null;
    target.relativeUpNext = null;
    target.relativeLyrics = null;
    target.linearRepeat = null;
    target.linearShuffle = null;
    target.imgShuffle = null;
    target.imgRepeat = null;
    target.txtShuffle = null;
    target.txtRepeat = null;
    target.relativeBackground = null;
    target.collapsingToolbarLayout = null;
  }
}
