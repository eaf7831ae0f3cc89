package com.miritra.oldhindisongs.fbads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.miritra.oldhindisongs.TabsActivity;
import com.miritra.oldhindisongs.listener.FBListener;

/**
 * The Facebook interstitial. It shows once loaded, and hands on to FBListener when it is
 * dismissed or fails to load. Its Context is the activity registered with FBListener.
 */
public class FbAdInt {

    public static void loadInterstitialAd() {
        Context context = (Context) FBListener.getInstance().getListener();
        final InterstitialAd interstitialAd = new InterstitialAd(context, TabsActivity.fb_interstitial);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                FBListener.getInstance().changeState();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                FBListener.getInstance().changeState();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
