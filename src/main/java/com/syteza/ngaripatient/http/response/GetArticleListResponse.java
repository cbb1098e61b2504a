package com.syteza.ngaripatient.http.response;

import com.syteza.ngaripatient.http.BaseResponse;

/**
 * The reply GetArticleListRequest names; nothing reads it.
 */
public class GetArticleListResponse implements BaseResponse {
}
