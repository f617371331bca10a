/*
 * Creates a generic ParamHandler for voice shortcut info and refreshes it through the anti-shake
 * base class. It follows the same pattern as SystemParamService but supplies a CacheConfig. The
 * constructor initializes a VoiceShortcutInfoBean, builds the handler with that config, and
 * requests right away. Each refresh sends a new param with a fixed string value and a
 * ParamRetryStrategy.
 */
package com.ju.middleware.imp.param;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.param.IVoiceShortcutInfoService;
import com.ju.middleware.imp.base.AbsAntiShakeParamService;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysonline.misc.voiceshortcut.bean.VoiceShortcutInfoBean;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfoParam;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse;

public class VoiceShortcutInfoService extends AbsAntiShakeParamService implements IVoiceShortcutInfoService {
    private static final String TAG = "VoiceShortcutInfoService";
    private IParamHandler<VoiceShortcutInfosResponse, VoiceShortcutInfoParam> mParamHandler;

    public VoiceShortcutInfoService(Context context) {
        super(context);
        // Unlike the system parameter param, this value is a constant and does not depend on the
        // app version.
        VoiceShortcutInfoParam param = new VoiceShortcutInfoParam("paramforsign");
        param.mRetryStrategy = new ParamRetryStrategy();
        VoiceShortcutInfoBean bean = new VoiceShortcutInfoBean();
        try {
            // An initialization failure is only printed; the handler is still created with this
            // bean.
            bean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        // The TAG and response class passed here are the same ones used for this service's handler
        // and callbacks.
        CacheConfig<VoiceShortcutInfosResponse, VoiceShortcutInfoParam> config = new CacheConfig<>(
                4,
                false,
                TAG,
                VoiceShortcutInfosResponse.class);
        // A plain ParamHandler is enough here because this service exposes no data source beyond
        // getParamHandler.
        mParamHandler = new ParamHandler<>(bean, config, param, TAG);
        refreshInfo();
    }

    @Override
    protected void _antiShakeRefreshInfo() {
        VoiceShortcutInfoParam param = new VoiceShortcutInfoParam("paramforsign");
        param.mRetryStrategy = new ParamRetryStrategy();
        // Both callbacks only log the result; the handler keeps any response.
        mParamHandler.request(param, new IParamHandler.ICallback<VoiceShortcutInfosResponse>() {
            @Override
            public void onSuccess(VoiceShortcutInfosResponse data) {
                LogUtil.d(TAG, "refreshInfo(), success");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LogUtil.w(TAG, "refreshInfo(), fail!, errorCode = ", errorCode, ", errorMsg = ", message);
            }
        });
    }

    @Override
    public void refreshInfo() {
        antiShakeRefreshInfo();
    }

    @Override
    public IParamHandler<VoiceShortcutInfosResponse, VoiceShortcutInfoParam> getParamHandler() {
        return mParamHandler;
    }
}
