/*
 * Receives a changed bind type as a String and supplies a Handler; registered through IListen.
 */
package com.ju.component.account.api.listen;

import android.os.Handler;

/**
 * 绑定信息变更
 */
public interface IBindInfoChangeListener {

    void onBindChange(String bindType);

    Handler getCallbackHandler();
}
