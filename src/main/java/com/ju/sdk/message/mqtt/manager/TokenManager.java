/*
 * Process-wide holder for the token, customer id, sub id and type of the signed-in user, with
 * checks for whether the user is logged in and whether the data is complete.
 */
package com.ju.sdk.message.mqtt.manager;

import android.content.Context;
import android.text.TextUtils;

/**
 * token及用户信息管理
 */
public class TokenManager {
    // 测试环境  匿名用户
    private static final String ENV_USER_CUSTOM_ID_UNLOGIN_SIT = "1515786421";
    // 线上环境  匿名用户
    private static final String ENV_USER_CUSTOM_ID_UNLOGIN_ONLINE = "5989126";
    private static volatile TokenManager sInstance;
    private int type;
    private String customerId = "";
    private String subId = "";
    private String token = "";
    private Context mContext;


    public TokenManager(Context context) {
        mContext = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCustomerId() {
        return customerId;
    }

    // 设置用户id，空值忽略
    public void setCustomerId(String customerId) {
        if(!TextUtils.isEmpty(customerId))
        this.customerId = customerId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        if(!TextUtils.isEmpty(subId))
        this.subId = subId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Null or empty tokens are ignored, so a stored token cannot be cleared through this setter;
     * the same holds for customerId and subId.
     */
    public void setToken(String token) {
        if(!TextUtils.isEmpty(token))
        this.token = token;
    }

    /**
     * The context of the first caller is kept and later contexts are ignored; the public
     * constructor can still create separate instances.
     */
    public static TokenManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TokenManager.class) {
                if (sInstance == null) {
                    sInstance = new TokenManager(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * False for an empty id, for "0" and for either anonymous id above; "0" returns false even
     * though it is non-empty.
     */
    public boolean isHiLogined() {
        return !TextUtils.isEmpty(customerId)
                && !TextUtils.equals(customerId, "0")
                && !TextUtils.equals(customerId, ENV_USER_CUSTOM_ID_UNLOGIN_ONLINE)
                && !TextUtils.equals(customerId, ENV_USER_CUSTOM_ID_UNLOGIN_SIT);
    }

    /**
     * type defaults to 0, so setType must be called with a nonzero value before this can return
     * true.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(customerId)
                && type != 0;
    }
}
