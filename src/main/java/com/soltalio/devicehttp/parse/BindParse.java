package com.soltalio.devicehttp.parse;

/**
 * The binding to undo.
 */
public class BindParse {
    private String deviceBindId;

    public void setDeviceBindId(String deviceBindId) { this.deviceBindId = deviceBindId; }
}
