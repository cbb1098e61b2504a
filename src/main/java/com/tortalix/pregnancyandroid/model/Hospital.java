/*
 * Carries one hospital's settings as public mutable fields with no accessors, so any holder reads
 * and overwrites them directly; numeric fields are boxed and start as null.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class Hospital implements Serializable {
	public Long id;
	public String organizationCode;
	public String interfaceValidateCode;
	public String hospitalName;
	public Long accessHospitalID;
	public Long wikiNewsHospitalID;
	public Long yxtHospitalID;
	public Long areaID;
	public String shortName;
	public String mchOption;
	public String mchHost;
	public String lastModify;
	public Long createDate;
	public String fetalWikiSpec;
	public String gateHost;
	/**
	 * Must be null-checked before use as an int port, since unboxing null throws
	 * NullPointerException.
	 */
	public Integer gatePort;
	public String logoUrl;
	public String fetalMonitorHost;
	public String fetalMonitorPCDefaultDoctorID;
	public Integer activity;
	public String schoolUrl;
	public Integer publicTeam;
	public Integer accpetPublicTeam;
}
