/*
 * Singleton entry point that checks the license, picks an AbsAccount implementation for it and
 * forwards the call. Implementations are cached in accountMap by license behind weak references,
 * so a cached one can be garbage-collected and is then recreated on the next lookup. "TENCENT" and
 * "HUASHU" are built by FactoryManager, and any other license gets a DefaultAccount. init and bind
 * resolve the implementation asynchronously and report each failure to the IOPCallback with a
 * false result when a callback is given. The other operations resolve synchronously behind
 * SDKManager.checkBuildSdk and do nothing when no implementation is found.
 */
package com.ju.video.account.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.constract.IAccount;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.entity.AccoutInfo;
import com.ju.video.common.ICallback;
import com.ju.video.common.IOPCallback;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountManager implements IAccount {

    public final static String TAG = "AccountManager";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile IAccount sInstance = null;

    /**
     * Holds the implementation resolved by the most recent login; no other method writes it.
     */
    private AbsAccount account;
    /**
     * Maps a license to its implementation; the weak reference lets the cache drop an
     * implementation nothing else holds.
     */
    private ConcurrentHashMap<String, WeakReference<AbsAccount>> accountMap = new ConcurrentHashMap<>(6);

    private AccountManager() {
        LogUtil.d(TAG, "construct --> ");
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static final IAccount getInstance() {
        if (sInstance == null) {
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * An empty or null license fails at once with {"error": "license is null"} and no lookup.
     * Otherwise the real init runs inside onResult, which may arrive after this method returns
     * when FactoryManager creates the implementation asynchronously.
     */
    public void init(final String license, final IOPCallback callback) {
        LogUtil.i(TAG, "init --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "init -- return with empty info license");
            Map<String, String> map = new HashMap<>();
            map.put("error", "license is null");
            if (callback != null) {
                callback.onFinished(license, false, map);
            }
            return;
        }
        getImplInstanceAsync(license, new ICallback<AbsAccount>() {
            @Override
            public void onResult(AbsAccount account) {
                LogUtil.i(TAG, "getImplInstanceAsync account: ", account);
                if (account != null) {
                    account.init(license, callback);
                } else {
                    // Reached when the resolved implementation is null; this is reported as a
                    // failure rather than ignored.
                    Map<String, String> map = new HashMap<>();
                    map.put("error", "account is null");
                    if (callback != null) {
                        callback.onFinished(license, false, map);
                    }
                }
            }

            @Override
            public void onError(String errorNum, String errorMsg) {
                // The error code becomes the map key and the message its value, so callers see the
                // same pair the factory or lookup reported.
                Map<String, String> map = new HashMap<>();
                map.put(errorNum, errorMsg);
                if (callback != null) {
                    callback.onFinished(license, false, map);
                }
            }
        });
    }

    /**
     * Returns false for an empty license, a failed checkBuildSdk or no implementation; otherwise
     * it returns the implementation's answer.
     */
    public boolean isInited(String license) {
        LogUtil.d(TAG, "isInited --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "isInited -- return false with empty info license");
            return false;
        }
        AbsAccount account = getImplInstance(license);
        boolean isInited = false;
        if (account != null && account.isInited(license)) {
            isInited = true;
        }
        LogUtil.d(TAG, "-- isInited = ", isInited);
        return isInited;
    }

    /**
     * Same flow as init, but on success it delegates to the implementation's bind, which the base
     * class routes to SDKManager.prepareSDK.
     */
    public void bind(final String license, final IOPCallback callback) {
        LogUtil.d(TAG, "bind --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "bind -- return with empty info license");
            Map<String, String> map = new HashMap<>();
            map.put("error", "license is null");
            if (callback != null) {
                callback.onFinished(license, false, map);
            }
            return;
        }
        getImplInstanceAsync(license, new ICallback<AbsAccount>() {
            @Override
            public void onResult(AbsAccount account) {
                LogUtil.i(TAG, "getImplInstanceAsync account: ", account);
                if (account != null) {
                    account.bind(license, callback);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("error", "account is null");
                    if (callback != null) {
                        callback.onFinished(license, false, map);
                    }
                }
            }

            @Override
            public void onError(String errorNum, String errorMsg) {
                Map<String, String> map = new HashMap<>();
                map.put(errorNum, errorMsg);
                if (callback != null) {
                    callback.onFinished(license, false, map);
                }
            }
        });
    }

    /**
     * Returns false for an empty license, a failed checkBuildSdk or no implementation; otherwise
     * it returns the implementation's answer.
     */
    public boolean isBinded(String license) {
        LogUtil.d(TAG, "isBinded --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "isBinded -- return false with empty info license");
            return false;
        }
        AbsAccount account = getImplInstance(license);
        boolean isBinded = false;
        if (account != null && account.isBinded(license)) {
            isBinded = true;
        }
        LogUtil.d(TAG, "-- isBinded = ", isBinded);
        return isBinded;
    }

    /**
     * On an empty license or when no implementation resolves, it returns without invoking the
     * callback, so the caller gets no result.
     */
    public void unbind(String license, IOPCallback callback) {
        LogUtil.d(TAG, "unbind --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "unbind -- return with empty info license");
            return;
        }
        AbsAccount account = getImplInstance(license);
        if (account != null) {
            account.unbind(license, callback);
        }
    }

    public void rebind(String license){
        LogUtil.d(TAG, "rebind --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "rebind -- return with empty info license");
            return;
        }
        AbsAccount account = getImplInstance(license);
        if (account != null) {
            account.rebind(license);
        }
    }

    /**
     * param is passed to the implementation unchanged; early returns skip the callback, as in
     * unbind.
     */
    public void reset(String license, int param, IOPCallback callback) {
        LogUtil.d(TAG, "reset --> license = ", license);
        if (TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "reset -- return with empty info license");
            return;
        }
        AbsAccount account = getImplInstance(license);
        if (account != null) {
            account.reset(license, param, callback);
        }
    }

    /**
     * Needs a context, info and a non-empty info.license; on an early return the listener is never
     * called.
     */
    @Override
    public void login(Context ctx, AccoutInfo info, ISignListener listener) {
        LogUtil.d(TAG, "login --> info = ", info);
        if (ctx == null || info == null || TextUtils.isEmpty(info.license)) {
            LogUtil.e(TAG, "login -- return with empty context info license");
            return;
        }
        // Assigns the field, not a local, so the last logged-in implementation stays referenced.
        account = getImplInstance(info.license);
        if (account!=null) {
            account.login(ctx, info, listener);
        }
    }

    @Override
    public void logout(Context ctx, String license, ISignListener listener) {
        // Needs a context and a non-empty license; on an early return the listener is never
        // called.
        LogUtil.d(TAG, "logout --> license = ", license);
        if (ctx == null || TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "logout -- return with empty context info license");
            return;
        }
        AbsAccount account = getImplInstance(license);
        if (account != null) {
            account.logout(ctx, license, listener);
        }
    }

    /**
     * Synchronous lookup used by every operation except init and bind. Each call is gated by
     * SDKManager.checkBuildSdk before the cache is consulted, so a cached implementation is not
     * returned when that check fails.
     */
    private AbsAccount getImplInstance(String license) {
        LogUtil.d(TAG, "getImplInstance -- license: ", license);
        // A switch on a null String throws NullPointerException, so null is mapped to "" first.
        if (license == null) {
            license = "";
        }
        boolean checkBuildSdk = SDKManager.checkBuildSdk(license);
        if (!checkBuildSdk) {
            LogUtil.e(TAG, "getImplInstance -- return with checkBuildSdk false");
            return null;
        }

        AbsAccount account = null;
        // A missing entry and a reference already cleared by the collector are both treated as a
        // cache miss.
        WeakReference<AbsAccount> reference = accountMap.get(license);
        if (reference != null) {
            account = reference.get();
        }
        if (account == null) {
            // For example, "HUASHU" whose cached implementation was collected goes to
            // FactoryManager.createAccount, and the new result replaces the stale entry below.
            switch (license) {
            case "TENCENT":
            case "HUASHU":
                account = FactoryManager.createAccount(license);
                break;

            default:
                LogUtil.w(TAG, "DefaultAccount for default license: ", license);
                account = new DefaultAccount();
                break;
            }
            accountMap.put(license, new WeakReference<AbsAccount>(account));
        }
        LogUtil.i(TAG, "getImplInstance -- return: ", account);
        return account;
    }

    /**
     * Asynchronous lookup used by init and bind; unlike getImplInstance it does not call
     * checkBuildSdk. On a cache hit or a default license the callback fires before this method
     * returns; only the factory path may complete later.
     */
    private void getImplInstanceAsync(final String license, final ICallback<AbsAccount> callback) {
        LogUtil.d(TAG, "getImplInstanceAsync -- license: ", license);
        // Empty license reported as ERR_LICENSE when there is a callback to report it to.
        if (TextUtils.isEmpty(license) && callback != null) {
            callback.onError("ERR_LICENSE", " licence is empty");
            return;
        }
        AbsAccount account = null;
        WeakReference<AbsAccount> reference = accountMap.get(license);
        if (null != reference) {
            account = reference.get();
        }
        if (null == account) {
            switch (license) {
            case "TENCENT":
            case "HUASHU":
                LogUtil.i(TAG, " get account async: ", license);
                FactoryManager.createAccountAsync(license, new ICallback<AbsAccount>() {
                    @Override
                    public void onResult(final AbsAccount account) {
                        // Caches the created implementation before handing it on, so later lookups
                        // for this license reuse it while it is still referenced.
                        accountMap.put(license, new WeakReference<AbsAccount>(account));
                        if (null != callback) {
                            callback.onResult(account);
                        }
                    }

                    @Override
                    public void onError(String errorNum, String errorMsg) {
                        if (null != callback) {
                            callback.onError(errorNum, errorMsg);
                        }
                    }
                });
                break;
            default:
                LogUtil.w(TAG, "DefaultAccount for default license: ", license);
                // Created and cached right away, so a default license never waits on the factory.
                final DefaultAccount defaultAccount = new DefaultAccount();
                accountMap.put(license, new WeakReference<AbsAccount>(defaultAccount));
                if (null != callback) {
                    callback.onResult(defaultAccount);
                }
                break;
            }
        } else {
            LogUtil.i(TAG, " accont already exist:", account);
            if (null != callback) {
                callback.onResult(account);
            }
        }

    }
}
