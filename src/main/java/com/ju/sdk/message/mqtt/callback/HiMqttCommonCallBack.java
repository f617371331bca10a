/*
 * A general result callback that receives a String on success or an Exception on failure.
 */
package com.ju.sdk.message.mqtt.callback;

public interface HiMqttCommonCallBack {
	public void onSuccess(String message);

	public void onFail(Exception failException);

}
