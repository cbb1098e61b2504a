// Replacement for the old Aliyun OSS Android SDK (com.alibaba.sdk.android.oss) written for this project: a failed upload; LOCAL_EXCEPTION wraps the local error behind it.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    public enum ExceptionType { LOCAL_EXCEPTION, OSS_EXCEPTION }

    private final ExceptionType type;
    private final Exception exception;

    public OSSException(String objectKey, Exception cause) {
        super("upload of " + objectKey + " failed: " + cause, cause);
        type = ExceptionType.LOCAL_EXCEPTION;
        exception = cause;
    }

    public ExceptionType getExceptionType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
