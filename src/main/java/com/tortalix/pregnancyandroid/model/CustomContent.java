/*
 * Plain holder for a message id, a module code and a link parameter; unlike the other models here
 * it is not Serializable.
 */
package com.tortalix.pregnancyandroid.model;

public class CustomContent {
	/**
	 * 消息ID
	 */
	public Long messageID;  
	
	/**
	 * 消息模块(0:疫苗、1：健康宣教、2：体格检查 )
	 */
	public Integer moudle;  
	
	/**
	 * 链接参数（病人端根据moudle和param生成查询对应消息的链接）
	 */
	public String param; 
}
