package com.soltalio.devicehttp.parse;

/**
 * A device to bind to a user.
 */
public class BindDeviceParse {
    private String userId;
    private String deviceId;
    private String deviceCode;
    private String deviceBrand;
    private String deviceType;
    private int conType;
    private String appId;

    public void setUserId(String userId) { this.userId = userId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setDeviceCode(String deviceCode) { this.deviceCode = deviceCode; }
    public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public void setConType(int conType) { this.conType = conType; }
    public void setAppId(String appId) { this.appId = appId; }
}
