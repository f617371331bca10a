/*
 * Holds shared string and int constants for the account module: preference and bundle key names,
 * broadcast action strings, server result codes, app credentials and poll-setting keys. Literal
 * constants are inlined into callers at compile time, while the app secret is looked up when the
 * class is initialized.
 */
package com.ju.account.utils;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

public class MyConstants {
	public static final String CUSTOMER_ID = "customerId";
	public static final String SUBSRCRIBER_ID = "subscriber_id";
	public static final String REFRESH_TOKEN = "refresh_token";

	public static final String NICK_NAME = "nick_name";
	public static final String PIC_URL = "pic_url";
	public static final String VIRTUAL_SWITCH = "virtual_switch";

	/**
	 * Unlike the token codes below, this code is a String, so it must be compared as text and not
	 * as an int.
	 */
	public static final String WRONG_PASSWORD_CODE = "202012";
	/**
	 * Six separate numeric codes share the invalid-token name, so a check for an invalid token has
	 * to test each of them.
	 */
	public static final int INVALID_TOKEN_CODE1 = 100028;
	public static final int INVALID_TOKEN_CODE2 = 100027;
	public static final int INVALID_TOKEN_CODE3 = 100026;
	public static final int INVALID_TOKEN_CODE4 = 100030;
	public static final int INVALID_TOKEN_CODE5 = 202010;
	public static final int INVALID_TOKEN_CODE6 = 100013;

	public static final String INVALID_STRING = "";

	/**
	 * This is the four-letter text, not a null reference, so a null check alone will not match it.
	 */
	public static final String INVALID_NULL = "null";

	/** Name of the default SharedPreferences file. */
	public static final String PREFERENCE_NAME = "default";

	public static final String LoginActivityAction = "com.zalmevik.hitv.hicloud.account.LOGIN";
	public static final String LoginRegisterActivityAction = "com.zalmevik.hitv.hicloud.account.SIGNON";
	public static final String RegisterActivityAction = "com.zalmevik.hitv.hicloud.account.REGISTER";
	public static final String LogoutAction = "com.zalmevik.hitv.hicloud.account.LOGOUT";
	public static final String WasuLoginOutAction = "com.wasu.usercenter.logout";
	public static final String HomeActiviytAction = "com.zalmevik.hitv.hicloud.account.MAIN";

	public static final String NewCustomerAction = "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER";
	public static final String NewProfileAction = "com.zalmevik.hitv.hicloud.account.UPDATE_PIC";
	public static final String RechargeAction = "com.zalmevik.hitv.hicloud.account.RECHARGE";

	public static final String LOGIN_NAME = "loginname";
	public static final String PASSWORD = "password";
	public static final String APP_ADDERSS_LIST = "app_address_list";

	public static final String BC_CODE = "BcCode";
	public static final String UUID = "uuid";//设备guid
	public static final String VOD_APP_KEY = "YOUR_VOD_APP_KEY";
	/**
	 * Not a compile-time constant, so reading it triggers the lookup during class initialization;
	 * an exception there surfaces as ExceptionInInitializerError on first use of the class.
	 */
	public static final String VOD_APP_SECRET = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_APP_SECRET);
	public static final String appKey = "YOUR_APP_KEY";

	public static final String VOD_LICENCE_URI = "content://com.zalmevik.provider.licenses/license";//授权的uri

	public static final String MSGCHANNELUPDATE = "messageservice.channelchange.broadcast";
	
	
	public static final int DIALOG_DELAY_TIME = 2000;
	
	/**
	 * These are key names for poll settings, not the settings' values.
	 */
	public static final String POLL_DELAY = "delay";
	public static final String POLL_INTERVAL = "interval";
	public static final String POLL_MAXTIMES = "maxTimes";

	public static final String FIRST_TIME_MSG = "first_time_msg";
}
