package com.ju.component.rights.utils;

import com.ju.account.entity.ShortUrlInfo;
import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IListen;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.PollStateManager;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;

/**
 * The rights component's way to the "Account" component. While the account component is missing,
 * queries answer false, null or "" and actions do nothing.
 */
public class RightsAccountApi {
    private static final String TAG = "RightsAccountApi";

    /**
     * asyncGetAccountCustomerInfo type that reloads the customer details.
     */
    private static final int TYPE_REFRESH_DETAIL = 3;

    private static volatile RightsAccountApi sInstance;
    private IAccountApi mAccountApi;

    public static RightsAccountApi getInstance() {
        if (sInstance == null) {
            synchronized (RightsAccountApi.class) {
                if (sInstance == null) {
                    sInstance = new RightsAccountApi();
                }
            }
        }
        return sInstance;
    }

    private RightsAccountApi() {
    }

    /**
     * Only a successful lookup is kept; a missing component is looked up again next time.
     */
    private IAccountApi getAccountApi() {
        if (mAccountApi == null) {
            BaseComponent component = ComponentRepository.getComponent(IAccountApi.COMPONENT_NAME);
            if (component == null) {
                LogUtil.e(TAG, "getAccountApi, account component is null");
            } else {
                mAccountApi = (IAccountApi) component.getImp();
            }
        }
        return mAccountApi;
    }

    private IInfo getInfo() {
        IAccountApi api = getAccountApi();
        return api == null ? null : api.getInfoAbility();
    }

    private IAction getAction() {
        IAccountApi api = getAccountApi();
        return api == null ? null : api.getActionAbility();
    }

    private IListen getListen() {
        IAccountApi api = getAccountApi();
        return api == null ? null : api.getListenAbility();
    }

    /**
     * Null while the account state is not known yet, else whether the user is logged in.
     */
    public Boolean isLogin() {
        IInfo info = getInfo();
        return info == null ? null : info.isHiLogined();
    }

    public boolean isHiLogin() {
        Boolean login = isLogin();
        return login != null && login;
    }

    public boolean isValideStatus() {
        IInfo info = getInfo();
        return info != null && info.isValidStatus();
    }

    public String getCustomerId() {
        IInfo info = getInfo();
        return info == null ? "" : info.getCustomerId();
    }

    public String getSubscriberId() {
        IInfo info = getInfo();
        return info == null ? "" : info.getSubscriberId();
    }

    public String getToken() {
        IInfo info = getInfo();
        return info == null ? "" : info.getToken();
    }

    public String getUUID() {
        IInfo info = getInfo();
        return info == null ? "" : info.getUUID();
    }

    public AccountCustomerInfo getCustomerInfo() {
        IInfo info = getInfo();
        return info == null ? null : info.syncGetData(AccountCustomerInfo.class);
    }

    /**
     * Reloads the customer details (phone, nickname…) from the account server.
     */
    public void refreshCustomerInfo() {
        IInfo info = getInfo();
        if (info != null) {
            info.asyncGetAccountCustomerInfo(TYPE_REFRESH_DETAIL, null);
        }
    }

    public void getSSO() {
        IAction action = getAction();
        if (action != null) {
            action.getSSO();
        }
    }

    public boolean isLoginPolling() {
        return PollStateManager.getInstance().isLoginPolling();
    }

    public long getBindInfoRefreshTime() {
        return AccountUtils.sBindInfoRefreshTime;
    }

    public void setBindInfoRefreshTime(long bindInfoRefreshTime) {
        AccountUtils.sBindInfoRefreshTime = bindInfoRefreshTime;
    }

    public void getAccountHistoryInfo(String customerId, int historyType, String resourceId, String resourceType,
                                      String productCode, ICallback<HistoryResponse> callback) {
        IAction action = getAction();
        if (action != null) {
            action.getAccountHistoryInfo(customerId, historyType, resourceId, resourceType, productCode, callback);
        } else if (callback != null) {
            callback.onFailure(-1, "account component is null");
        }
    }

    public void getThirdBindInfo(int bindType, ICallback<ThirdBindInfoReply> callback, String token, String attach) {
        IAction action = getAction();
        if (action != null) {
            action.getThirdAccountInfo(bindType, callback, token, attach);
        } else if (callback != null) {
            callback.onFailure(-1, "account component is null");
        }
    }

    public void longUrlToShortUrl(Map<String, String> params, ICallback<ShortUrlInfo> callback) {
        IAction action = getAction();
        if (action != null) {
            action.longUrlToShortUrl(params, callback);
        } else if (callback != null) {
            callback.onFailure(-1, "account component is null");
        }
    }

    public void register(IAccountInfoChangeListener listener) {
        IListen listen = getListen();
        if (listen != null) {
            listen.register(listener);
        }
    }

    public void register(IBindInfoChangeListener listener) {
        IListen listen = getListen();
        if (listen != null) {
            listen.register(listener);
        }
    }

    public void register(IUserLoginStatusChangeListener listener) {
        IListen listen = getListen();
        if (listen != null) {
            listen.register(listener);
        }
    }

    public void unRegister(IAccountInfoChangeListener listener) {
        IListen listen = getListen();
        if (listen != null) {
            listen.unRegister(listener);
        }
    }

    public void unRegister(IBindInfoChangeListener listener) {
        IListen listen = getListen();
        if (listen != null) {
            listen.unRegister(listener);
        }
    }

    public void unRegister(IUserLoginStatusChangeListener listener) {
        IListen listen = getListen();
        if (listen != null) {
            listen.unRegister(listener);
        }
    }
}
