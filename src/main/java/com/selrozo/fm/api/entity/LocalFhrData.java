/*
 * Holds one sample of device readings as primitive ints, so each field is 0 until it is set, never
 * null.
 */
package com.selrozo.fm.api.entity;

import java.io.Serializable;

/**
 * Notes:胎心数据类
 */
public class LocalFhrData implements Serializable {
    public int signal;

    public int isRate;

    public int isRate2;

    public int rate;

    public int rate2;

    public int isToco;

    public int tocoValue;

    public int isAfm;

    public int afm;

    public int battValue;

    public int tocoFlag;

    public int fmFlag;

    public int afmFlag;
}
