/*
 * Sets up the unified playback SDK and forwards vendor-specific calls to plugin extensions. All
 * initUnifiedSdk overloads lead to doInitUnifiedSdk. When the caller is on the main looper, that
 * work moves to a pool thread; otherwise it runs on the caller's thread. It sets the environment,
 * stores the init parameters, initializes playback and error tips, starts log-report setup in the
 * background and posts media-session setup back to the main thread. The other methods look up an
 * extension by key through FactoryManager on every call. When none is returned, they log an error
 * and either return an empty string, false or null, or, in some cases, report failure to the
 * listener.
 */
package com.ju.video.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zalmevik.himediaplayer.HiMediaPlayerFactory;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.video.api.PlayDataProxy;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IGgxkExt;
import com.ju.video.ext.IMangoExt;
import com.ju.video.ext.IQiyiExt;
import com.ju.video.ext.IQiyiExt.IQiyiImageProvider;
import com.ju.video.ext.IQiyiExt.NetDiagnoseListener;
import com.ju.video.ext.ITencentExt;
import com.ju.video.ext.ITlkgExt;
import com.ju.video.ext.ITlkgExt.DeleteUgcParams;
import com.ju.video.ext.ITlkgExt.GetUgcListParams;
import com.ju.video.ext.ITlkgExt.GetUgcListResult;
import com.ju.video.ext.ITlkgExt.GetUgcUrlParams;
import com.ju.video.ext.ITlkgExt.GetUgcUrlResult;
import com.ju.video.ext.ITlkgExt.Result;
import com.ju.video.ext.ITlkgExt.UploadListener;
import com.ju.video.ext.ITlkgExt.UploadParams;
import com.ju.video.ext.IWasuExt;
import com.ju.video.ext.IWasuExt.QueryOrderPlanListener;
import com.ju.video.ext.IWasuExt.QueryPriceListener;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.ext.IYoukuExt.NetDetectListener;
import com.ju.video.logger.LoggerUtil;
import com.ju.video.play.adpter.BaseDeviceInfo;
import com.ju.video.play.adpter.MediaSessionUtils;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.adpter.TvCustomizeReceiver;
import com.ju.video.play.model.ErrorTipDataHelper;
import com.ju.video.play.model.LoggerInfo;
import com.ju.video.play.receiver.SmartPauseReceiver;
import com.ju.video.plugin.DynamicPluginMgr;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.plugin.IContextHelper;
import com.ju.video.sdk.SDKManager;
import com.ju.video.sdk.SDKManager.InitSDKMode;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.DelayTimeHelper;
import com.ju.video.util.HiKtvUtils;
import com.ju.video.util.LogReportTools;
import com.ju.video.util.StaticParamsRequestUtils;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.tvsource.TVSourceExt;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every member is static, and the class keeps no per-instance state. The only shared field is the
 * main-thread handler.
 */
public class Vod40Adapter {
	private static final String TAG = "Vod40Adapter";
	/**
	 * Created when the class loads and bound to the main looper, so anything posted through it
	 * runs on the UI thread, whichever thread init ran on.
	 */
	private static Handler sMainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Uses InitSDKMode.Init, the same mode the boolean overload picks for true.
	 */
	public static final void initUnifiedSdk(final Context context,
            Map<String, String> map) {
        initUnifiedSdk(context, map, SDKManager.InitSDKMode.Init);
    }

    /**
     * true maps to InitSDKMode.Init and false to InitSDKMode.No. The mode is later handed
     * unchanged to SDKManager.setInitParams.
     */
    public static final void initUnifiedSdk(final Context context,
            final Map<String, String> map, boolean bPreloadLicenses) {
        initUnifiedSdk(context, map,
                bPreloadLicenses ? SDKManager.InitSDKMode.Init : SDKManager.InitSDKMode.No);
    }

