package com.soltalio.devicehttp.parse;

/**
 * A Kangkang band or watch to bind to a user, by its code.
 */
public class BindDeviceKKParse {
    public String userId;
    public String deviceCode;
    public String deviceType;
    public String appId;
}
