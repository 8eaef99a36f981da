/*
 * Sets a prepared AppsAdapter on Splash's more-apps grid. showAppsGrid posts it through
 * runOnUiThread so the grid is only touched on the UI thread.
 */
package com.di.creativephotoframe.activities;

import com.di.creativephotoframe.adapter.AppsAdapter;

class SetAdapterRunnable implements Runnable {
    final Splash splash;
    final AppsAdapter adapter;

    SetAdapterRunnable(Splash _splash, AppsAdapter adapter) {
        this.splash = _splash;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        splash.moreAppsGrid.setAdapter(adapter);
    }
}
