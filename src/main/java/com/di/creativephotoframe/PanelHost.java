/*
 * A one-method callback; FrameTouchListener calls it through the editor's panelHost on every frame
 * touch.
 */
package com.di.creativephotoframe;

/**
 * What the editor calls when a tool is picked or the frame is touched: stickers leave edit mode.
 */
public interface PanelHost {
    void onToolSelected();
}
