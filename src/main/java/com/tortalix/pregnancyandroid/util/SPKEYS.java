package com.tortalix.pregnancyandroid.util;

/**
 * Store keys: whether each part of the health card application is filled in.
 */
public class SPKEYS {
    public static final String pregnantBasicInfoOver = "pregnantBasicInfoOver";
    public static final String pregnantHouseInfoOver = "pregnantHouseInfoOver";
    public static final String husbandBasicInfoOver = "husbandBasicInfoOver";
    public static final String husbandHouseInfoOver = "husbandHouseInfoOver";
    public static final String womanCheckInfoOver = "womanCheckInfoOver";
}
