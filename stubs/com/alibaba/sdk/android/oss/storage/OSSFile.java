// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: an object uploaded from a local file.
package com.alibaba.sdk.android.oss.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class OSSFile extends OSSObject {
    private File file;

    public OSSFile(OSSBucket bucket, String objectKey) {
        super(bucket, objectKey);
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File f = new File(path);
        if (!f.isFile()) {
            throw new FileNotFoundException(path);
        }
        file = f;
        this.contentType = contentType;
    }

    @Override
    byte[] bytes() throws IOException {
        if (file == null) {
            throw new FileNotFoundException("no upload file set");
        }
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } finally {
            in.close();
        }
    }
}
