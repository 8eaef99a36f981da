/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the banner view, a plain
 * placeholder; a() loads nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class l extends TextView implements a_2 {
    public l(Context context, String placementId, k size) {
        super(context);
        setText("Banner ad");
    }

    public void a() {
    }
}
