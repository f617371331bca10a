/*
 * Contract for starting login as a page or a window, with refresh and delay flags. It also starts
 * collect on a content id and type, and keeps a BasePlayInfo record through a getter and setter.
 */
package com.ju.vod.service;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.vod.bean.LogElementBean;

public interface IAccountService {
    
    void startLoginUi(boolean needRefresh, boolean needDelay);

    void startLoginWindowUi(boolean needRefresh, boolean needDelay);

    void startLogin();

    BasePlayInfo getLoginRecordPlayInfo();

    void setLoginRecordPlayInfo(BasePlayInfo mLoginRecordPlayInfo);

    void startCollect(String contentId, String objectType, LogElementBean mLogElementBean);
}
