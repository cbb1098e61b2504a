/*
 * Holds one fetal monitoring record and is serializable so it can be passed between components.
 * Its fields match the columns of the fm table one to one.
 */
package com.selrozo.fm.api.entity;

import java.io.Serializable;

public class FM implements Serializable {
    /**
     * Filled from the local autoincrement _id column. The id field below holds a separate value.
     */
    public Long _id;

    public Long id;

    public String createDate;

    public String lastModify;

    public Integer activity;

    public Long memberID;

    public String monitorDate;

    public Integer duration;

    public Integer averageHeart;

    public Integer totalMove;

    public Integer gestationweek;

    public Integer gestationDay;

    public String dataUrl;

    public String soundUrl;

    public Long dataSize;

    public Long soundSize;

    public String deviceSN;

    public String dataPath;

    public String soundPath;
}
