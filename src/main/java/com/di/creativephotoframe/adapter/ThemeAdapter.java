/*
 * The effect list adapter: each row is FrameAdapter's thumbnail with a colour filter built by
 * effect(position).
 */
package com.di.creativephotoframe.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's effect list. All items share one thumbnail, so each shows it with its own effect.
 */
public class ThemeAdapter extends FrameAdapter {

    public ThemeAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbView = (ImageView) super.getView(position, convertView, parent);
        thumbView.setColorFilter(new ColorMatrixColorFilter(effect(position)));
        return thumbView;
    }

    /**
     * Effect n as a colour matrix without offsets. Effect 0 leaves the colours as they are; the
     * others mute (even n) or boost (odd n) the saturation, then tint by a hue that turns with n.
     */
    public static ColorMatrix effect(int n) {
        ColorMatrix effect = new ColorMatrix();
        // An n of 0 or below returns the identity matrix unchanged.
        if (n > 0) {
            effect.setSaturation(n % 2 == 0 ? 0.3f : 1.4f);
            ColorMatrix tint = new ColorMatrix();
            // The channel phases are about a third of a turn apart, so the tint rotates as n
            // grows. Example for n = 1: saturation 1.4, then red ×1.337, green ×1.017 and blue
            // ×0.647, with alpha kept at 1.
            tint.setScale((float) (1 + 0.4 * Math.sin(n)), (float) (1 + 0.4 * Math.sin(n + 2.1)),
                    (float) (1 + 0.4 * Math.sin(n + 4.2)), 1);
            // postConcat applies the tint after the saturation change.
            effect.postConcat(tint);
        }
        return effect;
    }
}
