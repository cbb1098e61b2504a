/*
 * Reply to a record upload, where data holds the FM record.
 */
package com.selrozo.fm.api.http.response;

import com.selrozo.fm.api.entity.FM;

public class SubmitFMResponse extends BaseResponse {
    public FM data;
}
