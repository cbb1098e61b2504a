/*
 * Holds one test paper record as public fields plus code constants for flag and paperType; clone
 * gives a shallow field copy.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class TestPaper implements Serializable, Cloneable {


    public final static int flag_100 = 100;

    public final static int flag_101 = 101;

    /**
     * paperType_ovu shares the value 101 with flag_101, so each constant set only has meaning
     * against its own field.
     */
    public final static int paperType_ovu = 101;

    public final static int paperType_preg = 102;

    public Long id;
    public String createDate;
    public String lastModify;
    public Integer activity;
    public Long gravidaID;
    public String occDate;
    public String summary;
    public Integer flag;
    public Integer paperType;
    public String imageJson;

    public static class Image {
        public String url;
    }

    @Override
    public TestPaper clone() throws CloneNotSupportedException {
        return (TestPaper) super.clone();
    }

}
