package com.syteza.ngaripatient;

import android.os.Environment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The patient module's settings. The server addresses are assigned by the app's start (and by tests)
 * before the module calls out: BaseUrl is the platform root (ending in "/"), under which the RPC
 * (<method>.jsonRequest) and logon/login, logon/logout live; WebBaseUrl the page H5WebActivity opens;
 * HostPhotoUrl the prefix of banner and photo paths.
 */
public class Config {
    public static String BaseUrl;
    public static String WebBaseUrl;
    public static String HostPhotoUrl = "";
    public static String Wechat_APP_ID = "YOUR_WX_APP_ID";
    public static String CustomerTel = "400-000-0000";
    public static String CacheDir = Environment.getExternalStorageDirectory() + "/ngaripatient/cache/";
    public static final int TOAST_TIME_1000 = 1000;
    public static final ObjectMapper parseMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
}
