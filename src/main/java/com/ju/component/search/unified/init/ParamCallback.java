/*
 * Applies a config response to the search view. On success the payload is cast to ParamsResponse,
 * and its SearchGuidance is passed to updateUIWithConfig. Any exception, such as a wrong payload
 * type, a null response or a missing view, is caught and printed, which leaves the UI unchanged.
 * Failure and progress are ignored.
 */
package com.ju.component.search.unified.init;

import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.guide.ParamsResponse;
import com.ju.component.search.unified.guide.SearchGuidance;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

/**
 * 配置信息响应
 *
 */

public class ParamCallback extends SearchBaseUICallback implements ICallback {

    private static final String TAG = "ParamCallback";

    public ParamCallback(IUniSearchContract.IUniSearchView mView) {
        super(mView);
    }

    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        try {
            ParamsResponse response = (ParamsResponse) o;
            SearchGuidance mSearchGuidance = response.getParam();
            LogUtil.i(TAG, "onSuccess:", mSearchGuidance);
            getSearchView().updateUIWithConfig(mSearchGuidance);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int i, String s, IRequest iRequest) {
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }
}
