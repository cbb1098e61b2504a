/*
 * Holds an organization record, received in GetOrgResponse. FMURLUtils adds its orgName and id to
 * web page links.
 */
package com.selrozo.fm.api.entity;

import java.io.Serializable;

public class FMOrg implements Serializable {
    public Long id;

    public String createDate;

    public String lastModify;

    public Integer activity;

    public Long appID;

    public Long areaID;

    public String orgName;

    public String summary;

    public Long sortIndex;

    public String _3partID;
}
