/*
 * Holds one message class record plus summary fields for the last date, last text, unread and
 * total counts, as public fields with no logic.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class MessageClass implements Serializable {

    public Long id;
    public String createDate;
    public String lastModify;
    public Integer activity;
    public Long classID;
    public String classCode;
    public String className;
    public Long gravidaID;
    public String iconUrl;

    public String lastDate;
    public String lastText;
    public Integer unreadCount;
    public Integer totalCount;
}
