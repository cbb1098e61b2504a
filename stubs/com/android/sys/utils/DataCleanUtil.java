// Replacement for the patient framework's DataCleanUtil: measures and deletes the app's cache folders.
package com.android.sys.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanUtil {
    public static void cleanApplicationData(Context ctx) {
        deleteFolderFile(ctx.getCacheDir().getPath(), false);
        if (ctx.getExternalCacheDir() != null) {
            deleteFolderFile(ctx.getExternalCacheDir().getPath(), false);
        }
    }

    public static long getApplicationCacheSize(Context ctx) {
        long size = getFolderSize(ctx.getCacheDir());
        return ctx.getExternalCacheDir() == null ? size : size + getFolderSize(ctx.getExternalCacheDir());
    }

    /** Deletes what the folder holds, and the folder itself when deleteThisPath. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) return;
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                deleteFolderFile(f.getPath(), true);
            }
        }
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File f : children) {
            size += getFolderSize(f);
        }
        return size;
    }

    /** Formats a byte count as K, M or G with two decimals, e.g. 1572864 gives "1.50M"; 0 gives "0K". */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0K";
        String[] units = {"K", "M", "G"};
        int u = 0;
        while (kb >= 1024 && u < units.length - 1) {
            kb /= 1024;
            u++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[u];
    }
}
