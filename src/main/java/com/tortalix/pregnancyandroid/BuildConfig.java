package com.tortalix.pregnancyandroid;

import com.tortalix.pregnancyandroid.common.Product;

/**
 * BuildConfig配置列表
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.selrozo.umandroid";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "umRelease";
    public static final int VERSION_CODE = 63;
    public static final String VERSION_NAME = "5.1.7.0";

    public static final Product PRODUCT = Product.UMRelease;
    //微信appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
