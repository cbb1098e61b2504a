// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: hands out the one OSSService.
package com.alibaba.sdk.android.oss;

public final class OSSServiceProvider {
    private static final OSSService SERVICE = new OSSService();

    private OSSServiceProvider() {
    }

    public static OSSService getService() {
        return SERVICE;
    }
}
