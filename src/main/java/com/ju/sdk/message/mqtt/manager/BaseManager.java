/*
 * Shared HTTP helpers for the managers. Each POST carries JSON headers plus a signature over the
 * body, and the HiImConfig of the SDK decides whether the app secret keys that signature. One
 * overload runs the request synchronously and returns the body text. The other enqueues it with a
 * callback. Failures surface as DataAccessException.
 */
package com.ju.sdk.message.mqtt.manager;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.HiMqttSdkInstance;
import com.ju.sdk.message.sdk.HiImConfig;

import java.util.HashMap;
import java.util.Map;

public class BaseManager {
	private static final String TAG = "HiMsgSdk-BaseManager";

	public BaseManager() {

	}

	/**
	 * Builds and logs the body text of a failed response; a null response yields an empty string,
	 * as does any exception while building it.
	 */
	public String printError(HiResponse result) {
		try {
			StringBuffer sBuilder = new StringBuffer();
			if (result != null) {
				sBuilder.append(";response body:").append(
						(result.getBody() != null ? result.getBody().toString()
								: "response.getBody() is null!"));
			}
			LogUtil.e(TAG, sBuilder.toString());
			return sBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String networkAccessPost(String url, String body) throws DataAccessException {
		try {
			// 请求体可能含有accessToken，不写入日志
			LogUtil.i(TAG, "networkAccessPost(), url = ", url);
			HiResponse response = HttpManager.getHttpApi()
					.postString()
					.url(url)
					.hearders(getHeaderParams(body))
					.signature(
							createJsonSignature()
					)
					.content(body)
					.execute();

			if (response != null && response.isSuccessful()) {
				if (response.getBody() != null) {
					String resultData = response.getBody().string();
					LogUtil.i(TAG, "response:", resultData);
					return resultData;
				} else {
					throw new DataAccessException(DataAccessException.ErrorCode.RESPONSE_BODY_IS_NULL, "response.body() is null");
				}
			} else {
				printError(response);
				throw new DataAccessException(DataAccessException.ErrorCode.RESPONSE_IS_FAILURE, "response is fail");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException(DataAccessException.ErrorCode.IO_EXCEPTION, e.getMessage());
		}
	}

	/**
	 * Returns null at once; the outcome arrives only through the callback, and only errors while
	 * building or enqueuing the request are thrown, as IO_EXCEPTION.
	 */
	public String networkAccessPost(String url, String body, ICallback callback) throws DataAccessException {
		try {
			// 请求体可能含有accessToken，不写入日志
			LogUtil.i(TAG, "networkAccessPost(), url = ", url, ", callback:", callback);
			HttpManager.getHttpApi()
					.postString()
					.url(url)
					.hearders(getHeaderParams(body))
					.signature(
							createJsonSignature()
					)
					.content(body)
					.enqueue(
							callback
					);

		} catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException(DataAccessException.ErrorCode.IO_EXCEPTION, e.getMessage());
		}
		return null;
	}

	private Map<String, String> getHeaderParams(String body) {
		Map<String, String> headMap = new HashMap<>();
		String sign = "";

		headMap.put("Accept", "application/json");
		headMap.put("Accept-Encoding", "deflate");
		headMap.put("Accept-Charset", "UTF-8");
		headMap.put("content-type", "application/json");

		HiImConfig config = HiMqttSdkInstance.getInstance().getHiImConfig();
		// When HiImConfig asks for its own HttpManager setup, the appKey header is added and the
		// sign is keyed with the app secret; otherwise the sign is computed from the body alone.
		if (config != null && config.isNeedInitHttpManager()) {
			headMap.put("appKey", config.getRefAppKey());
			sign = HiCloudKey.encyptMapMD5WithAppSecret(body, config.getAppSecretForSign());
			LogUtil.i(TAG, "getHeaderParams, encyptMapMD5WithAppSecret, sign:", sign);
		} else {
			sign = HiCloudKey.encyptStringMD5(body);
		}

		// The sign is computed from the same body string later passed to content(), so the two
		// must stay identical.
		headMap.put("X-Sign-For", sign);
		return headMap;
	}

	/**
	 * Uses the same config test as getHeaderParams so the header sign and the request signature
	 * always follow the same mode.
	 */
	public static final JsonSignature createJsonSignature() {
		HiImConfig config = HiMqttSdkInstance.getInstance().getHiImConfig();
		if (config != null && config.isNeedInitHttpManager()) {
			LogUtil.i(TAG, "createJsonSignature1");
			return JsonSignature.createJsonSignature(config.getAppSecretForSign());
		} else {
			return JsonSignature.createJsonSignature();
		}
	}

}
