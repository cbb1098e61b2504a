package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * 地区
 */
public class Area implements Serializable {
	/**
	 * 主键
	 */
	public Long id;

	/**
	 * 父级地区ID （父级名称通过外键ID查询，如果是省级则为0）
	 */
	public Integer parentID;

	/**
	 * 地区层级（0:省级、1：地市级、2：区县级）
	 */
	public Integer level;

	/**
	 * 地区名称
	 */
	public String areaName;

	/**
	 * 地区内部编码全编码，即从国家级起的所有层级编码拼接，（从国家级到市级每级2位编码，区级及以下为3位编码）
	 */
	public String locateName;
	
	/**
	 * 状态
	 */
	public Integer activity;

	/**
	 * 创建时间   
	 */
	public Long createDate;

	/**
	 * 最后更新时间
	 */
	public String lastModify;

}
