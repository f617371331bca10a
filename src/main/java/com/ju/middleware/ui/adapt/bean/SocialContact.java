/*
 * Holds one social contact's profile fields as a Serializable bean of getters and setters. The
 * login name is the only field changed on the way out, since it is decrypted on every read.
 */
package com.ju.middleware.ui.adapt.bean;

import com.ju.middleware.ui.adapt.utils.EncryptUtils;

import java.io.Serializable;

public class SocialContact implements Serializable{
	public static final String TAG="SocialContact";
	private String avatar;
	private String loginName;
	private String nickName;
	private String profileUuid;
	private String profileUrl;
	private long order;
	private String contactCustomerId;
	private int regiterFlag;
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getLoginName() {
		// Decrypts on each call with EncryptUtils.AESDecrypt. setLoginName stores its argument
		// unchanged, so the field holds whatever form the caller supplied, and only this getter
		// returns the decrypted text.
		return EncryptUtils.AESDecrypt(loginName);
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getProfileUuid() {
		return profileUuid;
	}
	public void setProfileUuid(String profileUuid) {
		this.profileUuid = profileUuid;
	}
	public long getOrder() {
		return order;
	}
	public void setOrder(long order) {
		this.order = order;
	}
	public String getContactCustomerId() {
		return contactCustomerId;
	}
	public void setContactCustomerId(String contactCustomerId) {
		this.contactCustomerId = contactCustomerId;
	}
	public String getProfileUrl() {
		return profileUrl;
	}
	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getRegiterFlag() {
		return regiterFlag;
	}
	public void setRegiterFlag(int regiterFlag) {
		this.regiterFlag = regiterFlag;
	}
	@Override
	public String toString() {
		// Prints loginName as stored rather than decrypted, and labels regiterFlag as
		// registerFlag.
		return "SocialContact{" +
				"avatar='" + avatar + '\'' +
				", loginName='" + loginName + '\'' +
				", nickName='" + nickName + '\'' +
				", profileUuid='" + profileUuid + '\'' +
				", profileUrl='" + profileUrl + '\'' +
				", order=" + order +
				", contactCustomerId='" + contactCustomerId + '\'' +
				", registerFlag=" + regiterFlag +
				'}';
	}
}
