/*
 * Server reply that carries a list of areas in data, beside the BaseResponse status.
 */
package com.selrozo.fm.api.http.response;

import com.selrozo.fm.api.entity.FMArea;

import java.util.List;

public class GetCityResponse extends BaseResponse {
    public List<FMArea> data;
}
