/*
 * Serializable holder for an account's profile details and reply status, filled and written by its
 * JSON mapper; every field is public and mutable, with no checks.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;

public class AccountDetailInfo implements Serializable{
	/**
	 * Starts at -1 so an object that never received resultCode from JSON keeps a value distinct
	 * from 0.
	 */
	public int resultCode = -1;
	public int errorCode;

	public String errorDesc;
	public String birthday;
	public String customerPicUrl;
	public String nickName;
	public String sex;
	public String mobilePhoneChecked;
	public String emailChecked;
	public String customerStatus;
	/**
	 * Holds whatever number the JSON gave, or 0 when it was missing or null; no unit is applied
	 * here.
	 */
	public long createdDate;
	public int registType;
	public String mobilePhone;
	public String loginName;
	public String email;
	public int integratedPlatformStatus;
	public String showUserId;

	@Override
	public String toString() {
		// Lists every field in a fixed order; all string fields except showUserId are quoted, and
		// null strings print as null.
		final StringBuffer sb = new StringBuffer("AccountDetailInfo{");
		sb.append("resultCode=").append(resultCode);
		sb.append(", errorCode=").append(errorCode);
		sb.append(", errorDesc='").append(errorDesc).append('\'');
		sb.append(", birthday='").append(birthday).append('\'');
		sb.append(", customerPicUrl='").append(customerPicUrl).append('\'');
		sb.append(", nickName='").append(nickName).append('\'');
		sb.append(", sex='").append(sex).append('\'');
		sb.append(", mobilePhoneChecked='").append(mobilePhoneChecked).append('\'');
		sb.append(", emailChecked='").append(emailChecked).append('\'');
		sb.append(", customerStatus='").append(customerStatus).append('\'');
		sb.append(", createdDate=").append(createdDate);
		sb.append(", registType=").append(registType);
		sb.append(", mobilePhone='").append(mobilePhone).append('\'');
		sb.append(", loginName='").append(loginName).append('\'');
		sb.append(", email='").append(email).append('\'');
		sb.append(", integratedPlatformStatus=").append(integratedPlatformStatus);
		sb.append(", showUserId=").append(showUserId);
		sb.append('}');
		return sb.toString();
	}
}
