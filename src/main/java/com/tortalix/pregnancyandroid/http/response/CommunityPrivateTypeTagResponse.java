/*
 * Response wrapper that adds a list of CommunityPrivateTypeTag entries, held in data, to the
 * fields inherited from BaseResponse.
 */
package com.tortalix.pregnancyandroid.http.response;

import com.tortalix.pregnancyandroid.http.BaseResponse;
import com.tortalix.pregnancyandroid.model.CommunityPrivateTypeTag;

import java.util.List;

/**
 * @desc 专属干预标签类别
 */
public class CommunityPrivateTypeTagResponse extends BaseResponse {

    public List<CommunityPrivateTypeTag> data;
}
