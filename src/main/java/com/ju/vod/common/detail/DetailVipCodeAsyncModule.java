/*
 * Fetches a video's VIP code. startRequestVipCodeInfo takes a request whose parameter is a string
 * map, adds common parameters, signs the merged map, sends an HTTP GET and parses the body into
 * DetailVipCodeInfo. The outcome goes back through the request's callback, either onSuccess with
 * the parsed object or onFailure with a code and message. onCreate must run first, because the
 * stored context feeds ParamUtil.getCommonParams.
 */
package com.ju.vod.common.detail;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;

import java.util.Map;

/**
 * 功能描述:DetailVipCodeAsyncModule
 *
 */
public class DetailVipCodeAsyncModule extends AbstractLogicModule {

    private static final String TAG = DetailVipCodeAsyncModule.class.getSimpleName();

    /**
     * Set only in onCreate and null until then.
     */
    private Context mContext;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        LogUtil.d(TAG, "onCreate() this : ", this);
        mContext = context;
    }


    /**
     * 功能描述:请求视频的VIP码信息
     */
    public void startRequestVipCodeInfo(IRequest request) {
        // If the parameter is not a Map, the method returns without calling the callback at all.
        if (request.getParam() instanceof Map) {
            // Declared outside the try so that onSuccess runs after the catch blocks, and only
            // when parsing produced an object.
            DetailVipCodeInfo successInfo = null;
            try {
                String url = "https://api-bos.vendor.example/v2.0/goodsinfo/media/detail/vipinfo";
                // The cast is unchecked, and putAll writes the common parameters into the caller's
                // own map, replacing any entries that have the same keys.
                Map<String, String> params = (Map<String, String>) request.getParam();
                params.putAll(ParamUtil.getCommonParams(mContext));
                // The signature covers the merged map, so it has to be computed after putAll and
                // before the map is sent.
                String sign = HiCloudKey.encyptMapMD5(params);
                HiResponse response = HttpManager.getHttpApi().get().url(url)
                        .addQueryParams(params)
                        .header("X-Sign-For",sign)
                        .signature(JsonSignature.createJsonSignature())
                        .execute();
                // The non-success and null-parse cases both report code 3 straight through
                // onFailure, without the extra log reports that notifyError sends.
                if (response.isSuccessful()) {
                    String json = response.getBody().string();
                    DetailVipCodeInfo detailVipCodeInfo = JsonUtil.parse(json, DetailVipCodeInfo.class);
                    if (detailVipCodeInfo != null) {
                        successInfo = detailVipCodeInfo;
                    } else {
                        LogUtil.i(TAG, "detailVipCodeInfo == null");
                        request.getCallback().onFailure(3, "startRequestVipCodeInfo() detailVipCodeInfo == null", request);
                    }
                } else {
                    LogUtil.i(TAG, "startRequestVipCodeInfo() failed, response is not success");
                    request.getCallback().onFailure(3, "startRequestVipCodeInfo() failed, response is not success", request);
                }
            } catch (HttpException e) {
                LogUtil.e(TAG, e, "get vipCode  request network");
                // Forwards the HTTP error's own code and message.
                notifyError(e.getCode(), e.getMessage(), request);
            } catch (Exception e) {
                LogUtil.e(TAG, e, "get vipCode  request network");
                // Any other exception, including a parse failure, is reported with code 1000 and a
                // message meaning non-network error.
                notifyError(1000, "非网络错误", request);
            }
            // Because this is outside the try, an exception thrown by onSuccess propagates to the
            // caller rather than being caught above.
            if (successInfo != null) {
                request.getCallback().onSuccess(successInfo, request);
            }
        }
    }

    /**
     * Calls onFailure first, then builds and sends two exception log reports carrying the same
     * message. The whole body is in one try, so if onFailure throws, the reports are skipped and
     * the failure is only printed.
     */
    private void notifyError(int errorId, String errorMsg, IRequest request) {
        try {
            request.getCallback().onFailure(errorId, errorMsg, request);
            //打点扩展部分
            EduDePgEnterFailLogInfo eduDePgEnterFailLogInfo = new EduDePgEnterFailLogInfo.Builder()
                    .productcode("-1")
                    .operationname("supperApp")
                    .exceptionmessage(errorMsg)
                    .apkkey(LogCoreUtils.getAppKey())
                    .distributeid(LogCoreUtils.getDistributeId())
                    .component("-1")
                    .packagename(LogCoreUtils.getsPackageName())
                    .build();
            LogReporter.getInstance().report(eduDePgEnterFailLogInfo);

            //BI打点
            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("085", "001"
                    , "supperApp", errorMsg,null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
