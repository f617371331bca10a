/*
 * Fetches "guess you like" recommendations through the business framework: requestGuessYouLikeData
 * stores the listener and starts request 1008, and the overridden onSuccess and onFailure route
 * the answer back to that listener by its request code. One field holds the listener, so a newer
 * call takes over any pending answer.
 */
package com.ju.vod.main.detail.business.model;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.vod.main.detail.business.model.base.BaseModel;

import java.util.Map;

/**
 * The type Guess you like model.
 */
public class GuessYouLikeModel extends BaseModel {

    private static final String TAG = "ActorDetailModel";

    private DetailCallBack mDetailCallBack;

    /**
     * The type Call back.
     */
    public interface DetailCallBack {
        /**
         * On success.
         *
         * @param recommendResultShowBean the recommend result bean
         */
        void onSuccess(RecommendResultShowBean recommendResultShowBean);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }

    /**
     * Request guess you like data.
     *
     * @param request  the request
     */
    public void requestGuessYouLikeData(Map<String, String> request, DetailCallBack callBack) {
        // Stored before the request starts because onSuccess and onFailure read this field, not
        // the parameter.
        mDetailCallBack = callBack;
        BusinessRequest iRequest = new BusinessRequest(1008, request, null, getHandler(), this);
        try {
            logicGet(iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, "requestMoreSubscribeData() exception-->>", e.getMessage());
            // If starting the request throws, the listener gets code -1 with the exception's
            // message.
            if (null != mDetailCallBack) {
                mDetailCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", requestCode, ", data = ", data);

        switch (requestCode) {
            case 1008:
                if (null != mDetailCallBack) {
                    if (data instanceof RecommendResultShowBean) {
                        mDetailCallBack.onSuccess((RecommendResultShowBean) data);
                    } else {
                        mDetailCallBack.onFail(-1, "data is invalid");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String msg, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onFailure errorCode ", errorCode, ", requestCode ", requestCode);

        switch (requestCode) {
            case 1008:
                if (null != mDetailCallBack) {
                    mDetailCallBack.onFail(errorCode, msg);
                }
                break;

            default:
                break;
        }
    }

}
