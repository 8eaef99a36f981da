/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the interstitial ad. Nothing is
 * fetched: a() reports "loaded" to its listener at once, and c() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class o implements a_2 {
    private v listener;
    private boolean loaded;

    public o(Context context, String placementId) {
    }

    public void a(v listener) {
        this.listener = listener;
    }

    public void a() {
        loaded = true;
        listener.c(this);
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
    }
}
