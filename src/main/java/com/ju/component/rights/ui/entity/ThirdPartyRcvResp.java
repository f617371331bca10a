/*
 * Holds a response with a result code, a sub-error code, a message and a nested RcvData payload.
 * The matching JSON mappers fill it in and write it out through its public fields. Both classes
 * are Serializable, and their toString methods print every field.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class ThirdPartyRcvResp implements Serializable {

    /**
     * Parsed with getValueAsInt, so a missing, null or non-numeric value leaves 0.
     */
    public int resultCode;

    public int subErrCode;

    /**
     * Null when the key is absent or JSON null. The mapper then leaves it out on output.
     */
    public String msg;

    /**
     * Null when the key is absent or its JSON value is not an object.
     */
    public RcvData data;

    /**
     * Static nested class, so it can be built without an outer instance, as the mappers do with
     * new ThirdPartyRcvResp.RcvData().
     */
    public static class RcvData implements Serializable{
		/**
		 * rcvUrl : 第三方领取用户信息URL
		 * rcvTopTip : 领取方式提示语
		 * rcvMethod : 领取方式
		 * rcvBtmTip : 底部提示语
		 * qrcodeDuration : 二维码时长
		 * thirdUserBindStatus:用户绑定第三方状态
		 * thirdUserEmail:用户绑定第三方邮箱
		 * thirdUserPhone:用户绑定第三方手机号
		 * thirdUserNickName:用户绑定第三方昵称
		 * thirdUserType:用户获取第三方权益类型
		 * thirdUserHeadImg:用户绑定第三方头像
		 * ykQrcode:用户绑定优酷第三方二维码
		 * rcvDeadline :领取截止日期
		 */
		public String rcvUrl;

		public String rcvTopTip;

		public String rcvMethod;

		public String rcvBtmTip;

		/**
		 * A long rather than an int, read with getValueAsLong, so large values are not cut down.
		 */
		public long qrcodeDuration;

		/**
		 * 用户绑定第三方状态
		 */
		public int thirdUserBindStatus;

		/**
		 * 用户绑定第三方邮箱
		 */
		public String thirdUserEmail;

		/**
		 * 用户绑定第三方手机号
		 */
		public String thirdUserPhone;

		/**
		 * 用户绑定第三方昵称
		 */
		public String thirdUserNickName;

		/**
		 * 用户获取第三方权益类型
		 */
		public int thirdUserType;

		/**
		 * 用户绑定第三方头像
		 */
		public String thirdUserHeadImg;

		/**
		 * 用户绑定优酷第三方二维码
		 */
		public String ykQrcode;

		/**
		 * 领取截止日期
		 */
		public long rcvDeadline;

		public String bindGiftReceiveTitle;

		public String bindGiftReceiveBg;

		/**
		 * 续期文案
		 */
		public String userRenewDesc;

		/**
		 * 手机号文案
		 */
		public String userPhoneDesc;

		/**
		 * 邮箱文案
		 */
		public String userEmailDesc;

		/**
		 * 昵称文案
		 */
		public String userNickNameDesc;

		public String firstGiftReceiveTitle;

		public int vipType;

		/**
		 * 是否首次领取
		 */
		public int isFirstReceive;

		@Override
		public String toString() {
			// Null strings print inside the quotes, so an unset rcvUrl shows as rcvUrl='null'.
			return "RcvData{" +
					"rcvUrl='" + rcvUrl + '\'' +
					", rcvTopTip='" + rcvTopTip + '\'' +
					", rcvMethod='" + rcvMethod + '\'' +
					", rcvBtmTip='" + rcvBtmTip + '\'' +
					", qrcodeDuration=" + qrcodeDuration +
					", thirdUserBindStatus=" + thirdUserBindStatus +
					", thirdUserEmail='" + thirdUserEmail + '\'' +
					", thirdUserPhone='" + thirdUserPhone + '\'' +
					", thirdUserNickName='" + thirdUserNickName + '\'' +
					", thirdUserType=" + thirdUserType +
					", thirdUserHeadImg='" + thirdUserHeadImg + '\'' +
					", ykQrcode='" + ykQrcode + '\'' +
					", rcvDeadline=" + rcvDeadline +
					", bindGiftReceiveTitle='" + bindGiftReceiveTitle + '\'' +
					", bindGiftReceiveBg='" + bindGiftReceiveBg + '\'' +
					", userRenewDesc='" + userRenewDesc + '\'' +
					", userPhoneDesc='" + userPhoneDesc + '\'' +
					", userEmailDesc='" + userEmailDesc + '\'' +
					", userNickNameDesc='" + userNickNameDesc + '\'' +
					", firstGiftReceiveTitle='" + firstGiftReceiveTitle + '\'' +
					", vipType='" + vipType + '\'' +
					", isFirstReceive=" + isFirstReceive +
					'}';
		}
	}

	@Override
    public String toString() {
        // data is printed through RcvData.toString, or as data=null when no payload was parsed.
        return "ThirdPartyRcvResp{" +
                "resultCode=" + resultCode +
                ", subErrCode=" + subErrCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
