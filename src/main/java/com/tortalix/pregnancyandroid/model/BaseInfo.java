/*
 * Serializable option entry with an id, type, name, value, valueUsed and a sort order held as a
 * string.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class BaseInfo implements Serializable {

	public Long id;
	public String type;
	public String name;
	public String value;
	public String valueUsed;
	public String seqNum; //排序
}
