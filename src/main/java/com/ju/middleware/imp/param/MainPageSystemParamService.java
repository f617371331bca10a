/*
 * Exposes a MainPageSystemParamHandler, built with the application context, as the home-page
 * system parameter service; the handler keeps and persists the data itself.
 */
package com.ju.middleware.imp.param;

import android.content.Context;

import com.ju.middleware.api.service.system.base.ISetParamHandler;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.sysonline.homepage.entity.SystemParams;

public class MainPageSystemParamService implements IMainPageSystemParamService {

    private ISetParamHandler<SystemParams, Object> mParamHandler;
    private Context mContext = null;

    public MainPageSystemParamService(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mParamHandler = new MainPageSystemParamHandler(mContext);
    }

    @Override
    public ISetParamHandler<SystemParams, Object> getParamHandler() {
        return mParamHandler;
    }
}
