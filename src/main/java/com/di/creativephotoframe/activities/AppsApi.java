/*
 * Makes one blocking HTTP request and ends in one of two callback methods: onLoaded with the whole
 * body decoded as UTF-8, or onFailed with the IOException.
 */
package com.di.creativephotoframe.activities;

import com.di.creativephotoframe.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests the app-list server. Blocks, so it runs off the UI thread.
 */
class AppsApi {

    /**
     * Requests baseUrl + path (an empty baseUrl means AppConfig.serverUrl), by POST when post is
     * true and GET otherwise, and hands the body, or the failure, to the callback.
     */
    static void load(String baseUrl, String path, boolean post, AppsLoadCallback callback) {
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // reaches onFailed.
            URL url = new URL((baseUrl.isEmpty() ? AppConfig.serverUrl : baseUrl) + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(post ? "POST" : "GET");
            // getInputStream throws for an error status such as 404, so server errors land in
            // onFailed too. The stream closes before the finally block disconnects.
            try (InputStream in = connection.getInputStream()) {
                callback.onLoaded(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            callback.onFailed(e);
        }
    }
}
