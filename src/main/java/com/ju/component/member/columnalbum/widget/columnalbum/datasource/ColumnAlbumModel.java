/*
 * Fetches column-album data for a caller. getColumnAlbum stores the caller's CallBack and builds a
 * request with code REQUEST_GET_COLUMN_ALBUM. The request carries the request bean, the base
 * handler and this model as its ICallback, and goes out through logicGet. Results come back
 * through the overridden onSuccess and onFailure. These ignore other request codes and forward to
 * the stored CallBack.
 */
package com.ju.component.member.columnalbum.widget.columnalbum.datasource;

import com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean.ColumnAlbumRequestBean;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean.ColumnAlbumResultBean;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.logicmodule.CommonUniversalLogic;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;

public class ColumnAlbumModel extends BaseModel {

    public interface CallBack {
        void onSuccess(ColumnAlbumResultBean resultInfo, String metaInfo);

        void onFail(int code, String msg);
    }

    private static final String TAG = "ColumnAlbumModel";
    private CallBack mCallBack;

    public void getColumnAlbum(final ColumnAlbumRequestBean requestInfo, CallBack callBack) {
        // The callback is kept in a field because results arrive later through the ICallback
        // methods. A later call replaces it, so any result still pending goes to the newer
        // callback.
        mCallBack = callBack;
        IUiRequest request = new BusinessRequest(CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM, requestInfo, null,
                getHandler(), this);
        // Any exception thrown while dispatching is reported at once as code -1 with the
        // exception's message.
        try {
            logicGet(request);
        } catch (Exception e) {
            LogUtil.d(TAG, "getColumnAlbum() exception-->>", e.getMessage());
            if (callBack != null) {
                callBack.onFail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(Object resultInfo, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", requestCode);
        if (requestCode == CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM) {
            // metaInfo comes from the request bean that was sent, not from the response. It stays
            // an empty string if the parameter is not a ColumnAlbumRequestBean.
            String metaInfo = "";
            if (request.getParam() instanceof ColumnAlbumRequestBean) {
                metaInfo = ((ColumnAlbumRequestBean) request.getParam()).getMetaInfo();
            }
            if (mCallBack != null) {
                // A null result, or one of another type, becomes onFail(-1, "data is invalid").
                if (resultInfo instanceof ColumnAlbumResultBean) {
                    mCallBack.onSuccess((ColumnAlbumResultBean) resultInfo, metaInfo);
                } else {
                    mCallBack.onFail(-1, "data is invalid");
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onFailure errorCode ", errorCode, ", requestCode ", requestCode);
        // Failures for other request codes are not forwarded.
        if (requestCode == CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM) {
            if (mCallBack != null) {
                mCallBack.onFail(errorCode, errorMessage);
            }
        }
    }

}
