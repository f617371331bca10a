/*
 * Gives callers account information through typed get and set calls, asynchronous refresh requests
 * and plain reads. Nearly all of them delegate to the AccountInfoManager singleton, with
 * SignonProviderHelper supplying the UUID and LocalInfoUtils the device code. The typed calls
 * dispatch on the runtime class: only TencentInitInfo is accepted for setting, and only
 * AccountCustomerInfo for getting.
 */
package com.ju.component.account;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.account.log.ALog;
import com.ju.component.account.main.AccountInfoManager;

public class InfoAbility implements IInfo{


    @Override
    public <T> int syncSetData(T setInfo) {
        // Returns 1 when the value is accepted and 0 otherwise. A null value also gives 0, because
        // instanceof is false for null.
        if (setInfo instanceof TencentInitInfo) {
            AccountInfoManager.getInstance().setTencentParams((TencentInitInfo) setInfo);
            return 1;
        }
        return 0;
    }

    @Override
    public <T> T syncGetData(Class<T> cls) {
        // The cast is unchecked. Any other class, or null, returns null.
        if (cls == AccountCustomerInfo.class) {
            return (T) AccountInfoManager.getInstance().getAccountEntity();
        } else {
            ALog.i("unused class");
        }
        return null;
    }

    @Override
    public <T> void asyncGetData(Class<T> cls, int updateType, ICallback<T> callBack) {
        // Both the class and the callback must be non-null, or the call ends after a log line.
        if (cls == null || callBack == null) {
            ALog.i("params is error");
            return;
        }
        asyncGet(cls,updateType,callBack);
    }

    @Override
    public <T> void asyncGetAccountCustomerInfo(int type, ICallback<T> callback) {
        getAccountCustomerInfo(type, callback);
    }

    private void getAccountCustomerInfo(int type, ICallback callback) {
        // Type 1 sets refresh type 5 and re-initialises token info without touching the callback.
        // Types 3 and 4 hand the callback on. Any other type does nothing, and its callback is
        // never called.
        if (type == 1) {
            AccountInfoManager.getInstance().setRefreshType(5);
            AccountInfoManager.getInstance().initTokenInfo();
        } else if (type == 3) {
            AccountInfoManager.getInstance().refreshCustomerDetailInfo(callback);
        } else if (type == 4) {
            // The type passed here is always 4, and it goes along with a fixed false flag.
            AccountInfoManager.getInstance().refreshThirdAndDetailInfo(callback, type, false);
        }
    }

    private void asyncGet(Class cls, int updateType, ICallback callback) {
        ALog.i("updateType, ", updateType);
    }

    @Override
    public String getReply() {
        return AccountInfoManager.getInstance().getReply();
    }

    @Override
    public String getToken() {
        return AccountInfoManager.getInstance().getToken();
    }

    @Override
    public boolean isValidStatus() {
        return AccountInfoManager.getInstance().isValideStatus();
    }

    @Override
    public String getCustomerId() {
        return AccountInfoManager.getInstance().getCustomerId();
    }

    @Override
    public String getSubscriberId() {
        return AccountInfoManager.getInstance().getSubscriberId();
    }

    @Override
    public Boolean isHiLogined() {
        return AccountInfoManager.getInstance().isLogin();
    }

    @Override
    public String getUUID() {
        return SignonProviderHelper.getInstance().getUUID();
    }

    @Override
    public String getBcCode(Context context) {
        return LocalInfoUtils.getBcode(context);
    }

}
