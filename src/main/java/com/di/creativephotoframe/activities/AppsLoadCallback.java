/*
 * Parses the server's JSON body into the shared AppConfig lists and URLs, then asks Splash,
 * reached through the runnable, to show the grid. A parse failure goes down the same logging path
 * as a network failure.
 */
package com.di.creativephotoframe.activities;

import android.util.Log;

import com.di.creativephotoframe.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app list into AppConfig and shows it on Splash. Runs on LoadAppsRunnable's worker
 * thread. On failure nothing is filled and the grid stays empty.
 */
class AppsLoadCallback {
    final LoadAppsRunnable runnable;

    AppsLoadCallback(LoadAppsRunnable _runnable) {
        this.runnable = _runnable;
    }

    void onLoaded(String body) {
        try {
            JSONObject list = new JSONObject(body);
            JSONArray apps = list.getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // All three fields are read before any list is touched. An app missing one throws
                // before a partial entry is added, so the lists stay aligned, while apps added
                // earlier remain.
                String name = app.getString("name"), icon = app.getString("icon"), link = app.getString("link");
                AppConfig.appNames.add(name);
                AppConfig.appIcons.add(icon);
                AppConfig.appLinks.add(link);
            }
            // Missing keys leave these null rather than failing the parse.
            AppConfig.moreAppsUrl = list.optString("more_apps_url", null);
            AppConfig.policyUrl = list.optString("policy_url", null);
        } catch (JSONException e) {
            onFailed(e);
            return;
        }
        // Reached only after a full parse, since a JSONException returns before it.
        runnable.splash.showAppsGrid();
    }

    void onFailed(Exception e) {
        Log.w("AppsLoadCallback", "App list not loaded", e);
    }
}
