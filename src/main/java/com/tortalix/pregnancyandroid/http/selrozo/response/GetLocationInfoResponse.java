/*
 * Reply to the location lookup: the current place name, city, adcode, province, district and
 * nation as strings, plus a nested Location carrying the coordinates.
 */
package com.tortalix.pregnancyandroid.http.selrozo.response;

import com.syteza.ngaripatient.http.BaseResponse;

import java.io.Serializable;

public class GetLocationInfoResponse implements BaseResponse {

    /**
     * 用户当前定位地址
     */
    public String name;
    /**
     * 城市名
     */
    public String city;
    /**
     * 城市id
     */
    public String adcode;
    /**
     * 省名
     */
    public String province;
    /**
     * 区名
     */
    public String district;
    /**
     * 国家名
     */
    public String nation;
    /**
     * 经纬度
     */
    public Location location;


    /**
     * Coordinates here are doubles, unlike the string lat and lng sent in GetLocationInfoRequest,
     * so no parsing is needed to use them as numbers.
     */
    public static class Location implements Serializable {
        public double lat;
        public double lng;
    }
}
