/*
 * Binds the views of the PlayOS12MOS12MActivity layout to its fields through ButterKnife and
 * releases them again on unbind. It has the same shape as the app-bar player binder but fills a
 * different set of fields. It adds linearAbove, relativeBelow, imgBlur2, txtShowUpNext and the
 * plain view fields view and view2, and has no app bar, collapsing toolbar or recycler list. The
 * binder holds the activity until unbind, and unbind can succeed only once per binder.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.support.v7.widget.CardView;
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

public class PlayOS12MOS12MActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value means this binder's bindings
   * are already cleared.
   */
  private PlayOS12MOS12MActivity target;

  /**
   * Searches from the decor view, so the activity's content must already be set before this binder
   * is built.
   */
  public PlayOS12MOS12MActivity_ViewBinding(PlayOS12MOS12MActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills fields one at a time in the listed order. Any id that is absent under source, or that
   * holds a view not assignable to the requested class, throws IllegalStateException naming the
   * field from the quoted description. Earlier fields are left assigned and later ones untouched.
   */
  public PlayOS12MOS12MActivity_ViewBinding(PlayOS12MOS12MActivity target, View source) {
    this.target = target;

    target.imgSong = Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgSong'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.imgMorePlay = Utils.findRequiredViewAsType(source, R.id.imgMorePlayOS12M, "field 'imgMorePlay'", ImageView.class);
    target.sbVol = Utils.findRequiredViewAsType(source, R.id.sbVolOS12M, "field 'sbVol'", SeekBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txtTimeBeginOS12M, "field 'txtTimeBegin'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txtTimeEndOS12M, "field 'txtTimeEnd'", TextView.class);
    target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txtNameSongOS12M, "field 'txtNameSong'", SemiBoldOS12MTextView.class);
    target.txtArtistSong = Utils.findRequiredViewAsType(source, R.id.txtArtistSongOS12M, "field 'txtArtistSong'", LightOS12MTextView.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.imgPlaySongOS12M, "field 'imgPlaySong'", ImageView.class);
    // imgBackSong is bound to imgPreOS12M, and txtTitleUpNext below is bound to title_2. These ids
    // do not follow the field names, so renaming either side needs the other kept in step.
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.imgPreOS12M, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.imgNextOS12M, "field 'imgNextSong'", ImageView.class);
    target.imgTouchDrop = Utils.findRequiredViewAsType(source, R.id.imgTouchDropOS12M, "field 'imgTouchDrop'", ImageView.class);
    // relativePlayer binds to the id dmm, which does not follow the field name.
    target.relativePlayer = Utils.findRequiredViewAsType(source, R.id.dmm, "field 'relativePlayer'", RelativeLayout.class);
    target.linearAbove = Utils.findRequiredViewAsType(source, R.id.linearAboveOS12M, "field 'linearAbove'", LinearLayout.class);
    target.linearRepeat = Utils.findRequiredViewAsType(source, R.id.linearRepeatOS12M, "field 'linearRepeat'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linearShuffleOS12M, "field 'linearShuffle'", LinearLayout.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.imgShuffleOS12M, "field 'imgShuffle'", ImageView.class);
    target.imgRepeat = Utils.findRequiredViewAsType(source, R.id.imgRepeatOS12M, "field 'imgRepeat'", ImageView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txtShuffleOS12M, "field 'txtShuffle'", MediumOS12MTextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txtRepeatOS12M, "field 'txtRepeat'", MediumOS12MTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.relativeGrayBackGround = Utils.findRequiredViewAsType(source, R.id.relativeGrayBackGroundOS12M, "field 'relativeGrayBackGround'", RelativeLayout.class);
    // view and view2 use findRequiredView without a type, so they only require that some view
    // exists at these ids.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imgBlur1 = Utils.findRequiredViewAsType(source, R.id.imgBlur1OS12M, "field 'imgBlur1'", ImageView.class);
    target.imgBlur2 = Utils.findRequiredViewAsType(source, R.id.imgBlur2OS12M, "field 'imgBlur2'", ImageView.class);
    target.txtShowLyrics = Utils.findRequiredViewAsType(source, R.id.txtShowLyricsOS12M, "field 'txtShowLyrics'", LightOS12MTextView.class);
    target.txtTitleLyrics = Utils.findRequiredViewAsType(source, R.id.txtTitleLyricsOS12M, "field 'txtTitleLyrics'", BoldOS12MTextView.class);
    target.txtTitleUpNext = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'txtTitleUpNext'", BoldOS12MTextView.class);
    target.relativeBelow = Utils.findRequiredViewAsType(source, R.id.relativeBelowOS12M, "field 'relativeBelow'", RelativeLayout.class);
    target.relativeUpNext = Utils.findRequiredViewAsType(source, R.id.relativeUpNextOS12M, "field 'relativeUpNext'", RelativeLayout.class);
    target.relativeLyrics = Utils.findRequiredViewAsType(source, R.id.relativeLyricsOS12M, "field 'relativeLyrics'", RelativeLayout.class);
    // txtShowUpNext must be a LightOS12MTextView or a subclass in the layout, the same as
    // txtShowLyrics above.
    target.txtShowUpNext = Utils.findRequiredViewAsType(source, R.id.txtShowUpNextOS12M, "field 'txtShowUpNext'", LightOS12MTextView.class);
  }

  @Override
  public void unbind() {
    PlayOS12MOS12MActivity target = this.target;
    // Guards against a second unbind; the exception is the only signal that the binder was already
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same fields the constructor filled so the activity stops holding the views. Keep
    // this list in step with the constructor when a binding is added or removed, or a view stays
    // referenced after unbind.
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
    target.linearAbove = null;
    target.linearRepeat = null;
    target.linearShuffle = null;
    target.imgShuffle = null;
    target.imgRepeat = null;
    target.txtShuffle = null;
    target.txtRepeat = null;
    target.container = null;
    target.relativeGrayBackGround = null;
    target.view = null;
    target.view2 = null;
    target.imgBlur1 = null;
    target.imgBlur2 = null;
    target.txtShowLyrics = null;
    target.txtTitleLyrics = null;
    target.txtTitleUpNext = null;
    target.relativeBelow = null;
    target.relativeUpNext = null;
    target.relativeLyrics = null;
    target.txtShowUpNext = null;
  }
}
