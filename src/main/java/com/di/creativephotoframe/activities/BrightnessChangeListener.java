/*
 * Forwards every seek bar change to the editor's static applyBrightness, passing the editor and
 * its photo view.
 */
package com.di.creativephotoframe.activities;

import android.widget.SeekBar;

/**
 * Applies the seek bar's value (0 darkest, 255 as is) as the photo's brightness.
 */
class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ImageEditingActivity activity;

    BrightnessChangeListener(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes set from code redraw the photo just as drags do.
        ImageEditingActivity.applyBrightness(activity, activity.editImageView, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
