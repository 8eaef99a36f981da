/*
 * Stand-in for the ad service's SDK (an ad service, not rebuilt): the native ad. Nothing is
 * fetched: a() reports "loaded" to its listener at once, and the ad's parts are plain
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

public class w implements a_2 {
    private i listener;

    public w(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void a() {
        listener.c(this);
    }

    public String e() {
        return "Ad title";
    }

    public String h() {
        return "Ad social line";
    }

    public String f() {
        return "Ad body";
    }

    public String g() {
        return "Install";
    }

    public Drawable c() {
        return new ColorDrawable(Color.GRAY);
    }

    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    public void a(View container, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.d(w.this);
                }
            });
        }
    }
}
