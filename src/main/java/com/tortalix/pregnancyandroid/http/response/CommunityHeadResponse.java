/*
 * Response wrapper that adds a list of CommunityHead entries, held in data, to the fields
 * inherited from BaseResponse.
 */
package com.tortalix.pregnancyandroid.http.response;

import com.tortalix.pregnancyandroid.http.BaseResponse;
import com.tortalix.pregnancyandroid.model.CommunityHead;

import java.util.List;

/**
 * @desc 社区师资团队
 */
public class CommunityHeadResponse extends BaseResponse {

    public List<CommunityHead> data;
}
