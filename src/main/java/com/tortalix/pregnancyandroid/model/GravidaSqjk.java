/*
 * Holds one pregnant woman's registration record as a mutable serializable bean: mostly free-form
 * strings, plus BusInfoArea city and district references and WphDzxx street and community
 * references, for both the current home and the place of postpartum stay. Callers build it with
 * the no-arg constructor and setters, or with the full constructor, which takes 34 strings by
 * position and fills only the block from lsh to lsjcbz. No member validates, parses or links
 * values, so dates, codes and addresses come back exactly as they were stored, null included.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * 孕妇实体类
 */
public class GravidaSqjk implements Serializable {

	/**
	 * 主键ID
	 */
	private Integer id;
	
	/**	
	 * 流水号
	 */
	private String	lsh;
	/**	
	 * 	检查日期	
	 */
	private String	jcrq;   
	
	/**	检查单位名称		*/
	private String	jcdwmc;  
	
	/**	姓名	**/
	private String	xm;  
	
	/**	出生日期	**/
	private String	csrq;  
	
	/**	联系电话	**/
	private String	lxdh;  
	
	/**	郵編		**/
	private String	jtyb;  
	
	/**	证件号	**/
	private String	zjhm;  
	
	/**	国籍		**/
	private String	gj;
	
	/**	民族		**/
	private String	mz;  
	
	/**	文化程度	**/
	private String	whcd;  
	
	/**	职业		**/
	private String	zy;
	
	/**	居住类型	**/
	private String	jzlx;
	
	/**
	 * Unlabelled string set from the full constructor's 14th argument, between jzlx and jzdz;
	 * nothing else in the class reads or derives it.
	 */
	private String	chxydzdh;
	
	/**	居住地址		**/
	private String	jzdz;
	
	/**	登记日期		**/
	private String	djrq;
	
	/**	丈夫姓名		**/
	private String	zfxm;
	
	/**	工作单位		**/
	private String	gzdw;
	
	/**	丈夫工作单位	**/
	private String	zfgzdw;
	
	/**	早孕情况		**/
	private String	zyqqk;
	
	/**	早孕情况描述	**/
	private String	zyqqkmc;
	
	private String	ycycs;
	
	private String	ycycsmc;
	
	/**	末次月经		**/
	private String	mcyj;
	
	private String	ycq;
	
	/**	孕周			**/
	private String	yz;
	
	private String	ccnl;
	
	private String	yc;
	
	/**	检查单位代码	**/
	private String	jcdwdm;
	
	/**	手机号码	**/
	private String	sjhm;
	
	private String	sfnchj;
	
	private String	chxyd;		
	
	/**	居住地址编码	**/
	private String	jzdzbm;	
	
	/**
	 * Last of the 34 strings the full constructor assigns; every field declared after it stays
	 * null until its setter runs.
	 */
	private String	lsjcbz;							
	
	
	/**	lifeCity -- 现居住地市 **/
	private BusInfoArea lifeCity;   

	/**	lifeDistrict -- 现居住区县  **/
	private BusInfoArea lifeDistrict;	

	/**	lifeStreet -- 现居住街道  **/
	private WphDzxx lifeStreet;	

	/**	lifeCommunity -- 现居住小区  **/
	private WphDzxx lifeCommunity;	
	
	/**	lifeAddress 当前居住地址  **/
	private String	lifeAddress;  
	
	/**	recuperationCity -- 产休地市  **/
	private BusInfoArea recuperationCity;	
	
	/**	recuperationDistrict -- 产休区县  **/
	private BusInfoArea recuperationDistrict;	
	
	/**	recuperationStreet -- 产休居住街道  **/
	private WphDzxx recuperationStreet;	
	
	/**	recuperationCommunity -- 产休居住小区  **/
	private WphDzxx recuperationCommunity;	
	
	/**
	 * Free-text address kept beside the four recuperation area objects. Nothing here derives one
	 * from the other, so a caller that changes recuperationCity or recuperationDistrict must also
	 * update this string if the two are meant to agree.
	 */
	private String	recuperationAddress;  
	
	/**	月经周期		**/
	private String	menstrualCycle;
	
	
	/**
	 * Leaves every field null, id included; the record is then filled through setters.
	 */
	public GravidaSqjk() {
	}

