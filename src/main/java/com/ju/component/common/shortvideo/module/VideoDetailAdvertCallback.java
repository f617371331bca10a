/*
 * Receives business-framework results for a content-detail presenter and forwards only some of
 * them. On success, request codes 110 and 114 carrying a ResponseSideBar reset ScreenPointUtils
 * and pass the data to updateJustSeeHimData. On failure, only request code 13 is acted on, and it
 * reports the sceneCode taken from the request's parameter map. onDestroy drops the presenter,
 * after which the null checks turn every callback into a no-op apart from logging.
 */
package com.ju.component.common.shortvideo.module;

import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.ui.player.screenpoint.ScreenPointUtils;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;

import java.util.Map;

public class VideoDetailAdvertCallback implements ICallback {
    private static final String TAG = VideoDetailAdvertCallback.class.getSimpleName();
    /**
     * This is set in the constructor and cleared by onDestroy. Each use below checks it for null
     * first.
     */
    private ContentDetailContract.IBaseDetailPresenter mPresenter;

    private static final String SCENECODE = "sceneCode";

    public VideoDetailAdvertCallback(ContentDetailContract.IBaseDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        Object tag = request.getTag();
        // The cast assumes every request routed here is an IUiRequest. Any other type would throw
        // ClassCastException.
        IUiRequest uiRequest = (IUiRequest) request;
        LogUtil.d(TAG, "onSuccess() data = ", data,
                " tag = ", tag);
        // Codes 110 and 114 are handled identically, and they differ only in their log text.
        if (uiRequest.getRequestCode() == 110) {
            LogUtil.i(TAG, "onSuccess uiRequest.getRequestCode() ==", data);
            if ((data instanceof ResponseSideBar) && (mPresenter != null)) {
                ResponseSideBar responseSideBar = (ResponseSideBar) data;
                // The ScreenPointUtils singleton is reset before the presenter receives the new
                // data, so the reset always comes first.
                ScreenPointUtils.getInstance().resetData();
                mPresenter.updateJustSeeHimData(responseSideBar, request);
            } else {
                LogUtil.i(TAG, "data not instanceof ShortCategotyPlayInfo || mPresenter = null");
            }
        } else if (uiRequest.getRequestCode() == 114) {
            // 双屏方案
            LogUtil.i(TAG, " doubleScreen onSuccess uiRequest.getRequestCode() ==", data);
            if ((data instanceof ResponseSideBar) && (mPresenter != null)) {
                ResponseSideBar responseSideBar = (ResponseSideBar) data;
                ScreenPointUtils.getInstance().resetData();
                mPresenter.updateJustSeeHimData(responseSideBar, request);
            } else {
                LogUtil.i(TAG, " doubleScreen data not instanceof ShortCategotyPlayInfo || mPresenter = null");
            }
        } else {
            LogUtil.i(TAG, " not handle");

        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
        // 脑体筛选接口失败。
        if (((IUiRequest) iRequest).getRequestCode() == 13) {
            // The value falls back to an empty string when the parameter is not a map or has no
            // sceneCode key. The cast assumes a stored value is a String.
            String beforeSceneCode = "";
            if (iRequest.getParam() instanceof Map) {
                Map paramMap = (Map) iRequest.getParam();
                if (paramMap.containsKey(SCENECODE)) {
                    beforeSceneCode = (String) paramMap.get(SCENECODE);
                }
            }
            if (mPresenter != null) {
                mPresenter.updateBrainRecommendFailed(beforeSceneCode);
            }
        }
    }

    /**
     * After this call, the callbacks no longer reach the presenter, because every presenter use is
     * guarded by a null check.
     */
    public void onDestroy() {
        this.mPresenter = null;
    }

}
