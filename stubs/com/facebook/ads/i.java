/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the ad listener: a(ad, error)
 * failed, c(ad) loaded, d(ad) clicked.
 */
package com.facebook.ads;

public interface i {
    void a(a_2 ad, h adError);

    void c(a_2 ad);

    void d(a_2 ad);
}
