package com.soltalio.devicehttp.model;

import java.io.Serializable;

/**
 * A device: its id, code, brand, type and name.
 */
public class MachineBean implements Serializable {
    private String deviceId;
    private String deviceCode;
    private String deviceBrand;
    private String deviceType;
    private String deviceName;

    public String getDeviceId() { return deviceId; }
    public String getDeviceCode() { return deviceCode; }
    public String getDeviceBrand() { return deviceBrand; }
    public String getDeviceType() { return deviceType; }
    public String getDeviceName() { return deviceName; }
}
