package com.soltalio.devicehttp.config;

import android.content.Context;

public class HMSDK {
    /**
     * initialize the service addresses for the given environment
     * @param context context
     * @param hmEnvironment environment setting
     */
    public static void initialize(Context context, HMEnvironment hmEnvironment) {
        // In every branch SelrozoUrl is LoginBase followed by "*.jsonRequest", and BaseWeb shares
        // the BASE_NALI_URL host; keep each pair in step when changing one.
        if (hmEnvironment == HMEnvironment.Test) {
            CommonValue.BASE_NALI_URL = "http://203.0.113.10:8087/healthSer-base/*.jsonRequest";

            CommonValue.BaseWeb = "http://203.0.113.10:8087/healthWeb-base";

            CommonValue.LoginBase = "http://staging.health.example:8280/ehealth-base-test/";
            CommonValue.SelrozoUrl = "http://staging.health.example:8280/ehealth-base-test/*.jsonRequest";

        } else if (hmEnvironment == HMEnvironment.PreRelease) {
            CommonValue.BASE_NALI_URL = "http://203.0.113.11:8881/healthSer-base-prerelease/*.jsonRequest";

            CommonValue.BaseWeb = "http://203.0.113.11:8881/healthWeb-base-prerelease";

            CommonValue.LoginBase = "http://staging.health.example:8880/ehealth-base-prerelease/";
            CommonValue.SelrozoUrl = "http://staging.health.example:8880/ehealth-base-prerelease/*.jsonRequest";

        } else if (hmEnvironment == HMEnvironment.Release) {
            CommonValue.BASE_NALI_URL = "https://assess.health.example/healthSer-base/*.jsonRequest";

            CommonValue.BaseWeb = "https://assess.health.example/healthWeb-base";

            CommonValue.LoginBase = "https://baseapi.health.example/ehealth-base/";
            CommonValue.SelrozoUrl = "https://baseapi.health.example/ehealth-base/*.jsonRequest";
        }

    }
}
