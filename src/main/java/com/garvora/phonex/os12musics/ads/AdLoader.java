/*
 * Loads Facebook Audience Network ads and puts them on screen. A native ad is fetched and, once
 * loaded, inflated into a supplied NativeAdLayout, while a single shared interstitial is fetched
 * and shown as soon as it loads. initInterstitial must run first, since it creates the shared
 * InterstitialAd and sets the native placement id that loadNativeAd reads. showInterstitialByCount
 * gates interstitial requests with per-key counters kept through AdPrefs, so only some of its
 * calls actually request an ad.
 */
package com.garvora.phonex.os12musics.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.garvora.phonex.os12musics.R;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {
    /**
     * Shared by every interstitial request; it stays null until initInterstitial runs, and each
     * loadInterstitial call replaces its listener before loading again.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Read each time loadNativeAd builds a NativeAd, so a later initInterstitial changes the
     * placement only for the native loads that follow.
     */
    public static String nativePlacementId = "";
    /**
     * Returns right after requesting; the ad appears in adLayout only when onAdLoaded fires, and
     * nothing is shown if onError fires instead.
     */
    public static void loadNativeAd(Context context, NativeAdLayout adLayout) {
        NativeAd nativeAd = new NativeAd(context, nativePlacementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // The nativeAd captured from the enclosing method is the object that just loaded,
                // so its own data fills the inflated views.
                inflateNativeAd(context, nativeAd, adLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Call this before loadNativeAd or showInterstitialByCount, since loadInterstitial
     * dereferences interstitialAd.
     */
    public static void initInterstitial(Context context, String interstitialId, String nativeId) {
        interstitialAd = new InterstitialAd(context, interstitialId);
        nativePlacementId = nativeId;
    }

    /**
     * showWithLoading chooses between showing the interstitial the moment it loads or after a
     * one-second progress dialog.
     */
    private static void loadInterstitial(final Context context, final boolean showWithLoading) {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // The dialog cannot be cancelled, so the user waits the full 1000 ms before it is
                // dismissed and the ad is shown.
                if (showWithLoading) {
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Loading ads...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            interstitialAd.show();
                        }
                    }, 1000);
                } else {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });

        // Loading is asynchronous and show() is called only from onAdLoaded above, so a failed
        // load shows nothing and only logs the error.
        interstitialAd.loadAd();
    }

    // Shows an interstitial once the first counter reaches count_first, then every count calls after that.
    public static void showInterstitialByCount(Context context, boolean showWithLoading, String pref_key, int count_first, int count) {
        // Three stored values drive this, all derived from pref_key: the first counter (default
        // 1), the checked flag (default false) and the repeat counter (default 0).
        int first = AdPrefs.getInstance().getFirstCount(context, pref_key);
        boolean firstCheck = AdPrefs.getInstance().isChecked(context, pref_key);

        // Example with count_first = 3 and count = 2: calls 1 and 2 raise the first counter to 3,
        // and call 3 requests an ad and sets the flag. Calls 4 and 5 take the repeat counter from
        // 0 to 2, call 6 requests an ad and resets it to 1, and call 8 is the next request.
        if (first == count_first && !firstCheck ) {
            AdLoader.loadInterstitial(context, showWithLoading);
            // Nothing here clears the flag, so this branch does not run again for this key; the
            // first counter is left unchanged.
            AdPrefs.getInstance().setChecked(context, pref_key, true);
        } else if (!firstCheck) {
            AdPrefs.getInstance().setFirstCount(context, pref_key, first + 1);
        } else {
            int repeatCount = AdPrefs.getInstance().getCount(context, pref_key);
            if (repeatCount == count) {
                AdLoader.loadInterstitial(context, showWithLoading);
                // Resetting to 1 rather than 0 puts the next request exactly count calls later.
                AdPrefs.getInstance().setCount(context, pref_key, 1);
            } else {
                AdPrefs.getInstance().setCount(context, pref_key, repeatCount + 1);
            }
        }
    }

    public static String logTag = "admobfb";

    private static void inflateNativeAd(Context context, NativeAd nativeAd, NativeAdLayout adLayout) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Native Ad to your layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing adLayout as parent with attachToRoot false gives the view layout params from
        // adLayout and returns the inflated root itself, which the cast to LinearLayout relies on.
        LinearLayout adView = (LinearLayout) inflater
                .inflate(R.layout.native_ad_layout_1, adLayout, false);
        adLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        // Clearing first leaves the AdOptionsView as the container's only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Add the AdIconView
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

        // Create native UI using the ad metadata
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        // Add the MediaView
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the body,
        // social context and sponsored label do not trigger an ad click.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
