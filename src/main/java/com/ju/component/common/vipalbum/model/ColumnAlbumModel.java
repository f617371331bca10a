/*
 * Fetches column album data through the business framework and passes it to one callback supplied
 * by the caller. getColumnAlbum stores the callback, then wraps the request bean in a
 * BusinessRequest that also carries this object, and submits it. The framework's replies arrive in
 * onSuccess or onFailure, and only replies with the column-album request code go on to the
 * callback.
 */
package com.ju.component.common.vipalbum.model;

import com.ju.component.common.columnalbum.base.BaseModel;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.vipalbum.module.CommonUniversalLogic;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;

public class ColumnAlbumModel extends BaseModel{
    private static final String TAG = "ColumnAlbumModel";
    /**
     * Only the callback from the latest getColumnAlbum call is kept, so a reply to an earlier call
     * also goes to the newer callback.
     */
    private CallBack mCallBack;

    public void getColumnAlbum(ColumnAlbumRequestBean param , CallBack callBack){
        this.mCallBack = callBack;
        BusinessRequest req = new BusinessRequest(CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM, param, null, getHandler(), this);
        try {
            logicGet(req);
        } catch (Exception e) {
            // If logicGet throws, the error is logged and reported to the callback as code -1.
            LogUtil.d(TAG, "getColumnAlbum() exception-->>", e.getMessage());
            if(null != callBack){
                callBack.onFail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(Object result, IRequest request) {
        int code = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", code);
        String extParams = "";
        // Replies with any other request code are dropped and the callback is not told.
        if(code == CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM){
            Object data = request.getParam();
            if(data instanceof ColumnAlbumRequestBean){
                // The request's metaInfo is passed back as extParams; if the param is not a
                // ColumnAlbumRequestBean, extParams stays an empty string.
                extParams = ((ColumnAlbumRequestBean)request.getParam()).getMetaInfo();
            }
            if(null != mCallBack){
                // A result of any other type, null included, is reported as failure code -1.
                if(result instanceof ColumnAlbumResultBean){
                    mCallBack.onSuccess((ColumnAlbumResultBean) result,extParams);
                }else {
                    mCallBack.onFail(-1,"data is invalid");
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        int code = request.getRequestCode();
        LogUtil.i(TAG, "onFailure errorCode ", errorCode, ", requestCode ", code);
        if(code == CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM){
            if(null != mCallBack){
                mCallBack.onFail(errorCode,errorMsg);
            }
        }
    }

    public interface CallBack{

        void onSuccess(ColumnAlbumResultBean data,String extParams);

        void onFail(int code ,String errorMsg);
    }
}
