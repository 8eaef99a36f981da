/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the native ad. Nothing is
 * fetched: loading reports "loaded" to its listener at once, and the ad's parts are plain
 * placeholders.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing and reports loaded at once.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    /**
     * Fixed placeholder text.
     */
    public String getAdTitle() {
        return "Ad title";
    }

    public String getAdSocialContext() {
        return "Ad social line";
    }

    public String getAdBody() {
        return "Ad body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.GRAY);
    }

    /**
     * Downloads nothing and just sets the drawable.
     */
    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    /**
     * Clicks only call the listener, and the container is unused.
     */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }
}
