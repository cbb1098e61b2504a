/*
 * Static service addresses; all but LoginUrl stay null until HMSDK.initialize fills them per
 * environment.
 */
package com.soltalio.devicehttp.config;

/**
 * 内部链接地址
 */

public class CommonValue {

  public static String BASE_NALI_URL;
  public static String BaseWeb;
  public static String LoginBase;
  public static String SelrozoUrl;
  public static String LoginUrl = "logon/login";
}
