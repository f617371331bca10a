/*
 * Drives the search presenter once the initialization request finishes. On success it uses the
 * request tag as the search key, and only when that key is empty does it ask for the original word
 * and refresh the config. Success and failure both end by registering the long-link poll parameter
 * listener, so that registration happens whatever the init result, as long as a presenter is
 * present.
 */
package com.ju.component.search.unified.init;

import android.text.TextUtils;

import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

/**
 * initModule 回调监听
 *
 */
public class InitCallback extends SearchBaseUICallback implements ICallback {

    private static final String TAG = "InitCallback";

    public InitCallback(IUniSearchContract.IUniSearchView mView, IUniSearchContract.IUniSearchPresenter presenter) {
        super(mView, presenter);
    }

    @Override
    public void onSuccess(Object data, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess, InitCallback");
        // The tag must be a String or null. A null or empty key takes the branch that loads the
        // origin word and config, and any other key is only logged.
        String searchKey = (String) iRequest.getTag();
        IUniSearchContract.IUniSearchPresenter presenter = getSearchPresenter();
        if (presenter != null) {
            if (TextUtils.isEmpty(searchKey)) {
                //获取下原词，并且获取下最新的配置
                presenter.requestOriginWord();
                presenter.refreshConfigInfo();
            } else {
                LogUtil.i(TAG, "------onSuccess  searchContent  searchKey = ", searchKey);
            }
            //注册长链路
            presenter.registerPollParamListener();
        }
    }

    @Override
    public void onFailure(int i, String s, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure, InitCallback");
        IUniSearchContract.IUniSearchPresenter presenter = getSearchPresenter();
        if (presenter != null) {
            //注册长链路
            presenter.registerPollParamListener();
        }
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }
}
