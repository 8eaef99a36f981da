/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the interstitial ad. Nothing is
 * fetched: loading reports "loaded" to its listener at once, and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing and calls the listener at once.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows nothing and fires no displayed or dismissed callback.
     */
    public void show() {
    }
}
