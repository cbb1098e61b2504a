/*
 * Describes one action entry: identifiers, date, target, type and sub-type codes, display text,
 * icon, an optional web URL with query string, and a list of nested MCAction sub-actions that can
 * nest to any depth. The int constants give the values that actionType and actionSubType are
 * compared against, but the class itself never checks that a stored value is one of them. Every
 * accessor stores or returns the reference unchanged.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;
import java.util.List;

public class MCAction implements Serializable{

	/**
	 * The type constants run without gaps from 99 to 119, then 124 and 128, and
	 * health_action_card_basic (115) belongs to the same sequence. Nothing enforces uniqueness, so
	 * a new type must take an unused number.
	 */
	public static final int health_action_type_temperature = 102;
	public static final int health_action_type_movement = 103;
	public static final int health_action_type_honey = 104;
	public static final int health_action_type_tooth = 105;
	public static final int health_action_type_hand = 106;
	
	public static final int health_action_type_sub = 99;
	public static final int health_action_type_url = 100;
	public static final int health_action_type_weight = 101;
	
	public static final int health_action_type_tree = 107;
	public static final int health_action_type_mama_basic = 108;
	public static final int health_action_type_baba_basic = 109;
	public static final int health_action_type_children_basic = 110;
	public static final int health_action_type_mama_prePregnancy = 111;
	
	public static final int health_action_type_baba_prePregnancy = 112;
	public static final int health_action_type_mensual_calendar = 113;
	public static final int health_action_type_diary = 114;
	public static final int health_action_card_basic = 115;
	public static final int health_action_type_mama_basic_zj = 116;
	
	public static final int health_action_type_baba_basic_zj = 117;
	public static final int health_action_type_child_basic_zj = 118;
	public static final int health_action_type_birth_reg_zj = 119;
	
	public static final int health_action_type_lesson_record = 124;
	public static final int health_action_type_love_record = 128;
	
	
	/**
	 * Sub-type codes for actionSubType, numbered 1020 to 1023 and so disjoint from the action type
	 * values; SUB_TYPE_5TH is simply the next number after SUB_TYPE_2ND.
	 */
	public static final int SUB_TYPE_BORN = 1020;
	public static final int SUB_TYPE_1ST = 1021;
	public static final int SUB_TYPE_2ND = 1022;
	public static final int SUB_TYPE_5TH = 1023;

	
	/**
	 * id is a Long while healthCardID, childrenID and actionID are Integer, so copying between
	 * them needs explicit conversion.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getHealthCardID() {
		return healthCardID;
	}
	public void setHealthCardID(Integer healthCardID) {
		this.healthCardID = healthCardID;
	}
	public Integer getChildrenID() {
		return childrenID;
	}
	public void setChildrenID(Integer childrenID) {
		this.childrenID = childrenID;
	}

	public Integer getActionID() {
		return actionID;
	}
	public void setActionID(Integer actionID) {
		this.actionID = actionID;
	}
	
	public String getActionDate() {
		return actionDate;
	}
	public void setActionDate(String actionDate) {
		this.actionDate = actionDate;
	}
	
	public Integer getActionTarget() {
		return actionTarget;
	}
	public void setActionTarget(Integer actionTarget) {
		this.actionTarget = actionTarget;
	}
	/**
	 * Returns a boxed Integer that is null unless set. Comparing it to an int constant with ==
	 * unboxes it and throws NullPointerException on null, so check for null first.
	 */
	public Integer getActionType() {
		return actionType;
	}
	public void setActionType(Integer actionType) {
		this.actionType = actionType;
	}
	public Integer getActionSort() {
		return actionSort;
	}
	public void setActionSort(Integer actionSort) {
		this.actionSort = actionSort;
	}
	public String getActionUrl() {
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	/**
	 * Kept apart from actionUrl; no member joins the two, so a caller building the full web
	 * address must append this string, with its separator, itself.
	 */
	public String getActionQueryString() {
		return actionQueryString;
	}
	public void setActionQueryString(String actionQueryString) {
		this.actionQueryString = actionQueryString;
	}
	public String getAssessID() {
		return assessID;
	}
	public void setAssessID(String assessID) {
		this.assessID = assessID;
	}
	public String getActionTitle() {
		return actionTitle;
	}
	public void setActionTitle(String actionTitle) {
		this.actionTitle = actionTitle;
	}
	public String getActionSummary() {
		return actionSummary;
	}
	public void setActionSummary(String actionSummary) {
		this.actionSummary = actionSummary;
	}
	public String getActionIconUrl() {
		return actionIconUrl;
	}
	public void setActionIconUrl(String actionIconUrl) {
		this.actionIconUrl = actionIconUrl;
	}
	public Integer getActionSubType() {
		return actionSubType;
	}
	public void setActionSubType(Integer actionSubType) {
		this.actionSubType = actionSubType;
	}
	/**
	 * Null unless set, and independent of actionIconUrl; nothing here picks between the two.
	 */
	public Integer getActionIconResId() {
		return actionIconResId;
	}
	public void setActionIconResId(Integer actionIconResId) {
		this.actionIconResId = actionIconResId;
	}
	public String getActionHistroy() {
		return actionHistroy;
	}
	public void setActionHistroy(String actionHistroy) {
		this.actionHistroy = actionHistroy;
	}
	
	/**
	 * Returns the stored list itself, so adding or removing entries changes this action's
	 * children. It is null unless set, so callers must check before iterating.
	 */
	public List<MCAction> getSubActions() {
		return subActions;
	}
	public void setSubActions(List<MCAction> subActions) {
		this.subActions = subActions;
	}

	
	/*主键*/
	private Long id;
	/*健康卡ID*/
	private Integer healthCardID;
	/*儿童ID*/
	private Integer childrenID;
	/*动作ID*/
	private Integer actionID;
	/*动作日期*/
	private String actionDate;
	/*动作指向*/
	private Integer actionTarget;
	/*动作类型 （104：蜂蜜配方 ）
	 * 106：未来之手   105：未来之牙  103：运动配方  101：体重记录  100：WebView
	 *  99 ：含有子动作 
	 * 
	 * */
	private Integer actionType;
	/*动作排序*/
	private Integer actionSort;
	/*WebView动作URL*/
	private String actionUrl;
	/*WebView动作Query String*/
	private String actionQueryString;
	
	/*评估构造好的ID*/
	private  String assessID;
	/*动作标题*/
	private String actionTitle;
	/*动作简介*/
	private String actionSummary;
	/*图标Url*/
	private String actionIconUrl;
	
	/*动作子类型*/
	private Integer actionSubType;
	
	/*动作图标资源*/
	private Integer actionIconResId;
	
	private String actionHistroy;
	
	/*子动作*/
	private List<MCAction> subActions;
	
	
	
}
