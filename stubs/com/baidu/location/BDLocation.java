// Stand-in for the Baidu location SDK (com.baidu.location): one fix. Type 161 is a network fix, 62 a failure.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    double latitude;
    double longitude;
    String province;
    String city;
    String addrStr;
    int locType = TypeCriteriaException;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getAddrStr() { return addrStr; }
    public int getLocType() { return locType; }
}
