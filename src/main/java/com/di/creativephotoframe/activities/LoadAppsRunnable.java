/*
 * Runs on the thread started by Splash.loadApps and starts the more-apps request through AppsApi,
 * with an AppsLoadCallback tied to this runnable.
 */
package com.di.creativephotoframe.activities;

class LoadAppsRunnable implements Runnable {
    final Splash splash;

    LoadAppsRunnable(Splash _splash) {
        this.splash = _splash;
    }

    @Override
    public void run() {
        AppsApi.load("", "di_splash/157/1", false, new AppsLoadCallback(this));
    }
}
