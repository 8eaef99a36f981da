/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): its settings.
 */
package com.facebook.ads;

public class AdSettings {
    /**
     * Registers nothing here.
     */
    public static void addTestDevice(String testDevice) {
    }
}
