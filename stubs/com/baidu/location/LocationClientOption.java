// Stand-in for the Baidu location SDK (com.baidu.location): the request options. The stand-in reads its
// fix from a settings file, so the options change nothing.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public void setLocationMode(LocationMode mode) {}
    public void setCoorType(String type) {}
    public void setIsNeedAddress(boolean need) {}
    public void setAddrType(String type) {}
    public void setPriority(int priority) {}
    public void setProdName(String name) {}
    public void disableCache(boolean disable) {}
}
