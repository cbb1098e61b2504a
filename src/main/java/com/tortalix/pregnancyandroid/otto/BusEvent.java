/*
 * Describes one event as a string code plus an optional payload object and an optional integer
 * origin, all mutable through plain getters and setters. The three shorter constructors delegate
 * to the full one and pass null for whatever they leave out, so a receiver must expect null in
 * data or from. The string constants list the codes defined here, but nothing in the class checks
 * that a code is one of them.
 */
package com.tortalix.pregnancyandroid.otto;

public class BusEvent {

	/**
	 * Event kind; any string, including null, is accepted by the constructors and the setter.
	 */
	private String code;
	private Object data;
	/**
	 * Boxed so null can mean no origin was given, which is what the one- and two-argument
	 * constructors store.
	 */
	private Integer from;

	public BusEvent(String code) {
		this(code, null, null);
	}

	public BusEvent(String code, Object data) {
		this(code, data, null);
	}

	/**
	 * The int is autoboxed to Integer, so from is non-null here while data is left null; for
	 * example BusEvent(ON_LOG_IN, 2) yields code "ON_LOG_IN", data null, from 2.
	 */
	public BusEvent(String code, int from) {
		this(code, null, from);
	}

	/**
	 * Every other constructor funnels through here, so any field default belongs in this one
	 * place.
	 */
	public BusEvent(String code, Object data, Integer from) {
		this.code = code;
		this.data = data;
		this.from = from;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Integer getFrom() {
		return from;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	/**
	 * Each value is the same text as its constant name; compare codes with equals, since setCode
	 * can store any String instance.
	 */
	public static final String ON_LOG_IN = "ON_LOG_IN";
	public static final String ON_LOG_OUT = "ON_LOG_OUT";
	public static final String ON_MC_CHILD_UPDATE = "ON_MC_CHILD_UPDATE";
	public static final String ON_REGISTER = "ON_REGISTER";
	public static final String ON_COMMUNITY_LIKE = "ON_COMMUNITY_LIKE";
	public static final String ON_COMMUNITY_COMMENT = "ON_COMMUNITY_COMMENT";
	public static final String ON_COMMUNITY_COLLECT = "ON_COMMUNITY_COLLECT";
	public static final String ON_COMMUNITY_DELETE = "ON_COMMUNITY_DELETE";
	public static final String ON_ADD_PRIVATE_TOPIC = "ON_ADD_PRIVATE_TOPIC";
	public static final String ON_COMMIT_INSPECT_PLAN = "ON_COMMIT_INSPECT_PLAN";
	public static final String ON_COMMIT_VACCINE_PLAN = "ON_COMMIT_VACCINE_PLAN";
	public static final String ON_COMMIT_MENS_RECORD = "ON_COMMIT_MENS_RECORD";
	public static final String ON_RECEIVE_MESSAGE = "ON_RECEIVE_MESSAGE";
	public static final String ON_INIT_COMPLETE = "ON_INIT_COMPLETE";
	public static final String ON_HCRESP_UPDATE = "ON_HCRESP_UPDATE";
	public static final String ON_SELECT_CITY = "ON_SELECT_CITY";
	public static final String ON_SELECT_HOSPITAL = "ON_SELECT_HOSPITAL";
	public static final String ON_SELECT_ORGANIZATION = "ON_SELECT_ORGANIZATION";
	public static final String ON_INPUT_BABY = "ON_INPUT_BABY";
	public static final String ON_SAVE_BABY = "ON_SAVE_BABY";
	public static final String ON_SAVE_MOMENT = "ON_SAVE_MOMENT";
	public static final String ON_JOIN_HIGH_RISK = "ON_JOIN_HIGH_RISK";
	public static final String ON_AGREE_FETAL = "ON_AGREE_FETAL";
	public static final String ON_DISAGREE_FETAL = "ON_DISAGREE_FETAL";
	public static final String ON_ADD_HC = "ON_ADD_HC";
	public static final String UPDATE_COMMUNITY_LIST = "UPDATE_COMMUNITY_LIST";
	public static final String ON_GRAVIDA_INFO_CHANGED = "ON_GRAVIDA_INFO_CHANGED";
	public static final String UPDATE_FACE_SERVICE_CONTENT = "UPDATE_FACE_SERVICE_CONTENT";
	public static final String UPDATE_UNREAD_MSG_COUNT = "UPDATE_UNREAD_MSG_COUNT";
	public static final String ON_JOIN_PLAN_CHANGED = "ON_JOIN_PLAN_CHANGED";
	public static final String ON_DELETE_BABY = "ON_DELETE_BABY";
	public static final String ON_DELETE_IMG = "ON_DELETE_IMG";
}
