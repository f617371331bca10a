/*
 * Holds the three string fields of a message's data object as read from JSON.
 */
package com.ju.vod.main.detail.vod.data.messageservice;

/**
 * 解析扩展字段中的实体类，保存json解析的密文
 */

public class MessageServiceMsgDataEntity {

	/**
	 * 后台传递的密文字段
	 */
	public String extra;
	public String productCode;
	public String sid;

}
