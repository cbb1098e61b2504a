/*
 * Response wrapper that adds a list of TestPaper entries, held in data, to the fields inherited
 * from BaseResponse.
 */
package com.tortalix.pregnancyandroid.http.response;

import com.tortalix.pregnancyandroid.http.BaseResponse;
import com.tortalix.pregnancyandroid.model.TestPaper;

import java.util.List;

public class TestPaperResponse extends BaseResponse {
    /**
     * 筛选问卷信息
     */
    public List<TestPaper> data;
}
