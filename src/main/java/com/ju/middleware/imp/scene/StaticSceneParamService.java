/*
 * Serves static scene parameters held by a MyParamHandler whose CacheConfig derives an MD5 from
 * the requested scene codes. The constructor sets up the bean, the handler and a power-on
 * broadcast receiver, then loads prior data from SharedPreferences. Each power-on broadcast
 * schedules a new request one second later. Each response the handler caches also updates the
 * microphone double-click jump string and rewrites the prior data, a small part of pageParamsFV
 * that answers a few FV lookups before the handler holds any data. refreshInfo and getParamHandler
 * only log an error.
 */
package com.ju.middleware.imp.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ju.common.basp.MD5;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.config.MiddlewareConfig;
import com.ju.middleware.diff.imp.scene.StaticSceneParamServiceDiff;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.middleware.key.KeyEventServiceUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.util.concurrent.TimeUnit;

public class StaticSceneParamService implements IStaticSceneParamService {
    /**
     * This is evaluated once, at class load, so changing the JHK log level later does not switch
     * the full-response dump in cacheData on or off.
     */
    private static final boolean DEBUG_LOG_SWITCH = Log.isLoggable("JHK", Log.DEBUG);
    private static final String TAG = "StaticSceneParamService";
    private static final String SP_FILE_NAME = "md_data";
    private static final String SP_KEY_STATIC_SCENE_PARAM_PRIOR_DATA = "StaticSceneParamPriorData";
    private IParamHandler<StaticSceneResp, StaticSceneParam> mParamHandler;
    /**
     * Loaded from SharedPreferences at construction and read only by getParamFVByScene as a
     * fallback; it stays null when readPriorData returns early.
     */
    private StaticSceneResp mPriorData;

    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    public StaticSceneParamService(Context appContext) {
        StaticSceneBean staticSceneBean = new StaticSceneBean();
        try {
            staticSceneBean.onCreate(appContext);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "StaticSceneParamService() e=", e);
        }

        StaticSceneParam param = new StaticSceneParam();
        param.mRetryStrategy = new ParamRetryStrategy();
        param.sceneCode(getParamSceneCode()).sceneCodeFV(getParamsSceneCodeFV());

        final CacheConfig<StaticSceneResp, StaticSceneParam> cacheConfig = buildCacheConfig();

        mParamHandler = new MyParamHandler(staticSceneBean, cacheConfig, param);

        // mReceiver is already set here, because field initializers run before the constructor
        // body; the handler exists too, so a broadcast delivered at once still has a handler to
        // request through.
        BroadcastUtil.registerReceiver(appContext, mReceiver, new IntentFilter(ACTION_STR_POWER_ON));

