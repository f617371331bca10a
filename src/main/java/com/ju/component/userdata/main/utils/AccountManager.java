/*
 * Wraps the component registered as "Account" in the component repository, resolving its API
 * lazily and caching it. Login checks, listener registration and the customer id, customer info
 * and platform id lookups all go through that cached API. When it is absent, register calls do
 * nothing and lookups fall back to false, "" or null.
 */
package com.ju.component.userdata.main.utils;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

public class AccountManager {

    private static final String TAG = "ud-AccountManager";
    /**
     * Singleton instance; the constructor is public too, so other instances can exist beside it.
     */
    private static volatile AccountManager sInstance;
    private IAccountApi mAccountApi;

    protected Context mContext;

    public static AccountManager getInstance(Context mContext) {
        // The Context of the first call is kept; later ones are ignored.
        if (null == sInstance) {
            synchronized (AccountManager.class) {
                if (null == sInstance) {
                    sInstance = new AccountManager(mContext);
                }
            }
        }
        return sInstance;
    }

    public AccountManager(Context mContext) {
        this.mContext = mContext;
    }

    public IAccountApi getAccountApi() {
        // A missing component is not cached, so each later call asks the repository again until it
        // appears.
        if (mAccountApi == null) {
            BaseComponent accountComponent = ComponentRepository.getComponent("Account");
            if (null == accountComponent) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mAccountApi = (IAccountApi) accountComponent.getImp();
            }
        }
        return mAccountApi;
    }

    public boolean isAccountComponentTokenInited() {
        IAccountApi iAccountApi = getAccountApi();
        // isHiLogined returns a Boolean, and null there is read as not ready, so this gives true
        // whenever the component answers at all, logged in or not.
        if (null == iAccountApi || null == iAccountApi.isHiLogined()) {
            LogUtil.e(TAG, "accountApi:", iAccountApi);
            return false;
        }
        return true;
    }

    /**
     * 判断是否已登录
     */
    public boolean isHiLogined() {
        IAccountApi iAccountApi = getAccountApi();
        if (null != iAccountApi) {
            try {
                // A null answer and an exception from the component both count as logged out.
                Boolean hiLogined = iAccountApi.isHiLogined();
                if (null != hiLogined) {
                    return hiLogined;
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "isHiLogined, error", e);
            }
        }
        return false;
    }

    //=================================================

    /**
     * 账号登录状态监听
     */
    public void registerLoginStatusChangeListener(IUserLoginStatusChangeListener listener) {
        if (null != getAccountApi()) {
            LogUtil.i(TAG, "registerAccountEvent registerLoginStatusChangeListener");
            // getAccountApi is called again here, but after the check above it returns the cached,
            // non-null API.
            getAccountApi().getListenAbility().register(listener);
        }
    }

    public void unregisterLoginStatusChangeListener(IUserLoginStatusChangeListener listener) {
        if (null != getAccountApi()) {
            LogUtil.i(TAG, "registerAccountEvent unregisterLoginStatusChangeListener");
            getAccountApi().getListenAbility().unRegister(listener);
        }
    }

    /**
     * 账号登录信息监听
     */
    public void registerAccountInfoChangeListener(IAccountInfoChangeListener handler) {
        // Uses the singleton's cached API rather than this instance's own field.
        IAccountApi accountComp = AccountManager.getInstance(mContext).getAccountApi();
        if (null != accountComp) {
            LogUtil.i(TAG, "registerAccountEvent registerAccountInfoChangeListener");
            accountComp.getListenAbility().register(handler);
        } else {
            LogUtil.e(TAG, "Account Component getComponent failed.");
        }
    }

    public void unregisterAccountInfoChangeListener(IAccountInfoChangeListener handler) {
        IAccountApi accountComp = AccountManager.getInstance(mContext).getAccountApi();
        if (null != accountComp) {
            LogUtil.i(TAG, "registerAccountEvent unregisterAccountInfoChangeListener");
            accountComp.getListenAbility().unRegister(handler);
        } else {
            LogUtil.e(TAG, "Account Component getComponent failed.");
        }
    }

    //=================================================


    private IInfo getIInfo() {
        if (null != getAccountApi()) {
            // Null when the component is unavailable; callers turn that into "" or null.
            return getAccountApi().getInfoAbility();
        }
        return null;
    }

    /**
     * 获取customerId
     */
    public String getCustomerId() {
        IInfo info = getIInfo();
        if (null != info) {
            return info.getCustomerId();
        }
        return "";
    }

    public AccountCustomerInfo getCustomerInfo() {
        IInfo info = getIInfo();
        if (null != info) {
            // Null when the component is unavailable.
            return info.syncGetData(AccountCustomerInfo.class);
        }
        return null;
    }

    /**
     * 获取showUserId,用以平台对接
     */
    public String getPlatformId() {
        // Login is read through UdUtils, and when it reports logged out the result is "" without
        // fetching customer info.
        if (!UdUtils.isHiLogined()) {
            return "";
        }
        AccountCustomerInfo info = getCustomerInfo();
        if (null != info) {
            // showUserId is returned as stored; only a missing info object maps to "".
            return info.showUserId;
        }
        return "";
    }


}
