// Replacement for the chat SDK demo's CommonUtils: whether external storage is mounted.
package com.easemob.chatuidemo.utils;

import android.os.Environment;

public class CommonUtils {
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
