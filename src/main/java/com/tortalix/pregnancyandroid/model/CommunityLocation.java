/*
 * Place description: province, city, address and POI name strings plus latitude and longitude
 * doubles; the class is not Serializable.
 */
package com.tortalix.pregnancyandroid.model;

public class CommunityLocation {
    private String province;
    private String city;
    private String address;
    private String poiName;
    /**
     * Coordinates are primitive doubles defaulting to 0.0, so an unset place reads as 0,0 rather
     * than null; no check keeps latitude within -90..90 or longitude within -180..180.
     */
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