    /**
     * Called from the main thread, this returns before initialization finishes, because the work
     * is handed to ThreadManager's pool. From any other thread it runs synchronously, and the
     * caller waits until every step has been started.
     */
    public static final void initUnifiedSdk(final Context context,
            final Map<String, String> initMap, final InitSDKMode preloadLicences) {
        LogUtil.d(TAG, "initUnifiedSdk : ", Thread.currentThread().getName());
        // The looper comparison detects the main thread. A background thread with its own looper
        // still takes the synchronous branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程调用时切换到线程池执行初始化
            JuThread thread = new JuThread("") {

                @Override
                public void run() {
                    super.run();
                    doInitUnifiedSdk(context, initMap, preloadLicences);
                }
            };
            ThreadManager.getPool().execute(thread);
        } else {
            doInitUnifiedSdk(context, initMap, preloadLicences);
        }
    }
    
    /**
     * The steps run in a fixed order. The error-tip helper goes to PlayDataProxy first, then
     * setEnv and setInitParams configure SDKManager before PlayAdapter and the plugin query use
     * the same map. Work that needs the main thread is posted instead of run here.
     */
    private static void doInitUnifiedSdk(final Context context, final Map<String, String> map, InitSDKMode preloadLicences){
        PlayDataProxy.initErrorTipDataHelper(ErrorTipDataHelper.getsInstance());
        // Uses the two-argument setEnv, which, unlike setEnv(Context), also prepares the URL SDK
        // when online and installs the player ability proxy. The helper passed here returns the
        // context it is given unchanged.
        Vod40Adapter.setEnv(context, new IContextHelper() {
            @Override
            public Context getContext(Context c, ClassLoader cl) {
                return c;
            }
        });
        Vod40Adapter.setInitParams(map, preloadLicences);
        PlayAdapter.getInstance().initPlayAbility(context, map);
        // Passes the map's "AppKey" entry as the reporter key. If the entry is absent, null is
        // passed.
        readLogReportConfig(context.getApplicationContext(),map.get("AppKey"));
        DynamicPluginMgr.getInstance().queryPluginInfo(context);
        PlayAdapter.getInstance().initPlayErrorTip(context, map);
        // The receiver is registered only when the property equals exactly "1". TextUtils.equals
        // treats a null property as unequal, so it is skipped.
        if (TextUtils.equals(Tools.getPropParam("TvCustomizeReceiver"), "1")){
            TvCustomizeReceiver.registerReceiver(context);
        }
        // The plugin info version is set only when the caller supplies "PluginInfoVersion".
        // Otherwise the version manager keeps its current value.
        if (map != null && map.containsKey("PluginInfoVersion")){
            LogUtil.i(TAG, "init ENV_PLUGIN_INFO_VERSION is ", map.containsKey("PluginInfoVersion"));
            UnifiedSdkVersionManager.getInstance().setPluginInfoVersion(map.get("PluginInfoVersion"));
        }
        LogUtil.i(TAG, "initUnifiedSdk version:",UnifiedSdkVersionManager.getInstance().getUnifiedSdkVersionName(),
                " code=",UnifiedSdkVersionManager.getInstance().getUnifiedSdkVersionCode(),
                " plugin version=",UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());
        UnifiedSdkVersionManager.getInstance().reportVersions();
        // Resets the signal play state to 0 and clears both HiKtvUtils flags. After every init
        // run, these start from the same values.
        TVSourceExt.setSignalPlayState(0);
        // Runs synchronously and catches its own exceptions, so a failure there does not stop the
        // steps after it.
        LogReportInit(context);
        SmartPauseReceiver.initPlayBroadcastReceiver(context);
        BaseDeviceInfo.getInstance().updateBaseDeviceInfo(map, context);
        HiKtvUtils.setKtvFlag(false);
        HiKtvUtils.setVoiceTipsProMute(false);
        StaticParamsRequestUtils.getInstance().init();
        DelayTimeHelper.getInstance().initDelayTime();
        long time = System.currentTimeMillis();
        // Posted rather than run directly, because this method never runs on the main thread. The
        // session setup therefore runs whenever the main looper reaches it, possibly after this
        // method has returned.
        sMainHandler.post(new Runnable(){

            @Override
            public void run() {
                MediaSessionUtils.initMediaSession(context);
            }
            
        });
        // The measured time covers the post call only, not the media session setup the runnable
        // performs later.
        time = System.currentTimeMillis() - time;
        LogUtil.d(TAG, "initUnifiedSdk media session time = ", time);
    }
    
    /**
     * Registration is delegated to Tools. This class keeps no callback list of its own.
     */
    public static final void addSdkLoginCallback(IOPCallback callback){
        Tools.addSdkLoginCallback(callback);
    }

    /**
     * 设置环境，并在网络已连接时预加载URL SDK。
     * @param context 上下文对象
     * @param contextHelper 未使用
     */
    @Deprecated
    public static final void setEnv(final Context context, IContextHelper contextHelper) {
        LogUtil.d(TAG, "setEnv --");
        // The SDKManager and statistics environments are set on the calling thread before the
        // network task is queued.
        SDKManager.setEnv(context);
        StatisticsManager.initEnv(context);
        // The connectivity check and URL SDK preparation run on ThreadManager's sync execute pool,
        // so this method returns without waiting for them. Connectivity is sampled once. When
        // offline, this method itself schedules no later attempt.
        ThreadManager.getSyncExecutePool().execute(new Runnable() {
            
            @Override
            public void run() {
                boolean bConnected = NetworkChecker.isNetworkConnected(context);
                if(bConnected){
                    LogUtil.i(TAG, " setEnv init url sdk" + " when isNetworkConnected");
                    SDKManager.prepareSDK("URL", new IOPCallback() {
                        
                        @Override
                        public void onFinished(String feature, boolean result, Map<String, String> params) {
                            // The result and params are only logged. Neither success nor failure
                            // changes any state here.
                            LogUtil.i(TAG, "init hls proxy success ", result, ",", params);
                        }
                        
                        @Override
                        public int getCallbackType() {
                            return 1;
                        }
                    });
                }else{
                    LogUtil.i(TAG, " setEnv  NetworkChecker not connected  do init later ");
                }
            }
        });
        
        // The player ability proxy is installed at once, whether or not the background URL SDK
        // preparation has run or succeeded.
        HiMediaPlayerFactory.setPlayerAbilityProxy(HiMediaPlayerAdapter.getInstance());
    }

    /**
     * 初始化接口
     * 请注意和setEnv(Context context, IContextHelper contextHelper)的区别
     * @param context 上下文对象
     */
    public static final void setEnv(final Context context) {
        // Performs only the SDKManager and statistics setup. Unlike the two-argument form, it
        // neither prepares the URL SDK nor installs the player ability proxy.
        LogUtil.d(TAG, "setEnv --");
        SDKManager.setEnv(context);
        StatisticsManager.initEnv(context);
    }

    public static final void setContextHelper(IContextHelper contextHelper) {
        LogUtil.d(TAG, "setContextHelper --");
        // Stored in FactoryManager, the same factory whose createExt the extension wrappers below
        // call.
        FactoryManager.setContextHelper(contextHelper);
    }

    public static final String getAppKey() {
        return SDKManager.getAppKey();
    }

    public static final String[] getUserInfo() {
        return SDKManager.getUserInfo();
    }

    public static final void setServerTime(long time) {
        SDKManager.setServerTime(time);
    }
    
    public static final void setErrorTip(String sErrorTipResponse) {
        LogUtil.w(TAG, "set setErrorTip, errorResponse =  ", sErrorTipResponse);
        // Written straight into a public static field with no null check. A later call replaces
        // the earlier response.
        ErrorTipDataHelper.sErrorTipResponse = sErrorTipResponse;
    }

    public static final void setInitParams(Map<String, String> map) {
        // Defaults to InitSDKMode.Init.
        setInitParams(map, InitSDKMode.Init);
    }

    public static final void setInitParams(Map<String, String> map, boolean bPreloadLicenses) {
        // A null map is ignored apart from a warning, so SDKManager is not called and keeps
        // whatever parameters it already had.
        if (map == null) {
            LogUtil.w(TAG, "set empty sdk init params, do nothing.");
            return;
        }
        LogUtil.d(TAG, "set sdk init initParams: ", map, " preloadLicenses", bPreloadLicenses);
        // true becomes InitSDKMode.Init and false becomes InitSDKMode.No, matching
        // initUnifiedSdk's boolean overload.
        SDKManager.setInitParams(map,
                bPreloadLicenses ? InitSDKMode.Init : InitSDKMode.No);
    }

    public static final void setInitParams(Map<String, String> map, InitSDKMode preloadLicencesSdk) {
        // Same null-map rule as above. The mode itself is passed through without any check.
        if (map == null) {
            LogUtil.w(TAG, "set empty sdk init params, do nothing.");
            return;
        }
        LogUtil.d(TAG, "set sdk init initParams: ", map, " preloadLicenses", preloadLicencesSdk);
        SDKManager.setInitParams(map, preloadLicencesSdk);
    }

    public static final void setLoginParams(Map<String, String> map) {
        // A null login map is dropped with a warning. An empty map is still forwarded to
        // SDKManager.
        if (map == null){
            LogUtil.w(TAG, "set empty sdk common params, do nothing.");
            return;
        }
        LogUtil.d(TAG, "set sdk init common params: ", map);
        SDKManager.setLoginParams(map);
    }


    // 启动奇艺网络检测
    public static void startNetDiagnoseQiyi(final LoggerInfo info, final NetDiagnoseListener listener) {
        // Each wrapper calls FactoryManager.createExt with its key on every call and treats null
        // as unsupported. The result is cast to the expected interface without an instanceof
        // check. Here, a missing extension is reported to a non-null listener through onFailed, so
        // a caller waiting for the diagnosis still gets an answer.
        IExt ext = FactoryManager.createExt("IQIYI");
        if (ext != null) {
            ((IQiyiExt) ext).startNetDiagnose(info, listener);
        } else {
            LogUtil.e(TAG, "not support qiyi ext");
            if (listener != null) {
                listener.onFailed("not support qiyi ext");
            }
        }
    }

    // 取消正在进行的奇艺网络检测
    public static void cancelNetDiagnoseQiyi() {
        // Without the extension there is nothing to cancel, so an error is only logged.
        IExt ext = FactoryManager.createExt("IQIYI");
        if (ext != null) {
            ((IQiyiExt) ext).cancelNetDiagnose();
        } else {
            LogUtil.e(TAG, "not support qiyi ext");
        }
    }
    // 获取奇艺图片提供者
    public static IQiyiImageProvider getQiyiImageProvider() {
        // Returns null when the extension is missing, so callers must null-check the provider.
        IExt ext = FactoryManager.createExt("IQIYI");
        if (ext != null) {
            return ((IQiyiExt) ext).getImageProvider();
        } else {
            LogUtil.e(TAG, "not support qiyi ext");
        }
        return null;
    }

    // 查询华数的订购关系
    public static void queryOrderPlanWasu(QueryOrderPlanListener listener) {
        // Without the extension, the listener gets code -1, an empty message and a new empty list,
        // so it still receives a non-null list.
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            ((IWasuExt) ext).queryOrderPlan(listener);
        } else {
            LogUtil.e(TAG, "not support wasu ext");
            if (listener != null) {
                listener.onQueryOrderPlan(-1, "", new ArrayList<>());
            }
        }
    }

    /**
     * <b>说明：</b>
     * <br><blockquote>
     * 	查询华数价格信息
     * </blockquote>
     * @param assetID
     * @param packageID
     * @param currReqNum
     * @param maxRetryNum
     * @param listener
     */
    public static void queryPriceWasu(String assetID, String packageID, int currReqNum, int maxRetryNum, QueryPriceListener listener) {
        // This wrapper does no retrying itself: currReqNum and maxRetryNum are passed through
        // unchanged. Without the extension, queryPriceFailed receives -1 and the unsupported
        // message.
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            ((IWasuExt) ext).queryPrice(assetID, packageID, currReqNum, maxRetryNum, listener);
        } else {
            LogUtil.e(TAG, "not support wasu ext");
            if (listener != null) {
                listener.queryPriceFailed(-1, "not support wasu ext");
            }
        }
    }

    /**
     * 返回注册是否成功
     */
    public static boolean isInitRegisterSuccessWasu() {
        // Without the extension this answers false, the same value as a registration the extension
        // reports as failed.
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).isInitRegisterSuccess();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return false;
    }

    /**
     * <b>说明：</b>
     * <br><blockquote>
     * 	判断当前用户是否登录
     * </blockquote>
     */
    public static boolean isUserLoggedWasu() {
        // Likewise, false here covers both a missing extension and a user the extension reports as
        // not logged in.
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).isUserLogged();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return false;
    }

    /**
     * <b>说明：</b>
     * <br><blockquote>
     * 	获取用户中心
     * </blockquote>
     */
    public static WebView getWasuUserCenterView(Activity activity) {
        // Returns a null WebView when the extension is missing. Callers must check before
        // attaching it to a layout.
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).getUserCenter(activity);
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return null;
    }

    /**
     * 获取tvID。
     */
    public static String getTvIdWasu() {
        // This and the next three getters return an empty string, not null, when the extension is
        // missing. An empty result can therefore mean either case.
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).getTvId();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return "";
    }

    /**
     * 获取getDeviceId。
     */
    public static String getDeviceIdWasu() {
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).getDeviceId();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return "";
    }

    /**
     * 获取getUserKey。
     */
    public static String getUserKeyWasu() {
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).getUserKey();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return "";
    }

    /**
     * 获取getToken。
     */
    public static String getTokenWasu() {
        IExt ext = FactoryManager.createExt("HUASHU");
        if (ext != null) {
            return ((IWasuExt) ext).getToken();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return "";
    }

    /**
     * TLKG 接口 GetUgcList
     * @param callback
     * @param params
     */
    public static boolean tlkgGetUgcList(ICallback<GetUgcListResult> callback, GetUgcListParams params) {
        // These wrappers return the extension's boolean directly. They also return false when the
        // extension is missing, and then the callback is never invoked.
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).getUgcList(callback, params);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * TLKG 接口 DeleteUgc
     * @param callback
     * @param params
     */
    public static boolean tlkgDeleteUgc(ICallback<Result> callback, DeleteUgcParams params) {
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).deleteUgc(callback, params);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * TLKG 接口 GetUgcUrls
     * @param callback
     * @param params
     */
    public static boolean tlkgGetUgcUrls(ICallback<GetUgcUrlResult> callback, GetUgcUrlParams params) {
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).getUgcUrls(callback, params);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * TLKG 解绑上传监听
     * @param uploadListener
     */
    public static boolean tlkgUnregister(UploadListener uploadListener) {
        // A false result can mean the listener was not unregistered or that no extension exists.
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).unregister(uploadListener);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * TLKG 接口 UpLoad
     * @param context
     * @param uploadListener
     * @param params
     */
    public static boolean tlkgUpload(Context context, UploadListener uploadListener, UploadParams params) {
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).upload(context, uploadListener, params);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * 取消 TLKG 上传
     */
    public static boolean tlkgUploadCancel() {
        // As with the other wrappers here, a missing extension and a refused cancel both give
        // false.
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).uploadCancel();
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * 获取上传状态
     */
    public static boolean tlkgIsUploading() {
        // false is also what callers see when the extension is missing, so it does not prove that
        // no upload exists.
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            return ((ITlkgExt)ext).uploading();
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
        return false;
    }

    /**
     * TLKG 检测是否支持录音
     * @param callback
     */
    public static void tlkgCheckMic(ICallback<Boolean> callback) {
        // When the extension is missing, the callback is not called at all, unlike
        // tlkgCheckPermission, which reports through onError.
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            ((ITlkgExt)ext).checkMic(callback);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
        }
    }
    
    /**
     * TLKG 检测权限
     */
    public static void tlkgCheckPermission(ICallback<Boolean> callback) {
        IExt ext = FactoryManager.createExt("TLKG");
        if (ext != null) {
            ((ITlkgExt)ext).checkPermission(callback);
        } else {
            LogUtil.e(TAG, "not support tlkg ext");
            // The error code is an empty string, so only the message identifies the cause.
            if (callback != null){
                callback.onError("", "not support tlkg ext");
            }
        }
    }

    /**
     * 优酷相关
     */
    public static String getUuidYouku() {
        // Empty string when the extension is missing, like the other string getters.
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            return ((IYoukuExt)ext).getUUID();
        } else {
            LogUtil.e(TAG, "not support youku ext");
        }
        return "";
    }

    public static boolean clearYoukuUpsData() {
        // false covers both a missing extension and the extension's own false result.
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            return ((IYoukuExt)ext).clearUpsData();
        }else {
            LogUtil.e(TAG, "not support youku ext");
        }
        return false;
    }
    
    public static boolean startYoukuNetDetect(NetDetectListener listener){
        // The listener is not notified when the extension is missing; only the false return
        // signals it.
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            return ((IYoukuExt)ext).startNetDetect(listener);
        }else {
            LogUtil.e(TAG, "not support youku ext");
        }
        return false;
    }
    //----- end 优酷
    
    /**
     * GGXK 相关
     */
    public static String getUuidGgxk() {
        // Both getters in this group fall back to an empty string.
        IExt ext = FactoryManager.createExt("GGXK");
        if (ext != null) {
            return ((IGgxkExt)ext).getUuid();
        } else {
            LogUtil.e(TAG, "not support ggxk ext");
        }
        return "";
    }

    public static String getRequestParamsGgxk() {
        IExt ext = FactoryManager.createExt("GGXK");
        if (ext != null) {
            return ((IGgxkExt)ext).getRequestParams();
        } else {
            LogUtil.e(TAG, "not support ggxk ext");
        }
        return "";
    }
    //----- end GGXK

    /**
     * 芒果相关
     */
    public static String getMangoTvVersion() {
        // Same lookup pattern with its own key. Nothing is cached between calls, so each call asks
        // FactoryManager again.
        IExt mgExt = FactoryManager.createExt("MANGO");
        if (mgExt != null) {
            return ((IMangoExt)mgExt).getMgTvVersion();
        } else {
            LogUtil.e(TAG, "not support mango ext");
        }
        return "";
    }
    //----- end 芒果

    /**
     * 腾讯相关
     */
    public static String getTencentGuid() {
        // The two string getters here return an empty string when the extension is missing.
        IExt ext = FactoryManager.createExt("TENCENT");
        if (ext != null) {
            return ((ITencentExt)ext).getTencentGuid();
        } else {
            LogUtil.e(TAG, "not support tencent ext");
        }
        return "";
    }

    public static String getTencentVideoQua() {
        IExt ext = FactoryManager.createExt("TENCENT");
        if (ext != null) {
            return ((ITencentExt)ext).getTencentVideoQua();
        } else {
            LogUtil.e(TAG, "not support tencent ext");
        }
        return "";
    }
    
    public static void tencentMtaReport(String type){
        // When the extension is missing, the report is dropped and only an error is logged.
        IExt ext = FactoryManager.createExt("TENCENT");
        if (ext != null) {
            ((ITencentExt)ext).mtaReport(type);
        } else {
            LogUtil.e(TAG, "not support tencent ext");
        }
    }
    //----- end 腾讯

    private static void readLogReportConfig(final Context application, final String appKey) {
        // Runs on the caller's thread, before the background task reads the device id and app
        // version from this same Tools class.
        com.ju.video.stat.Tools.init(application);
        LogUtil.i(TAG, "juthread>use ThreadManager.getSyncExecutePool");
        // The reporter lookup and strategy reads run on ThreadManager's sync execute pool, keeping
        // them off the init thread.
        ThreadManager.getSyncExecutePool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "juthread->readLogReportConfig appKey ", appKey);
                ReportManager reportManager = ReportManager.getInstance(application, com.ju.video.stat.Tools.getDeviceId(), com.ju.video.stat.Tools.getAppVersion());
                Reporter reporter = reportManager.getReporter(appKey);
                LogUtil.i(TAG, "readLogReportConfig read data from database");
                // The strategy parameter "logger" feeds the logger config, and "playStat" feeds
                // the play-statistics parameters. setLoggerConfig runs before loggerCreate, so the
                // logger is created with the config just read.
                String logger = reporter.getStrategyExtParam("logger");
                LogUtil.i(TAG, "readLogReportConfig logger : ", logger);
                LoggerUtil.setLoggerConfig(logger);
                String playStat = reporter.getStrategyExtParam("playStat");
                LogUtil.i(TAG, "readLogReportConfig playStat : ", playStat);
                com.ju.video.stat.Tools.setLogReportParams(playStat);
                LoggerUtil.loggerCreate(application);
                LogUtil.i(TAG, "readLogReportConfig end");
            }
        });
    }



    /**
     *  日志系统初始化
     * @param context
     */
    public static void LogReportInit(Context context) {
        // Any exception in this block, including a null user-info array or one with fewer than two
        // entries, is caught. It sets LogReportTools.reportSDKReady to false instead of failing
        // init.
        try {
            String[] userResult = SDKManager.getUserInfo();
            // Entry 1 of the user info is used as the customer id and entry 0 as the subscriber
            // id.
            String customerId = userResult[1];
            String subscriberId = userResult[0];

            LogReportTools.setCustomerId(customerId);
            LogReportTools.setSubscriberId(subscriberId);

            String aver = SDKManager.getAppApiVersion();
            LogReportTools.setApiVersion(aver);
            // Called last, after the customer id, subscriber id and API version have all been set
            // on LogReportTools.
            LogReportTools.LogReportInit(context);
        } catch (Exception e){
            LogUtil.e(TAG, "reportSDK init fail exception is", e.getMessage());
            LogReportTools.reportSDKReady = false;
        }
    }
}
