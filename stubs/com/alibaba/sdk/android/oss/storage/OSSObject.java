// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: an object under a bucket and key; upload stores its bytes at OSSService.root/<bucket>/<key>.
package com.alibaba.sdk.android.oss.storage;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class OSSObject {
    final OSSBucket bucket;
    final String objectKey;
    String contentType;

    OSSObject(OSSBucket bucket, String objectKey) {
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    abstract byte[] bytes() throws IOException;

    /** Blocking upload. */
    public void upload() throws OSSException {
        try {
            store(bytes());
        } catch (IOException | RuntimeException e) {
            throw new OSSException(objectKey, e);
        }
    }

    private void store(byte[] data) throws IOException {
        File file = new File(new File(OSSService.root, bucket.getBucketName()), objectKey);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /** Uploads on a worker thread, then reports to callback on the main thread. */
    public void uploadInBackground(final SaveCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSException error = null;
                int size = 0;
                try {
                    byte[] data = bytes();
                    store(data);
                    size = data.length;
                } catch (IOException | RuntimeException e) {
                    error = new OSSException(objectKey, e);
                }
                final OSSException failure = error;
                final int total = size;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onFailure(objectKey, failure);
                            return;
                        }
                        // In this stub progress is reported at most once, after the whole object
                        // is stored, with byteCount equal to totalSize, and not at all for an
                        // empty object; the Aliyun SDK reports progress while bytes are being
                        // sent.
                        if (total > 0) {
                            callback.onProgress(objectKey, total, total);
                        }
                        callback.onSuccess(objectKey);
                    }
                });
            }
        }, "oss-upload").start();
    }
}
