/*
 * Requests subscription-channel data through the base model's logicGet using request code 1007 and
 * relays the outcome to a callback supplied by the caller. Results come back through the onSuccess
 * and onFailure overrides. Each of them acts only on request code 1007 and only when a callback is
 * stored. A success payload that is not a ResponseMoreSubscribeBean is turned into a failure with
 * code -1.
 */
package com.ju.vod.main.detail.business.model;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.vod.main.detail.bean.ResponseMoreSubscribeBean;
import com.ju.vod.main.detail.business.model.base.BaseModel;

public class MoreSubscribeModel extends BaseModel {
    private  static  final String TAG = "ActorDetailModel";
    private DetailCallBack<ResponseMoreSubscribeBean> mDetailCallBack;

    public MoreSubscribeModel() {
    }

    /**
     * requestMoreSubscribeData
     * 获取订阅频道数据接口
     */
    public void requestMoreSubscribeData(Object object, DetailCallBack<ResponseMoreSubscribeBean> detailCallBack) {
        // Each call replaces the stored callback, so any result handled later goes to the callback
        // from the most recent call.
        mDetailCallBack = detailCallBack;
        BusinessRequest businessRequest = new BusinessRequest(1007, object,null, getHandler(),this);
        try {
            // An exception while issuing the request is only logged, so the caller's callback gets
            // neither onSuccess nor onFail in that case.
            logicGet(businessRequest);
        }catch(Exception exception){
            LogUtil.e(TAG, "requestMoreSubscribeData() exception-->>", exception.getMessage());
        }
    }
    @Override
    public void onSuccess(Object data, IRequest iRequest) {
        int requestCode = iRequest.getRequestCode();
        LogUtil.i(TAG,"onSuccess  requestCode = ",requestCode,", data = ",data);
        // Results for any other request code are ignored.
        if(requestCode == 1007){
            if(mDetailCallBack != null){
                // A null payload fails this instanceof test, so it is reported through onFail(-1,
                // "data is invalid").
                if(data instanceof ResponseMoreSubscribeBean){
                    mDetailCallBack.onSuccess((ResponseMoreSubscribeBean)data);
                }else{
                    mDetailCallBack.onFail(-1,"data is invalid");
                }
            }
        }
    }
    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest iRequest) {
        int requestCode = iRequest.getRequestCode();
        LogUtil.i(TAG,"onFailure errorCode ",errorCode,", requestCode ",requestCode);
        if(requestCode == 1007){
            if(mDetailCallBack != null){
                mDetailCallBack.onFail(errorCode,errorMessage);
            }
        }
    }
    /**
     * Callback contract for this model, with the payload type bounded by BaseRespnose.
     */
    public interface DetailCallBack<T extends BaseRespnose>{
        void onSuccess(T t);
        void onFail(int errorCode, String errorMessage);
    }
}
