/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): an ad error.
 */
package com.facebook.ads;

public class AdError {
}
