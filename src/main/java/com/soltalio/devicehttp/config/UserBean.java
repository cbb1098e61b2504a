package com.soltalio.devicehttp.config;

/**
 * The user the device calls are made for: patient id, app id and session token.
 */
public class UserBean {
    public static String mpid;
    public static String appId;
    public static String tokenId;
}
