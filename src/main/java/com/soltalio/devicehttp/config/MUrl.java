package com.soltalio.devicehttp.config;

/**
 * The address of a device-service method: CommonValue.BASE_NALI_URL with the method in place of "*"
 * (e.g. .../healthSer-base/toGuidePage.jsonRequest).
 */
public class MUrl {
    public static String getUrl(String key) {
        return CommonValue.BASE_NALI_URL.replace("*", key);
    }
}
