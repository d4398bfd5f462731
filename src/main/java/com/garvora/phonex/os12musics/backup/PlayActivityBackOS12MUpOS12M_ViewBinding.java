/*
 * Connects the fields of a PlayActivityBackOS12MUpOS12M to the views in its layout and later
 * releases them. A constructor looks up each view by resource id in a source view and assigns it
 * to the matching field of the target. unbind() then clears those fields and the stored target, so
 * a binding can release its views only once.
 */
package com.garvora.phonex.os12musics.backup;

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

public class PlayActivityBackOS12MUpOS12M_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect that it has already
   * run.
   */
  private PlayActivityBackOS12MUpOS12M target;

  /**
   * Searches from the window's decor view, so the ids are found only once the activity's content
   * view is in place.
   */
  public PlayActivityBackOS12MUpOS12M_ViewBinding(PlayActivityBackOS12MUpOS12M target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below; every lookup is required, and the
   * string argument names the field in the error raised when a view is missing or has the wrong
   * type.
   */
  public PlayActivityBackOS12MUpOS12M_ViewBinding(PlayActivityBackOS12MUpOS12M target,
      View source) {
    this.target = target;

    // Each assignment writes a field on the target directly, so those fields cannot be private.
    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.imgMorePlay = Utils.findRequiredViewAsType(source, R.id.imgMorePlayOS12M, "field 'imgMorePlay'", ImageView.class);
    target.sbVol = Utils.findRequiredViewAsType(source, R.id.sbVolOS12M, "field 'sbVol'", SeekBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txtTimeBeginOS12M, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txtTimeEndOS12M, "field 'txtTimeEnd'", TextView.class);
    // The custom font TextView subclasses are requested by type here, so the layout must declare
    // these exact view classes or the lookup fails.
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", SemiBoldOS12MTextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", LightOS12MTextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.imgPlaySongOS12M, "field 'imgPlaySong'", ImageView.class);
    // Field and id names differ in places: imgBackSong binds imgPreOS12M, relativePlayer binds dmm
    // and txtUpNext binds title_2. When renaming, follow the id, not the field.
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.imgPreOS12M, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.imgNextOS12M, "field 'imgNextSong'", ImageView.class);
    target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.imgTouchDropOS12M, "field 'imgTouchDrop'", ImageView.class);
    target.relativePlayer = Utils.findRequiredViewAsType(source, R.id.dmm, "field 'relativePlayer'", RelativeLayout.class);
    target.relativeListView = Utils.findRequiredViewAsType(source, R.id.relativeListViewOS12M, "field 'relativeListView'", RelativeLayout.class);
    target.recyclerPlaying = Utils.findRequiredViewAsType(source, R.id.recyclerPlayingOS12M, "field 'recyclerPlaying'", RecyclerView.class);
    target.linearRepeat = Utils.findRequiredViewAsType(source, R.id.linearRepeatOS12M, "field 'linearRepeat'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linearShuffleOS12M, "field 'linearShuffle'", LinearLayout.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.imgShuffleOS12M, "field 'imgShuffle'", ImageView.class);
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeatOS12M, "field 'imgRepeat'", ImageView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txtShuffleOS12M, "field 'txtShuffle'", MediumOS12MTextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txtRepeatOS12M, "field 'txtRepeat'", MediumOS12MTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.relativeGrayBackGround = Utils.findRequiredViewAsType(source, R.id.relativeGrayBackGroundOS12M, "field 'relativeGrayBackGround'", RelativeLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgressOS12M, "field 'imgProgress'", ImageView.class);
    target.linearProgress = Utils.findRequiredViewAsType(source, R.id.linearProgressOS12M, "field 'linearProgress'", LinearLayout.class);
    target.txtUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtUpNext'", BoldOS12MTextView.class);
    // These three are bound as plain View with no cast, so a view of any type with these ids is
    // accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.viewBelowUpNext = Utils.findRequiredView(source, R.id.viewBelowUpNextOS12M, "field 'viewBelowUpNext'");
    target.imgBlur1 = Utils.findRequiredViewAsType(source, R.id.imgBlur1OS12M, "field 'imgBlur1'", ImageView.class);
    target.imgBlur2 = Utils.findRequiredViewAsType(source, R.id.imgBlur2OS12M, "field 'imgBlur2'", ImageView.class);
    target.txtLyrics = Utils.findRequiredViewAsType(source, R.id.txtLyricsOS12M, "field 'txtLyrics'", LightOS12MTextView.class);
    target.imgUpNext = Utils.findRequiredViewAsType(source, R.id.imgUpNextOS12M, "field 'imgUpNext'", ImageView.class);
    // A new bound field needs its lookup added here and its clearing added in unbind().
    target.txtShowLyrics = Utils.findRequiredViewAsType(source, R.id.txtShowLyricsOS12M, "field 'txtShowLyrics'", LightOS12MTextView.class);
  }

  /**
   * Can run only once per binding; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the fields still be nulled after the
    // binding has dropped its own reference.
    PlayActivityBackOS12MUpOS12M target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, and any code that reads
    // these fields afterwards sees null.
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
    target.relativeListView = null;
    target.recyclerPlaying = null;
    target.linearRepeat = null;
    target.linearShuffle = null;
    target.imgShuffle = null;
    target.imgRepeat = null;
    target.txtShuffle = null;
    target.txtRepeat = null;
    target.container = null;
    target.relativeGrayBackGround = null;
    target.imgProgress = null;
    target.linearProgress = null;
    target.txtUpNext = null;
    target.view = null;
    target.view2 = null;
    target.viewBelowUpNext = null;
    target.imgBlur1 = null;
    target.imgBlur2 = null;
    target.txtLyrics = null;
    target.imgUpNext = null;
    target.txtShowLyrics = null;
  }
}
