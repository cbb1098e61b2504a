package com.selrozo.fm.api;

import com.selrozo.fm.api.entity.FMArea;
import com.selrozo.fm.api.entity.FMOrg;

/**
 * Settings of the fetal-monitor module. environment is assigned by the host app before
 * FMURLUtils is first read.
 */
public class FMConfig {

    public static class Environment {
        public String host;
        public String web;

        public Environment(String host, String web) {
            this.host = host;
            this.web = web;
        }
    }

    public static Environment environment = new Environment("", "");

    public static String xUserToken;
    public static String xSdkVersion = "1.0";
    public static String xSdkPlat = "android";
    public static FMArea area;
    public static FMOrg org;
}
