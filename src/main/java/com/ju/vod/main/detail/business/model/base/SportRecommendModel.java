/*
 * Loads sport detail recommendations for one sport id through a new ActivityResourceBean and turns
 * the bean's result into CallBack calls: onSuccess only for a non-null response with resultCode 0,
 * onFail(-1) for any other response, and onFail(3) when the request fails or the bean throws
 * JuSysException.
 */
package com.ju.vod.main.detail.business.model.base;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.bean.ActivityResourceBean;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.vod.VodApiImp;

/**
 * 体育详情推荐Model
 */
public class SportRecommendModel {
    private static final String TAG = "SportRecommendModel";
    /**
     * Failure codes passed to onFail are -1 for an unusable response and 3 for a request or bean
     * error.
     */
    public interface CallBack {
        public void onSuccess(ActivityResourceResp actActs);
        public void onFail(int code, String reason);
    }

    private CallBack mCallBack;

    /**
     * Each call overwrites mCallBack. Results and failures go to the callback passed to this call.
     */
    public void getSportRecommend(String sportId, final CallBack callBack) {
        mCallBack = callBack;
        ActivityResourcesParam param = new ActivityResourcesParam(null, 1,"SportDetailRecommend", sportId);
        // A fresh param and bean are created on every call, so separate calls share no request
        // state except mCallBack.
        ActivityResourceBean bean = new ActivityResourceBean();
        try {
            // The bean is created with the application before request2 is sent; a JuSysException
            // from either call lands in the catch below.
            bean.onCreate(VodApiImp.getsEnvHolder().getComponentContext().getApplication());
            bean.request2(param, new AbsRequestBean.ICallback<ActivityResourceResp>() {
                @Override
                public void onSuccess(ActivityResourceResp actActs) {
                    if (callBack != null) {
                        // For example, a response with resultCode 0 goes to onSuccess, while a
                        // null response or one with resultCode 5 becomes onFail(-1, "data is
                        // invalid").
                        if (actActs != null && actActs.resultCode == 0) {
                            callBack.onSuccess(actActs);
                        } else {
                            callBack.onFail(-1, "data is invalid");
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    if (callBack != null) {
                        callBack.onFail(3, e.getMessage());
                    }
                    // The failure is logged even when no callback was given.
                    LogUtil.i(TAG, "loadSportDetailContent trace=", trace, "Exception=", e);
                }
            });
        } catch (JuSysException e) {
            // If the bean fails to create or send, the exception is printed and reported with code 3.
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFail(3, e.getMessage());
            }
        }
    }
}
