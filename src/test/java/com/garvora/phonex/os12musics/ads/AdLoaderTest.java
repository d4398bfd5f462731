/*
 * Counts how often AdLoader.showInterstitialByCount asks for an interstitial over twelve calls. It
 * swaps in an InterstitialAd subclass that logs the call number on each loadAd and counts show
 * calls. With no fill under test, nothing is ever shown.
 */
package com.garvora.phonex.os12musics.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void anInterstitialIsAskedForOnlyOnTheGivenCountsAndNoFillShowsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> asked = new ArrayList<>();
        // These are one-element arrays because the anonymous subclass can only capture effectively
        // final locals.
        final int[] call = {0};
        final int[] shown = {0};
        AdLoader.initInterstitial(context, "interstitial", "native");
        AdLoader.interstitialAd = new InterstitialAd(context, "interstitial") {
            @Override
            public void loadAd() {
                asked.add(call[0]);
                super.loadAd();
            }

            @Override
            public boolean show() {
                shown[0]++;
                return super.show();
            }
        };

        for (call[0] = 1; call[0] <= 12; call[0]++) {
            AdLoader.showInterstitialByCount(context, false, "KEY_ADS_SORT", 2, 3);
            // Idling after each call runs any posted ad callback before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The second call, then every third after one more.
        assertEquals("[2, 6, 9, 12]", asked.toString());
        assertEquals(0, shown[0]);
    }
}
