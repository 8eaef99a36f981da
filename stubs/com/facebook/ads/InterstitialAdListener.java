/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the interstitial listener.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
