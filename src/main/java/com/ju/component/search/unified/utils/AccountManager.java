/*
 * Wraps the account component's API in a lazily created, process-wide singleton, and forwards
 * short-URL conversion and login-status listener registration to it. Each public call first
 * fetches the API through getAccountApi. When the API is unavailable the call quietly does
 * nothing, so callers get no error and, for URL conversion, no callback.
 */
package com.ju.component.search.unified.utils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.search.SearchApiImp;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;

public class AccountManager {

    private static final String TAG = "SearchAccountManage";
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile AccountManager sInstance;

    private IAccountApi mAccountApi;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (sInstance == null) {
            synchronized (AccountManager.class) {
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Caches only a non-null result. While SearchApiImp still returns null, every call asks again,
     * so the API can become available later.
     */
    private IAccountApi getAccountApi() {
        if (null == mAccountApi) {
            mAccountApi = SearchApiImp.getsAccountApi();
        }
        return mAccountApi;
    }

    public void longUrlToShortUrl(Map<String, String> longUrlMap, ICallback<ShortUrlInfo> longUrlCallback) {
        IAccountApi accountApi = getAccountApi();
        // Returning here means longUrlCallback is never invoked.
        if (null == accountApi || null == accountApi.getActionAbility()) {
            return;
        }
        accountApi.getActionAbility().longUrlToShortUrl(longUrlMap, longUrlCallback);
    }

    /**
     * 用户登录状态监听
     */
    public void registerLoginStatusChangeListener(IUserLoginStatusChangeListener listener) {
        if (getAccountApi() == null) {
            return;
        }
        LogUtil.i(TAG, "registerAccountEvent registerLoginStatusChangeListener");
        getAccountApi().getListenAbility().register(listener);
    }

    /**
     * 用户登录状态监听-解绑
     */
    public void unregisterLoginStatusChangeListener(IUserLoginStatusChangeListener listener) {
        if (getAccountApi() == null) {
            return;
        }
        LogUtil.i(TAG, "registerAccountEvent unregisterLoginStatusChangeListener");
        getAccountApi().getListenAbility().unRegister(listener);
    }
}
