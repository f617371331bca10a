/*
 * Builds the request for a password sign-in: each public constructor stamps the current time in
 * seconds and derives a signature from the login name, that time and the password, so the password
 * itself is never kept in a field. isValid checks the required device and app credentials before
 * deferring to BaseParam. convertToMap turns the whole object, through its JSON form, into string
 * pairs.
 */
package com.ju.account.entity;

import android.text.TextUtils;

import com.ju.account.utils.EncryptUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SignInParam extends BaseParam {

	public String deviceId;
	public String loginName;
	public String signature;
	public int serviceType = 9;
	public int agreePolicy = 1;
	public int termType = 1;
	public int languageId = 0;
	public int sourceType = 1;
	public String format = "1";
	public String version = "7.8";
	public String appKey;
    public String devSerial;
	public String appSecret;
	public String extDevId;
	/**
	 * Each instance gets its own random UUID string when it is created.
	 */
	public String randStr = UUID.randomUUID().toString();
	public String qrCodeFlag = "1";
	public int controlFlag;

	/**
	 * Package-private no-argument constructor, used by the JSON mapper; it sets no timestamp and
	 * computes no signature.
	 */
	SignInParam(){}

	/**
	 * 普通用户登录
	 * @param deviceId 设备ID，唯一识别手机设备，从厂商取，用于鉴权
	 * @param loginName 账号
	 * @param pwd 密码
	 * @param appKey 账号的key
	 * @param appSecret 账号的密钥
	 * @param extDevId 第三方设备标识
	 * @param devSerial 设备序列号
	 */
	public SignInParam(String deviceId, String loginName, String pwd, String appKey, String appSecret, String extDevId, String devSerial){
		// The same seconds value is stored in timeStamp and fed into the signature, so the two
		// sent values always agree.
		timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
		this.deviceId = deviceId;
		this.loginName = loginName;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.extDevId = extDevId;
		this.devSerial = devSerial;
		this.signature = getSignOnSignature(loginName, String.valueOf(timeStamp), pwd); // sign
	}

	/**
	 * Same as the first constructor except that qrCodeFlag takes the given value instead of the
	 * default "1".
	 */
	public SignInParam(String qrCodeFlag, String deviceId, String loginName, String pwd, String appKey, String appSecret,
					   String extDevId, String devSerial){
		timeStamp = SystemTimeBean.Helper.currentTimeSeconds();
		this.qrCodeFlag = qrCodeFlag;
		this.deviceId = deviceId;
		this.loginName = loginName;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.extDevId = extDevId;
		this.devSerial = devSerial;
		this.signature = getSignOnSignature(loginName, String.valueOf(timeStamp), pwd); // sign
	}

	private String getSignOnSignature(String loginName, String timeStamp, String pwd) {
		// Any null or empty input gives an empty signature rather than an exception.
		if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(pwd)) {
			return "";
		}
		// loginName and the seconds are joined with no separator, so "user1" and "12345" give
		// "user112345"; the MD5 of the password and the MD5 of that joined string go to rc4_crypt,
		// and byte2string turns the result into text.
		return EncryptUtils.byte2string(EncryptUtils.rc4_crypt(EncryptUtils.md5Encode(pwd), EncryptUtils.md5Encode(loginName + timeStamp)));
	}

	@Override
	public boolean isValid() {
		// Checks run in the order deviceId, appKey, appSecret, and only the first empty one is
		// reported through setInvalidMsg.
		if (TextUtils.isEmpty(deviceId)) {
			setInvalidMsg("deviceId");
			return false;
		}
		if (TextUtils.isEmpty(appKey)) {
			setInvalidMsg("appKey");
			return false;
		}
		if (TextUtils.isEmpty(appSecret)) {
			setInvalidMsg("appSecret");
			return false;
		}
		return super.isValid();
	}

	@Override
	public Map<String, String> convertToMap() {
		Map<String, String> map = new HashMap<String, String>();
		try {
			// Going through JSON makes the map keys match the mapper's field names, inherited
			// fields included, and leaves out null strings because serialize skips them.
			map = JsonUtil.parseMap(JsonUtil.serialize(this), String.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
