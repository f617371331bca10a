/*
 * Gives SDK users connection success, connection loss with a HiMqttException, and each arriving
 * ReceivedMessage.
 */
package com.ju.sdk.message.mqtt.callback;

import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.dao.HiMqttException;

public interface HiMqttSdkCallBack {

	/**
	 * 设备链接成功失败回调
	 *
	 */
	public void onConnectionSuccess();

	/**
	 * Unlike HiMqttCallBack, no result code string is passed here, only the exception.
	 */
	public void onConnectionLost(HiMqttException hiMqttException);

	/**
	 * 发布消息回调
	 *
	 * @param receivedMessage
	 *            该消息已收据转换成订阅消息和系统消息
	 */
	public void onMessageArrived(ReceivedMessage receivedMessage);
}
