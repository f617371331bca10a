/*
 * Fetches the floating VIP package info over the network and hands the result back on the main
 * thread. loadVipInfo fills in the region code and sends the request through a FloatVipInfoBean
 * created once in the constructor. Network failures and unusable responses both go to the
 * callback's onError with a fixed localized message, after a FLOAT_VIP_PACKAGE exception report is
 * sent. Both success and error callbacks are posted to a main-looper Handler, so callers can touch
 * views directly.
 */
package com.ju.component.rights.ui.floating.vippackage.view.buy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.floating.vippackage.base.IValueCallback;
import com.ju.component.rights.ui.netParam.PackageVipParam;
import com.ju.component.rights.ui.netbean.FloatVipInfoBean;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

/**
 * desc : 数据源实现
 *
 */
public class BuyDataSource implements IBuyDataSource {

    private static final String TAG = "RightsJuui-BuyDataSource";

    private Context mContext;

    //请求数据
    private FloatVipInfoBean mFloatVipInfoBean;

    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread the network
     * layer answers on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BuyDataSource(Context mContext) {
        this.mContext = mContext;
        mFloatVipInfoBean = new FloatVipInfoBean();
        // A failed onCreate is only printed; the bean is kept and later requests still go through
        // it.
        try {
            mFloatVipInfoBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadVipInfo(PackageVipParam packageVipParam, IValueCallback<FloatVipInfoResp> callback) {
        // The region code is only overwritten when the area service is registered. If the service
        // returns no info or no param, the code becomes an empty string rather than null.
        if(RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class) != null){
            DynamicParamResp dynamicParamResp = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            packageVipParam.regionCode = (dynamicParamResp == null ||dynamicParamResp.param == null)? "" : dynamicParamResp.param.regionCode;
        }
        LogUtil.i(TAG, "loadVipInfo, param:", packageVipParam);
        mFloatVipInfoBean.request2(packageVipParam, new AbsRequestBean.ICallback<FloatVipInfoResp>() {

            @Override
            public void onSuccess(FloatVipInfoResp result) {
                notifySuccess(result, callback);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // Without a trace the code falls back to -999, and the same value reaches both the
                // report and the callback.
                int code = trace == null ? -999 : trace.getCode();
                reportPackageGetFail(false, String.valueOf(code), null);
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(trace == null ? -999 : trace.getCode(), mContext.getResources().getString(R.string.rights_text_data_error));
                    }
                });
            }
        });

    }

    private void notifySuccess(FloatVipInfoResp data, IValueCallback<FloatVipInfoResp> callback) {
        // A response counts as usable only when it is present, resultCode is 0 and priceRelInfo is
        // set. Anything else becomes error -9999, and the server msg is reported when a response
        // exists.
        if (data == null || data.resultCode != 0 || data.priceRelInfo == null) {
            reportPackageGetFail(false, data == null ? null : data.msg, null);
            mHandler.post(() -> {
                if (callback != null) {
                    callback.onError(-9999, mContext.getResources().getString(R.string.rights_text_data_error));
                }
            });
            return;
        }

        mHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(data);
            }
        });
    }

    private void reportPackageGetFail(boolean connectServerStatus, String errorCode, PackageFromInfo packageFromInfo) {
        if (!isValidContext()) {
            return;
        }
        // Builds, for example, "FLOAT_VIP_PACKAGE {-999}" for a failed request with no trace. Both
        // callers pass a null packageFromInfo, and a null or empty code gives "FLOAT_VIP_PACKAGE
        // {}".
        StringBuffer errorBuffer = new StringBuffer("FLOAT_VIP_PACKAGE {");
        if (packageFromInfo != null) {
            errorBuffer.append(packageFromInfo.toString());
        }
        if (!TextUtils.isEmpty(errorCode)) {
            errorBuffer.append(errorCode);
        }
        errorBuffer.append("}");
        RightsReportManager.reportException("081", "037", errorBuffer.toString());
    }

    private boolean isValidContext() {
        if (mContext == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        } else
            return true;
    }

}
