/*
 * Builds a Paho file-based MQTT persistence store rooted in the directory named by the
 * java.io.tmpdir system property.
 */
package com.ju.sdk.message.mqtt.util;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class HiMqttUtil {

	private final static String TAG="HiMsgSdk-HiMqttUtil";
	public static MqttClientPersistence createFilePersistentStore() {
		// 持久化存储实现
		String workdir = System.getProperty("java.io.tmpdir");
		// 文件路径
		MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(workdir);

		return dataStore;
	}
}
