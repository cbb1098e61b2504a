/*
 * These are status codes for BaseResponse.success: 0 means success and 1 means error.
 */
package com.selrozo.fm.api.http;

public class What {
    public static final int success = 0;

    public static final int error = 1;
}
