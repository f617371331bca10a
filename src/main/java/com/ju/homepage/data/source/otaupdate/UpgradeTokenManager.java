/*
 * Holds the account token used by the upgrade flow, fetching it from the account API with retries
 * and caching the last non-empty value. init must run before getInstance, which otherwise returns
 * null, and each init call replaces the instance together with its cache. getRefreshedToken blocks
 * while retrying, and getToken serves the cache first and fetches only when it is empty.
 */
package com.ju.homepage.data.source.otaupdate;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.account.api.IAccountApi;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.otaupdate.util.AppUpdateUtil;
import com.ju.lib.utils.log.LogUtil;

public class UpgradeTokenManager {
    public static final String TAG = "UpgradeTokenManagerTAG";

    private Context mContext;
    private String mToken;
    // 登录获得的token为非匿名，否则为匿名
    private boolean mIsTokenAnonymous;

    private static UpgradeTokenManager sInstance;
    public static final int RETRY_TIMES = 3;



    /**
     * Empty tokens are ignored, so a failed fetch never erases a token cached earlier.
     */
    private void setToken(String token, boolean isTokenAnonymous) {
        LogUtil.i(TAG, "setToken isTokenEmpty = " + TextUtils.isEmpty(token)
                + " isTokenAnonymous = " + isTokenAnonymous);

        if (TextUtils.isEmpty(token)) {
            return;
        }

        mToken = token;
        mIsTokenAnonymous = isTokenAnonymous;
    }


    public static void init(Context context) {
        LogUtil.i(TAG, "init context = " + context);
        // A new instance with an empty cache replaces any earlier one.
        sInstance = new UpgradeTokenManager(context);
    }

    private UpgradeTokenManager(Context context) {
        mContext = context;
    }


    public static UpgradeTokenManager getInstance() {
        return sInstance;
    }

    /**
     * 最多尝试5次，且每次睡眠时间递增
     * 同步方式获取本地token，只支持在工作线程中调用
     * @return 对应的token，获取失败时返回之前缓存的token（可能为null）
     */
    public String getRefreshedToken() {
        LogUtil.i(TAG, "getRefreshedToken");

        // On each of the five attempts, i runs from 0 to 4, and a failed attempt sleeps through
        // powSleep(5.0, i), the last one included, before the cache is returned.
        for (int i = 0; i < 5; i++) {


            // The account API is looked up again on each attempt, so one that becomes available
            // during the retries is picked up.
            IAccountApi accountApi = AccountRepository.getInstance(mContext).getAccountApi();

            LogUtil.i(TAG, "getToken info ", accountApi == null ? "null"
                    : (TextUtils.isEmpty(accountApi.getToken()) ? "empty" : "***"));

            if (null != accountApi) {
                String token = accountApi.getToken();
                if (!TextUtils.isEmpty(token)) {
                    // Tokens from the account API are stored as non-anonymous.
                    setToken(token, false);
                    return mToken;
                }
            }

            // 当接口返回对象为空，token为空时睡眠一段时间后重试
            AppUpdateUtil.powSleep(5.0, i);
        }

        // After five failures the caller gets the last cached token, or null if none was ever
        // obtained.
        return mToken;
    }

    /**
     * 获取缓存的本地token
     * @return 对应的token，获取失败时返回之前缓存的token（可能为null）
     */
    public String getToken() {
        // A cached token is returned without asking the account API again; only an empty cache
        // triggers the blocking fetch.
        if (!TextUtils.isEmpty(mToken)) {
            return mToken;
        }

        LogUtil.i(TAG, "Warning! mToken is empty! Try to get a new token by getRefreshedToken()");
        return  getRefreshedToken();
    }

    /**
     * @return 匿名token时返回true
     */
    public boolean isTokenAnonymous() {
        return mIsTokenAnonymous;
    }
}
