/*
 * A dialog button handler that re-runs the editor's checkPermissions when the positive button is
 * pressed.
 */
package com.di.creativephotoframe.activities;

import android.content.DialogInterface;

/**
 * OK on the permission dialog asks for the permissions again; Cancel only closes it.
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {
    final ImageEditingActivity activity;

    PermissionDialogListener(ImageEditingActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, including negative and neutral, does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkPermissions();
        }
    }
}
