package com.soltalio.devicehttp.parse;

/**
 * A page of the devices bound by a user in an app.
 */
public class MyDeviceSendParse {
    private String userId;
    private String appId;
    private int start;
    private int limit;

    public void setUserId(String userId) { this.userId = userId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setStart(int start) { this.start = start; }
    public void setLimit(int limit) { this.limit = limit; }
}
