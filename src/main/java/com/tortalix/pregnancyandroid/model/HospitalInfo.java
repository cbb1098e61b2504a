/*
 * Holds one hospital's id, code, name and three host or URL strings in a serializable bean whose
 * accessors only store and return values.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * 医院信息
 */
@SuppressWarnings("serial")
public class HospitalInfo implements Serializable {
	
	
    /**
     * 主键ID
     */
    private Long id ;  
    
    /**
     * 医院代码
     */
    private String yydm;
    
    /**
     * 医院名称
     */
    private String yymc;
    
    /**
     * Stored as given; no accessor adds a scheme or separator, so callers joining it with a path
     * must handle slashes themselves.
     */
    private String hosturl ;
    
    private String qzjhost ;
    
    private String visiturl ;
    
    

	public String getHosturl() {
		return hosturl;
	}

	public void setHosturl(String hosturl) {
		this.hosturl = hosturl;
	}

	/**
	 * Null until setId runs, since the class declares no constructor that sets it.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getQzjhost() {
		return qzjhost;
	}

	public void setQzjhost(String qzjhost) {
		this.qzjhost = qzjhost;
	}

	public String getYydm() {
		return yydm;
	}

	public void setYydm(String yydm) {
		this.yydm = yydm;
	}

	public String getYymc() {
		return yymc;
	}

	public void setYymc(String yymc) {
		this.yymc = yymc;
	}

	public String getVisiturl() {
		return visiturl;
	}

	public void setVisiturl(String visiturl) {
		this.visiturl = visiturl;
	}

}
