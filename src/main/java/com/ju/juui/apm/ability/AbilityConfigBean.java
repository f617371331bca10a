/*
 * Keeps the APM ability switch config in memory and in a cache file. At construction it loads the
 * config last saved under the app's files dir, or the default when none can be read. It then
 * fetches a fresh one from the server 300 seconds later, and again on every panel-on broadcast.
 * Each fetch is a signed GET whose query carries the cached md5; the callback parses the reply,
 * skips it when the md5 matches, and otherwise writes the new config to the cache file.
 * Network-type failures are retried up to twice with growing delays, counted by mHasRetryTimes,
 * which each new update round resets.
 */
package com.ju.juui.apm.ability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.juui.matrix.api.ApmAbilityConfig;
import com.ju.juui.matrix.api.IConfigBean;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * apm能力开关动态策略, 从服务端获取并缓存到本地
 */
public class AbilityConfigBean implements IConfigBean {
    private static final String TAG = "W-APM.AbilityConfigBean";
    private static final String sSceneCodeFV = "STATIC_APM_FV";    //apm能力开关场景码
    private static final String GET_APM_ABILITY_CONFIG = "https://param-launcher.example/paramApi/v1.0/staticSecondParams";
    private static final String CACHE_PATH = "/apm/ability";    //缓存
    private static final int DELAY_UPDATE_ABILITY_CONFIG = 300;  //启动后延时请求配置时间，秒为单位
    /**
     * Upper bound on delayed retries per update round; handleFailed stops scheduling once
     * mHasRetryTimes reaches it.
     */
    final int mMaxRetryTimes = 2;
    /**
     * Retries used in the current round, reset by updateAbilityConfig and incremented by
     * handleFailed.
     */
    int mHasRetryTimes = 0;
    private Context mContext;
    private ApmAbilityConfig mApmAbilityConfig;
    /**
     * Fixed values sent as accessToken and productCode; nothing in this class changes them.
     */
    private String mAccessToken = "0";
    private String mProductCode = "8";
    /**
     * Filled lazily and kept per instance by the getters that getParams uses.
     */
    private String mDeviceId = null;
    private String mVersionCode = null;
    private String mVersionName = null;

    /**
     * Throws on a null context and keeps only the application context, which the receiver and the
     * cache path both use.
     */
    public AbilityConfigBean(Context context) throws JuPlatException {
        if (context == null) {
            throw new JuPlatException(0, "context is null");
        }
        mContext = context.getApplicationContext();
        init();
    }

    @Override
    public ApmAbilityConfig getApmAbilityConfig() {
        return mApmAbilityConfig;
    }

