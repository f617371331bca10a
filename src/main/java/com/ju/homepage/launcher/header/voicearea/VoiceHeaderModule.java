/*
 * Fetches voice header activity resources over HTTP and retries with growing delays.
 * getVoiceHeader(IRequest) saves the callback and request code, calls the private getVoiceHeader
 * for a parsed result and reports it through onSuccess. On null it doubles the interval held by
 * VoiceHeaderManager and posts mVoiceHeaderRunnable on the child-thread handler, which rebuilds a
 * request from the saved fields and calls back in. getWelcomeInfo reads scene parameters from a
 * service, and requestSecondParams fetches scene parameters with the same signed GET pattern.
 */
package com.ju.homepage.launcher.header.voicearea;

import android.content.Context;
import android.text.TextUtils;

import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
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

public class VoiceHeaderModule extends AbstractLogicModule {
    private static final String VOICE_SCENE_CODE = "JUUIAudioActivityRec";
    private static final String TAG ="VoiceHeaderModule";
    /**
     * Threshold: a doubled delay above 24 s jumps straight to the maximum.
     */
    private static final int RETRY_INTERVAL_4_TIME = 24 * 1000;
    /**
     * Longest delay; an interval equal to it marks the final attempt, after which failure is
     * reported.
     */
    private static final int RETRY_INTERVAL_MAX_TIME = 360 * 1000;
    private Context mContext;
    /**
     * Saved from the latest request so the retry runnable can rebuild it.
     */
    private int mRequestCode = 0;
    private ICallback mCallback = null;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    public void getVoiceHeader(final IRequest pRequest) {
        LogUtil.i(TAG, "getVoiceHeader() enter");
        if (pRequest == null) {
            return;
        }
        try {

            mCallback = pRequest.getCallback();
            mRequestCode = pRequest.getRequestCode();

            // The result comes back as a return value, so this call waits until the fetch ends.
            ActivityResourcesResultBean result = getVoiceHeader();
            if (result!= null) {
                onSuccess(pRequest, result);
            }
            else{
                int retryInterval = VoiceHeaderManager.getInstance().getRetryInterval();
                LogUtil.i(TAG, "retryInterval = " + retryInterval);
                // Example starting at 1500: failures give delays 3000, 6000, 12000 and 24000, then
                // 48000 exceeds 24000 so the delay becomes 360000; the next failure at 360000
                // calls onFailure. Success does not reset the interval here;
                // VoiceHeaderManager.init does.
                if (retryInterval == RETRY_INTERVAL_MAX_TIME) {
                    onFailure(pRequest, -949501,
                            "resultBean is NULL");
                } else {
                    // Double the retry interval; beyond 24s jump straight to the maximum
                    int delay;
                    delay = retryInterval * 2;
                    if (delay > RETRY_INTERVAL_4_TIME) {
                        delay = RETRY_INTERVAL_MAX_TIME;
                    }
                    LogUtil.i(TAG, "delay = " + delay);
                    VoiceHeaderManager.getInstance().setRetryInterval(delay);
                    // Removing first keeps at most one retry pending.
                    getChildThreadHandler().removeCallbacks(mVoiceHeaderRunnable);
                    getChildThreadHandler().postDelayed(mVoiceHeaderRunnable, delay);
                }
            }
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过场景获取欢迎文案
     * @param pRequest
     */
    public void getWelcomeInfo(final IRequest pRequest) {
        //从服务中拉取根据场景获取文本数据
        KidsParamsResponse.PageParams pageParams = BuildConfigRepository.getInstance(mContext)
                .getComponentContext()
                .getService(ICommonSceneParamService.class)
                .getParamByScene("HOME_THEATER_SLOGAN");
        // A missing parameter set becomes an empty PageParams, so onSuccess always gets an object.
        if (pageParams == null) {
            pageParams = new KidsParamsResponse.PageParams();
        }

        onSuccess(pRequest, pageParams);
    }

    /**
     * The rebuilt request carries only the saved code and callback; its other fields are null.
     */
    private Runnable mVoiceHeaderRunnable = new Runnable() {
        @Override
        public void run() {
            ServiceLocalRequest request = new ServiceLocalRequest(
                    mRequestCode,null,null,mCallback);
            getVoiceHeader(request);
        }
    };

    /**
     * 根据场景码请求二级参数
     * @param context
     * @param sceneCode
     * @return
     */
    public KidsParamsResponse requestSecondParams(Context context, String sceneCode) {
        LogUtil.d(TAG, "****** method exe:requestSecondParams");
        KidsParamsResponse scene = null;
        try {
            String url = "http://layout.launcher.example/api/v1.1.0/layoutApi/secondParams";
            Map<String, String> mapParams = HttpCommonParam.getCommonParamsV2(context);
            // An empty or null scene code is simply not sent.
            if (!TextUtils.isEmpty(sceneCode)) {
                mapParams.put("sceneCode", sceneCode);
            }
            // Signed GET: a header computed by HiCloudKey.encyptMapMD5 over the same parameter
            // map, plus a JSON signature.
            HiResponse resp = HttpManager.getHttpApi()
                    .get()
                    .url(url)
                    .addQueryParams(mapParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(mapParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (resp.isSuccessful()) {
                String result = resp.getBody().string();
                LogUtil.d(TAG, "requestSecondParams() response = ", result);
                scene = JsonUtil.parse(result, KidsParamsResponse.class);
                // Returns only when the body parses and resultCode is 0; otherwise, and on any
                // exception, the method returns null.
                if (scene != null && scene.resultCode == 0) {
                    return scene;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** requestSecondParams param print————>", e.getMessage());
        }
        return null;
    }

    /**
     * Same request pattern with a fixed scene code and resourceType 1. It returns null on a
     * non-success HTTP status (the code is logged), an unparsable body, a non-zero result code or
     * any exception, and that null triggers the caller's retry.
     */
    private ActivityResourcesResultBean getVoiceHeader() {
        LogUtil.i(TAG, "getVoiceHeader() enter");
        try {
            String url = "http://home.launcher.example/api/activityResources";
            Map<String, String> mapParams = HttpCommonParam.getCommonParamsV2(mContext);
            mapParams.put("sceneCode", VOICE_SCENE_CODE);
            mapParams.put("resourceType", "1");
            HiResponse response = HttpManager.getHttpApi().get().url(url)
                    .addQueryParams(mapParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(mapParams))
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            if (response.isSuccessful()) {
                String result = response.getBody().string();
                LogUtil.i(TAG, "getVoiceHeader() response = ", result);
                ActivityResourcesResultBean resultBean
                        = JsonUtil.parse(result, ActivityResourcesResultBean.class);
                if (resultBean != null && resultBean.getResultCode() == 0) {
                    return resultBean;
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

}
