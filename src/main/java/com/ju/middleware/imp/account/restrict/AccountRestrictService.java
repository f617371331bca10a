/*
 * Decides whether the logged-in account has too many devices online for a given vendor, and
 * supplies the prompt texts that go with that decision. A per-vendor limit config is fetched
 * through a static-scene request and kept in mCache. A panel-on broadcast clears mCache, so the
 * next call fetches it again. getRestrictResult uses the cache or fetches the config, then the
 * inner callback checks login, the time window and the limit before asking for the online device
 * count. getRestrictPrompt answers at once, returning defaults on a cache miss while a background
 * fetch fills the cache.
 */
package com.ju.middleware.imp.account.restrict;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysonline.favorite.bean.OnlineDeviceNumByLicenseBean;
import com.ju.sysonline.favorite.entity.OnlineDeviceNumByLicenseParam;
import com.ju.sysonline.favorite.entity.OnlineDeviceNumByLicenseResp;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;
import com.ju.video.util.SystemTime;

public class AccountRestrictService implements IAccountRestrictService {
    private static final String TAG = "AccountRestrictService";
    /**
     * The receiver is registered only for this action, and each delivery of it clears the cached
     * config.
     */
    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";// 开机

    /**
     * Fallback texts, used whole when the config request fails or the vendor entry is absent or
     * incomplete. parsePrompt also copies single fields from it whenever the config leaves them
     * empty or never supplies them.
     */
    private static final RestrictPrompt DEFAULT_PROMPT = new RestrictPrompt(
            new RestrictPrompt.RestrictPromptOff(
                    "",
                    "账号登录设备过多，将无法享受VIP权益，请您及时退出其他设备或切换至其他账号使用",
                    "账号登录设备过多，将无法享受VIP权益，进入全屏查看管理方法",
                    "账号登录设备过多，将无法享受VIP权益，"
            ),
            new RestrictPrompt.RestrictPromptOn(
                    "",
                    "该账号下播放设备超限，无法享受VIP权益，不支持跳过广告。请您及时退出其他设备或切换至其他账号使用",
                    "因为其他设备正在使用此账号播放，所以当前设备无法观看VIP影片。您可将其他设备退出登录或切换至其他账号使用",
                    "当前设备无法观看VIP影片，因为其他设备正在使用此账号播放",
                    "请进入全屏查看解决方案",
                    "该账号下播放设备超限，暂不支持跳过广告，"
            ));

    private StaticSceneBean mStaticSceneBean = new StaticSceneBean();
    private OnlineDeviceNumByLicenseBean mOnlineDeviceNumByLicenseBean = new OnlineDeviceNumByLicenseBean();

