/*
 * Forwards every frame touch event to the editor's panelHost.
 */
package com.di.creativephotoframe.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the frame that no sticker or photo took takes the stickers out of edit mode.
 */
class FrameTouchListener implements View.OnTouchListener {
    final ImageEditingActivity activity;

    FrameTouchListener(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.panelHost.onToolSelected();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
