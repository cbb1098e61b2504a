/*
 * Builds the server endpoint addresses and the web page links the app opens. Every link method
 * joins WEB, the shared query string from getCommonParams and a point number that picks the page;
 * some pages also get an ID. getCommonParams also stores the area and org it is given in FMConfig,
 * so building any link changes that global state.
 */
package com.selrozo.fm.api.util;

import com.selrozo.fm.api.FMConfig;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.selrozo.fm.api.entity.FMArea;
import com.selrozo.fm.api.entity.FMOrg;

public class FMURLUtils {

    /**
     * This is read once, when the class loads, so changing FMConfig.environment afterwards does
     * not change these constants.
     */
    public static final String HOST = FMConfig.environment.host;

    public static final String LOGIN = HOST + "/fm/member/entrance";

    public static final String GET_CITY_BY_NAME = HOST + "/fm/info/city/locate";

    /**
     * 第三方系统机构转换
     */
    public static final String GET_ORG_BY_3PART_ID = HOST + "/fm/info/organization/convert";

    /**
     * 上传并保存胎心监护
     */
    public static final String SUBMIT_FH_DATA = HOST + "/fm/member/fm/commit";

    /**
     * 设备登录认证
     */
    public static final String USER_AUTH = HOST + "/fm/user/auth";

    /**
     * The query string built below comes after the #, so it belongs to the URL fragment and is
     * read by the page in the browser, not sent to the server.
     */
    public static final String WEB = FMConfig.environment.web + "/fmweb/#/";

    //租借
    public static String getRentURL(FMArea area, FMOrg org) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_RENT;
    }

    //购买
    public static String getGoodsURL(FMArea area, FMOrg org) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_GOODS;
    }

    //个人中心
    public static String getUserURL(FMArea area, FMOrg org) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_USER;
    }

    //提交胎心数据
    public static String getSubmitURL(FMArea area, FMOrg org, Long fmID) {
        // fmID is appended as it is, so a null ID produces fmID=null in the link.
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_SUBMIT + "&fmID=" + fmID;
    }

    //胎心监护
    public static String getMonitorURL(FMArea area, FMOrg org) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_MONITOR;
    }

    //胎心监护详情
    public static String getFMDetailURL(FMArea area, FMOrg org, Long fmID) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_FM_DETAIL + "&fmID=" + fmID;
    }

    //优惠券
    public static String getCouponListURL(FMArea area, FMOrg org) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_COUPON_LIST;
    }

    //订单
    public static String getOrderListURL(FMArea area, FMOrg org, Long orderLeaseID) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_ORDER_LIST + "&orderLeaseID=" + orderLeaseID;
    }

    //自动计分
    public static String getAutoScoreURL(FMArea area, FMOrg org, Long fmID) {
        return WEB + "?" + getCommonParams(area, org) + "&point=" + POINT_AUTO_SCORE + "&fmID=" + fmID;
    }

    /**
     * Page selectors sent as the point parameter. Each link method uses exactly one of them.
     */
    private static final int POINT_RENT = 1;
    private static final int POINT_GOODS = 2;
    private static final int POINT_USER = 3;
    private static final int POINT_SUBMIT = 4;
    private static final int POINT_MONITOR = 5;
    private static final int POINT_FM_DETAIL = 6;
    private static final int POINT_COUPON_LIST = 7;
    private static final int POINT_ORDER_LIST = 8;
    private static final int POINT_AUTO_SCORE = 9;

    /**
     * Always adds token, sdkVersion and plat, then adds areaName, areaID, orgName and orgID only
     * for the parts that are not null. For example, an area with areaName "a b" and id 3 and a
     * null org gives token=…&sdkVersion=…&plat=…&areaName=a%20b&areaID=3.
     */
    private static String getCommonParams(FMArea area, FMOrg org) {

        // Side effect: the latest area and org passed to any link method replace the ones in
        // FMConfig, even when they are null.
        FMConfig.area = area;
        FMConfig.org = org;

        // Token, version and platform go in without encoding; only the names are encoded.
        String str = "token=" + FMConfig.xUserToken
                + "&sdkVersion=" + FMConfig.xSdkVersion + "&plat=" + FMConfig.xSdkPlat;
        if (area != null) {
            if (area.areaName != null) {
                str += "&areaName=" + encode(area.areaName);
            }
            if (area.id != null) {
                str += "&areaID=" + area.id;
            }
        }
        if (org != null) {
            if (org.orgName != null) {
                str += "&orgName=" + encode(org.orgName);
            }
            if (org.id != null) {
                str += "&orgID=" + org.id;
            }
        }
        return str;
    }

    private static String encode(String value) {
        try {
            // URLEncoder uses form encoding, which turns a space into +. Replacing + with %20
            // gives percent encoding, so "a b" becomes a%20b.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so in practice this branch is never taken.
            return value;
        }
    }
}
