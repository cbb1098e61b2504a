/*
 * Request that sends a latitude and longitude, both held as strings, to the getLocationInfo method
 * of the eh.unLoginSevice service. It names GetLocationInfoResponse as the class its reply maps
 * to, returns false from isMap and returns null from getUrl.
 */
package com.tortalix.pregnancyandroid.http.selrozo.request;

import com.syteza.ngaripatient.http.BaseRequest;
import com.syteza.ngaripatient.http.BaseResponse;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tortalix.pregnancyandroid.http.selrozo.response.GetLocationInfoResponse;

/**
 * Jackson writes the two fields in this fixed order, lat first and then lng.
 */
@JsonPropertyOrder({"lat", "lng"})
public class GetLocationInfoRequest implements BaseRequest {
    /**
     * 纬度值
     */
    public String lat;

    /**
     * 经度值
     */
    public String lng;

    @Override
    public boolean isMap() {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getMethod() {
        return "getLocationInfo";
    }

    @Override
    public String getServiceId() {
        return "eh.unLoginSevice";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return GetLocationInfoResponse.class;
    }
}
