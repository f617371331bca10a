/*
 * Carries the result of a third-party bind request: resultCode and error fields, the third-party
 * user's id, tokens, expiry and profile, plus a nested SpecificInfo of per-party strings. The
 * no-arg constructor calls reset, which gives empty strings and resultCode Integer.MIN_VALUE.
 * reset(ThirdBindInfoReplay) copies another instance field by field. toString passes the id and
 * token fields through Tools.subString before printing them.
 */
package com.ju.video.account.entity;

import com.ju.video.util.Tools;

import java.io.Serializable;

/**
 * 第三方绑定接口返回参数
 */

public class ThirdBindInfoReplay implements Serializable{

		/**
		 * All eight fields are public strings that default to null, and its toString passes only
		 * vToken through Tools.subString.
		 */
		public static class SpecificInfo implements Serializable{
		private static final long serialVersionUID = -340409035108460643L;
		public String openId;  
		public String vusession; 
		public String vToken;  
		public String loginType;
		public String appid; 
		public String ak;  
		public String context;
		public String kugouBind;
			public SpecificInfo() {
		}

		
		@Override
		public String toString() {
			return "SpecificInfo{" +
					"openId='" + openId + '\'' +
					", vusession='" + vusession + '\'' +
					", vToken='" + Tools.subString(vToken,10) + '\'' + //隐藏字符串vToken后截取
					", loginType='" + loginType + '\'' +
					", appid='" + appid + '\'' +
					", ak='" + ak + '\'' +
					", context='" + context + '\'' +
					", kugouBind='" + kugouBind + '\'' +
					'}';
		}
		}
		
	/**
	 * reset does not touch thirdUserProfile or specificInfo, so both start null.
	 */
	public ThirdBindInfoReplay(){
		resultCode = Integer.MIN_VALUE;
		reset();
	}
	
	/**
	 * Sets nine of the eleven fields, leaving thirdUserProfile and specificInfo null, and uses
	 * resultCode as given instead of defaulting it to Integer.MIN_VALUE.
	 */
	public ThirdBindInfoReplay(int resultCode, String errorDesc,String errorCode,  String thirdUserId,
                               String thirdAccessToken, int expireIn, String thirdRefreshToken, String thirdNickName,
                               String deviceId) {
		this.resultCode = resultCode;
		this.errorDesc = errorDesc;
		this.errorCode = errorCode;
		this.thirdUserId = thirdUserId;
		this.thirdAccessToken = thirdAccessToken;
		this.expireIn = expireIn;
		this.thirdRefreshToken = thirdRefreshToken;
		this.thirdNickName = thirdNickName;
		this.deviceId = deviceId;
	}
	
	public int resultCode;             // 返回码
	public String errorDesc ; // 错误描述
	public String errorCode ; // 错误编码
	public String thirdUserId ;        // 第三方用户id
	public String thirdAccessToken;    // 第三方access token
	public int    expireIn;            // 失效时间
	public String thirdRefreshToken;   // 第三方refresh token
	public String thirdNickName;       // 第三方昵称
	public String thirdUserProfile;    // 头像url
	public String deviceId ;               // 设备ID
	public SpecificInfo specificInfo;  // 各第三方特有数据
	
	@Override
	public String toString() {
		// The label printed is ThirdBindInfoReply, and resultCode, errorDesc and errorCode are not
		// included.
		return "ThirdBindInfoReply{" +
				"thirdUserId='" + Tools.subString(thirdUserId,10) + '\'' + //隐藏字符串thirdUserId后截取
				", thirdAccessToken='" + Tools.subString(thirdAccessToken,10) + '\'' + //隐藏字符串thirdAccessToken后截取
				", expireIn=" + expireIn +
				", thirdRefreshToken='" + Tools.subString(thirdRefreshToken,10) + '\'' + //隐藏字符串thirdRefreshToken后截取
				", thirdNickName='" + thirdNickName + '\'' +
				", thirdUserProfile='" + thirdUserProfile + '\'' +
				", deviceId='" + deviceId + '\'' +
				", specificInfo=" + specificInfo +
				'}';
	}

	/**
	 * Clears only nine fields. thirdUserProfile and specificInfo keep whatever they held, so a
	 * reused instance can carry an old avatar URL or SpecificInfo.
	 */
	public void reset(){
		resultCode   = Integer.MIN_VALUE;
		errorDesc = "";
		errorCode  = "";
		thirdUserId  ="";        // 第三方用户id
		thirdAccessToken = "";    // 第三方access token
		expireIn =0;            // 失效时间
		thirdRefreshToken = "";   // 第三方refresh token
		thirdNickName = "";       // 第三方昵称
		deviceId    = "";    // 设备ID
	}
	
	/**
	 * With null it falls back to reset(). Otherwise all eleven fields are copied, and specificInfo
	 * is shared by reference with tmpReplay rather than cloned.
	 */
	public void reset(ThirdBindInfoReplay tmpReplay){
		if(null==tmpReplay){
			reset();
		}
		else{
		resultCode   = tmpReplay.resultCode;
		errorDesc = tmpReplay.errorDesc;
		errorCode  = tmpReplay.errorCode;
		thirdUserId  = tmpReplay.thirdUserId;        // 第三方用户id
		thirdAccessToken = tmpReplay.thirdAccessToken;    // 第三方access token
		expireIn = tmpReplay.expireIn;            // 失效时间
		thirdRefreshToken = tmpReplay.thirdRefreshToken;   // 第三方refresh token
		thirdNickName = tmpReplay.thirdNickName;       // 第三方昵称
		deviceId    = tmpReplay.deviceId;    // 设备ID
		thirdUserProfile = tmpReplay.thirdUserProfile;    // 头像url
		specificInfo = tmpReplay.specificInfo;  // 各第三方特有数据
		}
	}

}
