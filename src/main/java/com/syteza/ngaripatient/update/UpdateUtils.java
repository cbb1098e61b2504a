/*
 * updateDirectly posts a request naming the app's own package, and the reply is decoded as
 * Version. The update dialog appears only when the reply has a url, its versionCode is greater
 * than the installed one, and the activity is not finishing. The positive button then hands the
 * url to ACTION_VIEW. A failed request is ignored, because no fail listener is passed.
 */
package com.syteza.ngaripatient.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.HttpClient;

/**
 * Update check: asks the platform for the app's latest version; when it is newer than the installed one,
 * offers to download it.
 */
public class UpdateUtils {
    /**
     * JsonPropertyOrder fixes the order of the serialized fields; packageName is the only one.
     */
    @JsonPropertyOrder({"packageName"})
    public static class GetLastVersionRequest implements BaseRequest {
        public String packageName;

        public boolean isMap() { return false; }
        public String getUrl() { return null; }
        public String getMethod() { return "getLastVersion"; }
        public String getServiceId() { return "eh.versionService"; }
        // This is the class the reply is decoded into, and onSuccess casts to it.
        public Class<? extends BaseResponse> getResponseClass() { return Version.class; }
    }

    public static class Version implements BaseResponse {
        public int versionCode;
        public String url;
    }

    public static void updateDirectly(final Activity activity) {
        GetLastVersionRequest request = new GetLastVersionRequest();
        request.packageName = activity.getPackageName();
        HttpClient.post(request, new HttpClient.onSuccessListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                final Version v = (Version) response;
                int installed;
                try {
                    // If the installed package info cannot be read, the check ends without any
                    // message.
                    installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    return;
                }
                // For example, installed 12 with a reply of 12 does nothing, while a reply of 13
                // with a url shows the dialog. isFinishing is checked because the reply can arrive
                // after the screen has started closing.
                if (v == null || v.versionCode <= installed || v.url == null || activity.isFinishing()) return;
                new AlertDialog.Builder(activity).setMessage("发现新版本，是否更新？")
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This opens the url in whatever app handles ACTION_VIEW for it;
                                // the app itself downloads nothing.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v.url)));
                            }
                        }).setNegativeButton("以后再说", null).show();
            }
        }, null);
    }
}
