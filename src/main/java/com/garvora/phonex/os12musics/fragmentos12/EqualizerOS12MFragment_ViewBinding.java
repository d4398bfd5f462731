/*
 * ButterKnife view binding for the equalizer fragment. The constructor copies each view with a
 * matching id from the inflated layout into the fragment's fields, and unbind clears them again.
 * The target reference is kept so that unbinding can happen only once.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class EqualizerOS12MFragment_ViewBinding implements Unbinder {
  private EqualizerOS12MFragment target;

  /**
   * Each lookup is required and typed: a missing id or a view of another class fails here, with
   * the quoted field name in the message.
   */
  public EqualizerOS12MFragment_ViewBinding(EqualizerOS12MFragment target, View source) {
    this.target = target;

    target.txtHZ1 = Utils.findRequiredViewAsType(source, R.id.txtHZ1OS12M, "field 'txtHZ1'", LightOS12MTextView.class);
    target.txtHZ2 = Utils.findRequiredViewAsType(source, R.id.txtHZ2OS12M, "field 'txtHZ2'", LightOS12MTextView.class);
    target.txtHZ3 = Utils.findRequiredViewAsType(source, R.id.txtHZ3OS12M, "field 'txtHZ3'", LightOS12MTextView.class);
    target.txtHZ4 = Utils.findRequiredViewAsType(source, R.id.txtHZ4OS12M, "field 'txtHZ4'", LightOS12MTextView.class);
    target.txtHZ5 = Utils.findRequiredViewAsType(source, R.id.txtHZ5OS12M, "field 'txtHZ5'", LightOS12MTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtPosOS12M, "field 'txtTitle'", BoldOS12MTextView.class);
    target.txt15Add = Utils.findRequiredViewAsType(source, R.id.txt15dbAddOS12M, "field 'txt15Add'", MediumOS12MTextView.class);
    target.txt15Sub = Utils.findRequiredViewAsType(source, R.id.txt15dbSubOS12M, "field 'txt15Sub'", MediumOS12MTextView.class);
    target.layout_eq = Utils.findRequiredViewAsType(source, R.id.layout_eq, "field 'layout_eq'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EqualizerOS12MFragment target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.txtHZ1 = null;
    target.txtHZ2 = null;
    target.txtHZ3 = null;
    target.txtHZ4 = null;
    target.txtHZ5 = null;
    target.txtTitle = null;
    target.txt15Add = null;
    target.txt15Sub = null;
    target.layout_eq = null;
  }
}
