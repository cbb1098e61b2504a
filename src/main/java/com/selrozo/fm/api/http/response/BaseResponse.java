/*
 * Common envelope for server replies. Each subclass here adds a typed data field.
 */
package com.selrozo.fm.api.http.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    // 0成功 1错误
    public int success;
    public String err;
}
