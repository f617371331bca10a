package com.ju.sdk.message.mqtt.callback;

import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.dao.HiMqttException;

/**
 * The result codes 1 to 5 in onConnectionSuccess use the same numbers as the int constants in
 * HiMqttConstant, but they arrive here as strings.
 */
public interface HiMqttCallBack {

	/**
	 * 设备链接成功失败回调
	 * 
	 * @param resCode
	 *            0操作成功；1mqtt协议不被支持；2clientId错误；3服务端不可用；4账号或者密码错误；5不进行授权；
	 * @param resMsg
	 *            失败信息
	 */
	public void onConnectionSuccess(String resCode, String resMsg);

	/**
	 * @param resCode 非零状态返回
	 */
	public void onConnectionLost(String resCode, HiMqttException hiMqttException);

	/**
	 * 发布消息回调
	 * 
	 * @param receivedMessage
	 *            该消息已收据转换成订阅消息和系统消息
	 */
	public void onMessageArrived(ReceivedMessage receivedMessage);
}
