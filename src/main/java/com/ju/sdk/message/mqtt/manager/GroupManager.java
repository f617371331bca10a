/*
 * Lazily created singleton that posts a group member update asynchronously. groupUpdate serializes
 * the request fields with Gson, sends them through the callback POST of BaseManager, and reports
 * the outcome to the supplied HiMqttCommonCallBack.
 */
package com.ju.sdk.message.mqtt.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.GroupUpBean;
import com.ju.sdk.message.mqtt.bean.GroupUpdateResponse;
import com.ju.sdk.message.mqtt.bean.MemberInfo;
import com.ju.sdk.message.mqtt.callback.HiMqttCommonCallBack;
import com.ju.sdk.message.mqtt.util.MessageServiceUtil;

/**
 * 群组成员信息更新
 */
public class GroupManager extends BaseManager {
	private static final String TAG = "HiMsgSdk-GroupManager";
	private static volatile GroupManager sInstance;

	/**
	 * Double-checked locking on the volatile field creates only one instance across threads.
	 */
	public static GroupManager getInstance() {
		if (sInstance == null) {
			synchronized (GroupManager.class) {
				if (sInstance == null) {
					sInstance = new GroupManager();
				}
			}
		}
		return sInstance;
	}

	public void exitGroup() {

	}

	/**
	 * Returns before the server answers; the callback may be null, in which case outcomes are
	 * dropped apart from log lines.
	 */
	public void groupUpdate(Context context, String accessToken, int groupId, String version,
			String productCode, String contentType, String customerId, MemberInfo memberInfo,
			HiMqttCommonCallBack hiMqttCommonCallBack) {
		try {
			GroupUpBean upBean = new GroupUpBean();
			upBean.accessToken = accessToken;
			upBean.groupId = groupId;
			upBean.deviceId = DeviceConfig.getDeviceId(context);
			upBean.appVersion = version;
			upBean.contentType = contentType;
			upBean.memberInfo = memberInfo;
			upBean.deviceType = 4;
			upBean.productCode = productCode;
			upBean.memberInfo = memberInfo;
			upBean.customerId = customerId;
			upBean.appVersion = version;
			final Gson gson = new Gson();
			final String body = gson.toJson(upBean);
			// 请求体含有accessToken，不写入日志
			LogUtil.i(TAG, "groupUpdate");
			String url = MessageServiceUtil
					.assembleGroupUrl("api-fb.hismarttv.com", "gmapi/v1.0/member/update", "https://");
			final HiMqttCommonCallBack callBack = hiMqttCommonCallBack;
			networkAccessPost(
					url,
					body,
					new ICallback() {
						@Override
						public void response(HiResponse response) throws HttpException {
							// onSuccess gets the raw JSON only when it parses to a
							// GroupUpdateResponse whose isSuccess is true; any other body goes to
							// onFail as the exception message, and parse errors go to onFail as
							// they are.
							if (response != null && response.isSuccessful()) {
								if (response.getBody() != null) {
									String resultData = response.getBody().string();
									LogUtil.i(TAG, "response isSuccessful:", resultData);
									if (callBack != null) {
										try {
											GroupUpdateResponse groupUpdateResponse = new Gson().fromJson(resultData, GroupUpdateResponse.class);
											if (groupUpdateResponse != null && groupUpdateResponse.isSuccess()) {
												callBack.onSuccess(resultData);
											} else {
												callBack.onFail(new Exception(resultData));
											}
										} catch (Exception e) {
											e.printStackTrace();
											callBack.onFail(e);
										}
									} else {
										LogUtil.e(TAG, "callBack is null");
									}
								} else if (callBack != null) {
									callBack.onFail(new Exception("response body is null"));
								}
							} else {
								// The failure message is the logged body text, or an empty string
								// for a null response.
								String s = printError(response);
								if (callBack != null) {
									callBack.onFail(new Exception(s));
								}
							}
						}

						@Override
						public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
							// e may be null, and onFail is then called with null.
							if (e != null) {
								e.printStackTrace();
							}
							if (callBack != null) {
								callBack.onFail(e);
							}
							LogUtil.e(TAG, "uploadMqttState failure!!!");
						}
					}
			);

		} catch (Exception e) {
			e.printStackTrace();
			if (hiMqttCommonCallBack != null) {
				hiMqttCommonCallBack.onFail(e);
			}
		}

	}
}
