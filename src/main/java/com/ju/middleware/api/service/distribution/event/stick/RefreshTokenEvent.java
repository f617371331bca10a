/*
 * Plain event, not a stick one, that holds a result code string through a public field and
 * matching accessors, all of them marked deprecated.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * token刷新失败弹窗失败的事件
 */
public class RefreshTokenEvent implements ISubscriber.IEvent {
    @Deprecated
    public String mResultCode;

    @Deprecated
    public String getResultCode() {
        return mResultCode;
    }

    @Deprecated
    public void setResultCode(String resultCode) {
        mResultCode = resultCode;
    }
}
