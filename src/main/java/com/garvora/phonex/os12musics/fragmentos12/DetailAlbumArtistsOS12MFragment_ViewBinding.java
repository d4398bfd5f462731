/*
 * Binds a detail-screen fragment to its views. The constructor finds twenty-one views by resource
 * ID inside the given root and stores each one in a field of the fragment, and unbind later sets
 * those same fields to null. The binding holds the fragment between these two calls, so
 * construction must come first, and unbind can succeed only once.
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
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;

public class DetailAlbumArtistsOS12MFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings were already
   * cleared.
   */
  private DetailAlbumArtistsOS12MFragment target;

  /**
   * source must be the inflated root that holds every listed ID. Butter Knife's required lookups
   * throw IllegalStateException, naming the field, when an ID is missing or the view has another
   * class, so a layout mismatch fails here at bind time.
   */
  public DetailAlbumArtistsOS12MFragment_ViewBinding(
      DetailAlbumArtistsOS12MFragment target, View source) {
    this.target = target;

    // Lookups run in order, so a failure partway leaves the earlier fields assigned and the later
    // ones unset.
    target.recyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.recyclerDetailAlbumArtistOS12M, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary =
        Utils.findRequiredViewAsType(
            source, R.id.linearBackLibraryOS12M, "field 'linearBackLibrary'", RelativeLayout.class);
    target.imgAlbum =
        Utils.findRequiredViewAsType(source, R.id.imgSongOS12M, "field 'imgAlbum'", ImageView.class);
    target.txtName =
        Utils.findRequiredViewAsType(
            source, R.id.txtNameSongOS12M, "field 'txtName'", MediumOS12MTextView.class);
    target.txtArtists =
        Utils.findRequiredViewAsType(
            source, R.id.txtArtistSongOS12M, "field 'txtArtists'", LightOS12MTextView.class);
    target.txtSongCount =
        Utils.findRequiredViewAsType(
            source, R.id.txtAlbumPlayOS12M, "field 'txtSongCount'", LightOS12MTextView.class);
    target.linearPlay =
        Utils.findRequiredViewAsType(source, R.id.linearPlayOS12M, "field 'linearPlay'", LinearLayout.class);
    target.linearShuffle =
        Utils.findRequiredViewAsType(source, R.id.linearShuffleOS12M, "field 'linearShuffle'", LinearLayout.class);
    target.txtEdit =
        Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", LightOS12MTextView.class);
    target.txtBackName =
        Utils.findRequiredViewAsType(
            source, R.id.txtBackLibraryOS12M, "field 'txtBackName'", LightOS12MTextView.class);
    target.linearShuffleBackground =
        Utils.findRequiredViewAsType(
            source, R.id.linearShuffleBackgroundOS12M, "field 'linearShuffleBackground'", LinearLayout.class);
    target.linearPlayBackground =
        Utils.findRequiredViewAsType(
            source, R.id.linearPlayBackgroundOS12M, "field 'linearPlayBackground'", LinearLayout.class);
    target.relativeBackground =
        Utils.findRequiredViewAsType(
            source, R.id.relativeBackgroundDetailOS12M, "field 'relativeBackground'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.txtPlay =
        Utils.findRequiredViewAsType(
            source, R.id.txtPlayOS12M, "field 'txtPlay'", SemiBoldOS12MTextView.class);
    target.txtShuffle =
        Utils.findRequiredViewAsType(
            source, R.id.txtShuffleOS12M, "field 'txtShuffle'", SemiBoldOS12MTextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlayOS12M, "field 'imgPlay'", ImageView.class);
    target.imgShuffle =
        Utils.findRequiredViewAsType(source, R.id.imgShuffleOS12M, "field 'imgShuffle'", ImageView.class);
    // These two lookups make no class check, so a view of any type at these IDs is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imgBackground =
        Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first because this.target is nulled before the fragment's
    // fields are cleared.
    DetailAlbumArtistsOS12MFragment target = this.target;
    // This guard is what makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view tree. The set must match
    // the constructor's list, or a view that is no longer in use stays reachable from the
    // fragment.
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.imgAlbum = null;
    target.txtName = null;
    target.txtArtists = null;
    target.txtSongCount = null;
    target.linearPlay = null;
    target.linearShuffle = null;
    target.txtEdit = null;
    target.txtBackName = null;
    target.linearShuffleBackground = null;
    target.linearPlayBackground = null;
    target.relativeBackground = null;
    target.imgBack = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.view1 = null;
    target.view2 = null;
    target.imgBackground = null;
  }
}
