/*
 * Holds the AppInfo given at construction and returns that same reference from every getAppInfo
 * call, since nothing replaces it.
 */
package com.ju.middleware.imp.app;

import com.ju.middleware.api.service.app.IAppInfoService;

public class AppInfoService implements IAppInfoService {

    private AppInfo mAppInfo;

    public AppInfoService(AppInfo appInfo)  {
        mAppInfo = appInfo;
    }

    @Override
    public AppInfo getAppInfo() {
        return mAppInfo;
    }
}
