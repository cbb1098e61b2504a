/*
 * Two deployment targets, each bundling a server host, two numeric app IDs, a wiki spec string and
 * a health-card web host; code picks one constant and reads its public fields.
 */
package com.tortalix.pregnancyandroid.common;

public enum Product {
    UMTest("https://ssltest.umhost.example/umum", 5, 18, "17031516434934329145", "https://card-test.umhost.example:6060/healthCardWeb"),
    UMRelease("https://um.umhost.example:9062/umum", 4, 14, "17031610515879312857", "http://203.0.113.10:2020/healthCardWeb");

    public String host = "";
    public int assessAppID = 4;
    public int newsWikiAppID = 14;
    public String fetalWikiSpec = "17031610515879312857";
    public String hostHealthCardWeb = "";


    /**
     * Runs after the field initializers, so its arguments replace every default value above.
     */
    Product(String host, int assessAppID, int newsWikiAppID, String fetalWikiSpec,  String hostHealthCardWeb) {
        this.host = host;
        this.assessAppID = assessAppID;
        this.newsWikiAppID = newsWikiAppID;
        this.fetalWikiSpec = fetalWikiSpec;
        this.hostHealthCardWeb = hostHealthCardWeb;
    }


}
