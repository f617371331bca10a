/*
 * A lazily created, process-wide singleton in front of the "Account" component. On first
 * successful lookup it caches the component's IAccountApi. Token, ids, login state and profile
 * fields are read from its info ability. Login-status listeners go to its listen ability, and URL
 * shortening goes to its action ability. When the component or an ability is missing, each method
 * falls back to "" for strings, false, null or doing nothing, instead of calling through.
 */
package com.ju.vod.main.detail.manage;

import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;

public class AccountManage {

    private static final String TAG = "AccountManage";
    private static final long DEFAULT_INVALID_CUSTOMER_ID = -1L;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AccountManage sInstance;
    private IAccountApi mAccountApi;
    private IListen mIListen;
    private IInfo mIInfo;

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

    private AccountManage() {
    }

    /**
     * The api is cached only when the lookup succeeds. While the component is absent, every call
     * repeats the lookup and logs an error.
     */
    private IAccountApi getAccountApi() {
        if (mAccountApi == null) {
            BaseComponent accountComponent = ComponentRepository.getComponent("Account");
            if (accountComponent == null) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mAccountApi = (IAccountApi) accountComponent.getImp();
            }
        }
        return mAccountApi;
    }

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
        // isHiLogined yields a boxed value, so it is null-checked before unboxing; null counts as
        // not logged in.
        if (getIInfo() != null && getIInfo().isHiLogined() != null) {
            LogUtil.d(TAG, "isHiLogined---", getIInfo().isHiLogined());
            return getIInfo().isHiLogined();
        }
        return false;
    }

    public String getUUID(){
        if(getIInfo() != null){
            return getIInfo().getUUID();
        }
        return "";
    }

    /**
     * Nothing is cached here: each call, including each profile getter below, reads
     * AccountCustomerInfo again through syncGetData.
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

    /**
     * Without an action ability the request is dropped and the callback is never invoked.
     */
    public void longUrlToShortUrl(Map<String, String> longUrlMap, ICallback<ShortUrlInfo> callback) {
        if (getAccountApi() != null && getAccountApi().getActionAbility() != null) {
            getAccountApi().getActionAbility().longUrlToShortUrl(longUrlMap, callback);
        }
    }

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

    /**
     * An empty or non-digit id gives 0, and "12345" gives 12345. Digits too large for a long, such
     * as a 20-digit id, throw NumberFormatException and fall through to -1.
     */
    public long getCustomerLongId(){
        String customerId = getCustomerId();
        if(!TextUtils.isEmpty(customerId) && TextUtils.isDigitsOnly(customerId)) {
            try {
                return Long.parseLong(customerId);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        } else {
            return 0;
        }
        return DEFAULT_INVALID_CUSTOMER_ID;
    }
}
