/*
 * Holds a signed-in user's account data: the session token and reply code from login, profile
 * fields, and the bind status and credentials of three third-party accounts. It is Serializable
 * and mapped to JSON by its companion mapper, and it exposes part of its profile through
 * IUserInfo. reply decides which id the customer-id helpers return. getYoukuToken and
 * getYoukuLoginStatus ignore their stored fields and query the YOUKU extension on each call,
 * updating mYoukuToken as a side effect.
 */
package com.ju.middleware.entity.customer;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.hising.IUserInfo;
import com.ju.middleware.utils.StringUtils;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.plugin.FactoryManager;

import java.io.Serializable;

/**
 * 用户信息
 */
public class CustomerInfo implements Serializable, IUserInfo {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 2435778660357285309L;

    private static final String TAG = "CustomerInfo";

    /**
     * Values of reply: REPLY_LOGIN and REPLY_OFFLINE both count as having a customer id in
     * getCustomerLongId and getCustomerIdWithLoginState, while only REPLY_LOGIN makes
     * isHisenseLogin true.
     */
    public static final String REPLY_LOGIN = "0";

    public static final String REPLY_ERROR = "1";

    public static final String REPLY_ANOY = "2";

    public static final String REPLY_OFFLINE = "3";

    /**
     * Fallback handed to StringUtils.string2Long when getCustomerLongId converts customerId.
     */
    private static final long DEFAULT_INVALID_CUSTOMER_ID = -1;

    /**
     * Values held by the three bind-status fields and returned by getYoukuLoginStatus.
     */
    public static final int THIRD_NOT_LOGINED = 0;

    public static final int THIRD_LOGINED = 1;

    // Token
    private String token;

    // 用户id
    private String customerId;

    // 应答
    private String reply;

    // 有效期时间
    private int validTime;

    private String subscriberId;

    // 错误码
    private String errCode;

    // 错误描述
    private String errDesc;

    // 用户名
    private String name;

    // 昵称
    private String nickName;

    // 用户头像
    private String headerUrl;

    // 登录时间
    private long loginTime;

    // 是否验证过
    private int mobilePhoneChecked;

    // 手机号
    private String mobilePhone;

    // wasu是否绑定
    private int wasuLoginStatus;

    // 腾讯是否绑定
    private int tencentLoginStatus;

    // 优酷是否绑定
    private int youkuLoginStatus;

    // 优酷token
    private String mYoukuToken;

    // 腾讯会员标志
    private int tencentSVipStatus;

    // 腾讯登录后获取的id
    private String mTencentUserId;

    // 腾讯用的openId
    private String openId;

    // 腾讯用的vusession
    private String vusession;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public int getWasuLoginStatus() {
        return wasuLoginStatus;
    }

    public void setWasuLoginStatus(int wasuLoginStatus) {
        this.wasuLoginStatus = wasuLoginStatus;
    }

    public int getTencentLoginStatus() {
        return tencentLoginStatus;
    }

    public void setTencentLoginStatus(int tencentLoginStatus) {
        this.tencentLoginStatus = tencentLoginStatus;
    }

    /**
     * Ignores the youkuLoginStatus field: it refreshes mYoukuToken from the extension and returns
     * THIRD_LOGINED only if that token is non-empty, so setYoukuLoginStatus and
     * restThirdBindStatus don't change what this returns.
     */
    public int getYoukuLoginStatus() {
        mYoukuToken = getYoukuTokenFormExt();
        LogUtil.i(TAG, "mYoukuToken empty==", String.valueOf(TextUtils.isEmpty(mYoukuToken)));
        if (!TextUtils.isEmpty(mYoukuToken)) {
            return THIRD_LOGINED;
        } else {
            return THIRD_NOT_LOGINED;
        }
    }

