/*
 * Serializable record of thirty-seven private fields, an Integer id and thirty-six strings, each
 * exposed through its own getter and setter. Three constructors are offered: an empty one, one
 * that sets only lsh, and a long one that sets every string field except lsjcbz. No constructor
 * assigns id or lsjcbz, so both start null until their setters run. The class does not override
 * equals or hashCode, so two instances with identical contents still compare unequal. Every
 * accessor stores or returns its value unchanged, with no checks or conversions.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class GravidaBjkxx implements Serializable{
	/**
	 * id is a boxed Integer, so it stays null until setId is called.
	 */
	private Integer id;
    private String lsh;
    private String grbjh;
    private String jcrq;
    private String jcdwmc;
    private String jcdwdm;
    private String xm;
    private String csrq;
    private String sjhm;
    private String lxdh;
    private String jtyb;
    private String zjhm;
    private String gj;
    private String mz;
    private String whcd;
    private String zy;
    private String jzlx;
    private String chxydzdh;
    private String chxyd;
    private String jzdzbm;
    private String jzdz;
    private String djrq;
    private String zfxm;
    private String gzdw;
    private String zfgzdw;
    private String zyqqk;
    private String zyqqkmc;
    private String ycycs;
    private String ycycstext;
    private String mcyj;
    private String ycq;
    private String yz;
    private String ccnl;
    private String yc;
    private String dwdm;
    private String dwmc;
    /**
     * Per its comment this holds "0" or "1"; nothing in this class checks the value, so any string
     * or null can be stored.
     */
    private String lsjcbz; //0:无历史产检数据,1:有历史产检数据

    /**
     * Leaves every field null, so all values must then come from the setters.
     */
    public GravidaBjkxx() {
    }

    /**
     * Sets only lsh; every other field, id included, stays null.
     */
    public GravidaBjkxx(String lsh) {
        this.lsh = lsh;
    }

    /**
     * Takes thirty-five strings in declaration order, lsh through dwmc; because every parameter is
     * a String, swapping two arguments still compiles and silently puts values into the wrong
     * fields.
     */
    public GravidaBjkxx(String lsh, String grbjh, String jcrq, String jcdwmc, String jcdwdm, String xm, String csrq, String sjhm, String lxdh, String jtyb, String zjhm, String gj, String mz, String whcd, String zy, String jzlx, String chxydzdh, String chxyd, String jzdzbm, String jzdz, String djrq, String zfxm, String gzdw, String zfgzdw, String zyqqk, String zyqqkmc, String ycycs, String ycycstext, String mcyj, String ycq, String yz, String ccnl, String yc, String dwdm, String dwmc) {
        this.lsh = lsh;
        this.grbjh = grbjh;
        this.jcrq = jcrq;
        this.jcdwmc = jcdwmc;
        this.jcdwdm = jcdwdm;
        this.xm = xm;
        this.csrq = csrq;
        this.sjhm = sjhm;
        this.lxdh = lxdh;
        this.jtyb = jtyb;
        this.zjhm = zjhm;
        this.gj = gj;
        this.mz = mz;
        this.whcd = whcd;
        this.zy = zy;
        this.jzlx = jzlx;
        this.chxydzdh = chxydzdh;
        this.chxyd = chxyd;
        this.jzdzbm = jzdzbm;
        this.jzdz = jzdz;
        this.djrq = djrq;
        this.zfxm = zfxm;
        this.gzdw = gzdw;
        this.zfgzdw = zfgzdw;
        this.zyqqk = zyqqk;
        this.zyqqkmc = zyqqkmc;
        this.ycycs = ycycs;
        this.ycycstext = ycycstext;
        this.mcyj = mcyj;
        this.ycq = ycq;
        this.yz = yz;
        this.ccnl = ccnl;
        this.yc = yc;
        this.dwdm = dwdm;
        this.dwmc = dwmc;
    }

    /**
     * Each getter returns its field as stored and each setter replaces it without validation, null
     * included.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getGrbjh() {
        return grbjh;
    }

    public void setGrbjh(String grbjh) {
        this.grbjh = grbjh;
    }

    public String getJcrq() {
        return jcrq;
    }

    public void setJcrq(String jcrq) {
        this.jcrq = jcrq;
    }

    public String getJcdwmc() {
        return jcdwmc;
    }

    public void setJcdwmc(String jcdwmc) {
        this.jcdwmc = jcdwmc;
    }

    public String getJcdwdm() {
        return jcdwdm;
    }

    public void setJcdwdm(String jcdwdm) {
        this.jcdwdm = jcdwdm;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getJtyb() {
        return jtyb;
    }

    public void setJtyb(String jtyb) {
        this.jtyb = jtyb;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public String getWhcd() {
        return whcd;
    }

    public void setWhcd(String whcd) {
        this.whcd = whcd;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getJzlx() {
        return jzlx;
    }

    public void setJzlx(String jzlx) {
        this.jzlx = jzlx;
    }

    public String getChxydzdh() {
        return chxydzdh;
    }

    public void setChxydzdh(String chxydzdh) {
        this.chxydzdh = chxydzdh;
    }

    public String getChxyd() {
        return chxyd;
    }

    public void setChxyd(String chxyd) {
        this.chxyd = chxyd;
    }

    public String getJzdzbm() {
        return jzdzbm;
    }

    public void setJzdzbm(String jzdzbm) {
        this.jzdzbm = jzdzbm;
    }

    public String getJzdz() {
        return jzdz;
    }

    public void setJzdz(String jzdz) {
        this.jzdz = jzdz;
    }

    public String getDjrq() {
        return djrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    public String getZfxm() {
        return zfxm;
    }

    public void setZfxm(String zfxm) {
        this.zfxm = zfxm;
    }

    public String getGzdw() {
        return gzdw;
    }

    public void setGzdw(String gzdw) {
        this.gzdw = gzdw;
    }

    public String getZfgzdw() {
        return zfgzdw;
    }

    public void setZfgzdw(String zfgzdw) {
        this.zfgzdw = zfgzdw;
    }

    public String getZyqqk() {
        return zyqqk;
    }

    public void setZyqqk(String zyqqk) {
        this.zyqqk = zyqqk;
    }

    public String getZyqqkmc() {
        return zyqqkmc;
    }

    public void setZyqqkmc(String zyqqkmc) {
        this.zyqqkmc = zyqqkmc;
    }

    public String getYcycs() {
        return ycycs;
    }

    public void setYcycs(String ycycs) {
        this.ycycs = ycycs;
    }

    public String getYcycstext() {
        return ycycstext;
    }

    public void setYcycstext(String ycycstext) {
        this.ycycstext = ycycstext;
    }

    public String getMcyj() {
        return mcyj;
    }

    public void setMcyj(String mcyj) {
        this.mcyj = mcyj;
    }

    public String getYcq() {
        return ycq;
    }

    public void setYcq(String ycq) {
        this.ycq = ycq;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }

    public String getCcnl() {
        return ccnl;
    }

    public void setCcnl(String ccnl) {
        this.ccnl = ccnl;
    }

    public String getYc() {
        return yc;
    }

    public void setYc(String yc) {
        this.yc = yc;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

	public String getLsjcbz() {
		return lsjcbz;
	}

	/**
	 * lsjcbz can only be filled through this setter, since none of the constructors takes it.
	 */
	public void setLsjcbz(String lsjcbz) {
		this.lsjcbz = lsjcbz;
	}

}
