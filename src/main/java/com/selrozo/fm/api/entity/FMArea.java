/*
 * Holds an area record, as listed in GetCityResponse. FMURLUtils reads only areaName and id from
 * it when building web page links.
 */
package com.selrozo.fm.api.entity;

import java.io.Serializable;

public class FMArea implements Serializable {
    public Long id;

    public String createDate;

    public String lastModify;

    public String areaCode;

    public String areaName;

    public String locationName;

    public String innerCode;

    public String charIndex;

    public Long parentID;

    public Integer level;

    public Integer childCount;

    public Integer activity;
}
