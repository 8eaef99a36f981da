/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the ad listener.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
