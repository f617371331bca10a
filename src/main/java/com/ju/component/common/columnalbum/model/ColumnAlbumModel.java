/*
 * Loads a column album page for a caller and reports the outcome through a two-method callback.
 * getColumnAlbum stores the callback, picks the channel request code when the parent source is the
 * home page header, and hands the request to the business framework. The framework later calls
 * onSuccess or onFailure. These filter on the two column request codes and forward the outcome to
 * the stored callback.
 */
package com.ju.component.common.columnalbum.model;

import com.ju.component.common.columnalbum.base.BaseModel;
import com.ju.component.common.columnalbum.module.CommonUniversalLogic;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;

public class ColumnAlbumModel extends BaseModel {

    private static final String TAG = "ColumnAlbumModel";

    /**
     * Only the most recent callback is kept. Responses for any earlier request still in flight are
     * delivered to whichever callback was stored last.
     */
    private ICallBack mCallBack;

    public void getColumnAlbum(ColumnAlbumRequestBean requestBean, ICallBack callBack) {
        this.mCallBack = callBack;
        IUiRequest columnAlbumRequest;
        // A null request bean is treated as an ordinary album request, not a channel request.
        boolean isColumnChannel = requestBean != null && "HOME_PAGE_HEADER".equals(requestBean.getParentSrc());
        LogUtil.d(TAG, ", fwqq parentSrc=", requestBean != null ? requestBean.getParentSrc() : null);
        if (isColumnChannel) {
            columnAlbumRequest = new BusinessRequest(CommonUniversalLogic.REQUEST_GET_COLUMN_CHANNEL, requestBean, null, getHandler(), this);
        } else {
            columnAlbumRequest = new BusinessRequest(CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM, requestBean, null, getHandler(), this);
        }
        try {
            // Failures thrown here are logged and reported to the callback as code -1.
            logicGet(columnAlbumRequest);
        } catch (Exception e) {
            LogUtil.d(TAG, "getColumnAlbum() exception-->>", e.getMessage());
            if (callBack != null) {
                callBack.onFail(-1, e.getMessage());
            }
        }
    }

    /**
     * Sends a prebuilt request without storing a new callback, so any result goes to whatever
     * callback getColumnAlbum stored earlier.
     */
    public void requestData(IUiRequest uiRequest) throws BusinessLogicException {
        logicGet(uiRequest);
    }

    public interface ICallBack {
        void onSuccess(ColumnAlbumResultBean resultBean, String metaInfo);

        void onFail(int code, String err);

    }

    @Override
    public void onSuccess(Object obj, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onSuccess  requestCode = ", requestCode);

        if (requestCode == CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM
                || requestCode == CommonUniversalLogic.REQUEST_GET_COLUMN_CHANNEL) {
            // The request's metaInfo is echoed back to the caller with the result. It stays empty
            // when the request parameter is not a ColumnAlbumRequestBean.
            String metaInfo = "";
            if (request.getParam() instanceof ColumnAlbumRequestBean) {
                ColumnAlbumRequestBean param = (ColumnAlbumRequestBean) request.getParam();
                metaInfo = param.getMetaInfo();
            }

            if (mCallBack != null) {
                // A success whose payload is not a ColumnAlbumResultBean is turned into a failure
                // with code -1.
                if (obj instanceof ColumnAlbumResultBean) {
                    mCallBack.onSuccess((ColumnAlbumResultBean) obj, metaInfo);
                } else {
                    mCallBack.onFail(-1, "data is invalid");
                }
            }
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg, IRequest request) {
        int requestCode = request.getRequestCode();
        LogUtil.i(TAG, "onFailure errorCode ", errCode, ", requestCode ", requestCode);

        // Failures for other request codes are only logged and never reach the callback.
        if (requestCode == CommonUniversalLogic.REQUEST_GET_COLUMN_ALBUM
                || requestCode == CommonUniversalLogic.REQUEST_GET_COLUMN_CHANNEL) {
            if (mCallBack != null) {
                mCallBack.onFail(errCode, errMsg);
            }
        }
    }

}
