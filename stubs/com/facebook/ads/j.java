/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): its settings; a(String) names a
 * test device.
 */
package com.facebook.ads;

public class j {
    public static void a(String testDevice) {
    }
}
