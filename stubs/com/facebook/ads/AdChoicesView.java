/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the ad-choices view, a plain
 * label.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    /**
     * Ignores the ad and flag and shows only a label.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
