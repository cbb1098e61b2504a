/*
 * Holds the signed-in user as returned in LoginResponse. FMListActivity reads it from preferences
 * as JSON under Key.fmUser and uses member.id to query stored records.
 */
package com.selrozo.fm.api.entity;

import java.io.Serializable;

/**
 * 胎心监护 用户实体
 */
public class FMUser implements Serializable {
    /**
     * 用户 ID
     */
    public Long id;
    public String createDate;
    public String lastModify;
    public Integer activity;
    public Long appID;
    public Long _3partID;
    /**
     * 用户角色
     */
    public Integer roleMode;
    public String authVersion;
    /**
     * 电话
     */
    public String mobile;
    /**
     * 胎心监护用户
     */
    public FMMember member;
}
