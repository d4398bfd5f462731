/*
 * Connects the settings fragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each of the thirty ids in the given source view and
 * assigns the cast result to the matching field of the target. unbind nulls those same fields and
 * forgets the target, so it can succeed only once per binding object.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;

public class SettingsOS12MFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It becomes null after unbind, which marks the
   * binding as cleared.
   */
  private SettingsOS12MFragment target;

  /**
   * Each lookup finds the id in source and casts the view to the field's type.
   * findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the view is
   * missing or has another type. A layout change that drops or retypes one of these ids therefore
   * fails here, when the fragment view is created, rather than at first use.
   */
  public SettingsOS12MFragment_ViewBinding(SettingsOS12MFragment target, View source) {
    this.target = target;

    target.txtTitleSettings = Utils.findRequiredViewAsType(source, R.id.txtTitleSettingsOS12M, "field 'txtTitleSettings'", BoldOS12MTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txtPolicyOS12M, "field 'txtPolicy'", MediumOS12MTextView.class);
    target.txtLock = Utils.findRequiredViewAsType(source, R.id.txtLockOS12M, "field 'txtLock'", MediumOS12MTextView.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txtSelectThemeOS12M, "field 'txtSelect'", MediumOS12MTextView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txtRateOS12M, "field 'txtRate'", MediumOS12MTextView.class);
    target.txtFeedBack = Utils.findRequiredViewAsType(source, R.id.txtFeedBackOS12M, "field 'txtFeedBack'", MediumOS12MTextView.class);
    target.imgIconTheme = Utils.findRequiredViewAsType(source, R.id.img_icon_theme, "field 'imgIconTheme'", ImageView.class);
    target.imgLockScreen = Utils.findRequiredViewAsType(source, R.id.imgLockScreenOS12M, "field 'imgLockScreen'", ImageView.class);
    target.imgDisconnect = Utils.findRequiredViewAsType(source, R.id.img_disconnect, "field 'imgDisconnect'", ImageView.class);
    target.imgConnect = Utils.findRequiredViewAsType(source, R.id.img_connect, "field 'imgConnect'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgFeedBack = Utils.findRequiredViewAsType(source, R.id.img_feed_back, "field 'imgFeedBack'", ImageView.class);
    target.imgRate = Utils.findRequiredViewAsType(source, R.id.img_rate, "field 'imgRate'", ImageView.class);
    target.imgPolicy = Utils.findRequiredViewAsType(source, R.id.img_policy, "field 'imgPolicy'", ImageView.class);
    target.relativePolicy = Utils.findRequiredViewAsType(source, R.id.relativePolicyOS12M, "field 'relativePolicy'", RelativeLayout.class);
    target.relativeSelectTheme = Utils.findRequiredViewAsType(source, R.id.relativeSelectThemeOS12M, "field 'relativeSelectTheme'", RelativeLayout.class);
    target.relativeRate = Utils.findRequiredViewAsType(source, R.id.relativeRateOS12M, "field 'relativeRate'", RelativeLayout.class);
    target.relativeFeedBack = Utils.findRequiredViewAsType(source, R.id.relativeFeedBackOS12M, "field 'relativeFeedBack'", RelativeLayout.class);
    target.relativeLockScreen = Utils.findRequiredViewAsType(source, R.id.relativeLockScreenOS12M, "field 'relativeLockScreen'", RelativeLayout.class);
    target.relativeDisConnect = Utils.findRequiredViewAsType(source, R.id.relativeDisOS12M, "field 'relativeDisConnect'", RelativeLayout.class);
    target.relativeHead = Utils.findRequiredViewAsType(source, R.id.relativeHeadOS12M, "field 'relativeHead'", RelativeLayout.class);
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txtHeadOS12M, "field 'txtHead'", MediumOS12MTextView.class);
    target.imgHeadEnable = Utils.findRequiredViewAsType(source, R.id.imgHeadEnableOS12M, "field 'imgHeadEnable'", ImageView.class);
    target.relativeConnect = Utils.findRequiredViewAsType(source, R.id.relativeConOS12M, "field 'relativeConnect'", RelativeLayout.class);
    target.imageLockEnable = Utils.findRequiredViewAsType(source, R.id.imgLockEnableOS12M, "field 'imageLockEnable'", ImageView.class);
    target.txtDisconnect = Utils.findRequiredViewAsType(source, R.id.txtDisconnectOS12M, "field 'txtDisconnect'", MediumOS12MTextView.class);
    target.txtConnect = Utils.findRequiredViewAsType(source, R.id.txtConnectOS12M, "field 'txtConnect'", MediumOS12MTextView.class);
    target.imageDis = Utils.findRequiredViewAsType(source, R.id.imageDisOS12M, "field 'imageDis'", ImageView.class);
    target.imageCon = Utils.findRequiredViewAsType(source, R.id.imageConEnableOS12M, "field 'imageCon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled before the fields are cleared. A
    // second unbind call therefore throws instead of touching the fragment again.
    SettingsOS12MFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree. The fields cannot be
    // used after this until a new binding is created.
    target.txtTitleSettings = null;
    target.scrollView = null;
    target.txtPolicy = null;
    target.txtLock = null;
    target.txtSelect = null;
    target.txtRate = null;
    target.txtFeedBack = null;
    target.imgIconTheme = null;
    target.imgLockScreen = null;
    target.imgDisconnect = null;
    target.imgConnect = null;
    target.imgHead = null;
    target.imgFeedBack = null;
    target.imgRate = null;
    target.imgPolicy = null;
    target.relativePolicy = null;
    target.relativeSelectTheme = null;
    target.relativeRate = null;
    target.relativeFeedBack = null;
    target.relativeLockScreen = null;
    target.relativeDisConnect = null;
    target.relativeHead = null;
    target.txtHead = null;
    target.imgHeadEnable = null;
    target.relativeConnect = null;
    target.imageLockEnable = null;
    target.txtDisconnect = null;
    target.txtConnect = null;
    target.imageDis = null;
    target.imageCon = null;
  }
}
