/*
 * Account data lookups in which some methods return values directly, while
 * asyncGetAccountCustomerInfo and asyncGetData deliver a generic result through ICallback,
 * selected by an int type.
 */
package com.ju.component.account.api.info;

import android.content.Context;

import com.ju.api.base.ICallback;

public interface IInfo {

    <T>
    void asyncGetAccountCustomerInfo(int type, ICallback<T> callback);

    Boolean isHiLogined();

    String getCustomerId();

    String getToken();

    String getSubscriberId();

    String getReply();

    boolean isValidStatus();

    <T> T syncGetData(Class<T> clazz);

    <T> int syncSetData(T data);

    <T> void asyncGetData(Class<T> clazz, int type, ICallback<T> callback);

    String getBcCode(Context context);

    String getUUID();
}
