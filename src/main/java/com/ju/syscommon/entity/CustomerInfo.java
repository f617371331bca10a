/*
 * Serializable login result: token, customer and subscriber ids, reply status, error code and
 * text, name, avatar and a nested detail object. The reply code drives the derived views. For the
 * customer-id lookups, "0" and "3" count as logged in, while the login check below accepts only
 * "0". CustomerInfo$$JsonObjectMapper fills and writes it through these accessors.
 */
package com.ju.syscommon.entity;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    private static final String TAG = "CustomerInfo";
    public static final String KEY_USER_INFO = "USER_INFO";

    // 二次登录成功
    public static final String REPLY_LOGIN = "0";
    // 登录信息错误
    public static final String REPLY_ERROR = "1";
    // 匿名用户
    public static final String REPLY_ANOY = "2";
    // 离线二次登录成功
    public static final String REPLY_OFFLINE = "3";

    public static final int THIRD_LOGINED = 1;
    public static final int THIRD_NOT_LOGINED = 0;//表示用户未登录
    /**
     * Returned by getCustomerLongId when the reply counts as logged in but customerId does not
     * parse as a long.
     */
    private static final long DEFAULT_INVALID_CUSTOMER_ID = -1l;
    /**
     * A fixed serialVersionUID lets serialized objects load again while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2435778660357285309L;
    /**
     * 用户登录成功后，获取的令牌
     */
    private String token;
    /**
     * 用户的客户Id
     */
    private String customerId;
    /**
     * 登录状态回复信息
     */
    private String reply;
    /**
     * 订户的过期时间
     */
    private int validTime;
    /**
     * 该订户的id
     */
    private String subscriberId;
    /**
     * 错误码
     */
    private String errCode;
    /**
     * 错误描述，一般为errCode所对应的解释。
     */
    private String errDesc;
    private String name;

    /**
     * 二次登录成功的时间
     */
    private long loginTime;
    //用户名称
    private String nickName;
    //用户头像
    private String headerUrl;

    private CustomerInfoDetail customerInfoDetail;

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

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Has three outcomes: reply "0" or "3" with customerId "12345" gives 12345; a logged-in reply
     * with customerId "abc" or null gives -1 through the catch; any other reply, null included,
     * gives 0.
     */
    public long getCustomerLongId() {
        if (REPLY_LOGIN.equals(reply) || REPLY_OFFLINE.equals(reply)) {
            try {
                return Long.parseLong(customerId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            return 0l;
        }
        // Reached only after the parse above fails.
        return DEFAULT_INVALID_CUSTOMER_ID;
    }

    /**
     * 当用户为登陆状态时，返回客户号，否则返回0
     */
    public String getCustomerIdWithLoginState() {
        // Unlike getCustomerLongId, a logged-in state returns customerId as it is, even if it is
        // null or not numeric.
        return (REPLY_LOGIN.equals(reply) || REPLY_OFFLINE.equals(reply)) ? customerId : "0";
    }

    /**
     * 根据登录返回的状态判断是否为二次登录成功的用户
     */
    public boolean isHisenseLogin() {
        // Writes every field to the log through toString on each call.
        LogUtil.i(TAG, toString());
        // The offline reply "3" gives false here, although the customer-id methods treat it as
        // logged in.
        return REPLY_LOGIN.equals(reply);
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

    public CustomerInfoDetail getCustomerInfoDetail() {
        return customerInfoDetail;
    }

    public void setCustomerInfoDetail(CustomerInfoDetail customerInfoDetail) {
        this.customerInfoDetail = customerInfoDetail;
    }

    @Override
    public String toString() {
        return "CustomerInfo{" +
                "token='" + token + '\'' +
                ", customerId='" + customerId + '\'' +
                ", reply='" + reply + '\'' +
                ", validTime=" + validTime +
                ", subscriberId='" + subscriberId + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errDesc='" + errDesc + '\'' +
                ", name='" + name + '\'' +
                ", loginTime=" + loginTime +
                ", nickName='" + nickName + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", customerInfoDetail=" + customerInfoDetail +
                '}';
    }
}
