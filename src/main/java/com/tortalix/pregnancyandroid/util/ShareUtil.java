package com.tortalix.pregnancyandroid.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a page through the phone's share sheet: the title, the text and the link.
 */
public class ShareUtil {
    public static void showShare(Context ctx, String title, String titleUrl, String text, String imageUrl,
                                 String url, String comment, String site, String siteUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(text) ? title : text) + "\n" + url);
        ctx.startActivity(Intent.createChooser(intent, "分享"));
    }
}
