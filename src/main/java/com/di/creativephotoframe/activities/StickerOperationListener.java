/*
 * Binds one StickerView to the editor, turning its delete and edit callbacks into changes in the
 * editor.
 */
package com.di.creativephotoframe.activities;

import com.di.creativephotoframe.view.StickerView;

/**
 * The delete handle removes the sticker from the editor; a tap makes it the one sticker in edit
 * mode.
 */
class StickerOperationListener implements StickerView.OperationListener {
    final ImageEditingActivity activity;
    final StickerView sticker;

    StickerOperationListener(ImageEditingActivity _activity, StickerView _sticker) {
        this.activity = _activity;
        this.sticker = _sticker;
    }

    @Override
    public void onDeleteClick() {
        // Both steps are needed: removing the view takes it off the screen, and removing it from
        // stickerViews keeps that list matching the stickers in the container.
        activity.stickerContainer.removeView(sticker);
        activity.stickerViews.remove(sticker);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        ImageEditingActivity.selectSticker(activity, stickerView);
    }
}
