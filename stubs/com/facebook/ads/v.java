/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the interstitial listener: an ad
 * listener plus a(ad) shown and b(ad) dismissed.
 */
package com.facebook.ads;

public interface v extends i {
    void a(a_2 ad);

    void b(a_2 ad);
}
