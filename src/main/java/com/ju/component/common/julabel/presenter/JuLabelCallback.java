/*
 * Receives results of the label business requests and hands them to the label presenter. onSuccess
 * matches the request code against the three codes JuLabelPresenter sends: 1001 for member more
 * services, 1002 for guess-you-like and 1003 for column album. It checks that the data has the
 * response type for that code and passes it to onModelDataResponse. Anything else is logged and
 * dropped. The presenter is held only weakly, so a pending request does not keep it reachable.
 */
package com.ju.component.common.julabel.presenter;

import com.ju.component.common.julabel.JuLabelContract;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.julabel.bean.ResponseGuessYouChasing;
import com.ju.component.common.julabel.bean.ResponseMemberMoreService;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import java.lang.ref.WeakReference;

public class JuLabelCallback implements ICallback {
    private static final String TAG = "JuLabelCallback";
    /**
     * Cleared by the garbage collector once the presenter is no longer strongly reachable; each
     * delivery re-reads get() and skips the call when it returns null.
     */
    private WeakReference<JuLabelContract.IJuLabelPresenter> mPresenterReference;

    JuLabelCallback(JuLabelContract.IJuLabelPresenter presenter) {
        mPresenterReference = new WeakReference<>(presenter);
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        // The request code is the only way to tell which response type data should be, so nothing
        // can be routed without the request.
        if (request == null) {
            LogUtil.w(TAG, "onSuccess(), request is null!!!");
            return;
        }

        LogUtil.d(TAG, "onSuccess(), requestCode: ", request.getRequestCode());
        switch (request.getRequestCode()) {
            case 1001:
                // Data of the wrong type for a matching code is logged and dropped, so from this
                // callback onModelDataResponse only receives ResponseMemberMoreService,
                // ResponseGuessYouChasing or ColumnAlbumResultBean.
                if (!(data instanceof ResponseMemberMoreService)) {
                    LogUtil.e(TAG, "onSuccess(), REQUEST_GET_MEMBER_MORE_SERVICE, data type error!!!");
                    return;
                }

                if (mPresenterReference != null && mPresenterReference.get() != null) {
                    mPresenterReference.get().onModelDataResponse(data);
                }
                break;
            case 1002:
                if (!(data instanceof ResponseGuessYouChasing)) {
                    LogUtil.e(TAG, "onSuccess(), REQUEST_GET_MEMBER_MORE_SERVICE, data type error!!!");
                    return;
                }

                if (mPresenterReference != null && mPresenterReference.get() != null) {
                    mPresenterReference.get().onModelDataResponse(data);
                }
                break;
            case 1003:
                if (!(data instanceof ColumnAlbumResultBean)) {
                    LogUtil.e(TAG, "onSuccess(), REQUEST_GET_MEMBER_MORE_SERVICE, data type error!!!");
                    return;
                }

                if (mPresenterReference != null && mPresenterReference.get() != null) {
                    mPresenterReference.get().onModelDataResponse(data);
                }
                break;
            default:
                LogUtil.w(TAG, "onSuccess(), requestCode is not found!!!");
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, IRequest request) {
        if (request == null) {
            LogUtil.w(TAG, "onFailure(), request is null!!!");
            return;
        }

        LogUtil.d(TAG, "onFailure(), requestCode: ", request.getRequestCode());
        // Failures are only logged; neither the presenter nor its view is told, so the screen
        // keeps whatever it already shows.
        switch (request.getRequestCode()) {
            case 1001:
                break;
            default:
                LogUtil.w(TAG, "onFailure(), requestCode is not found!!!");
                break;
        }
    }
}
