package com.soltalio.devicehttp.parse;

/**
 * The user a device-guide call is about.
 */
public class BasicParse {
    private String userId;

    public void setUserId(String userId) { this.userId = userId; }
}
