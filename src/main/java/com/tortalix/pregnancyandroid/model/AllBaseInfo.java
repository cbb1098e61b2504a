/*
 * Serializable holder with one list of BaseInfo option entries per field, so a whole set of option
 * lists can be passed around as a single object.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;
import java.util.List;

public class AllBaseInfo implements Serializable {

	public List<BaseInfo>  wenhuachengdu; //文化程度
	public List<BaseInfo>  yichangyunchanshi; // 异常孕产史
	public List<BaseInfo>  zhiye; // 职业
	public List<BaseInfo>  sfnchj; // 是否纳入产检
	public List<BaseInfo>  country; // 国家
	public List<BaseInfo>  minzu; // 民族
	public List<BaseInfo>  yunzaoqiqingkuang; // 孕早期情况
}
