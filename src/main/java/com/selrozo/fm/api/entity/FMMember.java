/*
 * Holds a member profile nested in FMUser. FMListActivity compares its id with the memberID column
 * to find stored records.
 */
package com.selrozo.fm.api.entity;

import java.io.Serializable;

public class FMMember implements Serializable {
    public Long id;

    public String createDate;

    public String lastModify;

    public Integer activity;

    public Long userID;

    public String nick;

    public String fullName;

    public Integer verifyed;

    public String birthday;

    public String idcardNo;

    public String dueDate;

    public Integer gestationday;

    public Integer gestationweek;

    public String lastMenstrual;

    public Integer age;

    public String headImageJson;

    /**
     * This is a separate serializable type with three string fields. headImageJson above is kept
     * as raw JSON text.
     */
    public static class HeadImage implements Serializable {
        public String fileName;
        public String url;
        public String preview;
    }
}
