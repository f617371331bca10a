/*
 * Singleton that fetches the MQTT hub configuration by POST and keeps the last parsed result in
 * memory. getMqttHubConfigBean builds the request from the token, the device id and the system
 * parameters. It picks host and scheme from a system property and stores whatever parserMsgConfigs
 * returns. parserMsgConfigs unwraps the response/error envelope into a bean.
 */
package com.ju.sdk.message.mqtt.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.jsonbean.ErrorInfo;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;
import com.ju.sdk.message.mqtt.util.MessageServiceUtil;

import java.util.HashMap;

import org.json.JSONObject;

/***
 * 获取mqtt hub config 信息
 */
public class MqttConfigManger extends BaseManager {
	private static final String TAG = "HiMsgSdk-MqttConfigManger";
	private static volatile MqttConfigManger sInstance;
	/**
	 * Overwritten by every completed POST, even with null or an error bean, so readers must check
	 * isValid.
	 */
	private MqttHubConfigBean mMqttHubConfigBean;

	public static MqttConfigManger getInstance() {
		if (sInstance == null) {
			synchronized (MqttConfigManger.class) {
				if (sInstance == null) {
					sInstance = new MqttConfigManger();
				}
			}
		}
		return sInstance;
	}

	public MqttHubConfigBean getmMqttHubConfigBean() {
		return mMqttHubConfigBean;
	}

	/**
	 * get MqttHubConfig
	 * @param reGetConfig whether to request a password refresh
	 * @param token
	 * @param context
	 * @return mqtt hub config info
	 */
	public MqttHubConfigBean getMqttHubConfigBean(boolean reGetConfig, String token, Context context) throws DataAccessException {
		HashMap<String, String> params = new HashMap<>();
		params.put("accessToken", token);
		params.put("deviceId", DeviceConfig.getDeviceId(context));
		MessageServiceUtil.setSystemParameters(params, context);
		// A property value of exactly "UT" switches both the host and the scheme to plain HTTP;
		// any other value, or none, uses HTTPS.
		String httpDns = DeviceConfig.getProp("log.tag.httpdns");
		String url = MessageServiceUtil.assembleUrl(TextUtils.equals("UT", httpDns) ? "msg-tv.hismarttv.com" : "mqtt-msg.hismarttv.com",
				"2.0/mqtt/config",
				TextUtils.equals("UT", httpDns) ? "http://" : "https://"
		);
		// The refresh flag is added as an extra query parameter only when the caller asks for it.
		if (reGetConfig) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(url).append("&pwdRefresh=1");
			url = buffer.toString();
		}
		// If the POST throws, the exception propagates and the cached bean keeps its previous
		// value.
		String msgConfigs = networkAccessPost(url, JsonUtil.serialize(params));
		MqttHubConfigBean mqttHubConfigBean = parserMsgConfigs(msgConfigs, true);
		mMqttHubConfigBean = mqttHubConfigBean;

		return mqttHubConfigBean;
	}

	public void setMqttHubConfigBean(MqttHubConfigBean mqttHubConfigBean) {
		mMqttHubConfigBean = mqttHubConfigBean;
	}

	/**
	 * 解析信息配置数据
	 * @param s
	 * @param hasResponse 数据是否包在response/error外层中
	 * @return MqttHubConfigBean
	 */
	public MqttHubConfigBean parserMsgConfigs(String s, boolean hasResponse) {
		LogUtil.i(TAG, "parserMsgConfigs ", s);
		// Empty input, an empty response field or malformed JSON all give null, which the handler
		// maps to a retriable Fail.
		if (TextUtils.isEmpty(s)) {
			return null;
		}
		MqttHubConfigBean mqttHubConfigBean = null;
		try {
			String body = s;
			if (hasResponse) {
				JSONObject jsonObject = new JSONObject(s);
				body = jsonObject.optString("response", "");
				// A JSON null error counts as absent; any other non-empty error value wins over
				// the response field and yields a bean with status 1 and the parsed ErrorInfo.
				String errorString = jsonObject.isNull("error") ? "" : jsonObject.optString("error", "");
				if (!TextUtils.isEmpty(errorString)) {
					ErrorInfo errorInfo = new Gson().fromJson(errorString, ErrorInfo.class);
					mqttHubConfigBean = new MqttHubConfigBean();
					mqttHubConfigBean.setError(errorInfo);
					mqttHubConfigBean.setStatus(1);
					LogUtil.e(TAG, "getMqttConfigs error...", errorInfo.toString());
					return mqttHubConfigBean;
				}
				if (TextUtils.isEmpty(body)) {
					LogUtil.e(TAG, "getMqttConfigs body is empty");
					return null;
				}
			}

			final Gson gson = new Gson();
			// With hasResponse false the whole string is parsed as the bean; with true, optString
			// has already turned the response object back into JSON text.
			return gson.fromJson(body, MqttHubConfigBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Reached only after an exception; the bean is null unless the error bean was built before
		// the failure.
		return mqttHubConfigBean;
	}
}
