/*
 * Server reply shape whose data field holds a list of GravidaChildren, alongside the inherited
 * status fields.
 */
package com.tortalix.pregnancyandroid.http.response;

import com.tortalix.pregnancyandroid.http.BaseResponse;
import com.tortalix.pregnancyandroid.model.GravidaChildren;

import java.util.List;

public class GravidaChildrenResponse extends BaseResponse {
    public List<GravidaChildren> data;
}
