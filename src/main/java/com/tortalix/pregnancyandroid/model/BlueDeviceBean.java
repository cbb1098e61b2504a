/*
 * Serializable pair of public, unchecked strings naming a device ID and a device type.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class BlueDeviceBean implements Serializable {
    public String deviceID;
    public String deviceType;
}
