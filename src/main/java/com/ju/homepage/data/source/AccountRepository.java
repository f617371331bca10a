/*
 * Wraps the account component for the home page. The account API is looked up through
 * ComponentRepository under the name "Account" and cached. Every other method goes through
 * getAccountApi, so a missing component becomes a fallback value or a skipped call rather than a
 * null dereference. Callers reach the class through a lazily created singleton that holds the
 * application context.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

public class AccountRepository extends BaseRepository {
    private static final String TAG = "AccountRepository";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance;
     * the context of the first caller is the one kept.
     */
    private static volatile AccountRepository sInstance;
    /**
     * Stays null until a lookup succeeds; a failed lookup leaves it null, so the next call tries
     * again.
     */
    private IAccountApi mAccountApi;

    public static AccountRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountRepository.class) {
                if (sInstance == null) {
                    sInstance = new AccountRepository(context);
                }
            }
        }
        return sInstance;
    }

    public AccountRepository(Context context) {
        super(context);
    }

    /**
     * Returns the cached account API or performs the lookup; if the component is not registered
     * yet, it logs and returns null, and it caches the result only once it is non-null.
     */
    public IAccountApi getAccountApi() {
        LogUtil.i(TAG, "getAccountApi1");
        if (mAccountApi == null) {
            LogUtil.i(TAG, "getAccountApi2");
            BaseComponent accountComponent = ComponentRepository.getComponent("Account");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mAccountApi = (IAccountApi) accountComponent.getImp();
                LogUtil.i(TAG, "getAccountApi3:", mAccountApi == null);
            }
        }
        return mAccountApi;
    }

    /**
     * Does nothing when the account component is absent, and logs no error, unlike the
     * account-info variants below.
     */
    public void registerLoginStatusChangeListener(IUserLoginStatusChangeListener listener) {
        if (getAccountApi() != null) {
            LogUtil.i(TAG, "registerAccountEvent registerLoginStatusChangeListener");
            getAccountApi().getListenAbility().register(listener);
        }
    }

    public void unregisterLoginStatusChangeListener(IUserLoginStatusChangeListener listener) {
        if (getAccountApi() != null) {
            LogUtil.i(TAG, "registerAccountEvent unregisterLoginStatusChangeListener");
            getAccountApi().getListenAbility().unRegister(listener);
        }
    }

    public void registerAccountInfoChangeListener(IAccountInfoChangeListener listener) {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            LogUtil.i(TAG, "registerAccountEvent registerAccountInfoChangeListener");
            accountApi.getListenAbility().register(listener);
        } else {
            LogUtil.e(TAG, "Account Component getComponent failed.");
        }
    }

    public void unregisterAccountInfoChangeListener(IAccountInfoChangeListener listener) {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            LogUtil.i(TAG, "registerAccountEvent unregisterAccountInfoChangeListener");
            accountApi.getListenAbility().unRegister(listener);
        } else {
            LogUtil.e(TAG, "Account Component getComponent failed.");
        }
    }

    /**
     * True once the account API exists and isHiLogined returns a non-null value, meaning the login
     * state is known; it does not say whether the user is logged in.
     */
    public boolean isAccountComponentTokenInited() {
        LogUtil.i(TAG, "isAccountComponentTokenInited");
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null && accountApi.isHiLogined() != null) {
            LogUtil.i(TAG, "isAccountComponentTokenInited end");
            return true;
        } else {
            LogUtil.e(TAG, "accountApi:", accountApi);
            return false;
        }
    }

    public boolean isLogin() {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null && accountApi.isHiLogined() != null) {
            // isHiLogined returns a boxed Boolean; the null check above keeps this unboxing from
            // throwing, and an unknown state is reported as logged out.
            return accountApi.isHiLogined();
        } else {
            return false;
        }
    }

    /**
     * 获取用户Token
     */
    public String getTokenInfo(Context context) {
        IAccountApi accountApi = getAccountApi();
        // Returns an empty string when the component is missing; otherwise the component's token
        // is returned as it is.
        if (accountApi == null) {
            return "";
        }
        return accountApi.getToken();
    }

    /**
     * 获取账户Id
     */
    public String getCustomerId() {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            return accountApi.getCustomerId();
        } else {
            // Without the component, a fixed customer id string is returned instead of an empty
            // one, unlike the other getters.
            LogUtil.e(TAG, "customerInfo is null,return default id:5989126.");
            return "5989126";
        }
    }

    /**
     * 获取SubscriberId
     */
    public synchronized String getSubscriberId(Context context) {
        // This getter and the ones after it are synchronized on the repository instance, so they
        // do not run at the same time as one another; each yields an empty string when the
        // component is missing.
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            return accountApi.getSubscriberId();
        } else {
            return "";
        }
    }

    /**
     * 获取用户名
     */
    public synchronized String getName(Context context) {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            return accountApi.getName();
        } else {
            return "";
        }
    }

    /**
     * 获取昵称
     */
    public synchronized String getNickname(Context context) {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            return accountApi.getNickName();
        } else {
            return "";
        }
    }

    /**
     * 获取用户头像
     */
    public synchronized String getHeaderUrl(Context context) {
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            return accountApi.getHeaderUrl();
        } else {
            return "";
        }
    }
}
