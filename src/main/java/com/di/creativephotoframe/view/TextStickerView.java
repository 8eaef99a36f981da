/*
 * Adds no behaviour; all drawing and touch handling come from StickerView.
 */
package com.di.creativephotoframe.view;

import android.content.Context;

/**
 * A sticker that holds text.
 */
public class TextStickerView extends StickerView {

    public TextStickerView(Context context) {
        super(context);
    }
}