    /**
     * Creates the extension registered as YOUKU and reads its token; when the factory gives no
     * extension, it logs an error and returns null.
     */
    private String getYoukuTokenFormExt() {
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            return ((IYoukuExt) ext).getYoukuToken();
        } else {
            LogUtil.e(TAG, "getYoukuLoginStatus, fatal error youku ext is null");
        }
        return null;
    }

    public void setYoukuLoginStatus(int youkuLoginStatus) {
        this.youkuLoginStatus = youkuLoginStatus;
    }

    /**
     * Also overwrites mYoukuToken with the extension's current token, so a value set through
     * setYoukuToken or parsed from JSON is replaced on the next read.
     */
    public String getYoukuToken() {
        mYoukuToken = getYoukuTokenFormExt();
        LogUtil.i(TAG, "mYoukuToken empty==", String.valueOf(TextUtils.isEmpty(mYoukuToken)));
        return mYoukuToken;
    }

    public void setYoukuToken(String youkuToken) {
        this.mYoukuToken = youkuToken;
    }

    public int getMobilePhoneChecked() {
        return mobilePhoneChecked;
    }

    public void setMobilePhoneChecked(int mobilePhoneChecked) {
        this.mobilePhoneChecked = mobilePhoneChecked;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Returns customerId as a long only in the REPLY_LOGIN or REPLY_OFFLINE state, passing -1 as
     * the conversion fallback; any other reply, null included, gives 0. E.g. reply REPLY_OFFLINE
     * with customerId "1024" gives 1024, and reply REPLY_ANOY gives 0.
     */
    public long getCustomerLongId() {
        if (REPLY_LOGIN.equals(reply)
                || REPLY_OFFLINE.equals(reply)) {
            return StringUtils.string2Long(customerId, DEFAULT_INVALID_CUSTOMER_ID);
        }
        return 0;
    }

    /**
     * String counterpart of getCustomerLongId: in the two id-bearing states it returns the raw
     * customerId, which may be null, and otherwise "0".
     */
    public String getCustomerIdWithLoginState() {
        if (REPLY_LOGIN.equals(reply)
                || REPLY_OFFLINE.equals(reply)) {
            return customerId;
        }
        return "0";
    }

    /**
     * Narrower than the id helpers: REPLY_OFFLINE counts as not logged in here.
     */
    public boolean isHisenseLogin() {
        LogUtil.i(TAG, "reply=" + reply);
        return (REPLY_LOGIN.equals(reply));
    }

    public String getTencentUserId() {
        return mTencentUserId;
    }

    public void setTencentUserId(String tencentUserId) {
        this.mTencentUserId = tencentUserId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getVusession() {
        return vusession;
    }

    public void setVusession(String vusession) {
        this.vusession = vusession;
    }

    public int getTencentSVipStatus() {
        return tencentSVipStatus;
    }

    public void setTencentSVipStatus(int tencentSVipStatus) {
        this.tencentSVipStatus = tencentSVipStatus;
    }

    @Override
    public String toString() {
        return "CustomerInfo{" + "token='" + token + '\'' + ", customerId='" + customerId + '\''
                + ", reply='" + reply + '\'' + ", validTime=" + validTime + ", subscriberId='"
                + subscriberId + '\'' + ", errCode='" + errCode + '\'' + ", errDesc='" + errDesc
                + '\'' + ", name='" + name + '\'' + ", nickName='" + nickName + '\''
                + ", headerUrl='" + headerUrl + '\'' + ", loginTime=" + loginTime
                + ", mobilePhoneChecked=" + mobilePhoneChecked + ", mobilePhone='" + mobilePhone
                + '\'' + ", wasuLoginStatus=" + wasuLoginStatus + ", tencentLoginStatus="
                + tencentLoginStatus + ", youkuLoginStatus=" + youkuLoginStatus
                + ", tencentSVipStatus=" + tencentSVipStatus + ", mYokuToken='" + mYoukuToken
                + '\'' + ", mTencentUserId='" + mTencentUserId + '\'' + ", openId='" + openId
                + '\'' + ", vusession='" + vusession + '\'' + '}';
    }

    /**
     * IUserInfo view: the id, display name and icon come from customerId, nickName and headerUrl.
     */
    @Override
    public String userId() {
        return customerId;
    }

    @Override
    public String userName() {
        return nickName;
    }

    @Override
    public String userIcon() {
        return headerUrl;
    }

    /**
     * Follow state is not tracked: the status is always 0 and updates are ignored.
     */
    @Override
    public int followStatus() {
        return 0;
    }

    @Override
    public void updateFollowStatus(int status) {
        // nothing
    }

    /**
     * Resets the three bind statuses to THIRD_NOT_LOGINED and leaves the tokens,
     * tencentSVipStatus, openId and vusession as they are.
     */
    public void restThirdBindStatus() {
        wasuLoginStatus = CustomerInfo.THIRD_NOT_LOGINED;
        tencentLoginStatus = CustomerInfo.THIRD_NOT_LOGINED;
        youkuLoginStatus = CustomerInfo.THIRD_NOT_LOGINED;
    }
}
