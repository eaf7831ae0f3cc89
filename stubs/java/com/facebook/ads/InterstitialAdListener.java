// Stand-in for Facebook Audience Network's InterstitialAdListener (its classes fail bytecode verification under Robolectric).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
