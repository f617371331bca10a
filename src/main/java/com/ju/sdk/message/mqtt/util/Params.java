/*
 * Holds the string keys used as HTTP request parameter names. setSystemParameters fills the
 * version, timestamp, format, language, source, random string, OTT party, app key, version name
 * and code, and package name keys. assembleUrl writes the version name and code keys directly into
 * the query string. getSignUrl strips the entry whose key equals SIGN's value before building a
 * URL. The values are wire names, so changing one changes what the server receives.
 */
package com.ju.sdk.message.mqtt.util;

/**
 * Http请求公共参数
 */
 public class Params {
	/**
	 * --------------公共参数name---------------
	 */

	public static final String APIVERSION = "version";
	/** 时间戳 */
	public static final String TIMESTAMP = "timeStamp";
	/** 响应数据格式 */
	public static final String FORMAT = "format";
	/** 语言ID */
	public static final String LANGUAGEID = "languageId";
	/** 设备类型 */
	public static final String DEVICETYPE = "deviceType";
	/** 调用来源 */
	public static final String INVOKESOURCE = "sourceType";
	/** 随机字符串 */
	public static final String RANDSTR = "randStr";
	/** 签名     */
	public static final String SIGN = "sign";
	/** OTT体系 */
	public static final String OTTTVCONTROLPARTY = "ottTVControlParty";
	/** {appKey:appKey}*/
	public static final String APP_KEY = "appKey";
	/** 版本号 */
	public static final String APP_VERSION_CODE = "versionCode";
	/** 版本名 */
	public static final String APP_VERSION_NAME = "versionName";
	/** appversion */
	public static final String APP_VERSION = "appVersion";
	/** packagename */
	public static final String APP_PACKAGE_NAME = "packageName";

	/**
	 * 通用参数name
	 */
	/** 客户ID */
	public static final String CUSTOMERID = "customerId";
	/** 内容类型 */
	public static final String CONTENTTYPE = "contentType";
	/** 设备ID */
	public static final String DEVICEID = "deviceId";
	/** 页面显示条数 */
	public static final String PAGESIZE = "pageSize";


	/**
	 * 用户
	 */
	public final static String ACCESSTOKEN = "accessToken";
	public final static String PWD_REFRESH = "pwdRefresh";


	/**
	 * 消息
	 */
	public final static String REALTIMEFLAG = "realtimeFlag";
	/** 消息列表 */
	public final static String MSGLIST = "msgList";



	/**
	 * 群组
	 */
	/**群组id*/
	public final static String GROUP_ID = "groupId";
	/**群组成员信息*/
	public final static String GROUP_MEMBERINFO = "memberInfo";
	/**
	 * 埋点参数
	 */
	public final static String PRODUCT_CODE = "productCode";
}
