package com.ju.component.account.entity;

import com.ju.middleware.ui.adapt.MdToolsAdapt;

import java.io.Serializable;

/**
 * The account as the component keeps it: the sign-in state (customerInfo) and the profile
 * details. The sign-in getters answer from customerInfo, or null/0 while it is absent.
 */
public class AccountCustomerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private AccountSecretEntity customerInfo;
    private String nickName;
    private String headerUrl;
    private String mobilePhone;
    private int mobilePhoneChecked;

    public String loginName;
    public String email;
    public long birthday;
    /**
     * "-1" while no birthday is set.
     */
    public String birthdayExt;
    public int sex;
    public int registType;
    public String showUserId;
    public String disPlayPhone;
    public String thirdMobilePhone;
    /**
     * False for an account read back from local storage, true once the server confirmed it.
     */
    public boolean isOnlineData;
    public boolean isDetailInfoValid;
    public int integratedPlatformStatus;

    /**
     * The mobile number as shown: the middle four digits masked.
     */
    public static String getDisplayPhone(String mobilePhone) {
        return MdToolsAdapt.formatNickName(mobilePhone);
    }

    public AccountSecretEntity getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(AccountSecretEntity customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getReply() {
        return customerInfo == null ? null : customerInfo.reply;
    }

    public String getToken() {
        return customerInfo == null ? null : customerInfo.token;
    }

    public String getCustomerId() {
        return customerInfo == null ? null : customerInfo.customerId;
    }

    public String getSubscriberId() {
        return customerInfo == null ? null : customerInfo.subscriberId;
    }

    public String getName() {
        return customerInfo == null ? null : customerInfo.name;
    }

    public int getValidTime() {
        return customerInfo == null ? 0 : customerInfo.validTime;
    }

    public long getLoginTime() {
        return customerInfo == null ? 0 : customerInfo.loginTime;
    }

    public String getErrCode() {
        return customerInfo == null ? null : customerInfo.errCode;
    }

    public String getErrDesc() {
        return customerInfo == null ? null : customerInfo.errDesc;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        this.disPlayPhone = getDisplayPhone(mobilePhone);
    }

    public int getMobilePhoneChecked() {
        return mobilePhoneChecked;
    }

    public void setMobilePhoneChecked(int mobilePhoneChecked) {
        this.mobilePhoneChecked = mobilePhoneChecked;
    }

    @Override
    public String toString() {
        return "AccountCustomerInfo{" +
                "customerInfo=" + customerInfo +
                ", nickName='" + nickName + '\'' +
                ", registType=" + registType +
                ", isOnlineData=" + isOnlineData +
                ", isDetailInfoValid=" + isDetailInfoValid +
                ", integratedPlatformStatus=" + integratedPlatformStatus +
                '}';
    }
}
