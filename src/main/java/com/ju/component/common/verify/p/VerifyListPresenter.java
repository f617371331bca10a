/*
 * Fetches the audit list for a user and forwards it to the list view. startRequestVerifyListData
 * sends request 1002 to the verify logic class, carrying the user id and a start timestamp, with
 * this presenter as callback. onSuccess passes a ResponseVerifyList to onVerifyListDataReady only
 * for request code 1002. onFailure always calls onVerifyListDataFailed.
 */
package com.ju.component.common.verify.p;

import android.content.Context;

import com.ju.component.common.verify.model.ResponseVerifyList;
import com.ju.component.common.verify.model.VerifyListRequestParam;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.video.util.SystemTime;

/**
 * 数据审核列表页P
 */
public class VerifyListPresenter extends BasePresenter implements IVerifyContact.IVerifyListPresenter, ICallback {

    private static final String TAG = "VerifyListPresenter";

    /**
     * The presenter extends the raw BasePresenter, so the callbacks cast getPresenterView() back
     * to IVerifyListView.
     */
    public VerifyListPresenter(Context context, IVerifyContact.IVerifyListView presenterView) {
        super(context, presenterView, "com.ju.component.common.verify.logic.VerifyLogic");
    }

    @Override
    public void initialize() {

    }

    @Override
    public void startRequestVerifyListData(long uid) {
        VerifyListRequestParam requestParam = new VerifyListRequestParam(uid);
        //记录拉取数据的开始时间
        long requestStarTime = SystemTime.currentTimeMillisFromHiSDK();
        //构建请求
        BusinessRequest request = new BusinessRequest(1002, requestParam, Long.valueOf(requestStarTime), getmHandler(), this);
        // If logicGet throws, the exception is only printed and the view gets neither the ready
        // nor the failed callback.
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        LogUtil.i(TAG, "onSuccess data : ", data, ", request : ", request);

        int requestCode = request.getRequestCode();
        String errorMsg;
        // Other request codes, and data that is not a ResponseVerifyList, are only logged; the
        // view receives no callback in those cases.
        if (requestCode == 1002) {
            //审核列表请求成功
            if (data instanceof ResponseVerifyList) {
                ResponseVerifyList responseVerifyList = (ResponseVerifyList) data;
                LogUtil.i(TAG, "onSuccess() verify list data is ready, data: " + data);
                ((IVerifyContact.IVerifyListView) getPresenterView()).onVerifyListDataReady(responseVerifyList);
            } else {
                LogUtil.i(TAG, "onSuccess() verify list data is not ResponseVerifyList");
            }

        } else {
            //请求错误
            errorMsg = "onSuccess requestCode error, requestCode: " + requestCode;
            LogUtil.i(TAG, errorMsg);
        }
    }

    /**
     * The error code and message are dropped; the view only learns that the load failed.
     */
    @Override
    public void onFailure(int errorCode, String message, IRequest request) {
        ((IVerifyContact.IVerifyListView) getPresenterView()).onVerifyListDataFailed();
    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }
}
