/*
 * Copies an effect's colour coefficients into the editor's shared matrix, then redraws through the
 * brightness path.
 */
package com.di.creativephotoframe.activities;

import android.view.View;
import android.widget.AdapterView;

import com.di.creativephotoframe.adapter.ThemeAdapter;

/**
 * Puts the tapped effect on the photo. The effect fills the colour part of activity.colorMatrix and
 * leaves every fifth entry, the offsets that the brightness owns, so the two add up.
 */
class ThemeClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    ThemeClickListener(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        float[] effect = ThemeAdapter.effect(position).getArray();
        for (int i = 0; i < effect.length; i++) {
            // The matrix is 4 rows of 5 entries, so indices 4, 9, 14 and 19 are the offsets; only
            // the other 16 entries change.
            if (i % 5 != 4) {
                activity.colorMatrix[i] = effect[i];
            }
        }
        // The current seek bar progress is passed so the brightness stays where the user left it.
        ImageEditingActivity.applyBrightness(activity, activity.editImageView, activity.brightnessSeekBar.getProgress());
    }
}