        readPriorData();
    }

    private CacheConfig<StaticSceneResp, StaticSceneParam> buildCacheConfig() {
        return new CacheConfig<StaticSceneResp, StaticSceneParam>(4, true, TAG,
                StaticSceneResp.class) {
            @Override
            protected String calcParamMd5(StaticSceneParam staticSceneParam) {
                if (staticSceneParam != null) {
                    // Joining both code lists means the digest changes whenever either list
                    // changes.
                    String info = staticSceneParam.sceneCode + staticSceneParam.sceneCodeFV;
                    return MD5.md5(info);
                }
                return "";
            }
        };
    }

    @Override
    public StaticSceneResp getStaticSceneParam() {
        // 只返回缓存
        return mParamHandler.get();
    }

    @Override
    public void registerDataChanged(IParamHandler.ICallback<StaticSceneResp> callback) {
        mParamHandler.registerDataChanged(callback);
    }

    @Override
    public void unregisterDataChanged(IParamHandler.ICallback<StaticSceneResp> callback) {
        mParamHandler.unregisterDataChanged(callback);
    }

    @Override
    public StaticSceneResp.PageParams getParamByScene(String sceneCode) {
        // The handler is read once into a local, so the null check and the scan see the same
        // response; unlike getParamFVByScene, there is no prior-data fallback.
        final StaticSceneResp data = mParamHandler.get();
        if (data == null)
            return null;

        final StaticSceneResp.PageParams[] pageParams = data.pageParams;
        if (pageParams == null) {
            return null;
        }
        for (StaticSceneResp.PageParams param : pageParams) {
            if (param != null && TextUtils.equals(param.sceneCode, sceneCode)) {
                return param;
            }
        }
        return null;
    }

    @Override
    public StaticSceneResp.PageParamsFV getParamFVByScene(String sceneCode) {
        final StaticSceneResp data = mParamHandler.get();
        // Before the first response is held, only the five codes in isPriorData fall back to
        // mPriorData and any other code gets null; either way the whole pageParamsFV is returned,
        // not a part chosen by sceneCode.
        if (data == null) {
            // no data yet, fall back to prior data
            if (isPriorData(sceneCode)) {
                return mPriorData != null ? mPriorData.pageParamsFV : null;
            }
            return null;
        }
        return data.pageParamsFV;
    }

    @Override
    public IParamHandler<StaticSceneResp, StaticSceneParam> getParamHandler() {
        LogUtil.e(TAG, "not support getParamHandler");
        return null;
    }

    @Override
    public void refreshInfo() {
        LogUtil.e(TAG, "not support refreshInfo");
    }

    /**
     * The jump string is stored only when dbClickVoiceButton is non-empty; otherwise this call
     * leaves the key event mapping untouched.
     */
    private void saveMicophoneDoubleClickJumpStr(StaticSceneResp data) {
        if (data == null || data.pageParamsFV == null || data.pageParamsFV.musicConfigMicFV == null
                || data.pageParamsFV.musicConfigMicFV.jumpParams == null) {
            LogUtil.e(TAG, "saveMicophoneDoubleClickJumpStr invalid data");
            return;
        }

        final String jumpStr = data.pageParamsFV.musicConfigMicFV.jumpParams.dbClickVoiceButton;
        LogUtil.i(TAG, "saveMicophoneDoubleClickJumpStr jumpStr=", jumpStr);
        if (!TextUtils.isEmpty(jumpStr))
            KeyEventServiceUtil.setJumpString("Microphone.doubleclick", jumpStr);
    }

    private void savePriorData(StaticSceneResp data) {
        // When caches are read in a thread, prior data is neither saved nor read, so mPriorData
        // stays null and the fallback in getParamFVByScene yields null.
        if (MiddlewareConfig.isReadCacheInThread())
            return;

        if (data == null) {
            LogUtil.e(TAG, "savePriorData invalid data");
            return;
        }

        // Only performanceControl, log2Configs, glideRequestCacheSwitch and p2pPluginDownloadFv
        // are kept; if pageParamsFV is null, an empty StaticSceneResp is written over any earlier
        // prior data.
        StaticSceneResp priorData = new StaticSceneResp();
        if (data.pageParamsFV != null) {
            priorData.pageParamsFV = new StaticSceneResp.PageParamsFV();
            priorData.pageParamsFV.performanceControl = data.pageParamsFV.performanceControl;
            priorData.pageParamsFV.log2Configs = data.pageParamsFV.log2Configs;
            priorData.pageParamsFV.glideRequestCacheSwitch = data.pageParamsFV.glideRequestCacheSwitch;
            priorData.pageParamsFV.p2pPluginDownloadFv = data.pageParamsFV.p2pPluginDownloadFv;
            LogUtil.d(TAG, "savePriorData performanceControl=",
                    JsonUtil.serialize(data.pageParamsFV.performanceControl));
        }

        final Context context = HostComponentContextHolder.get().getApplication();
        final SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously, so cacheData waits until the preference file is written.
        editor.putString(SP_KEY_STATIC_SCENE_PARAM_PRIOR_DATA, JsonUtil.serialize(priorData)).commit();
    }

    private void readPriorData() {
        if (MiddlewareConfig.isReadCacheInThread())
            return;

        final Context context = HostComponentContextHolder.get().getApplication();
        final SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        final String data = sp.getString(SP_KEY_STATIC_SCENE_PARAM_PRIOR_DATA, "");

        mPriorData = JsonUtil.parse(data, StaticSceneResp.class);
    }

    private boolean isPriorData(String paramsSceneCodeFV) {
        return "STATIC_PERFORMANCE_CONTROL_FV".equals(paramsSceneCodeFV)
                || "STATIC_PERFORMANCE_CONTROL2_FV".equals(paramsSceneCodeFV)
                || "STATIC_GLIDE_RERUEST_NO_STORE_FV".equals(paramsSceneCodeFV)
                || "STATIC_P2P_DOWNLOAD_FOR_PLUGIN_FV".equals(paramsSceneCodeFV)
                || "STATIC_DATA_STATISTICS_LOG2_CONFIG_FV".equals(paramsSceneCodeFV);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent triggers a refresh; the action is only logged and not checked,
            // so the trigger relies on the filter registered in the constructor.
            if (intent == null)
                return;

            LogUtil.i(TAG, "onReceive:", intent.getAction());

            // The request runs on the shared schedule pool one second after the broadcast, off the
            // receiver's thread, and the null callback means this code never sees its result.
            ThreadManager.getSchedulePool().schedule(new Runnable() {
                @Override
                public void run() {
                    StaticSceneParam param = new StaticSceneParam();
                    param.mRetryStrategy = new ParamRetryStrategy();
                    param.sceneCode(getParamSceneCode()).sceneCodeFV(getParamsSceneCodeFV());
                    mParamHandler.request(param, null/*ignore result*/);
                }
            }, 1, TimeUnit.SECONDS);
        }
    };

    private String getParamSceneCode() {
        // The code lists come from StaticSceneParamServiceDiff, and both the constructor and each
        // broadcast read them again.
        return StaticSceneParamServiceDiff.getParamSceneCode();
    }

    private String getParamsSceneCodeFV() {
        return StaticSceneParamServiceDiff.getParamsSceneCodeFV();
    }

    /**
     * Not static, so cacheData can call the outer service's save methods.
     */
    private class MyParamHandler extends ParamHandler<StaticSceneResp, StaticSceneParam> {

        public MyParamHandler(AbsRequestBean<StaticSceneResp, StaticSceneParam> bean,
                CacheConfig<StaticSceneResp, StaticSceneParam> cacheConfig, StaticSceneParam param) {
            super(bean, cacheConfig, param, StaticSceneParamService.TAG);
        }

        @Override
        protected void cacheData(StaticSceneResp data) {
            super.cacheData(data);
            // The inherited mData field is set to the response right after the base caching step,
            // before the jump string and the prior data are saved.
            this.mData = data;

            // 保存麦克风双击跳转字符串
            saveMicophoneDoubleClickJumpStr(data);

            // 根据业务,保存部分数据
            savePriorData(data);

            if (DEBUG_LOG_SWITCH)
                LogUtil.d(TAG, "cacheData data=", JsonUtil.serialize(data));
        }
    }
}
