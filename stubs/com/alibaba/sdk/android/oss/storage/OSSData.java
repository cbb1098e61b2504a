// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: an object uploaded from bytes in memory.
package com.alibaba.sdk.android.oss.storage;

public class OSSData extends OSSObject {
    private byte[] data;

    public OSSData(OSSBucket bucket, String objectKey) {
        super(bucket, objectKey);
    }

    public void setData(byte[] data, String contentType) {
        this.data = data;
        this.contentType = contentType;
    }

    @Override
    byte[] bytes() {
        return data == null ? new byte[0] : data;
    }
}
