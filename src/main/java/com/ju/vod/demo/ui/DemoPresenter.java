/*
 * Presenter that turns the view's get and set calls into BusinessRequest objects for the logic
 * found by LOGIC_NAME. Each request carries a request code and a parameter, and replies come back
 * through one of two stored callbacks. A get success fills the text view, and a set succeeds or
 * fails with a toast.
 */
package com.ju.vod.demo.ui;

import com.ju.vod.demo.business.DemoLogic;

import android.content.Context;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class DemoPresenter extends BasePresenter<IDemoContract.IDemoView> implements IDemoContract.IDemoPresenter {
    private static final String TAG = "DemoPresenter";

    /**
     * The logic is named by a string, so it must match DemoLogic's fully qualified name if that
     * class is moved or renamed.
     */
    private static final String LOGIC_NAME = "com.ju.vod.demo.business.DemoLogic";

    public DemoPresenter(final Context context, IDemoContract.IDemoView view) {
        super(context, view, LOGIC_NAME);
    }

    @Override
    public void initialize() {
        // The first request passes update=true, which the module answers with an empty string, so
        // the text view starts blank.
        getContent(true);
    }

    private ICallback<String> mGetCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object progress, IRequest request) {

        }

        @Override
        public void onSuccess(String content, IRequest request) {
            // Only the get callback touches the content view, and its onFailure below is empty, so
            // a failed get leaves the current text as it is.
            getPresenterView().showContentView(content);
        }

        @Override
        public void onFailure(int errorCode, String msg, IRequest request) {
        }
    };

    @Override
    public void getContent(boolean update) {
        BusinessRequest request = null;
        try {
            // The Boolean update flag is the request parameter that DemoAsyncModule checks with
            // instanceof Boolean.
            request = new BusinessRequest(DemoLogic.Get.CONTENT, update, null, getmHandler(), mGetCallback);
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }


    }

    private ICallback<String> mSetCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object progress, IRequest request) {

        }

        @Override
        public void onSuccess(String object, IRequest request) {
            getPresenterView().showSetResult(true);
        }

        @Override
        public void onFailure(int errorCode, String msg, IRequest request) {
            getPresenterView().showSetResult(false);
        }
    };

    @Override
    public void setContent(String content) {
        BusinessRequest request = null;
        try {
            // The content string is the parameter, and DemoAsyncModule stores it only if it is a
            // String.
            request = new BusinessRequest(DemoLogic.Set.CONTENT, content, null, getmHandler(), mSetCallback);
            logicSet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // A failure to dispatch is shown to the user in the same way as a failure reported by
            // the callback.
            getPresenterView().showSetResult(false);
        }
    }

    @Override
    protected void onDestroy() {

    }
}
