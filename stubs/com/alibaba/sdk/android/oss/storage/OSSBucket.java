// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: a bucket, by name.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {
    private final String name;

    public OSSBucket(String name) {
        this.name = name;
    }

    public String getBucketName() {
        return name;
    }
}
