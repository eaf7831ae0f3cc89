package com.miritra.oldhindisongs;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial for one ad unit. TabsActivity sets its listener before loading.
 */
public class FullPageAd {
    public InterstitialAd interstitialAd;

    public FullPageAd(Context context, String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
    }

    public void StartLoadingAds() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
