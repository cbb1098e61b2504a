// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: uploads keep their bytes in a local directory, one folder per bucket, at root/<bucket>/<object key>,
// where the project's replacement server serves them.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.io.File;

public class OSSService {
    /** Where uploaded objects are kept; the start and tests may point it elsewhere. */
    public static String root = new File(System.getProperty("java.io.tmpdir"), "oss").getPath();

    public OSSService() {
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSData getOssData(OSSBucket bucket, String objectKey) {
        return new OSSData(bucket, objectKey);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(bucket, objectKey);
    }
}
