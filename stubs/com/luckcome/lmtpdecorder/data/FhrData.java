// Stand-in for the Luckcome fetal doppler decoder's FhrData (com.luckcome.lmtpdecorder), written for this
// project: one decoded sample as its callers read it. The device and its decoder are not rebuilt.
package com.luckcome.lmtpdecorder.data;

public class FhrData {
    /** Heart rates of the first and second channel, bpm. */
    public int fhr1;
    public int fhr2;
    /** Uterine contraction value. */
    public int toco;
    public int afm;
    public int fhrSignal;
    public int devicePower;
    public int isHaveFhr1;
    public int isHaveFhr2;
    public int isHaveToco;
    public int isHaveAfm;
    /** 1 when the mother marked a fetal movement. */
    public int fmFlag;
    public int tocoFlag;
    public int afmFlag;
}
