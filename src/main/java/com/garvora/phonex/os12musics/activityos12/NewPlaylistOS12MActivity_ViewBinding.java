/*
 * Fills the view fields of a NewPlaylistOS12MActivity from its layout by id and clears them on
 * unbind. The activity's content view must be set before construction, and unbind may be called
 * only once.
 */
package com.garvora.phonex.os12musics.activityos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class NewPlaylistOS12MActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses the null value to detect a second call.
   */
  private NewPlaylistOS12MActivity target;

  /**
   * Searches the window's decor view, so the activity must already have called setContentView.
   */
  public NewPlaylistOS12MActivity_ViewBinding(NewPlaylistOS12MActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the quoted field, when the id is missing or
   * the view has another type.
   */
  public NewPlaylistOS12MActivity_ViewBinding(NewPlaylistOS12MActivity target, View source) {
    this.target = target;

    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancelOS12M, "field 'txtCancel'", LightOS12MTextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtDoneOS12M, "field 'txtDone'", LightOS12MTextView.class);
    target.txtAddSongs = Utils.findRequiredViewAsType(source, R.id.txtIOSLightOS12M, "field 'txtAddSongs'", LightOS12MTextView.class);
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.imgPlaylistOS12M, "field 'imgPlaylist'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtNameOS12M, "field 'edtName'", EditText.class);
    target.linearAddSong = Utils.findRequiredViewAsType(source, R.id.linearAddSongOS12M, "field 'linearAddSong'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lvSongAddOS12M, "field 'recyclerView'", RecyclerView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.rlBackgroundNewPlaylistOS12M, "field 'relativeBackground'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", MediumOS12MTextView.class);
    // The two divider fields are plain Views, so they are looked up without a type check; the
    // activity only sets their background colour.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
  }

  /**
   * Releases the activity's references to its views by nulling every field bound above; a second
   * call throws instead of clearing again.
   */
  @Override
  public void unbind() {
    NewPlaylistOS12MActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancel = null;
    target.txtDone = null;
    target.txtAddSongs = null;
    target.imgPlaylist = null;
    target.edtName = null;
    target.linearAddSong = null;
    target.recyclerView = null;
    target.relativeBackground = null;
    target.txtTitle = null;
    target.view1 = null;
    target.view2 = null;
    target.imgBackground = null;
  }
}