	/**
	 * Sets only lsh; every other field, id included, stays null.
	 */
	public GravidaSqjk(String lsh) {
		this.lsh = lsh;
	}
	
	
	/**
	 * All arguments are Strings assigned in declaration order, so swapping two of them, say xm and
	 * csrq, still compiles and stores each value in the other's field. id, the eight area
	 * references, lifeAddress, recuperationAddress and menstrualCycle are not parameters and stay
	 * null.
	 */
	public GravidaSqjk(String lsh, String jcrq, String jcdwmc,
			String xm, String csrq, String lxdh, String jtyb, String zjhm,
			String gj, String mz, String whcd, String zy, String jzlx,
			String chxydzdh, String jzdz, String djrq, String zfxm,
			String gzdw, String zfgzdw, String zyqqk, String zyqqkmc,
			String ycycs, String ycycsmc, String mcyj, String ycq, String yz,
			String ccnl, String yc, String jcdwdm, String sjhm, String sfnchj,
			String chxyd, String jzdzbm, String lsjcbz) {
		// No argument is checked, so null or empty strings are kept as given.
		this.lsh = lsh;
		this.jcrq = jcrq;
		this.jcdwmc = jcdwmc;
		this.xm = xm;
		this.csrq = csrq;
		this.lxdh = lxdh;
		this.jtyb = jtyb;
		this.zjhm = zjhm;
		this.gj = gj;
		this.mz = mz;
		this.whcd = whcd;
		this.zy = zy;
		this.jzlx = jzlx;
		this.chxydzdh = chxydzdh;
		this.jzdz = jzdz;
		this.djrq = djrq;
		this.zfxm = zfxm;
		this.gzdw = gzdw;
		this.zfgzdw = zfgzdw;
		this.zyqqk = zyqqk;
		this.zyqqkmc = zyqqkmc;
		this.ycycs = ycycs;
		this.ycycsmc = ycycsmc;
		this.mcyj = mcyj;
		this.ycq = ycq;
		this.yz = yz;
		this.ccnl = ccnl;
		this.yc = yc;
		this.jcdwdm = jcdwdm;
		this.sjhm = sjhm;
		this.sfnchj = sfnchj;
		this.chxyd = chxyd;
		this.jzdzbm = jzdzbm;
		this.lsjcbz = lsjcbz;
	}




	/**
	 * Null until setId runs, since no constructor assigns id; unboxing the result straight into an
	 * int then throws NullPointerException.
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

	/**
	 * The check date is kept as the raw string supplied, with no format imposed. Sorting or date
	 * arithmetic must parse it first, and two spellings of the same day compare as different.
	 */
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

	public String getYcycsmc() {
		return ycycsmc;
	}

	public void setYcycsmc(String ycycsmc) {
		this.ycycsmc = ycycsmc;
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

	/**
	 * Stored independently of mcyj; nothing here recomputes it when mcyj changes, so the two can
	 * disagree unless a caller updates both.
	 */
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

	public String getJcdwdm() {
		return jcdwdm;
	}

	public void setJcdwdm(String jcdwdm) {
		this.jcdwdm = jcdwdm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getSfnchj() {
		return sfnchj;
	}

	public void setSfnchj(String sfnchj) {
		this.sfnchj = sfnchj;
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

	public String getLsjcbz() {
		return lsjcbz;
	}

	public void setLsjcbz(String lsjcbz) {
		this.lsjcbz = lsjcbz;
	}

	
	
	/**
	 * Returns the stored reference itself, so changes a caller makes to that BusInfoArea show
	 * through this record. Serializing the record also writes these area objects, so their classes
	 * must be serializable or writing fails with NotSerializableException.
	 */
	public BusInfoArea getLifeCity() {
		return lifeCity;
	}

	public void setLifeCity(BusInfoArea lifeCity) {
		this.lifeCity = lifeCity;
	}

	public BusInfoArea getLifeDistrict() {
		return lifeDistrict;
	}

	public void setLifeDistrict(BusInfoArea lifeDistrict) {
		this.lifeDistrict = lifeDistrict;
	}

	public WphDzxx getLifeStreet() {
		return lifeStreet;
	}

	public void setLifeStreet(WphDzxx lifeStreet) {
		this.lifeStreet = lifeStreet;
	}

	public WphDzxx getLifeCommunity() {
		return lifeCommunity;
	}

	public void setLifeCommunity(WphDzxx lifeCommunity) {
		this.lifeCommunity = lifeCommunity;
	}

	public BusInfoArea getRecuperationCity() {
		return recuperationCity;
	}

	public void setRecuperationCity(BusInfoArea recuperationCity) {
		this.recuperationCity = recuperationCity;
	}

	public BusInfoArea getRecuperationDistrict() {
		return recuperationDistrict;
	}

	public void setRecuperationDistrict(BusInfoArea recuperationDistrict) {
		this.recuperationDistrict = recuperationDistrict;
	}

	public WphDzxx getRecuperationStreet() {
		return recuperationStreet;
	}

	public void setRecuperationStreet(WphDzxx recuperationStreet) {
		this.recuperationStreet = recuperationStreet;
	}

	public WphDzxx getRecuperationCommunity() {
		return recuperationCommunity;
	}

	public void setRecuperationCommunity(WphDzxx recuperationCommunity) {
		this.recuperationCommunity = recuperationCommunity;
	}

	/**
	 * Kept apart from jzdz and jzdzbm; no member copies between those fields and this one.
	 */
	public String getLifeAddress() {
		return lifeAddress;
	}

	public void setLifeAddress(String lifeAddress) {
		this.lifeAddress = lifeAddress;
	}

	public String getRecuperationAddress() {
		return recuperationAddress;
	}

	public void setRecuperationAddress(String recuperationAddress) {
		this.recuperationAddress = recuperationAddress;
	}

	/**
	 * Held as a string, so any numeric cycle length must be parsed by the caller; null when never
	 * set, as no constructor assigns it.
	 */
	public String getMenstrualCycle() {
		return menstrualCycle;
	}

	public void setMenstrualCycle(String menstrualCycle) {
		this.menstrualCycle = menstrualCycle;
	}




}