    /**
     * The cache is read first so that getLastMd5 has a non-null config by the time any request
     * builds its params.
     */
    private void init() {
        //读后台配置缓存
        this.mApmAbilityConfig = readConfigCache();
        if (this.mApmAbilityConfig == null) {
            this.mApmAbilityConfig = ApmAbilityConfig.getDefaultConfigInstance();
            LogUtil.i(TAG,"no cache file, create default ApmAbilityConfig");
        }
        registerSTRBro();
        // The first server fetch waits 300 seconds after construction.
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                updateAbilityConfig();
            }
        }, DELAY_UPDATE_ABILITY_CONFIG, TimeUnit.SECONDS);
    }

    /**
     * The cache lives at <filesDir>/apm/ability, and the same path is used for both reading and
     * writing.
     */
    private String getConfigurePath() {
        return mContext.getFilesDir() + CACHE_PATH;
    }

    /**
     * 注册广播
     */
    private void registerSTRBro() {
        LogUtil.i(TAG,"registerSTRBro");
        IntentFilter intentFilter = new IntentFilter();
        // 屏幕亮屏的监听
        intentFilter.addAction("android.intent.action.ACTION_PANEL_ON");
        // Every panel-on broadcast starts a new update round with the retry count reset, so a
        // fetch can also run before the scheduled first one.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.i(TAG,"registerSTRBro(), onReceive context = ", context, " intent = ", intent);
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "android.intent.action.ACTION_PANEL_ON":
                        updateAbilityConfig();
                        break;
                    default:
                        break;
                }
            }
        }, intentFilter);
    }

    /**
     * One callback shared by every request: it routes to handleSuccess or handleFailed and passes
     * true (retry) only for failures treated as network errors.
     */
    private final ICallback mCallback = new ICallback() {

        @Override
        public void response(HiResponse response) throws HttpException {
            if (response == null) {
                LogUtil.w(TAG, "requestNetworkData(), response is null");
                return;
            }
            if (response.isSuccessful()) {
                //request success
                String body;
                try {
                    // A failure while reading the body counts as a network error and may be
                    // retried.
                    body = response.getBody().string();
                    LogUtil.i(TAG, "get from server success: ", body);
                } catch (HttpException e) {
                    e.printStackTrace();
                    handleFailed(true);//body读取异常,是网络原因, 重试!
                    return;
                }
                handleSuccess(body);
            } else {
                LogUtil.e(TAG, "response.isSuccessful() == false, https config get failed: ", response.getCode(), response.getMessage());
                // A non-success HTTP status ends the round without a retry.
                handleFailed(false);
            }
        }

        @Override
        public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
            //request failed
            LogUtil.e(TAG, " https config get Exception: ", e);
            LogUtil.e(TAG, " failed trace: ", trace);
            e.printStackTrace();
            // Only IOExceptions are retried; any other exception ends the round.
            handleFailed(e instanceof IOException);
        }
    };

    /**
     * 更新数据
     */
    private void updateAbilityConfig() {
        LogUtil.i(TAG,"updateAbilityConfig");
        // Resetting here gives each broadcast, and the scheduled first fetch, the full two
        // retries.
        mHasRetryTimes = 0;/*第一次,需要重置重试次数*/
        doUpdateAbilityConfig();
    }

    /**
     * 执行请求的方法
     */
    private void doUpdateAbilityConfig() {
        LogUtil.i(TAG, "doUpdateAbilityConfig !");
        Map<String, String> map = getParams();
        // The signature header is computed from the same map that is sent as query params, so the
        // map must not change between these two steps.
        String sign = HiCloudKey.encyptMapMD5(map);
        HttpManager.getHttpApi().get()
                .url(GET_APM_ABILITY_CONFIG)
                .addQueryParams(map)
                .header("X-Sign-For", sign)
                .signature(JsonSignature.createJsonSignature())
                .enqueue(mCallback);
    }



    /**
     * 失败了,shouldRetry情况下
     *
     * @param shouldRetry 是否重试 , mHasRetryTimes 已经重试
     */
    private void handleFailed(boolean shouldRetry) {
        LogUtil.i(TAG, " handleFailed shouldRetry: ", shouldRetry, ", hasRetryTimes: ", mHasRetryTimes);
        // Example: the first retry sets the count to 1 and waits 20*2^2 = 80 s; the second sets it
        // to 2 and waits 20*2^3 = 160 s; a third failure finds 2 == mMaxRetryTimes and stops.
        if (shouldRetry && mHasRetryTimes < mMaxRetryTimes) {
            mHasRetryTimes++;
            /*80-160秒*/
            ThreadManager.getSchedulePool().schedule(new Runnable() {
                @Override
                public void run() {
                    doUpdateAbilityConfig();
                }
            }, (long) (20 * Math.pow(2, mHasRetryTimes + 1)), TimeUnit.SECONDS);
        }
    }

    private void handleSuccess(String body) {
        try {
            //build new ApmAbilityConfig
            JSONObject rootObj = new JSONObject(body);
            // A missing resultCode reads as -1, and like any non-zero code it is ignored without a
            // retry.
            int resultCode = rootObj.optInt("resultCode", -1);
            if (resultCode != 0) {
                LogUtil.w(TAG, "response err, resultCode is: ", resultCode, ", do nothing !");
                return;
            }
            // getString throws when md5 is absent, and that case lands in the outer catch.
            String newMd5 = rootObj.getString("md5");
            // Compares against the md5 of the config loaded at construction; when they are equal,
            // nothing is written.
            if (TextUtils.equals(getLastMd5(), newMd5)) {
                LogUtil.i(TAG, "updateConfig ,same md5:", newMd5);
                return;
            }
            // org.json's getJSONObject throws rather than returning null when the key is absent,
            // so a missing key also goes to the outer catch.
            JSONObject pageParamsFV = rootObj.getJSONObject("pageParamsFV");
            if (pageParamsFV == null) {
                LogUtil.e(TAG, "parse failed, pageParamsFV is null");
                handleFailed(false);
                return;
            }
            String sceneCodeFV = getSceneCode();
            LogUtil.i(TAG, "sceneCodeFV: ", sceneCodeFV);
            String tmp = null;
            try {
                // A missing scene key is logged and leaves tmp null, which leads to the default
                // config below.
                tmp = pageParamsFV.getString(sceneCodeFV);
            } catch (Exception e) {
                LogUtil.e(TAG, "no value for:", sceneCodeFV);
                e.printStackTrace();
            }
            ApmAbilityConfig newConfigBean = null;
            if (tmp != null) {
                newConfigBean = JsonUtil.parse(tmp, ApmAbilityConfig.class);
            }
            // A parsed config without enable is treated as unusable and replaced by the default,
            // which is then stored under the server's md5.
            if (newConfigBean == null || newConfigBean.enable == null) {
                LogUtil.w(TAG, "server returned ApmAbilityConfig null, so use default !");
                newConfigBean = ApmAbilityConfig.getDefaultConfigInstance();
            }
            newConfigBean.md5 = newMd5;
            //save to file
            FileProcess.saveObjectToFile(newConfigBean, getConfigurePath());
            LogUtil.i(TAG, "save to file down: ", newConfigBean);
        } catch (Exception e) {
            LogUtil.e(TAG, "updateConfig err:", e);
            e.printStackTrace();
        }
    }

    /**
     * 读缓存  读配置文件
     *
     * @return 对象
     */
    private ApmAbilityConfig readConfigCache() {
        ApmAbilityConfig apmAbilityConfig = null;
        try {
            // A missing or unreadable file surfaces as JuPlatException and yields null, which init
            // then replaces with the default.
            apmAbilityConfig = FileProcess.readObjectFromFile(getConfigurePath(), ApmAbilityConfig.class);
            LogUtil.i(TAG, "There is the cache file of ApmAbilityConfig:", apmAbilityConfig);
        } catch (JuPlatException e) {
            LogUtil.i(TAG, "There is no cache file of ApmAbilityConfig");
        }
        return apmAbilityConfig;
    }

    /**
     * get请求参数
     * @return 请求参数表
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", getApiVersion());
        params.put("languageId", "0");
        params.put("subscriberId", "0");
        params.put("customerId", "5989126");
        params.put("accessToken", getAccessToken()); // 字典值默认缺省0
        params.put("license", "1015");
        params.put("sceneCodeFV", getSceneCode());
        params.put("productCode", getProductCode());
        params.put("deviceId", getDeviceId(mContext));
        String appPackageName = mContext.getPackageName();
        params.put("appPackageName", appPackageName);
        params.put("appVersionCode", getAppVersionCode(mContext));
        params.put("appVersionName", getAppVersionName(mContext));
        // Epoch seconds, so each call gives a different map and therefore a different signature.
        params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
        // 获取之前获取到的md5发送去获取配置信息
        params.put("md5", getLastMd5());
        return params;
    }

    private String getAccessToken() {
        return mAccessToken;
    }

    private String getProductCode() {
        return mProductCode;
    }

    /**
     * Cached after the first lookup; if DeviceConfig returns null, it is looked up again on the
     * next call.
     */
    private String getDeviceId(Context context) {
        if (this.mDeviceId == null) {
            this.mDeviceId = DeviceConfig.getDeviceId(context);
        }
        return mDeviceId;
    }

    String getAppVersionCode(Context context) {
        if (this.mVersionCode == null) {
            // The numeric version code is turned into a string once per instance.
            this.mVersionCode = com.ju.lib.utils.system.Package.getVersionCode(context, context.getPackageName()) + "";
        }
        return mVersionCode;
    }

    private String getAppVersionName(Context context) {
        if (mVersionName == null) {
            mVersionName = com.ju.lib.utils.system.Package.getVersionName(context, context.getPackageName());
        }
        return mVersionName;
    }

    /**
     * Relies on init having already set mApmAbilityConfig, which happens before any request can be
     * made.
     */
    private String getLastMd5() {
        return this.mApmAbilityConfig.md5;
    }

    private String getApiVersion() {
        return "3rd.juplaylet.394";
    }

    private String getSceneCode() {
        return sSceneCodeFV;
    }
}
