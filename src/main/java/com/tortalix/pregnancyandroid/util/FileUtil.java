/*
 * Walks a folder tree depth first and collects jpg, jpeg and png files, matching names
 * case-insensitively.
 */
package com.tortalix.pregnancyandroid.util;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtil {
    /** Adds the pictures under dir (and its folders) to pics, oldest first. */
    public static void listPics(File dir, List<File> pics) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a folder or cannot be read, which adds
        // nothing.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                listPics(f, pics);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
                pics.add(f);
            }
        }
        // The sort covers the whole list, including files pics held before the call, and it runs
        // again at each folder level.
        Collections.sort(pics, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
    }
}
