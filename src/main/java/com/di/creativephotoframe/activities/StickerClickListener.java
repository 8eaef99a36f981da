/*
 * Turns a tapped sticker position into a decoded bitmap and passes it to the editor's addSticker.
 */
package com.di.creativephotoframe.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

/**
 * Adds the tapped sticker over the photo. List positions line up with activity.stickerItems.
 */
class StickerClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    StickerClickListener(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // stickerItems holds Integer drawable ids. The cast unboxes one, and the bitmap is decoded
        // at the resource's own size.
        activity.addSticker(BitmapFactory.decodeResource(activity.getResources(), (Integer) activity.stickerItems.get(position)));
    }
}
