package com.tortalix.pregnancyandroid.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtil {
    /** The picture at path, scaled down by a power of two to about 480x800 for upload. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (shortSide / (sample * 2) >= 480 && longSide / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
