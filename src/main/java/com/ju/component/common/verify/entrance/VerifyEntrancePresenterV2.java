/*
 * Presenter for a verification entry screen that sends asynchronous business requests by numeric
 * code and routes each reply through onSuccess to a handler chosen by that code: device list 1011,
 * config versions 1012, process types 1013, task query 1014, areas 1016 and city areas 1017.
 * Handlers cache the rows in fields that the getters return, or push them to the view. The task
 * flow is chained: a process-type reply seeds a page number for each process code, tells the view,
 * then sends one task query per code. Each task reply is appended to a shared list and handed to
 * the view tagged with its code. Failures and thrown business exceptions are only logged.
 */
package com.ju.component.common.verify.entrance;

import android.content.Context;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.verify.modelv2.AreaListModel;
import com.ju.component.common.verify.modelv2.DeviceListModel;
import com.ju.component.common.verify.modelv2.TaskQueryModel;
import com.ju.component.common.verify.modelv2.TvProcessDefineModel;
import com.ju.component.common.verify.modelv2.VersionListModel;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyEntrancePresenterV2 extends BasePresenter<VerifyEntranceContract.IVerifyEntranceViewV2>
                                       implements VerifyEntranceContract.IVerifyEntrancePresenterV2, ICallback {

    private static final String TAG = "VerifyEntrancePresenterV2";

    private static final String UNKNOWN = "UNKNOWN";
    /**
     * Rows asked for per task query page, sent as size in every 1014 request.
     */
    private static final int TASK_QUERY_PAGE_SIZE = 100;

    private List<DeviceListModel.DeviceListResponse.RowsBean> mDeviceList;
    private List<VersionListModel.VersionListResponse.RowsBean> mVersionList;
    private List<AreaListModel.AreaModel> mAreaList;
    private List<AreaListModel.AreaModel> mCityAreaList;
    private List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> mTvProcessDefineList;
    /**
     * Current page per process code, keyed by the value of a process-type row; set to 0 for each
     * code when process types arrive and read when task queries are built.
     */
    private Map<String, Integer> mTaskQueryPage = new HashMap<>();

    /**
     * Collects rows from every successful task reply since the last requestTaskQuery call, which
     * clears it before sending.
     */
    private List<TaskQueryModel.TaskQueryResponse.RowsBean> mTaskQueryList = new ArrayList<>();

    private int mTaskQueryRequestCount = 0;

    public VerifyEntrancePresenterV2(Context context, VerifyEntranceContract.IVerifyEntranceViewV2 view) {
        super(context, view, "com.ju.component.common.verify.logic.VerifyLogic");
    }

    @Override
    public void initialize() {
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public List<DeviceListModel.DeviceListResponse.RowsBean> getDeviceList() {
        return this.mDeviceList;
    }

    @Override
    public List<VersionListModel.VersionListResponse.RowsBean> getVersionList() {
        return this.mVersionList;
    }

    @Override
    public List<AreaListModel.AreaModel> getAreaList() { return this.mAreaList; }
    @Override
    public List<AreaListModel.AreaModel> getCityAreaList(){return this.mCityAreaList;}

    //获取设备列表
    @Override
    public void requestDeviceList() {
        // The request code 1011 selects the handler in onSuccess; the same number is also passed
        // as the third argument.
        BusinessRequest mRequest = new BusinessRequest(1011,
                new DeviceListModel.RequestValue(), 1011, this.getmHandler(), this);

        // A BusinessLogicException here is only printed, so no reply arrives and the view is not
        // told.
        try {
            logicGet(mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void requestAreaList() {
        // No request value is sent; handleAreaRequest casts the reply payload directly to the area
        // list.
        BusinessRequest mRequest = new BusinessRequest(1016,
                null, 0, this.getmHandler(), this);

        try {
            logicGet(mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestCityAreaList(String parentCode) {
        LogUtil.i(TAG,"requestCityAreaList parentCode:",parentCode);
        // parentCode goes in the third argument slot, where task queries put the process code that
        // handleTaskRequest later reads back through getTag().
        BusinessRequest mRequest = new BusinessRequest(1017,
                null,parentCode, this.getmHandler(), this);

        try {
            logicGet(mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    //获取配置列表
    @Override
    public void requestVersionList(String featureCode) {
        VersionListModel.RequestValue requestValue = new VersionListModel.RequestValue();
        requestValue.featureCode = featureCode;
        BusinessRequest mRequest = new BusinessRequest(1012,
                requestValue, 1012, this.getmHandler(), this);

        try {
            logicGet(mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestTvProcessDefine() {
        BusinessRequest mRequest = new BusinessRequest(1013,
                new TvProcessDefineModel.RequestValue(), 1013, this.getmHandler(), this);

        try {
            logicGet(mRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestTaskQuery() {
        // Task queries depend on process types; until handleTvProcessRequest has stored a
        // non-empty list, this returns without sending anything.
        if (this.mTvProcessDefineList == null || this.mTvProcessDefineList.size() == 0) {
            LogUtil.i(TAG, "requestTaskQuery() mTvProcessDefineList == null || mTvProcessDefineList.size() == 0");
            return;
        }

        // Clearing before the loop means mTaskQueryList holds only replies to the current round.
        if (mTaskQueryList != null && mTaskQueryList.size() > 0) {
            this.mTaskQueryList.clear();
        }

        int size = this.mTvProcessDefineList.size();

        // Every query in the round uses the customer id from AccountManager as the user account.
        String userId = AccountManager.getInstance().getCustomerId();
        //依次请求每种派工类型的当前页
        for (int i = 0; i < size; i++) {
            TaskQueryModel.RequestValue requestValue = new TaskQueryModel.RequestValue();
            requestValue.userAccount = userId;
            String requestCode = this.mTvProcessDefineList.get(i).getValue();
            requestValue.processCode = requestCode;
            // The page comes from mTaskQueryPage, which handleTvProcessRequest fills with 0 for
            // each code before it calls this method.
            requestValue.page = mTaskQueryPage.get(requestCode);
            requestValue.size = TASK_QUERY_PAGE_SIZE;
            requestValue.devAppType = 0;
            // The process code is the third argument and comes back as the tag in
            // handleTaskRequest. For example, process types with values A and B produce two 1014
            // requests, each for page 0 and size 100, and each reply reaches the view under A or
            // B.
            BusinessRequest mRequest = new BusinessRequest(1014,
                    requestValue, requestCode, this.getmHandler(), this);

            try {
                logicGet(mRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True once a non-empty process-type list is cached; the handlers use it to decide whether to
     * hide loading.
     */
    @Override
    public boolean canStartQuery() {
        if (this.mTvProcessDefineList == null || this.mTvProcessDefineList.size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        int requestCode = iRequest.getRequestCode();
        // A null payload ends handling for every request code, not just the device list that the
        // log line names.
        if (o == null) {
            LogUtil.i(TAG, "requestDeviceList() data == null");
            return;
        }
        // Each branch casts the payload to the type its handler expects, so a request code must
        // match the response model sent with it.
        if (requestCode == 1011) { //获取设备列表
            handleDeviceRequest(o);

        } else if (requestCode == 1012) { //获取配置列表
            handleVersionRequest(o);

        } else if (requestCode == 1016) {
            handleAreaRequest(o);

        }else if (requestCode == 1017) {
            handleCityAreaRequest(o);

        } else if (requestCode == 1013) { //派工类型
            handleTvProcessRequest(o);

        } else if (requestCode == 1014) { //派工列表
            handleTaskRequest(o, iRequest);
        }
    }

    private void handleTaskRequest(Object o, IRequest iRequest) {
        TaskQueryModel.TaskQueryResponse response = (TaskQueryModel.TaskQueryResponse) o;
        // A nonzero result code or empty rows drops the reply after logging; nothing is added and
        // the view is not updated.
        if (response.getResultCode() != 0) {
            LogUtil.i(TAG, "requestTaskQuery() getResultCode:", response.getResultCode());
            return;
        }

        List<TaskQueryModel.TaskQueryResponse.RowsBean> list = response.getRows();
        if (list == null || list.size() <= 0) {
            LogUtil.i(TAG, "requestTaskQuery() rows == null");
            return;
        }

        // Appending rather than replacing lets replies for different process codes build up in one
        // list.
        mTaskQueryList.addAll(list);

        LogUtil.i(TAG, "REQUEST_VERIFY_TASK_QUERY_DATA list size: ", mTaskQueryList.size());

        String group = (String) iRequest.getTag();

        // The view gets only this reply's rows with their process code, not the accumulated list.
        getPresenterView().updateTaskView(group, list); //回传activity，activity操作view
    }

    private void handleTvProcessRequest(Object o) {
        TvProcessDefineModel.TvProcessDefineResponse response = (TvProcessDefineModel.TvProcessDefineResponse) o;
        if (response.getResultCode() == 0) {
            this.mTvProcessDefineList = response.getRows();

            // Loading is hidden as soon as a non-empty process-type list is stored, before task
            // queries are sent.
            if (canStartQuery()) {
                getPresenterView().hideLoading();
            }

            if (this.mTvProcessDefineList == null || this.mTvProcessDefineList.size() <= 0) {
                LogUtil.i(TAG, "requestTvProcessDefine() mTvProcessDefineList == null || mTvProcessDefineList.size() == 0");
                return;
            }
            int size = this.mTvProcessDefineList.size();

            //设置默认第一页
            for (int i = 0; i < size; ++i) {
                final String requestCode = this.mTvProcessDefineList.get(i).getValue();
                // Every process code starts at page 0, and this must run before requestTaskQuery
                // below reads the map; a repeated code just sets the same key again.
                mTaskQueryPage.put(requestCode, 0);
            }

            getPresenterView().tvProcessRequestSuccess(this.mTvProcessDefineList);

            requestTaskQuery();

        } else {
            LogUtil.i(TAG, "requestTvProcessDefine() getResultCode:", response.getResultCode());
        }
    }

    private void handleDeviceRequest(Object o) {
        DeviceListModel.DeviceListResponse response = (DeviceListModel.DeviceListResponse) o;
        if (response.getResultCode() == 0) {
            this.mDeviceList = response.getRows();
            // Device data alone does not hide loading; loading is hidden only if process types
            // have already arrived, and version replies use the same check.
            if (canStartQuery()) {
                getPresenterView().hideLoading();
            }
        } else {
            LogUtil.i(TAG, "requestDeviceList() getResultCode:", response.getResultCode());
        }
    }

    private void handleVersionRequest(Object o) {
        VersionListModel.VersionListResponse response = (VersionListModel.VersionListResponse) o;
        if (response.getResultCode() == 0) {
            this.mVersionList = response.getRows();
            if (canStartQuery()) {
                getPresenterView().hideLoading();
            }
        } else {
            LogUtil.i(TAG, "requestVersionList() getResultCode:", response.getResultCode());
        }
    }

    private void handleAreaRequest(Object o) {
        try{
            // The cast checks only that the payload is a List; element types are not checked at
            // runtime. A payload that is not a List throws ClassCastException, which is logged and
            // leaves the previous value in place.
            mAreaList = (List<AreaListModel.AreaModel>)o;
        }catch (Exception e){
            LogUtil.e(TAG, e, "start exception");
        }
    }

    private void handleCityAreaRequest(Object o) {
        try{
            // Same handling as handleAreaRequest, stored separately as the city-level list.
            mCityAreaList = (List<AreaListModel.AreaModel>)o;
        }catch (Exception e){
            LogUtil.e(TAG, e, "start exception");
        }
    }

    /**
     * Failures are only logged with the request code; no cached list changes and the view is not
     * notified.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
        LogUtil.i(TAG, "request onFailure getRequestCode:", iRequest.getRequestCode());
    }

}
