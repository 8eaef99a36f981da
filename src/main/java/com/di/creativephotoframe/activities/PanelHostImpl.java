/*
 * Links the editing panel to ImageEditingActivity. When any tool is selected, the active text and
 * the active sticker leave edit mode, and whichever of them is null is skipped.
 */
package com.di.creativephotoframe.activities;

import com.di.creativephotoframe.PanelHost;

class PanelHostImpl implements PanelHost {
    final ImageEditingActivity activity;

    PanelHostImpl(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onToolSelected() {
        if (activity.activeText != null) {
            activity.activeText.setInEdit(false);
        }
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
    }
}
