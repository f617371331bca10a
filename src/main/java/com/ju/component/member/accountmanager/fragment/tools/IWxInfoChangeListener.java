/*
 * Callback for WxBindInfoManager. If getCallbackHandler returns null, onWxInfoChange is delivered
 * on the main thread.
 */
package com.ju.component.member.accountmanager.fragment.tools;

import android.os.Handler;

public interface IWxInfoChangeListener {

    /**
     * 回调handler
     */
    Handler getCallbackHandler();

    /**
     * 微信绑定信息变化回调
     */
    void onWxInfoChange();
}