    /**
     * Vendor config array from the last successful config request; null means it has not been
     * fetched yet or was cleared by the broadcast. Both public methods copy it into a local first,
     * so a clear that lands between the null check and the use cannot null the array they are
     * working on.
     */
    private StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] mCache;

    /**
     * A failing onCreate is only printed. Construction still finishes and the receiver is still
     * registered on the given context.
     */
    public AccountRestrictService(Context context) {
        try {
            mStaticSceneBean.onCreate(context);
            mOnlineDeviceNumByLicenseBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        IntentFilter intentFilter = new IntentFilter(ACTION_STR_POWER_ON);
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Any non-null intent clears the cache. No extras are read, and the action matters only
     * through the filter.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            LogUtil.i(TAG, "onReceive:", intent.getAction());
            //清理缓存
            mCache = null;
        }
    };

    @Override
    public void getRestrictResult(String venderId, OnRestrictResultCallback callback) {
        LogUtil.i(TAG, "getRestrictResult venderId=", venderId);
        if (callback == null) {
            LogUtil.e(TAG, "getRestrictResult callback is null");
            return;
        }
        YoukuConcurrencyLimitCallback callback1 = new YoukuConcurrencyLimitCallback(venderId, callback);
        StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data = mCache;
        if (data == null) {
            requestPrompt(callback1);
        }else {
            callback1.getRestrictResultByPromptData(data);
        }
    }

    @Override
    public RestrictPrompt getRestrictPrompt(String venderId) {
        LogUtil.i(TAG, "getRestrictPrompt, venderId=", venderId, ", mCache=", mCache);
        StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data = mCache;
        if (data != null) {
            return parsePrompt(data, venderId);
        }
        requestPrompt(new AbsRequestBean.ICallback<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[]>() {
            @Override
            public void onSuccess(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] response) {
                mCache = response;
            }


            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
            }

        });
        return DEFAULT_PROMPT;
    }

    /**
     * Carries the vendor id and the caller's callback. It serves as the callback of the config
     * request and is also called directly with cached data.
     */
    private class YoukuConcurrencyLimitCallback implements AbsRequestBean.ICallback<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[]> {
        private String venderId;
        private OnRestrictResultCallback callback;

        public YoukuConcurrencyLimitCallback(String venderId, OnRestrictResultCallback callback) {
            this.venderId = venderId;
            this.callback = callback;
        }

        @Override
        public void onSuccess(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data) {
            // Caching before evaluating lets later calls skip the config request, even when this
            // evaluation ends as not restricted.
            mCache = data;
            getRestrictResultByPromptData(data);
        }

        // 根据限制提示配置信息获取限制结果
        public void getRestrictResultByPromptData(final StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data) {
            final RestrictPrompt prompt = parsePrompt(data, venderId);
            //判断是否没有登录账号、数据过期，或者限制数量无效
            if (!isLogin() || isPromptExpired(data, venderId) || isRestrictNumberInvalid(data, venderId)) {
                callback.callback(false, prompt);
                return;
            }
            // 开始获取限制结果
            requestOnlineDeviceNum(new AbsRequestBean.ICallback<OnlineDeviceNumByLicenseResp>() {
                @Override
                public void onSuccess(OnlineDeviceNumByLicenseResp resp) {
                    LogUtil.d(TAG, "getRestrictResult onSuccess");
                    if (resp != null) {
                        int restrictNum = parseRestrictNumber(data, venderId);
                        int onlineCount = resp.count;
                        LogUtil.d(TAG, "getRestrictResult restrictNum=", restrictNum, ", onlineCount=", onlineCount);
                        // The limit counts as reached at equality. With a limit of 3, three
                        // devices online gives true and two gives false.
                        callback.callback(onlineCount >= restrictNum, prompt);
                    }else {
                        LogUtil.d(TAG, "getRestrictResult onSuccess but data is null");
                        callback.callback(false, prompt);
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.e(TAG, "getRestrictResult onFailure e=", e);
                    callback.callback(false, prompt);
                }

            });
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
            // A failed or empty config request reports "not restricted" with the defaults and
            // leaves mCache unchanged.
            callback.callback(false, DEFAULT_PROMPT);
        }
    }

    // 请求限制提示配置信息
    private void requestPrompt(final AbsRequestBean.ICallback<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[]> callback) {
        LogUtil.d(TAG, "requestPrompt");
        if (callback == null) {
            return;
        }
        StaticSceneParam param = new StaticSceneParam();
        // This scene code selects the concurrency-limit config among the static scenes.
        param.sceneCodeFV("STATIC_YOUKU_CONCURRENCY_LIMIT_FV");
        param.mRetryStrategy = new ParamRetryStrategy();
        mStaticSceneBean.request2(param, new AbsRequestBean.ICallback<StaticSceneResp>() {
            @Override
            public void onSuccess(StaticSceneResp data) {
                LogUtil.d(TAG, "requestPrompt onSuccess");
                if (data == null || data.pageParamsFV == null || data.pageParamsFV.youkuConcurrencyLimit == null) {
                    // 数据为空
                    LogUtil.e(TAG, "requestPrompt onSuccess but data is null");
                    callback.onFailure(null, null, null);
                }else {
                    StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] youkuConcurrencyLimit = data.pageParamsFV.youkuConcurrencyLimit;
                    callback.onSuccess(youkuConcurrencyLimit);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.e(TAG, "requestPrompt onFailure e=", e);
                callback.onFailure(request, trace, e);
            }

        });
    }

    /**
     * The request carries only a retry strategy, and the caller's callback is handed to the bean
     * unchanged.
     */
    private void requestOnlineDeviceNum(AbsRequestBean.ICallback<OnlineDeviceNumByLicenseResp> callback) {
        LogUtil.d(TAG, "requestOnlineDeviceNum");
        OnlineDeviceNumByLicenseParam param = new OnlineDeviceNumByLicenseParam();
        param.mRetryStrategy = new ParamRetryStrategy();
        mOnlineDeviceNumByLicenseBean.request2(param, callback);
    }

    /**
     * Only three things come from the config: the two prompts fields and three description fields.
     * Every other field is always taken from DEFAULT_PROMPT. Empty description fields fall back to
     * the defaults, but the prompts fields are copied as they are, even when null or empty.
     */
    private static RestrictPrompt parsePrompt(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data, String venderId) {
        StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV param = getParam(data, venderId);
        if (param == null || param.paramOff == null || param.paramOn == null) {
            LogUtil.e(TAG, "parsePrompt invalid data");
            return DEFAULT_PROMPT;
        }
        String promptWindow = param.paramOff.prompts;
        String deviceOverrunDescription = TextUtils.isEmpty(param.paramOff.deviceOverRunDescription) ? DEFAULT_PROMPT.promptOff.deviceOverrunDescription : param.paramOff.deviceOverRunDescription;
        String promptWindowSmall = DEFAULT_PROMPT.promptOff.promptWindowSmall;
        String promptWindow2 = DEFAULT_PROMPT.promptOff.promptWindow;
        RestrictPrompt.RestrictPromptOff off = new RestrictPrompt.RestrictPromptOff(promptWindow, deviceOverrunDescription, promptWindowSmall, promptWindow2);

        String promptWindow3 = param.paramOn.prompts;
        String getAdOverrunInstructions = TextUtils.isEmpty(param.paramOn.getAdOverRunInstructions) ? DEFAULT_PROMPT.promptOn.getAdOverrunInstructions : param.paramOn.getAdOverRunInstructions;
        String descriptionOfThePaidOverrun = TextUtils.isEmpty(param.paramOn.descriptionOfThePaidOverRun) ? DEFAULT_PROMPT.promptOn.descriptionOfThePaidOverrun : param.paramOn.descriptionOfThePaidOverRun;
        String promptWindowSmall2 = DEFAULT_PROMPT.promptOn.promptWindowSmall;
        String promptWindowSmall3 = DEFAULT_PROMPT.promptOn.promptWindowSmall2;
        String promptWindow4 = DEFAULT_PROMPT.promptOn.promptWindow;
        RestrictPrompt.RestrictPromptOn on = new RestrictPrompt.RestrictPromptOn(promptWindow3, getAdOverrunInstructions, descriptionOfThePaidOverrun, promptWindowSmall2, promptWindowSmall3, promptWindow4);

        return new RestrictPrompt(off, on);
    }

    /**
     * Only the paramOff times are used, and both ends of the window count as valid. With start
     * 1000 and end 2000, a current time of 2000 is not expired and 2001 is.
     */
    private static boolean isPromptExpired(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data, String venderId) {
        StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV param = getParam(data, venderId);
        if (param == null || param.paramOff == null) {
            LogUtil.e(TAG, "isPromptExpired invalid data");
            return true;
        }
        long startTime = param.paramOff.startTime;
        long endTime = param.paramOff.endTime;
        long cur = SystemTime.currentTimeMillis();
        LogUtil.d(TAG, "isPromptExpired, start=", startTime, ", end=", endTime, ", cur=", cur);
        return cur < startTime || cur > endTime;
    }

    private boolean isRestrictNumberInvalid(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data, String venderId) {
        int restrictNumber = parseRestrictNumber(data, venderId);
        // The missing-entry value 0 and a limit of 1 both count as invalid, so a restriction is
        // only checked for limits of 2 or more.
        return restrictNumber <= 1;
    }

    private static int parseRestrictNumber(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data, String venderId) {
        StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV param = getParam(data, venderId);
        if (param == null || param.paramOff == null) {
            LogUtil.e(TAG, "parseRestrictNumber invalid data");
            return 0;
        }
        // Taken from paramOff without a range check; isRestrictNumberInvalid is the only filter
        // applied before comparing.
        return param.paramOff.numbers;
    }

    // 取对应 vender 的参数
    private static StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV getParam(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV[] data, String venderId) {
        // A null array or an empty vendor id gives null, which every caller treats as invalid
        // data. Null entries and entries without a vendor are skipped. The config's vendor id is
        // turned into a string and compared exactly, so 12 matches "12" but not "012". With
        // duplicate vendor ids, the first match wins.
        if (data == null || TextUtils.isEmpty(venderId)) {
            LogUtil.e(TAG, "getParamOff invalid params");
            return null;
        }
        for (StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV fv : data) {
            if (fv == null || fv.theVender == null) {
                continue;
            }
            String key = String.valueOf(fv.theVender.venderId);
            if (TextUtils.equals(key, venderId)) {
                return fv;
            }
        }
        LogUtil.e(TAG, "getParamOff return null");
        return null;
    }

    private static boolean isLogin() {
        CustomerInfo info = CustomerHelper.getCustomerInfo();
        // Missing customer info counts as not logged in.
        boolean isHisLogin = info != null ? info.isHisenseLogin() : false;
        LogUtil.d(TAG, "isLogin=", isHisLogin);
        return isHisLogin;
    }

}
