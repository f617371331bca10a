/*
 * Fetches the voice bar's activity resources over HTTP and reports them through the request's
 * callback. On a miss it retries on the child-thread handler with growing delays until a cap is
 * reached. The public getVoiceHeader keeps the callback and request code in fields so
 * mVoiceHeaderRunnable can rebuild a request for each retry. The retry interval itself lives in
 * the VoiceHeaderManager singleton, so it carries over between calls. The module also hands out
 * the home theater slogan parameters from the scene service and can fetch second-level parameters
 * for a scene code.
 */
package com.ju.component.common.filterpage.header.voicearea;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.homepage.launcher.header.voicearea.ActivityResourcesResultBean;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.ServiceLocalRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.Map;

/**
 * 语音条接口处理
 */
public class VoiceHeaderModule extends AbstractLogicModule {

    private static final String TAG = "VoiceHeaderModule";

    /**
     * Six minutes in milliseconds; it is both the longest delay and the marker that the next
     * failure ends the retries.
     */
    private static final int RETRY_INTERVAL_MAX_TIME = 6 * 60 * 1000;
    /**
     * Evaluates to 24000 ms; any doubled delay above it jumps straight to the six-minute cap.
     */
    private static final int RETRY_INTERVAL_4_TIME = 4 * 6 * 1000;

    private final static String VOICE_SCENE_CODE = "JUUIAudioActivityRec";

    private Context mContext;
    /**
     * Request code and callback of the latest call, reused by mVoiceHeaderRunnable because the
     * delayed retry has no request of its own.
     */
    private int mRequestCode = 0;
    private ICallback mCallback = null;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    /**
     * 获取语音条资源位数据
     *
     * @param request
     */
    public void getVoiceHeader(IRequest request) {
        LogUtil.i(TAG, "getVoiceHeader() enter");
        if (null == request) {
            return;
        }

        try {
            mCallback = request.getCallback();
            mRequestCode = request.getRequestCode();

            // Runs the HTTP request on the calling thread; null means a transport error, a
            // non-zero result code or JSON that did not parse.
            ActivityResourcesResultBean resultBean = getVoiceHeader();
            if (null != resultBean) {
                // 拿到了语音条数据, 请求 onSuccess()
                onSuccess(request, resultBean);
            } else {
                // 没拿到, 继续请求
                int retryInterval = VoiceHeaderManager.getInstance().getRetryInterval();
                LogUtil.i(TAG, "retryInterval = " + retryInterval);

                // Starting from the default 1500, the stored delays run 3000, 6000, 12000, 24000
                // and then 360000, so this equality is reached on the fifth failed retry and the
                // callback gets onFailure.
                if (retryInterval == RETRY_INTERVAL_MAX_TIME) {  // 6min
                    // 到头了, 走 onFailure()
                    onFailure(request, -949501, "resultBean is NULL");
                } else {
                    // 没到头, 延时后继续请求
                    int delay = retryInterval * 2;
                    // Example: 12000 doubles to 24000 and is kept, but 24000 doubles to 48000,
                    // which is replaced by 360000.
                    if (delay > RETRY_INTERVAL_4_TIME) {  // 24s
                        delay = RETRY_INTERVAL_MAX_TIME;
                    }
                    LogUtil.i(TAG, "delay = " + delay);

                    VoiceHeaderManager.getInstance().setRetryInterval(delay);
                    // Clearing any pending retry first keeps at most one retry queued, even if
                    // getVoiceHeader is entered again in the meantime.
                    getChildThreadHandler().removeCallbacks(mVoiceHeaderRunnable);
                    getChildThreadHandler().postDelayed(mVoiceHeaderRunnable, delay);
                }
            }
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取欢迎语条
     * @param request
     */
    public void getWelcomeInfo(IRequest request) {
        //获取欢迎语条
        KidsParamsResponse.PageParams keyWordPageParams = BuildConfigRepository.getInstance(mContext).getComponentContext().getService(ICommonSceneParamService.class)
                .getParamByScene("HOME_THEATER_SLOGAN");
        // A null result falls back to an empty PageParams, so onSuccess always gets a non-null
        // object.
        if(keyWordPageParams == null)
            keyWordPageParams = new KidsParamsResponse.PageParams();
        onSuccess(request, keyWordPageParams);
    }

    private final Runnable mVoiceHeaderRunnable = new Runnable() {
        @Override
        public void run() {
            // Carries the stored code and callback so the retried call reports to the original
            // caller.
            ServiceLocalRequest request = new ServiceLocalRequest(mRequestCode, null, null, mCallback);
            getVoiceHeader(request);
        }
    };

    /**
     * 获取语音条数据
     *
     * @return
     */
    private ActivityResourcesResultBean getVoiceHeader() {
        LogUtil.i(TAG, "getVoiceHeader() enter");

        try {
            String url = "http://home-launcher.example/api/activityResources";
            // Scene code and resource type are added before the X-Sign-For header is computed,
            // because that header is derived from the whole map.
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(mContext);
            params.put("sceneCode", VOICE_SCENE_CODE);
            params.put("resourceType", "1");

            HiResponse response = HttpManager.getHttpApi().get()
                    .url(url)
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            // Only a successful response whose parsed result code is 0 is returned. Every other
            // path, including a caught exception, ends in null, which the public method treats as
            // a miss.
            if (response.isSuccessful()) {
                String responseStr = response.getBody().string();
                LogUtil.i(TAG, "getVoiceHeader() response = ", responseStr);
                ActivityResourcesResultBean result = JsonUtil.parse(responseStr, ActivityResourcesResultBean.class);

                if (null != result && (result.getResultCode() == 0)) {
                    return result;
                }
            } else {
                LogUtil.e(TAG, "getVoiceHeader() response is NOT success, code = ", response.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "******getVoiceHeader——Exception——>", e.getMessage());
        }
        return null;
    }


    /**
     * Fetches second-level parameters and adds sceneCode only when it is non-empty. It returns
     * null on an unsuccessful response, a non-zero result code or any exception, and uses the
     * given context rather than the one from onCreate.
     */
    public KidsParamsResponse requestSecondParams(Context context, String sceneCode) {
        LogUtil.d(TAG, "****** method exe:requestSecondParams");
        try {
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(context);
            if (!TextUtils.isEmpty(sceneCode)) {
                params.put("sceneCode", sceneCode);
            }
            HiResponse response = HttpManager.getHttpApi().get()
                    .url("http://layout-launcher.example/api/v1.1.0/layoutApi/secondParams")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String responseStr = response.getBody().string();
                LogUtil.d(TAG, "requestSecondParams() response = ", responseStr);
                KidsParamsResponse resultBean = JsonUtil.parse(responseStr, KidsParamsResponse.class);
                if (null != resultBean && (resultBean.resultCode == 0)) {
                    return resultBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** requestSecondParams param print—————>", e.getMessage());
        }

        return null;
    }

}
