/*
 * Lazily created singleton that reads account data from the "Account" component: token, customer,
 * subscriber and UUID ids, login state and profile fields. It also registers and unregisters
 * login-status listeners. The component's API is cached after the first successful lookup, but the
 * info ability and customer entity are fetched again on every call. When the component, ability or
 * entity is missing, a getter falls back to an empty string, false or null, so callers must treat
 * "" as unknown.
 */
package com.ju.component.publicbusiness.detail.utils;

import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.ILongUrlToShortUrlApi;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;

public class AccountManage {

    private final static String TAG = "AccountManage";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AccountManage sInstance;
    private IAccountApi mAccountApi;

    private AccountManage() {
    }

    public static AccountManage getInstance() {
        if (sInstance == null) {
            synchronized (AccountManage.class) {
                if (sInstance == null) {
                    sInstance = new AccountManage();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looks up the component only while the cached API is null, so a failed lookup is logged and
     * tried again on the next call.
     */
    private IAccountApi getAccountApi() {
        if (mAccountApi == null) {
            BaseComponent component = ComponentRepository
                    .getComponent("Account");
            if (component == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mAccountApi = (IAccountApi) component.getImp();
            }
        }
        return mAccountApi;
    }

    /**
     * Returns null when the account API is missing, which lets register and unRegister skip
     * without error.
     */
    private IListen getIListen() {
        if (getAccountApi() != null) {
            return getAccountApi().getListenAbility();
        }
        return null;
    }

    private IInfo getIInfo() {
        if (getAccountApi() != null) {
            return getAccountApi().getInfoAbility();
        }
        return null;
    }

    public String getToken() {
        if (getIInfo() != null) {
            return getIInfo().getToken();
        }
        return "";
    }

    public String getCustomerId() {
        if (getIInfo() != null) {
            return getIInfo().getCustomerId();
        }
        return "";
    }

    public String getSubscriberId() {
        if (getIInfo() != null) {
            return getIInfo().getSubscriberId();
        }
        return "";
    }

    public boolean isHiLogined() {
        // The ability returns a Boolean that may be null, and null counts as not logged in. The
        // value is fetched three times: for the check, the log and the return.
        if (getIInfo() != null && getIInfo().isHiLogined() != null) {
            LogUtil.d(TAG, "isHiLogined---", getIInfo().isHiLogined());
            return getIInfo().isHiLogined();
        }
        return false;
    }

    public String getUUID() {
        if (getIInfo() != null) {
            return getIInfo().getUUID();
        }
        return "";
    }

    /**
     * Fetches AccountCustomerInfo synchronously on each call; the profile getters below call it
     * twice, once for the null check and once to read the field.
     */
    public AccountCustomerInfo getAcountEntity() {
        if (getIInfo() != null) {
            return getIInfo().syncGetData(AccountCustomerInfo.class);
        }
        return null;
    }

    public String getReply() {
        if (getAcountEntity() != null) {
            return getAcountEntity().getReply();
        }
        return "";
    }

    public String getName() {
        if (getAcountEntity() != null) {
            return getAcountEntity().getName();
        }
        return "";
    }

    public String getNickName() {
        if (getAcountEntity() != null) {
            return getAcountEntity().getNickName();
        }
        return "";
    }

    public String getHeaderUrl() {
        if (getAcountEntity() != null) {
            return getAcountEntity().getHeaderUrl();
        }
        return "";
    }

    public String getMobilePhone() {
        if (getAcountEntity() != null) {
            return getAcountEntity().getMobilePhone();
        }
        return "";
    }

    public String longUrlToShortUrl(Map<String, String> map, String url,
            ILongUrlToShortUrlApi callBack) {
        getAccountApi();
        return "";
    }

    /**
     * When the listen ability is unavailable, registration is skipped without error, so this
     * listener will not be notified.
     */
    public void register(IUserLoginStatusChangeListener listener) {
        if (getIListen() != null) {
            getIListen().register(listener);
        }
    }

    public void unRegister(IUserLoginStatusChangeListener listener) {
        if (getIListen() != null) {
            getIListen().unRegister(listener);
        }
    }
}
