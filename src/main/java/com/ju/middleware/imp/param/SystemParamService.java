/*
 * Creates a SystemParamHandler and sends system parameter requests through the anti-shake base
 * class. The constructor builds a request param from the app's version code with a
 * ParamRetryStrategy, initializes a SystemParamBean, creates the handler without a cache config,
 * and immediately calls refreshInfo. Each refresh sends a fresh param and only logs the outcome.
 * canRequestScore decides from the launcher section of the handler's current response.
 */
package com.ju.middleware.imp.param;

import android.content.Context;

import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.imp.base.AbsAntiShakeParamService;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.misc.systemparam.bean.SystemParamBean;
import com.ju.sysonline.misc.systemparam.entity.SystemParamParam;

public class SystemParamService extends AbsAntiShakeParamService implements ISystemParamService {
    private static final String TAG = "SystemParamService";
    private IParamHandler<SystemParamsResponse, SystemParamParam> mParamHandler;

    public SystemParamService(Context context) {
        super(context);
        // The version code is sent as a decimal string.
        SystemParamParam param = new SystemParamParam(String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(mContext)));
        param.mRetryStrategy = new ParamRetryStrategy();
        SystemParamBean bean = new SystemParamBean();
        try {
            // A failed bean initialization is only printed; the handler is still built with this
            // bean.
            bean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // A null cache config is passed here, unlike VoiceShortcutInfoService.
        mParamHandler = new SystemParamHandler(context, bean, null, param, TAG);
        refreshInfo();
    }

    @Override
    protected void _antiShakeRefreshInfo() {
        // A new param is built on every refresh, so the version code is read again each time.
        SystemParamParam param = new SystemParamParam(String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(mContext)));
        param.mRetryStrategy = new ParamRetryStrategy();
        // Both callbacks only log; the handler itself keeps the response.
        mParamHandler.request(param, new IParamHandler.ICallback<SystemParamsResponse>() {
            @Override
            public void onSuccess(SystemParamsResponse data) {
                LogUtil.d(TAG, "refreshInfo(), success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LogUtil.w(TAG, "refreshInfo(), fail!, errorCode = ", errorCode, ", errorMsg = ", message);
            }
        });
    }

    @Override
    public IDataSource<SystemParamsInfo> getSystemParamDataSource() {
        // The cast holds because the constructor always assigns a SystemParamHandler.
        return ((SystemParamHandler) mParamHandler).getDataSource();
    }

    @Override
    public IParamHandler<SystemParamsResponse, SystemParamParam> getParamHandler() {
        return mParamHandler;
    }

    @Override
    public void refreshInfo() {
        antiShakeRefreshInfo();
    }

    @Override
    public boolean canRequestScore() {
        // Returns false when there is no response or no systemParams, before the launcher section
        // is read.
        if (!isDataValid()) {
            return false;
        }

        if (mParamHandler.get().getSystemParams().getLauncher() == null) {
            com.ju.lib.utils.log.LogUtil.e(TAG, "canRequestScore(), mParamHandler.get().getSystemParams().getLauncher() is null");
            return false;
        }

        // True only when the mode is exactly 0; for example, a mode of 1 gives false.
        return mParamHandler.get().getSystemParams().getLauncher().getNewVideoBookMode() == 0;
    }

    /**
     * Logs which level is null and returns false.
     */
    private boolean isDataValid() {
        if (mParamHandler.get() == null) {
            com.ju.lib.utils.log.LogUtil.e(TAG, "isDataValid(), mParamHandler.get() is null");
            return false;
        }

        if (mParamHandler.get().getSystemParams() == null) {
            com.ju.lib.utils.log.LogUtil.e(TAG, "isDataValid(), mParamHandler.get().getSystemParams() is null");
            return false;
        }
        return true;
    }
}
