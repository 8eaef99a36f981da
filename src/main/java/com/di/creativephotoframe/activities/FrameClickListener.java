/*
 * Maps a tapped list position to a ThemeItem and sets its frame drawable on the frame view.
 */
package com.di.creativephotoframe.activities;

import android.view.View;
import android.widget.AdapterView;

import com.di.creativephotoframe.model.ThemeItem;

/**
 * Lays the tapped frame over the photo. List positions line up with activity.frameItems.
 */
class FrameClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    FrameClickListener(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items must be ThemeItem, or the cast throws. frame is a drawable id, and it is 0 when
        // the item was built with a thumb only.
        activity.frameImageView.setImageResource(((ThemeItem) activity.frameItems.get(position)).frame);
    }
}
