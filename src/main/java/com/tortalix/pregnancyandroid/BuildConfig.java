package com.tortalix.pregnancyandroid;

import com.selrozo.fm.api.FMConfig;
import com.soltalio.devicehttp.config.HMEnvironment;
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
    //设备服务的环境（患者平台同在其LoginBase）
    public static final HMEnvironment HM_ENVIRONMENT = HMEnvironment.Release;
    //胎心监护服务器
    public static final FMConfig.Environment FM_ENVIRONMENT = new FMConfig.Environment("https://fm.umhost.example", "https://fm.umhost.example");
    //患者平台的网页与图片
    public static final String PATIENT_WEB_URL = "https://baseapi.health.example/ehealth-web/";
    public static final String PATIENT_PHOTO_URL = "https://baseapi.health.example/ehealth-base/upload/";
    //微信appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
