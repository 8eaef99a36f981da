/*
 * Process-wide static state: constants, plus fields that Splash's loader fills and other screens
 * read.
 */
package com.di.creativephotoframe.config;

import java.util.ArrayList;

/**
 * App-wide settings, and the app list that Splash loads from the app-list server. appNames,
 * appIcons and appLinks stay index-aligned.
 */
public class AppConfig {
    public static final String FOLDER_NAME = "CreativePhotoFrame";
    /** Base URL of the app-list server; a request with an empty base URL goes here. */
    public static String serverUrl = "http://localhost:8080/";

    /**
     * The references are final, but the lists are filled in place.
     */
    public static final ArrayList<String> appNames = new ArrayList<>();
    public static final ArrayList<String> appIcons = new ArrayList<>();
    public static final ArrayList<String> appLinks = new ArrayList<>();
    /**
     * These stay null until a parsed list supplies them.
     */
    public static String moreAppsUrl;
    public static String policyUrl;
}
