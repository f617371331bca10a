/*
 * Holds shared constants for the MQTT messaging SDK: host names, account field names, status and
 * operation codes, message-type flags, EventBus event codes, broadcast action names, content URIs
 * and toast switch values. It also holds one mutable static field, a cache written by
 * CommonUtils.getOttTVControlParty.
 */
package com.ju.sdk.message.mqtt.util;

import android.net.Uri;

public class Const {

	private static final String TAG = "HiMsgSdk-Const";

	public static final String DOMAIN_NAME = "msg-tv.example";
	public static final String MQTT_DOMAIN_NAME = "mqtt-msg.example";
	public static final String DOMAIN_GROUP = "api-fb.example";
	public static final String PROTOCAL_HTTP = "http://";
	public static final String PROTOCAL_HTTPS = "https://";
	public static final String ENCODE = "UTF-8";
	
	public static final String ACCOUNTFIELD_TOKEN = "Token";
	public static final String ACCOUNTFIELD_VALIDTIME = "ValidTime";
	public static final String ACCOUNTFIELD_CUSTOMERID = "CustomerId";
	public static final String ACCOUNTFIELD_NAME = "Name";
	public static final String ACCOUNTFIELD_ERRCODE = "ErrCode";
	public static final String ACCOUNTFIELD_REPLY = "Reply";
	public static final String ACCOUNTFIELD_ERRDESC = "ErrDesc";
	public static final String STATUS_SUCCESS = "0";
	public static final String STATUS_FAIL = "-1";
	public static final int CLOSE_SOCKET = 1111;
	public static final int SEND_MESSAGE = 2222;
	
	public static final String DEFAULT_CHANNEL = "default_channel";
	/**
	 * In milliseconds, 30 * 1000 is 30 seconds.
	 */
	public static final int DELAYTIME = 30 * 1000;
	public static final int RETRYTIMES_RESIGNON = 3;
	public static final int DATATYPE_JSON = 1;
	public static final int DATATYPE_XML = 0;
	public static final int NRT_FLAG = 0;
	public static final int RT_FLAG = 1;
	public static final int NRT_RECIVE_FLAG = 1;
	public static final int RT_RECIVE_FLAG = 2;
	public static final int RT_OFFLINE_FLAG = 3;
	public static final int OP_FAIL = -1;
	public static final int OP_SUCCESS = 0;
	public static final int SAVE_SUCCESS = 1;
	public static final String LANGUAGE_CHINESE = "0";
	public static final String MESSAGE_CENTER_MESSAGETYPE = "3002";
	public static final String MESSAGE_CENTER_BUSINESSTAG = "3001004";
	
	public static final int LOGINFAILED = 1;
	public static final String INVOKESOURCE_TERMINAL = "1";
	public static final int MESSAGE_CENTER_OPERATION_TYPE = 2052;
	public static final String[] RETRYERRORS = { "100026", "100027", "100028", "100030" };
	
	public static final int ERRORCODE_DEFAULT = -4;
	
	public static final int REALTIME = 4;
	public static final int REALTIME_BROADCAST = 20;
	public static final int NONREALTIME_BROADCAST = 18;
	public static final int NONREALTIME = 2;
	
	public static final String CHANNAL_BROADCAST = "messageservice.channelchange.broadcast";
	
	/**
	 * Event codes carried by MessageEvent on the EventBus. MSG_NET_CHANGE is posted by
	 * NetChangeReceiver and TV_STR_ON by STRReceiver.
	 */
	public static final int MSG_SIGN = 0;
	public static final int MSG_REFRESHROKEN = 1;
	public static final int MSG_NET_CHANGE = 2;
	public static final int TV_STR_ON = 3;
	/**
	 * In milliseconds this is 60 seconds. NetChangeReceiver passes half of it, 30000, with
	 * MSG_NET_CHANGE.
	 */
	public static final int PULL_DELAYTIME = 60 * 1000;
	
	/**
	 * Not final: CommonUtils.getOttTVControlParty stores its query result here. It treats empty or
	 * null as not yet loaded, so the empty start value forces the first provider query.
	 */
	public static String OTTTVCONTROLPARTY = "";
	
	public static final String MACHINE_CODE = "MACHINE_CODE";
	public static final String MACHINE_CODE_VIDDA = "VIDDA";
	public static final String MACHINE_CODE_VISION = "VISION";
	
	public static final String DEFAULTAPIVERSION = "7.3";
	public static final String ACTIONG_PROVIDER_ID = "com.zalmevik.vod.license.push";
	
	public static final String ACTIONG_NET_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * STRReceiver acts on this action and on STR_ACTION_PANEL_ON and ignores every other action.
	 */
	public static final String STR_SCREEN_ON = "android.intent.action.SCREEN_ON";
	public static final String STR_ACTION_PANEL_ON = "android.intent.action.ACTION_PANEL_ON";
	
	public static final String ACTIONG_NEW_CUSTOMER = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
	public static final String ACTIONG_NEW_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";
	/**
	 * Parsed once, when the class is first loaded.
	 */
	public static final Uri signOnURI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/signon/");
	public static final int HTTPCONNECT_WAITTIME = 300;
	
	/**
	 * 应用市场
	 */
	public static final String APP_UPDATE_FAILED = "tv.quaritix.android.appupdate.updatefailed";
	
	public static final String JUST_FOR_TEST_MESSAGE_RECEIVED = "com.zalmevik.message.test.message.received";
	
	public static final String WECHAT_PACKAGENAME = "com.android.wechathci";
	public static final int WECHAT_CONTENT_PIC_TYPE = 5;
	
	public static final String ACTION_NEW_MESSAGE = "com.zalmevik.service.message";
	
	public static final String TOAST_SWITCH_CONFIG = "ToastSwitchSetting";
	public static final String TOAST_SWITCH_KEY = "toastSwitch";
	/**
	 * The switch values are compared as the plain strings on and off.
	 */
	public static final String TOAST_SWITCH_ON = "on";
	public static final String TOAST_SWITCH_OFF = "off";
}
