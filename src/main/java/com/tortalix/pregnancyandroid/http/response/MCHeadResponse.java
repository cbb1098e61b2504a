/*
 * Reply shape holding a list of MCHead in data, plus the inherited status fields.
 */
package com.tortalix.pregnancyandroid.http.response;

import com.tortalix.pregnancyandroid.http.BaseResponse;
import com.tortalix.pregnancyandroid.model.MCHead;

import java.util.List;

public class MCHeadResponse extends BaseResponse {
    public List<MCHead> data;
}
