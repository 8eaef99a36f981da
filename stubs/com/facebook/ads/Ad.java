/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): an ad, as its listeners are told
 * of it.
 */
package com.facebook.ads;

public interface Ad {
}
