/*
 * An immutable pair of drawable ids; frame is 0 when only thumb is given.
 */
package com.di.creativephotoframe.model;

/**
 * An item of the editor's lists: its thumbnail and, for frames, the frame laid over the photo.
 */
public class ThemeItem {
    public final int thumb;
    public final int frame;

    public ThemeItem(int thumb) {
        this(thumb, 0);
    }

    public ThemeItem(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }
}
