/*
 * Reply shape holding a list of HCResp in data, plus the inherited status fields.
 */
package com.tortalix.pregnancyandroid.http.response;

import com.tortalix.pregnancyandroid.http.BaseResponse;
import com.tortalix.pregnancyandroid.model.HCResp;

import java.util.List;

public class HCRespResponse extends BaseResponse {
    public List<HCResp> data;
}
