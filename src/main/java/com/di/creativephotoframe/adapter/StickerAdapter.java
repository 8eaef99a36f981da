/*
 * Reuses FrameAdapter's square thumbnails and changes only how an item is read.
 */
package com.di.creativephotoframe.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The editor's sticker list: its items are the stickers' drawable ids.
 */
public class StickerAdapter extends FrameAdapter {

    public StickerAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    int thumb(int position) {
        // Each item is unboxed directly as the drawable id.
        return (Integer) items.get(position);
    }
}
