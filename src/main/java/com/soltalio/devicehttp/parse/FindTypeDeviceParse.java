package com.soltalio.devicehttp.parse;

/**
 * The devices of one type bound by a user.
 */
public class FindTypeDeviceParse {
    private String userId;
    private String deviceType;

    public void setUserId(String userId) { this.userId = userId; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
}
