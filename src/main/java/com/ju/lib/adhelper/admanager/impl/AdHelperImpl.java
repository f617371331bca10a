/*
 * Implements IAdHelper mostly by delegating to the AdProviderImpl singleton, but loads ad content
 * through intent services. getAdContent parks the listener in mHashMap under its hash code and
 * starts the service chosen by getServiceByAdCode, passing a Messenger on mHandler. The service's
 * reply is handled on the main looper by MyHandler, which looks the listener up, calls
 * onResourceReady or onLoadFailed and drops the entry. MyHandler also fires the delayed float and
 * tab float ad starts that the timer methods queue and cancel.
 */
package com.ju.lib.adhelper.admanager.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;

import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.bean.AdRegisterParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdHelperImpl implements IAdHelper {
    private static final String TAG = "zxd-AdHelperImpl";
    /**
     * Application context, so the helper does not hold on to the Context passed in.
     */
    private Context mContext;
    private MyHandler mHandler;
    /**
     * Listeners waiting for a service reply, keyed by listener.hashCode(); a second listener with
     * an equal hash code replaces the first one's entry.
     */
    private ConcurrentHashMap<Integer, OnLoadingListener> mHashMap;
    /**
     * Message codes for MyHandler, kept apart from MSG_LOAD_SUCCEED (1), which the same handler
     * receives from the services.
     */
    public static final int MSG_START_FLOAT_AD = 4;
    public static final int MSG_START_TAB_FLOAT_AD = 5;
    //悬浮广告显示延迟时间(ms)
    public static long sFloatAdShowTimeDelay = 1000;
    /**
     * Delay in ms before a tab float ad starts; unlike the float delay it belongs to this
     * instance.
     */
    private long mTabFloatAdShowTime = 1000;

    public AdHelperImpl(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        mHashMap = new ConcurrentHashMap<>();
    }

    /**
     * 广告注册
     */
    @Override
    public void register(int codeType, List<String> adCodes, String objectId) {
        AdProviderImpl.getInstance(mContext).register(codeType, adCodes, objectId);
    }

    /**
     * 广告注册
     */
    @Override
    public void register(int codeType, List<String> adCodes) {
        AdProviderImpl.getInstance(mContext).register(codeType, adCodes);
    }

    /**
     * 广告注册
     */
    @Override
    public void register(List<AdRegisterParam> params) {
        AdProviderImpl.getInstance(mContext).register(params);
    }

    /**
     * 加载广告内容的接口，该接口采用异步的方式请求广告，加载完成后回调listener
     */
    @Override
    public void getAdContent(AdContentRequestParam requestParam, OnLoadingListener listener) {
        Log.d(TAG, "getAdContent");

        // Stored before the service starts, since the reply identifies its listener only by this
        // hash code in arg1.
        mHashMap.put(listener.hashCode(), listener);

        Intent intent = new Intent();
        intent.putExtra(AdBaseIntentService.KEY_MESSAGER, new Messenger(mHandler));
        intent.putExtra(AdBaseIntentService.KEY_REQUEST_PARAM, requestParam);
        intent.putExtra(AdBaseIntentService.KEY_HASHCODE, listener.hashCode());

        Class<?> clazz = getServiceByAdCode(requestParam.getAdCode());

        if(clazz == null) {
            if(listener != null) {
                listener.onLoadFailed();
            }
            return;
        }

        intent.setClass(mContext, clazz);
        // If startService throws, no reply ever comes, so the listener is removed from mHashMap and
        // told of the failure on the main thread.
        try {
            mContext.startService(intent);
        }catch (Throwable th) {
            LogUtil.e(TAG, th, "getAdContent() Throwable");
            // The two-argument remove succeeds only while the entry still maps to this listener,
            // so the failure is reported at most once for it.
            if (mHashMap.remove(listener.hashCode(), listener)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadFailed();
                    }
                });
            }
        }
    }

    /**
     * 上报广告日志
     */
    @Override
    public void reportLog(AdReportParam reportParam) {
        // Report intents carry no hash code and no listener, so nothing waits in mHashMap; the
        // code "ad_log" selects ReportLogIntentService.
        Intent intent = new Intent();
        intent.putExtra(AdBaseIntentService.KEY_MESSAGER, new Messenger(mHandler));
        intent.putExtra(AdBaseIntentService.KEY_REQUEST_PARAM, reportParam);

        Class<?> clazz = getServiceByAdCode("ad_log");
        if(clazz == null) {
            return;
        }
        intent.setClass(mContext, clazz);
        mContext.startService(intent);
    }

    @Override
    public boolean performAdClick(AdContentInfo adContentInfo) {
        return AdProviderImpl.getInstance(mContext).performAdClick(adContentInfo);
    }

    /**
     * 开启悬浮广告计时器
     */
    @Override
    public void startFloatAdTimer(String objectId) {
        Log.d(TAG, "startFloatAdTimer() objectId = " + objectId);
        // obtainMessage targets mHandler. Each call queues its own message, so two calls before
        // stopFloatAdTimer start the float ad twice.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_START_FLOAT_AD;
        msg.obj = objectId;
        mHandler.sendMessageDelayed(msg,sFloatAdShowTimeDelay);
    }

    /**
     * 停止广告漂浮
     */
    @Override
    public void stopFloatAdTimer() {
        Log.d(TAG, "stopFloatAdTimer()");
        // removeMessages drops every pending float start, whatever objectId it carried.
        if(mHandler.hasMessages(MSG_START_FLOAT_AD)) {
            mHandler.removeMessages(MSG_START_FLOAT_AD);
        }
    }

    @Override
    public void setFloatShowTime(long time) {
        Log.d(TAG, "setFloatShowTime() time = " + time);
        // The argument is in seconds: 3 gives 3000 ms, and 0 or less keeps the current delay. The
        // field is static, so the new delay applies to every instance.
        sFloatAdShowTimeDelay = time > 0 ? time*1000 : sFloatAdShowTimeDelay;
    }

    @Override
    public void startTabFloatAdTimer(String objectId) {
        Log.d(TAG, "startTabFloatAdTimer() objectId = " + objectId);
        // Same scheme as startFloatAdTimer, but with the per-instance tab delay and
        // MSG_START_TAB_FLOAT_AD.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_START_TAB_FLOAT_AD;
        msg.obj = objectId;
        mHandler.sendMessageDelayed(msg,mTabFloatAdShowTime);
    }

    @Override
    public void stopTabFloatAdTimer() {
        Log.d(TAG, "stopTabFloatAdTimer()");
        if(mHandler.hasMessages(MSG_START_TAB_FLOAT_AD)) {
            mHandler.removeMessages(MSG_START_TAB_FLOAT_AD);
        }
    }

    @Override
    public void setTabFloatShowTime(long time) {
        Log.d(TAG, "setTabFloatShowTime() time = " + time);
        // Seconds to ms as in setFloatShowTime: 2 gives 2000 ms, and 0 or less leaves the delay
        // unchanged.
        mTabFloatAdShowTime = time > 0 ? time*1000 : mTabFloatAdShowTime;
    }

    @Override
    public void registerTabFloatAD(String objectId) {
        // Requests the "ad_float_tab" slot with code type 5 directly through AdProviderImpl on the
        // calling thread; the returned content is not used here.
        AdContentRequestParam param = new AdContentRequestParam();
        param.setCodeType(5);
        param.setAdCode("ad_float_tab");
        param.setObjectId(objectId);
        AdProviderImpl.getInstance(mContext).getContent(param);
    }

    /**
     * Runs on the main looper, so listener callbacks and float ad starts happen on the main
     * thread.
     */
    private  final class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handleMessage: msg = ", msg);
            switch (msg.what) {
                case AdBaseIntentService.MSG_LOAD_SUCCEED: {
                    // arg1 carries the listener's hash code and arg2 the result flag; a success
                    // needs both the success flag and non-null content.
                    int hashCode = msg.arg1;
                    OnLoadingListener loadingListener = mHashMap.get(hashCode);
                    if (loadingListener != null) {
                        if (AdBaseIntentService.MSG_LOAD_SUCCEED == msg.arg2) {
                            AdContentInfo adInfo = (AdContentInfo) msg.obj;
                            if (adInfo != null) {
                                loadingListener.onResourceReady(adInfo);
                            }else {
                                loadingListener.onLoadFailed();
                            }
                        } else {
                            loadingListener.onLoadFailed();
                        }
                    }
                    // Removed even when no listener was found, so each reply clears its entry and
                    // a later reply with the same hash code finds nothing.
                    mHashMap.remove(hashCode);
                }
                break;

                case MSG_START_FLOAT_AD:
                    // The instanceof check also skips a null objectId.
                    if(msg.obj instanceof String) {
                        AdProviderImpl.getInstance(mContext).startFloatAd((String) msg.obj);
                    }
                    break;
                case MSG_START_TAB_FLOAT_AD:
                    if(msg.obj instanceof String) {
                        AdProviderImpl.getInstance(mContext).startTabFloatAd((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps an ad code to a service class: "ad_recmd" goes to AdRecmdIntentService, "ad_tab" to
     * AdTabIntentService and "ad_log" to ReportLogIntentService. "ad_topic", "ad_detail",
     * "ad_lb_ch_inf", "ad_search_pop" and any other code, null included, go to
     * AdTopicIntentService.
     */
    public Class getServiceByAdCode(String adCode) {
        Class<?> clazz = null;
        if("ad_recmd".equals(adCode)) {
            clazz = AdRecmdIntentService.class;
        } else if("ad_topic".equals(adCode)
                || "ad_detail".equals(adCode)
                || "ad_lb_ch_inf".equals(adCode)) {
            clazz = AdTopicIntentService.class;
        } else if("ad_tab".equals(adCode)) {
            clazz = AdTabIntentService.class;
        }else if("ad_log".equals(adCode)) {
            clazz = ReportLogIntentService.class;
        }else if("ad_search_pop".equals(adCode)) {
            clazz = AdTopicIntentService.class;
        }
        else {
            Log.i(TAG, "use AdTopicIntentService : unsupported adCode:" + adCode);
            clazz = AdTopicIntentService.class;
        }
        return clazz;
    }

    @Override
    public void checkShowFloatAd(AdEntity entity, View view) {
        if(entity == null) {
            return;
        }
        // Builds a float-ad request (code type 5, new architecture, download needed) for the
        // entity's code and position ID and loads it asynchronously. The float ad plays on the
        // given view only if the reply is a normal float ad and FloatAdManager returns an
        // instance.
        AdContentRequestParam param = new AdContentRequestParam();
        param.setNewArchitecture(true);
        param.setAdCode(entity.adCode);
        param.setObjectId(entity.adPosId);
        param.setCodeType(5);
        param.setNeedDownload(true);

        getAdContent(param, new OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo info) {
                LogUtil.i(TAG, "checkShowFloatAd() onResourceReady adInfo : ", info);
                if (info != null && info.isNormalFloatAd()) {
                    FloatAdManager manager = FloatAdManager.getInstance(mContext);
                    if(manager != null) {
                        manager.playFloatAd(info, view);
                    }
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.i(TAG, "checkShowFloatAd() onLoadFailed");
            }
        });
    }

    @Override
    public AdContentInfo getAdContentFromJson(String adJson) {
        return AdProviderImpl.getInstance(mContext).getAdContentFromJson(adJson);
    }

    @Override
    public void updateAdContentList(String adCode, String objectId, int visibleNum, long delay) {
        // Waits delay ms on the main looper, then moves the provider request to the thread pool so
        // it does not run on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadManager.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        updateAdContentList(adCode, objectId, visibleNum);
                    }
                });
            }
        }, delay);
    }

    private void updateAdContentList(String adCode, String objectId, int visibleNum) {
        // On success, reports record type 29 for the first visibleNum ads in the list: with
        // visibleNum 5 and 3 ads, indices 0 to 2 are reported. Each report starts
        // ReportLogIntentService.
        AdProviderImpl.getInstance(mContext).updateAdContentList(adCode, objectId, new OnRequestListener() {
            @Override
            public void onRequestSuccess(List<AdContentInfo> adList) {
                if(adList == null || adList.size() == 0) {
                    LogUtil.e(TAG, "updateAdContentList() onRequestSuccess, but size is 0");
                    return;
                }
                int size = adList.size();
                LogUtil.i(TAG, "updateAdContentList() onRequestSuccess, visibleNum = ", visibleNum,", adSize = ", size);
                if(visibleNum <= 0) {
                    return;
                }
                for (int i = 0;i < visibleNum; i ++) {
                    if(i < size) {
                        AdReportParam adReportParam = getAdReportParam(mContext,
                                adList.get(i), 29);
                        reportLog(adReportParam);
                    }
                }
            }

            @Override
            public void onRequestFail() {
                LogUtil.e(TAG, "updateAdContentList() onRequestFail");
            }
        });
    }

    @Override
    public List<AdContentInfo> getAdContentInfoList(String adCode, String objectId) {

        return AdProviderImpl.getInstance(mContext).getAdContentInfoList(adCode, objectId);
    }

    @Override
    public boolean checkAdListIsSame(List<AdContentInfo> list1, List<AdContentInfo> list2) {
        return AdProviderImpl.getInstance(mContext).checkAdListIsSame(list1, list2);
    }

    @Override
    public List<AdContentInfo> getAdContentInfoList(String objectId) {
        return AdProviderImpl.getInstance(mContext).getAdContentInfoList(objectId);
    }


    @Override
    public void performH5Continuation(AdContentInfo adInfo, int continuationType, String h5Url) {
        AdProviderImpl.getInstance(mContext).performH5Continuation(adInfo, continuationType,h5Url);
    }

    @Override
    public HashMap<String, String> getAdM3u8Url(String url) {
        return AdProviderImpl.getInstance(mContext).getAdM3u8Url(url);
    }

    /**
     * 获取上报广告日志对应的参数
     */
    private AdReportParam getAdReportParam(Context context, AdContentInfo adInfo, int recordType) {
        // With a null context or adInfo the param carries only the record type.
        AdReportParam reportParam = new AdReportParam();
        if(context != null && adInfo != null) {
            reportParam.setPackageName(context.getPackageName());
            reportParam.setAdCode(adInfo.getAdCode());
            reportParam.setObjectId(adInfo.getObjectId());
            reportParam.setAdId(adInfo.getAdId());
            reportParam.setPolicyId(adInfo.getPolicyId());
        }
        reportParam.setRecordType(recordType);
        return reportParam;
    }

    @Override
    public void notifyMagicRecommendedStart(String pageName, int event,int row, String andID) {
        AdProviderImpl.getInstance(mContext).notifyMagicRecommendedStart(pageName, event, row, andID);
    }
}
