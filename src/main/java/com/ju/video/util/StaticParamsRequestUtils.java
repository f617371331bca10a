/*
 * Fetches two remote static parameters, a play delay-time config and a preload-ad switch, on a
 * background task with bounded retries. init or setRequestMaxTimeAndRequest posts
 * MSG_REQUEST_PARAMS to a main-looper handler, and the handler starts a StaticParamsTask on the
 * VideoTask pool. That task's doInBackground counts the attempt and calls requestParams, which
 * makes a synchronous GET. A 2xx body goes to DelayTimeHelper and handlePreloadAdConfig; a failed
 * status or an exception reposts the message a minute later while attempts remain, with
 * mRequestTime and mRequestMax as the retry state shared between the main and pool threads.
 */
package com.ju.video.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StaticParamsRequestUtils {
    private static final String TAG = "StaticParamsRequestUtils";
    private static final String URL_STATIC_SECOND_PARAMS = "https://param-launcher.example/paramApi/v1.0/staticSecondParams";

    /**
     * 延时时间key值	 	STATIC_PLAY_DELAY_TIME_CONFIG_FV
     * 是否开启预加载广告	STATIC_SUPPORT_PRELOAD_AD_FV
     */
    private static final String SCENE_CODE_DELAY_TIME = "STATIC_PLAY_DELAY_TIME_CONFIG_FV";
    /**
     * Both scene codes are sent joined by a comma in sceneCodeFV, and the preload one is also the
     * key looked up in the response.
     */
    private static final String SCENE_CODE_SUPPORT_PRELOAD_AD = "STATIC_SUPPORT_PRELOAD_AD_FV";

    /**
     * Attempts made since the last reset; only setRequestMaxTimeAndRequest sets it back to 0, init
     * does not.
     */
    private int mRequestTime = 0;
    /**
     * Cap on attempts: with 2, attempt one raises the count to 1 and may reschedule, attempt two
     * raises it to 2 and then 2 < 2 stops any further retry.
     */
    private int mRequestMax = 2;

    private static final int MSG_REQUEST_PARAMS = 1;
    /**
     * Bound to the main looper, so scheduling and task start happen on the UI thread while the
     * network call itself runs on the VideoTask pool.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REQUEST_PARAMS) {
                LogUtil.i(TAG, "msg request static params");
                // A new task is built for each message, since an AsyncTask instance can be
                // executed only once.
                StaticParamsTask task = new StaticParamsTask(StaticParamsRequestUtils.getInstance());
                task.exec();
            }
        }
    };
      class StaticParamsTask extends VideoTask <Void, Void, Void> {
        private StaticParamsRequestUtils staticParamsRequestUtils;

        public StaticParamsTask(StaticParamsRequestUtils mInstance){
            staticParamsRequestUtils = mInstance;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The check and increment here, before the request, are what bound the attempts;
            // requestParams only reschedules while the count is still under the cap.
            if (staticParamsRequestUtils != null && mRequestTime < mRequestMax) {
                mRequestTime++;
                staticParamsRequestUtils.requestParams();
            }
            return null;
        }
    }

    private StaticParamsRequestUtils() {
    }

    public void init() {
        LogUtil.i(TAG, "init start");
        mHandler.removeMessages(MSG_REQUEST_PARAMS);
        // Delays the first attempt by 60 000 ms; removing first keeps repeated init calls from
        // stacking requests.
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_PARAMS, 60 * 1000);
    }

    private static volatile StaticParamsRequestUtils instance = null;

    public static StaticParamsRequestUtils getInstance() {
        if (instance == null) {
            synchronized (StaticParamsRequestUtils.class) {
                if (instance == null) {
                    instance = new StaticParamsRequestUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Maps the build license from Tools.getLicense to the code sent as the license query
     * parameter; any license other than the two named cases falls to the default code.
     */
    private String getBulidVenderId() {
        String vendor = "";
        vendor = Tools.getLicense();

        switch (vendor) {
            case "youku":
                vendor = "1007";
                break;
            case "tencent":
                vendor = "1011";
                break;
            default:
                vendor = "1015";
                break;
        }
        return vendor;
    }

    private void requestParams() {
        LogUtil.i(TAG, "requestParams start");
        final String appVersion = Tools.getDefaultApiVersion();
        Map<String, String> params = new HashMap<>();
        String username = "";
        String password = "";
        // The entries are used only when the array has at least two, index 1 as customerId and
        // index 0 as subscriberId; otherwise both go out as empty strings.
        String[] user = SDKManager.getUserInfo();
        if (user.length >= 2) {
            username = user[1];
            password = user[0];
        }

        Context context = com.ju.video.stat.Tools.getsContext();
        String deviceId = Device.getDeviceId(context);
        String appVersionCode = Tools.getAppVersionCode(context);
        String appVersionName = Tools.getAppVersionName(context);
        String timeStamp = String.valueOf(SystemTime.currentTimeMillis());
        params.put("appVersion", appVersion);
        params.put("languageId", "0");
        params.put("appVersionName", appVersionName);
        params.put("appVersionCode", appVersionCode);
        params.put("deviceId", deviceId);
        params.put("timeStamp", timeStamp);
        params.put("productCode", "1");
        params.put("appPackageName", context.getPackageName());
        params.put("sceneCodeFV", SCENE_CODE_DELAY_TIME + "," + SCENE_CODE_SUPPORT_PRELOAD_AD);
        params.put("license", getBulidVenderId());
        params.put("customerId", username);
        params.put("subscriberId", password);

        // The MD5 signature covers the whole parameter map and is sent as the X-Sign-For header,
        // so it must be computed after every parameter is put.
        String sign = HiCloudKey.encyptMapMD5(params);
        LogUtil.i(TAG, "refreshDelayTime: http result, params = ", params);
        try {
            String message = "";
            HiResponse response = HttpManager.getHttpApi().get()
                    .url(URL_STATIC_SECOND_PARAMS)
                    .tag(TAG)
                    .addQueryParams(params)
                    .header("X-Sign-For", sign)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();

            int code = response.getCode();
            final HiResponse.Body body = response.getBody();
            // Success is any 2xx code, e.g. 204 / 100 == 2, with a non-null body; otherwise
            // message stays empty and handleHttpResult returns early.
            if (code / 100 == 2 && body != null) {
                message = response.getBody().string();
                LogUtil.i(TAG, "NoMac->refreshDelayTime: http result code:", code, " ret:", message);
            } else {
                // The retry is posted to the handler rather than looped here, so each retry runs
                // on a fresh task after another 60 s.
                if (mRequestTime < mRequestMax) {
                    mHandler.removeMessages(MSG_REQUEST_PARAMS);
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_PARAMS, 60 * 1000);
                }
                LogUtil.e(TAG, "NoMac->refreshDelayTime http error code:", code, " body:", body == null ? "null" : body.string());
            }
            handleHttpResult(message);

        } catch (Throwable e) {
            // Throwable is caught, so failures from the HTTP stack, the signing or the result
            // handlers inside the try all lead to the same rescheduling.
            if (mRequestTime < mRequestMax) {
                mHandler.removeMessages(MSG_REQUEST_PARAMS);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_PARAMS, 60 * 1000);
            }
            LogUtil.e(TAG, "refreshDelayTime HttpException: ", e.getMessage());
        }
    }



    /**
     * An empty body means the request failed, so both config handlers are skipped.
     */
    private void handleHttpResult(String ret) {
        if (TextUtils.isEmpty(ret)) {
            LogUtil.e("handleHttpResult error result is empty");
            return;
        }

        DelayTimeHelper.getInstance().handleDelayTimeConfig(ret);
        handlePreloadAdConfig(ret);

    }

    /**
     * Expects pageParamsFV to hold JSON text, or an object that optString renders as text, whose
     * STATIC_SUPPORT_PRELOAD_AD_FV entry is an object with preloadAdSwitch; a missing key at
     * either level returns and leaves Tools.supportPreloadAd unchanged.
     */
    private void handlePreloadAdConfig(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);

            String pageParamFV = "";
            if (resultJson.has("pageParamsFV")) {
                pageParamFV = resultJson.optString("pageParamsFV");
            } else {
                return;
            }

            if (TextUtils.isEmpty(pageParamFV)) {
                LogUtil.e("handleHttpResult error pageParamFV is empty");
                return;
            }

            JSONObject tempResult = new JSONObject(pageParamFV); //得到pageParamsFV对应的值
            if (!tempResult.has(SCENE_CODE_SUPPORT_PRELOAD_AD)) {
                LogUtil.w(TAG, SCENE_CODE_SUPPORT_PRELOAD_AD, " not exist");
                return;
            }

            // getJSONObject throws if the entry is not an object; the catch below then logs and
            // leaves the flag unchanged.
            JSONObject preloadAdJson = tempResult.getJSONObject(SCENE_CODE_SUPPORT_PRELOAD_AD);
            // A missing preloadAdSwitch reads as "false", so the flag is then overwritten rather
            // than kept.
            String preloadAdSwitch = preloadAdJson.optString("preloadAdSwitch", "false");
            LogUtil.i(TAG, "preloadAdSwitch: ", preloadAdSwitch);
            Tools.supportPreloadAd = Tools.parseBoolean(preloadAdSwitch, false);

            LogUtil.d(TAG, "isPreloadAdEnabled: ", Tools.supportPreloadAd);
        } catch (Exception e) {
            LogUtil.e(TAG, "handleHttpResult failed exception is ", e.getMessage());
        }
    }

    /**
     * Resets the attempt count and cap and schedules a fresh attempt; e.g. times 0 and delayTime
     * -5 become a cap of 2 and an immediate post.
     */
    public void setRequestMaxTimeAndRequest(int times, int delayTime) {
        mRequestTime = 0;
        if (times <= 0) {
            times = 2;
        }
        mRequestMax = times;
        int realDelay = Math.max(delayTime, 0);
        // Clears every pending message, including a queued retry or init delay, so only this
        // schedule remains.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_PARAMS, realDelay);
    }
}
