/*
 * Receives results of detail-page requests and hands them to the detail presenter, choosing the
 * route by request code first and by the tag only when no code matches. Code 13 carries
 * recommendation columns, codes 110 and 114 carry side bar data for the same presenter update, and
 * the tag "CONTENT_AD_TAG" carries advert items. Only code 13 failures are passed on. onDestroy
 * drops the presenter, and every presenter call checks it first, so responses arriving afterwards
 * are ignored.
 */
package com.ju.vod.main.detail.focus.business.detail.videodetail;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.utils.ScreenPointUtils;

import java.util.ArrayList;
import java.util.Map;

public class VideoDetailAdvertCallback implements ICallback{
    private static final String TAG = "VideoDetailAdvertCallback";
    private static final String SCENECODE = "sceneCode";
    private ContentDetailContract.IBaseDetailPresenter mPresenter;

    public VideoDetailAdvertCallback(ContentDetailContract.IBaseDetailPresenter pPresenter) {
        mPresenter = pPresenter;
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        Object tag = request.getTag();
        // Every request routed here must be an IUiRequest, as the cast is unchecked and would
        // throw ClassCastException otherwise.
        IUiRequest iUiRequest = (IUiRequest) request;
        LogUtil.d(TAG, "onSuccess() data = ", data, " tag = ", tag);
        if (iUiRequest.getRequestCode() == 13) {
            // The data is cast without a type check; a null response reaches upDateBrainRecommend
            // as null and is reported as a failure there.
            upDateBrainRecommend((RecommendResultShowBean) data, request);

        } else if(iUiRequest.getRequestCode() == 110){
            LogUtil.i(TAG,"onSuccess uiRequest.getRequestCode() ==",data);
            if(data instanceof ResponseSideBar && mPresenter != null) {
                ResponseSideBar bar = (ResponseSideBar) data;
                // The ScreenPointUtils singleton is reset before the presenter gets the side bar,
                // and only when the data is a ResponseSideBar and the presenter is still set.
                ScreenPointUtils.getInstance().resetData();
                mPresenter.updateJustSeeHimData(bar, request);
            }else{
                LogUtil.i(TAG,"data not instanceof ShortCategotyPlayInfo || mPresenter = null" );
            }
        }else if(iUiRequest.getRequestCode() == 114){
            LogUtil.i(TAG," doubleScreen onSuccess uiRequest.getRequestCode() ==",data);
            if(data instanceof ResponseSideBar && mPresenter != null) {
                ResponseSideBar bar = (ResponseSideBar) data;
                ScreenPointUtils.getInstance().resetData();
                mPresenter.updateJustSeeHimData(bar, request);
            }else{
                LogUtil.i(TAG," doubleScreen data not instanceof ShortCategotyPlayInfo || mPresenter = null" );
            }
        } else if (tag instanceof String) {
            if ("CONTENT_AD_TAG".equals((String) tag) && mPresenter != null) {
                // The data is taken as a raw ArrayList without a type check; a response of another
                // type would throw ClassCastException.
                ArrayList mList = (ArrayList) data;
                mPresenter.updateAdvertItems(mList);
            }
        }
    }

    /**
     * Picks between updateBrainRecommend with the full column list and updateBrainRecommendFailed,
     * filling the sceneCode from the request params when the response lacks one.
     */
    private void upDateBrainRecommend(RecommendResultShowBean respnose, IRequest request) {
        // the presenter is released in onDestroy, a late response is ignored
        if (mPresenter == null) {
            return;
        }
        // Success needs a non-null first column with at least one tile. Any other response,
        // including a null one, is reported as failed.
        if (respnose != null && respnose.getColumns() != null && respnose.getColumns().size() > 0
                && respnose.getColumns().get(0) != null
                && respnose.getColumns().get(0).getTiles() != null
                && respnose.getColumns().get(0).getTiles().length > 0) {
            String parmmSceneCode;
            parmmSceneCode = respnose.getSceneCode();
            // The response's own sceneCode wins; e.g. an empty response sceneCode with params
            // {sceneCode=a} sends a.
            if (request.getParam() instanceof Map && TextUtils.isEmpty(parmmSceneCode)) {
                Map<String, String> params = (Map<String, String>) request.getParam();
                if (params.containsKey(SCENECODE)) {
                    parmmSceneCode = params.get(SCENECODE);
                }
            }
            LogUtil.d(TAG, "onSuccess()  sceneCode = ", parmmSceneCode);
            mPresenter.updateBrainRecommend(respnose.getColumns(), parmmSceneCode);
        } else {
            String parmmSceneCode = respnose != null ? respnose.getSceneCode() : null;
            String id = "";
            // The sceneCode from the request params is used only when the response carries none;
            // the id is always read from the params.
            if (request.getParam() instanceof Map) {
                Map<String, String> params = (Map<String, String>) request.getParam();
                if (TextUtils.isEmpty(parmmSceneCode) && params.containsKey(SCENECODE)) {
                    parmmSceneCode = params.get(SCENECODE);
                }
                if(params.containsKey("id")){
                    id =  params.get("id");
                }
            }
            // id stays "" when the params lack it, while the sceneCode may be null if neither the
            // response nor the params give one.
            mPresenter.updateBrainRecommendFailed(id, parmmSceneCode);
        }
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }

    @Override
    public void onFailure(int msgCode, String msgDesc, IRequest request) {
        IUiRequest iUiRequest = (IUiRequest) request;
        // Failures of codes 110 and 114 or of tag-based requests are ignored. Here missing values
        // default to "", so params {id=7} report id 7 with an empty sceneCode.
        if (iUiRequest.getRequestCode() == 13) {
            String parmmSceneCode = "";
            String id = "";
            if (request.getParam() instanceof Map) {
                Map<String, String> params = (Map<String, String>) request.getParam();
                if (params.containsKey(SCENECODE)) {
                    parmmSceneCode = params.get(SCENECODE);
                }
                if(params.containsKey("id")){
                    id =  params.get("id");
                }
            }
            if (mPresenter != null) {
                mPresenter.updateBrainRecommendFailed(id, parmmSceneCode);
            }
        }
    }

    public void onDestroy(){
        // After this, every handler skips its presenter call, and ScreenPointUtils is no longer
        // reset because that happens inside the same check.
        mPresenter = null;
    }
}
