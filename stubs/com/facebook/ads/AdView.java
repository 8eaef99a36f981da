/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the banner view, a plain
 * placeholder that loads nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Banner ad");
    }

    /**
     * Fetches nothing, so the view stays a placeholder label.
     */
    public void loadAd() {
    }
}
