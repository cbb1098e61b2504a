// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: the outcome of uploadInBackground, delivered on the main thread.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {
    void onSuccess(String objectKey);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
