/*
 * Fetches actor recommendations through the business framework: getActorRecommend stores the
 * listener and starts request 1002, and the overridden onSuccess and onFailure route the answer
 * back to that listener by its request code. One field holds the listener, so a newer call takes
 * over any pending answer.
 */
package com.ju.vod.main.detail.business.model;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.vod.main.detail.business.model.base.BaseModel;
import com.ju.vod.main.detail.entity.middle.ActorRecommendShowBean;

import java.util.Map;

/**
 * The type Actor recommend model.
 */
public class ActorRecommendModel extends BaseModel {

    private static final String TAG = "ActorRecommendModel";

    private CallBack mCallBack;

    /**
     * The type Call back.
     */
    public interface CallBack {
        /**
         * On success.
         *
         * @param actorRecommendShowBean the actor recommend bean
         */
        void onSuccess(ActorRecommendShowBean actorRecommendShowBean);

        /**
         * On fail.
         *
         * @param code    the code
         * @param message the message
         */
        void onFail(int code, String message);
    }

    /**
     * Get actor recommend.
     *
     * @param request the request
     */
    public void getActorRecommend(Map<String, String> request, CallBack callBack) {
        // Stored before the request starts because the answer arrives in onSuccess or onFailure,
        // which read this field.
        mCallBack = callBack;
        BusinessRequest iRequest = new BusinessRequest(1002, request, null, getHandler(), this);
        try {
            logicGet(iRequest);
        } catch (Exception e) {
            LogUtil.d(TAG, "getActorRecommend() exception-->>", e.getMessage());
            // If starting the request throws, the listener gets code -1 with the exception's
            // message.
            if (null != mCallBack) {
                mCallBack.onFail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", requestCode, ", data = ", data);

        switch (requestCode) {
            case 1002:
                if (null != mCallBack) {
                    if (data instanceof ActorRecommendShowBean) {
                        mCallBack.onSuccess((ActorRecommendShowBean) data);
                    } else {
                        mCallBack.onFail(-1, "data is invalid");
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
            case 1002:
                if (null != mCallBack) {
                    mCallBack.onFail(errorCode, msg);
                }
                break;

            default:
                break;
        }
    }

}
