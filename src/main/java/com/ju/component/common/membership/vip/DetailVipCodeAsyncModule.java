/*
 * Fetches the VIP code details for a media detail page over HTTP and passes the result to the
 * request's callback. A caller passes an IRequest whose parameter is a string map.
 * startRequestVipCodeInfo adds common parameters, signs them, runs the GET on the calling thread,
 * parses the JSON body into DetailVipCodeInfo, and then calls onSuccess or onFailure. Exceptions
 * go through notifyError, which also files exception reports. onCreate must run first because it
 * stores the Context that the common parameters are built from.
 */
package com.ju.component.common.membership.vip;

import android.content.Context;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.middlewareLogic.vip.DetailVipCodeInfo;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.EduDePgEnterFailLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Map;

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
     * When the parameter is not a Map, nothing happens and no callback is called.
     */
    public void startRequestVipCodeInfo(IRequest request) {
        if (request.getParam() instanceof Map) {
            DetailVipCodeInfo successInfo = null;
            try {
                Map<String, String> params = (Map<String, String>) request.getParam();
                // The common parameters are merged into the caller's own map, so that map is
                // changed and a same-named key takes the common value.
                params.putAll(HttpCommonParam.getCommonParamsV2(mContext));

                // Compute signature of parameters
                String signature = HiCloudKey.encyptMapMD5(params);
                // Send request
                GetBuilder requestBuilder = HttpManager.getHttpApi().get().url("http://api-bos.tvcloud.example/v2.0/goodsinfo/media/detail/vipinfo");
                // The signature is computed over the merged map, so the common parameters must be
                // added before it. The request sends it in the X-Sign-For header together with the
                // library's JSON signature.
                HiResponse hiResponse = requestBuilder.addQueryParams(params).header("X-Sign-For", signature).signature(JsonSignature.createJsonSignature()).execute();
                if (hiResponse.isSuccessful()) {
                    String body = hiResponse.getBody().string();
                    // A body that parses to null is treated as a failure with code 3, the same
                    // code used for a non-success response.
                    DetailVipCodeInfo detailVipCodeInfo = JsonUtil.parse(body, DetailVipCodeInfo.class);
                    if (detailVipCodeInfo != null) {
                        successInfo = detailVipCodeInfo;
                    } else {
                        LogUtil.i(TAG, "detailVipCodeInfo == null--- ", detailVipCodeInfo);
                        request.getCallback().onFailure(3, "startRequestVipCodeInfo() detailVipCodeInfo == null", request);
                    }
                } else {
                    LogUtil.i(TAG, "startRequestVipCodeInfo() failed, response is not success");
                    request.getCallback().onFailure(3, "startRequestVipCodeInfo() failed, response is not success", request);
                }
            } catch (HttpException e) {
                LogUtil.e(TAG, e, "get vipCode " + " request network");
                // Only the exception paths reach notifyError and so produce exception reports. The
                // code 3 failures above call the callback directly.
                notifyError(e.getCode(), e.getMessage(), request);
            } catch (Exception e) {
                LogUtil.e(TAG, e, "get vipCode " + " request network");
                // Any other exception, including one from parsing or signing, maps to the fixed
                // code 1000 and a fixed message.
                notifyError(1000, "非网络错误", request);
            }
            // onSuccess runs outside the try, so an exception thrown by the callback is not caught
            // and turned into a failure callback.
            if (successInfo != null) {
                request.getCallback().onSuccess(successInfo, request);
            }
        }
    }

    /**
     * Calls the failure callback first and then files two exception reports carrying the message.
     * If the callback or the reporting throws, the exception is only printed and never reaches the
     * caller; a throwing callback also skips the reports.
     */
    private void notifyError(int errorCode, String errorMsg, IRequest req) {
        try {
            req.getCallback().onFailure(errorCode, errorMsg, req);
            LogReporter.getInstance().report(new EduDePgEnterFailLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage(errorMsg)
                    .operationname("supperApp")
                    .packagename(LogReportManager.getInstance().getsPackageName())
                    .productcode("8")
                    .build());
            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("085", "001", "supperApp", errorMsg, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
