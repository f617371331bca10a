package com.ju.vod.main.detail.vod.data.messageservice;

/**
 * 解析msgData 中的实体类，保存json后 类 的原型
 */


public class MessageServiceMsgEntity {

	/**
	 * Null when the JSON has no object under "data".
	 */
	public MessageServiceMsgDataEntity data;
	/**
	 * 消息类型
	 */
	public int msgType;

}
