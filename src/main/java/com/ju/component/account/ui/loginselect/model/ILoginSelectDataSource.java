/*
 * Contract for loading the login selection page model asynchronously, with the result delivered
 * through a callback.
 */
package com.ju.component.account.ui.loginselect.model;

import com.ju.api.base.ICallback;
import com.ju.component.account.ui.loginselect.bean.LoginSelectInfo;

public interface ILoginSelectDataSource {
    void loadLoginSelectInfo(boolean showHistory, boolean historyChanged, ICallback<LoginSelectInfo> callback);
}
