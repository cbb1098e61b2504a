/*
 * Names of preference keys. Under fmUser the FMUser is stored as a JSON string, which
 * FMListActivity parses back.
 */
package com.selrozo.fm.api.util;

public class Key {
    public static final String xUserToken = "xUserToken";
    public static final String mobile = "mobile";
    public static final String uid = "uid";
    //fmUser:jsonString
    public static final String fmUser = "fmUser";
}
