/*
 * Binds and later clears the eight view fields of ThemeOS12MFragment. The constructor stores
 * target and fills each field from source. unbind drops target first and then nulls every field,
 * so a second call throws IllegalStateException.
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

/**
 * Fills the fragment's bound fields. A missing id or a mismatched type throws, naming the field.
 * Here relativeBackground is bound to R.id.relative_layout.
 */
public class ThemeOS12MFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind; the check in unbind depends on it.
   */
  private ThemeOS12MFragment target;

  public ThemeOS12MFragment_ViewBinding(ThemeOS12MFragment target, View source) {
    this.target = target;

    // source is the view that onCreateView inflates from fragment_theme_os12m, so each id must
    // exist in that layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linearBackLibraryOS12M, "field 'linearBackLibrary'", LinearLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackGroundOS12M, "field 'imgBackground'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeBackground'", RelativeLayout.class);
    target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txtBackLibraryOS12M, "field 'txtBackLibrary'", LightOS12MTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", BoldOS12MTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.relativeHeader = Utils.findRequiredViewAsType(source, R.id.relative_1, "field 'relativeHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThemeOS12MFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the null check above.
    this.target = null;

    // Once cleared, any use of these fields before the next bind throws NullPointerException.
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.imgBackground = null;
    target.relativeBackground = null;
    target.txtBackLibrary = null;
    target.txtTitle = null;
    target.imgBack = null;
    target.relativeHeader = null;
  }
}
