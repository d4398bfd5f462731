/*
 * Shows the app's settings screen: four on/off switches backed by persisted settings, an entry to
 * the theme picker, and rows that open the policy URL, the app's store page and a feedback email.
 * In onCreateView the layout is inflated and its views are bound. onViewCreated then reads each
 * setting from SettingsManager into a boolean field, draws the matching switch image, colours the
 * labels and icons from ThemeManager, and registers this fragment as the click listener for eight
 * rows. onClick dispatches on the row id. Each switch row flips its field, redraws the switch and
 * writes the new value back. Every row except the theme row also calls AdLoader's counted
 * interstitial.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * settings fragment
 */
public class SettingsOS12MFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.txtTitleSettingsOS12M) BoldOS12MTextView txtTitleSettings;
    @BindView(R.id.img_icon_theme) ImageView imgIconTheme;
    @BindView(R.id.img_policy) ImageView imgPolicy;
    @BindView(R.id.img_rate) ImageView imgRate;
    @BindView(R.id.img_feed_back) ImageView imgFeedBack;
    @BindView(R.id.img_head) ImageView imgHead;
    @BindView(R.id.txtLockOS12M) MediumOS12MTextView txtLock;
    @BindView(R.id.txtSelectThemeOS12M) MediumOS12MTextView txtSelect;
    @BindView(R.id.txtRateOS12M) MediumOS12MTextView txtRate;
    @BindView(R.id.txtFeedBackOS12M) MediumOS12MTextView txtFeedBack;
    @BindView(R.id.imgLockScreenOS12M) ImageView imgLockScreen;
    @BindView(R.id.img_disconnect) ImageView imgDisconnect;
    @BindView(R.id.img_connect) ImageView imgConnect;
    @BindView(R.id.relativeSelectThemeOS12M) RelativeLayout relativeSelectTheme;
    @BindView(R.id.relativeRateOS12M) RelativeLayout relativeRate;
    @BindView(R.id.relativeFeedBackOS12M) RelativeLayout relativeFeedBack;
    @BindView(R.id.relativeLockScreenOS12M) RelativeLayout relativeLockScreen;
    @BindView(R.id.relativeDisOS12M) RelativeLayout relativeDisConnect;
    @BindView(R.id.relativeHeadOS12M) RelativeLayout relativeHead;
    @BindView(R.id.relativeConOS12M) RelativeLayout relativeConnect;
    @BindView(R.id.imgLockEnableOS12M)ImageView imageLockEnable;
    @BindView(R.id.imageDisOS12M)ImageView imageDis;
    @BindView(R.id.imageConEnableOS12M)ImageView imageCon;
    @BindView(R.id.imgHeadEnableOS12M)ImageView imgHeadEnable;
    @BindView(R.id.txtConnectOS12M) MediumOS12MTextView txtConnect;
    @BindView(R.id.txtDisconnectOS12M) MediumOS12MTextView txtDisconnect;
    @BindView(R.id.txtHeadOS12M) MediumOS12MTextView txtHead;
    @BindView(R.id.txtPolicyOS12M) MediumOS12MTextView txtPolicy;
    @BindView(R.id.relativePolicyOS12M) RelativeLayout relativePolicy;

    @BindView(R.id.scroll_view) ScrollView scrollView;
    /**
     * Current state of each switch row. These are loaded in initSettings and flipped in onClick,
     * and both the switch drawables and the stored settings follow them.
     */
    private boolean lockScreenEnabled;
    private boolean disconnectEnabled;
    private boolean connectEnabled;
    private boolean headEnabled;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public SettingsOS12MFragment() {
    }

    /**
     * Takes no arguments and sets no Bundle, so it is equivalent to calling the constructor.
     */
    public static SettingsOS12MFragment newInstance() {
        return new SettingsOS12MFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view=inflater.inflate(R.layout.fragment_settings_os12m, container, false);
        NativeAdLayout adContainer= view.findViewById(R.id.native_ad_container);
        // The native ad container is found with a direct findViewById before binding, so the ad
        // request does not depend on the ButterKnife fields.
        AdLoader.loadNativeAd(getContext(), adContainer);
        // Binding must happen before the view is returned, because onViewCreated and everything it
        // calls read the bound fields.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are loaded before the listeners are attached, so the fields and switch images
        // hold the persisted values before any tap can flip them.
        initSettings();
        bindClickListeners();
    }
    /**
     * Opens url in whatever app handles ACTION_VIEW. Any exception, such as having no matching
     * activity, is only printed, so the tap then does nothing visible.
     */
    private void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only redraws the switch image. It neither changes lockScreenEnabled nor persists anything,
     * so callers must keep the field and storage in step themselves.
     */
    private void updateLockScreenSwitch(final boolean enabled) {
        if (enabled) {
            imageLockEnable.setImageResource(R.drawable.switch_on_os12);
        } else {
            imageLockEnable.setImageResource(R.drawable.switch_off_os12);
        }
    }

    private void updateHeadSwitch(final boolean enabled) {
        if (enabled) {
            imgHeadEnable.setImageResource(R.drawable.switch_on_os12);
        } else {
            imgHeadEnable.setImageResource(R.drawable.switch_off_os12);
        }
    }
    /**
     * Reads the four persisted flags and then draws the switches, the theme and the overscroll
     * effect. It calls getContext() repeatedly, so it must run while the fragment is attached, as
     * it does from onViewCreated.
     */
    private void initSettings() {
        lockScreenEnabled = SettingsManager.getInstance(getContext()).isLockScreenEnabled(getContext());
        disconnectEnabled=SettingsManager.getInstance(getContext()).isDisconnectEnabled(getContext());
        connectEnabled=SettingsManager.getInstance(getContext()).isConnectEnabled(getContext());
        headEnabled=SettingsManager.getInstance(getContext()).isHeadsetEnabled(getContext());
        updateLockScreenSwitch(this.lockScreenEnabled);
        updateDisconnectSwitch(this.disconnectEnabled);
        updateConnectSwitch(this.connectEnabled);
        updateHeadSwitch(this.headEnabled);
        applyTheme();
        // Adds over-scroll bounce to the settings ScrollView.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    /**
     * Same pattern as updateLockScreenSwitch, applied to the disconnect switch image.
     */
    private void updateDisconnectSwitch(final boolean enabled) {
        if (enabled) {
           imageDis.setImageResource(R.drawable.switch_on_os12);
        } else {
            imageDis.setImageResource(R.drawable.switch_off_os12);
        }
    }

    /**
     * Sets the theme text colour on all nine labels, then chooses the title background and the
     * icon set.
     */
    private void applyTheme() {
        txtTitleSettings.setTextColor(ThemeManager.getInstance().getTextColor());
        txtFeedBack.setTextColor(ThemeManager.getInstance().getTextColor());
        txtRate.setTextColor(ThemeManager.getInstance().getTextColor());
        txtDisconnect.setTextColor(ThemeManager.getInstance().getTextColor());
        txtHead.setTextColor(ThemeManager.getInstance().getTextColor());
        txtConnect.setTextColor(ThemeManager.getInstance().getTextColor());
        txtLock.setTextColor(ThemeManager.getInstance().getTextColor());
        txtPolicy.setTextColor(ThemeManager.getInstance().getTextColor());
        txtSelect.setTextColor(ThemeManager.getInstance().getTextColor());
        // This branch only covers the green theme on a white background.
        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor()==getContext().getResources().getColor(R.color.colorGreen)) {
            txtTitleSettings.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitleSettings.setTextColor(Color.WHITE);
        } else {
            txtTitleSettings.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        // The accent is compared by exact int value against the resource colours. An accent that
        // is neither green nor red leaves all eight icons unchanged.
        if (ThemeManager.getInstance().getAccentColor()==getResources().getColor(R.color.colorGreen)){
            imgIconTheme.setImageResource(R.drawable.icon_setting_theme_green_os12);
            imgLockScreen.setImageResource(R.drawable.icon_setting_lock_green_os12);
            imgDisconnect.setImageResource(R.drawable.icon_setting_pause_green_os12);
            imgConnect.setImageResource(R.drawable.icon_setting_resume_green_os12);
            imgHead.setImageResource(R.drawable.icon_setting_double_green_os12);
            imgFeedBack.setImageResource(R.drawable.icon_setting_feedback_green_os12);
            imgRate.setImageResource(R.drawable.icon_setting_rate_green_os12);
            imgPolicy.setImageResource(R.drawable.icon_setting_policy_green_os12);
        }else if (ThemeManager.getInstance().getAccentColor()==getResources().getColor(R.color.colorRed)){
            imgIconTheme.setImageResource(R.drawable.icon_setting_theme_red_os12);
            imgLockScreen.setImageResource(R.drawable.icon_setting_lock_red_os12);
            imgDisconnect.setImageResource(R.drawable.icon_setting_pause_red_os12);
            imgConnect.setImageResource(R.drawable.icon_setting_resume_red_os12);
            imgHead.setImageResource(R.drawable.icon_setting_double_red_os12);
            imgFeedBack.setImageResource(R.drawable.icon_setting_feedback_red_os12);
            imgRate.setImageResource(R.drawable.icon_setting_rate_red_os12);
            imgPolicy.setImageResource(R.drawable.icon_setting_policy_red_os12);
        }
    }

    private void updateConnectSwitch(final boolean enabled) {
        if (enabled) {
            imageCon.setImageResource(R.drawable.switch_on_os12);
        } else {
            imageCon.setImageResource(R.drawable.switch_off_os12);
        }
    }

    private void openStore() {
        final String packageName =getContext().getPackageName();
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }
    /**
     * Routes all eight rows to onClick; no other view in this layout gets click handling here. It
     * relies on the views already being bound.
     */
    public void bindClickListeners(){
        relativeSelectTheme.setOnClickListener(this);
        relativePolicy.setOnClickListener(this);
        relativeRate.setOnClickListener(this);
        relativeFeedBack.setOnClickListener(this);
        relativeLockScreen.setOnClickListener(this);
        relativeDisConnect.setOnClickListener(this);
        relativeConnect.setOnClickListener(this);
        relativeHead.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked row. Ids without a case fall through and nothing
        // happens.
        switch (v.getId()) {
            case R.id.relativeSelectThemeOS12M: {
                ThemeOS12MFragment fragment = ThemeOS12MFragment.newInstance();
                ((MainOS12MActivity) getActivity()).pushFragment(fragment, "TAG_FRAGMENT_THEME");
                break;
            }
            case R.id.relativePolicyOS12M: {
                openUrl(getContext().getResources().getString(R.string.policy));
                // For policy and rate, the interstitial is requested after the outgoing intent is
                // started. In the feedback and switch cases it is requested first.
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                break;
            }
            case R.id.relativeRateOS12M:
                openStore();
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                break;
            case R.id.relativeFeedBackOS12M: {
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                // The address comes from a string resource, and the subject and body are fixed
                // text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", getContext().getResources().getString(R.string.emailsupport), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack Music");
                intent.putExtra(Intent.EXTRA_TEXT, "Body");
                startActivity(Intent.createChooser(intent, "Send email..."));
                break;
            }
            case R.id.relativeLockScreenOS12M:
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                // Example: if the switch was on, a tap sets lockScreenEnabled to false, shows
                // switch_off_os12 and stores false; the next tap reverses this. The disconnect,
                // connect and headset cases follow the same steps with their own field, image and
                // setter.
                if (lockScreenEnabled) {
                    imageLockEnable.setImageResource(R.drawable.switch_off_os12);
                    lockScreenEnabled = false;
                } else {
                    imageLockEnable.setImageResource(R.drawable.switch_on_os12);
                    lockScreenEnabled = true;
                }
                updateLockScreenSwitch(lockScreenEnabled);
                // Persisting on every tap keeps the stored value equal to the field, so
                // initSettings restores it the next time the view is created.
                SettingsManager.getInstance(getContext()).setLockScreenEnabled(getContext(), lockScreenEnabled);
                break;
            case R.id.relativeDisOS12M:
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                if (disconnectEnabled) {
                    imageDis.setImageResource(R.drawable.switch_off_os12);
                    disconnectEnabled = false;
                } else {
                    imageDis.setImageResource(R.drawable.switch_on_os12);
                    disconnectEnabled = true;
                }
                updateDisconnectSwitch(disconnectEnabled);
                SettingsManager.getInstance(getContext()).setDisconnectEnabled(getContext(), disconnectEnabled);
                break;
            case R.id.relativeConOS12M:
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                if (connectEnabled) {
                    imageCon.setImageResource(R.drawable.switch_off_os12);
                    connectEnabled = false;
                } else {
                    imageCon.setImageResource(R.drawable.switch_on_os12);
                    connectEnabled = true;
                }
                updateConnectSwitch(connectEnabled);
                SettingsManager.getInstance(getContext()).setConnectEnabled(getContext(), connectEnabled);
                break;
            case R.id.relativeHeadOS12M:
                AdLoader.showInterstitialByCount(getContext(),true,"KEY_ADS_SETTING",1,1);
                if (headEnabled){
                    imgHeadEnable.setImageResource(R.drawable.switch_off_os12);
                    headEnabled=false;
                }else {
                    imgHeadEnable.setImageResource(R.drawable.switch_on_os12);
                    headEnabled=true;
                }
                updateHeadSwitch(headEnabled);
                SettingsManager.getInstance(getContext()).setHeadsetEnabled(getContext(),headEnabled);
                break;
        }
    }
}
