// Replacement for the patient framework's OtherUtil: opens the dialer on a number.
package com.android.sys.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OtherUtil {
    public static void makeCall(Context ctx, String tel) {
        ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
