/*
 * A static holder for display names and the creations list, which is filled by scanning the save
 * folder.
 */
package com.di.creativephotoframe.utils;

import com.di.creativephotoframe.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Names used in shared text, and the saved images that MyCreation lists.
 */
public class AppUtils {
    public static String appName = "Creative Photo Frame";
    public static String developerName = "DI Apps";
    public static String folderName = AppConfig.FOLDER_NAME;
    /** Paths of the saved images, in the order scanFiles added them. */
    public static ArrayList<String> creations = new ArrayList<>();

    /** Adds the folder's files in name order; their names are timestamps, so oldest first. */
    public static void scanFiles(File folder) {
        // listFiles returns null when the path is not a directory or an I/O error occurs, and
        // nothing is added then.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // File sorts by its path string, so names compare character by character.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                // Paths are appended, so an earlier scan's entries remain; subdirectories are
                // skipped.
                creations.add(file.getAbsolutePath());
            }
        }
    }
}
