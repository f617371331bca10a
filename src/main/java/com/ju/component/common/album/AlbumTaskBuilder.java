/*
 * Turns a router request or an Intent into an ActivityLoadTask that fetches album data before the
 * page shows. Both entry points parse a TileShowBean and go through buildLoadTask1, which keys the
 * task by topic type, tile id and login status and sets a cache timeout of 60000. When executed,
 * the task fills an AlbumParamter from the tile and customer info and sends a GET_ALBUM_DATA
 * request to JuAlbumLogic through BusinessLogicManager. It then forwards the result or the failure
 * to the load listener. Each execute reassigns mBusinessHandler and mCallBack.
 */
package com.ju.component.common.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.mvp.preload.ActivityLoadTask;
import com.ju.middleware.mvp.preload.IActivityTaskBuilder;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.base.BusinessHandler;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面预加载的业务逻辑
 */
public class AlbumTaskBuilder implements IActivityTaskBuilder {
    private static final String TAG = "AlbumTaskBuilderTAG";
    /**
     * Matches JuAlbumLogic's fully qualified name, which business.get uses to locate the logic
     * that handles the request.
     */
    private static final String BUSINESS_NAME = "com.ju.component.common.album.JuAlbumLogic";
    /**
     * Assigned inline while each request is built in execute, so only the latest request's handler
     * and callback remain here.
     */
    private ICallback mCallBack;
    private BusinessHandler mBusinessHandler;

    @Override
    public List<ActivityLoadTask> createPreLoadTask(Context context, JuUriRequest uriRequest) {
        // A missing request, data or extras bundle returns null rather than an empty list.
        if (uriRequest == null || uriRequest.getData() == null || uriRequest.getData().extras == null) {
            LogUtil.e(TAG, "createPreLoadTask invalid JuUriRequest.");
            return null;
        }
        Bundle extras = uriRequest.getData().extras;
        TileShowBean tileBean = JumpUtil.getInstance().parseDataTile(extras);
        // buildLoadTask1 can return null, in which case the list holds a single null element.
        ActivityLoadTask activityLoadTask = buildLoadTask1(uriRequest.getContext(), tileBean);
        List<ActivityLoadTask> taskList = new ArrayList<>();
        taskList.add(activityLoadTask);
        return taskList;
    }

    @Override
    public ActivityLoadTask creteLoadTask(Context context, Intent intent) {
        // Intent path; returns null when the parsed tile or its topic info is missing.
        return buildLoadTask1(context, JumpUtil.getInstance().parseDataTile(intent));
    }


    private ActivityLoadTask buildLoadTask1(final Context context, final TileShowBean tileShowBean) {
        if (tileShowBean == null || tileShowBean.getTopicInfo() == null) {
            LogUtil.e(TAG, "buildLoadTask1 invalid TileShowBean.");
            return null;
        }
        ActivityLoadTask activityLoadTask = new ActivityLoadTask();
        int status = AccountManager.getInstance().getLoginStatus();
        // Example: type 5, id 1024 and login status 1 give "_5_1024_1", so after a login change a
        // different key is used and the earlier cached result is not shared.
        String key = "_" + tileShowBean.getTopicInfo().getType() + "_" + tileShowBean.getId() + "_" + status;
        activityLoadTask.setKey(this, key);
        activityLoadTask.setCacheTimeOut(60000);
        activityLoadTask.setExecuteAbleTask(new ActivityLoadTask.ExecuteAbleTask<TopicInfoTotalBean>() {

            @Override
            public void setData(TopicInfoTotalBean topicInfoTotalBean) {
            }

            @Override
            public void execute(final ActivityLoadTask.LoadTaskListener<TopicInfoTotalBean> loadTaskListener) {
                // Tile fields are read each time execute runs, not when the task is built.
                String typeCode = tileShowBean.getTypeCode();
                String productCode = tileShowBean.getProductCode();
                long id = tileShowBean.getId();
                int typeId = tileShowBean.getTopicInfo().getType();
                AlbumParamter param = new AlbumParamter(typeId);
                param.setId(id);
                param.setProductCode(productCode);
                // Customer and subscriber ids are set only when customer info exists.
                CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
                if (customerInfo != null) {
                    param.setCustomerId(customerInfo.getCustomerId());
                    param.setSubscriberId(customerInfo.getSubscriberId());
                }
                LogUtil.i(TAG, "preload album data. typeCode=", typeCode, ", productCode=", productCode, ", id=", id, ", type=", typeId);
                // Type 5 sets pageCode "tabAlbum" and type 3 sets an empty meta; other types leave
                // both at AlbumParamter's defaults, which getParamMap then sends.
                switch (typeId) {
                    case 5:
                        param.setPageCode("tabAlbum");
                        break;
                    case 3:
                        param.setMeta("");
                        break;
                    default:
                        break;
                }
                // The handler is created on the main Looper with the application context; the
                // callback below carries the outcome to loadTaskListener.
                BusinessRequest request = new BusinessRequest(JuAlbumLogic.GET_ALBUM_DATA, param, null
                        , mBusinessHandler = new BusinessHandler(JuApplication.sContext, Looper.getMainLooper()),
                        mCallBack = new ICallback() {
                            @Override
                            public void onSuccess(Object data, IRequest request) {
                                LogUtil.w(TAG, "preload album data onSuccess. data=", data);
                                // Only a GET_ALBUM_DATA result of type TopicInfoTotalBean is
                                // passed on; anything else reaches the listener as a success with
                                // null.
                                TopicInfoTotalBean definitionTopicInfo = request.getRequestCode() == JuAlbumLogic.GET_ALBUM_DATA &&
                                        data instanceof TopicInfoTotalBean ? (TopicInfoTotalBean) data : null;
                                if (loadTaskListener != null) {
                                    loadTaskListener.onLoadSuccess(definitionTopicInfo);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage, IRequest request) {
                                // Failures from AlbumModule keep their code, for example 1 for a
                                // failed album request.
                                LogUtil.w(TAG, "preload album data onFailure. errorCode=", errorCode, ", errorMsg=", errorMessage);
                                if (loadTaskListener != null) {
                                    loadTaskListener.onLoadFailed(errorCode, errorMessage);
                                }
                            }

                            @Override
                            public void onProgress(Object data, IRequest request) {

                            }
                        });
                try {
                    IBusinessLogicApi business = BusinessLogicManager.getInstance(JuApplication.sContext);
                    business.get(BUSINESS_NAME, request);
                } catch (BusinessLogicException e) {
                    LogUtil.e(TAG, "preload album data exception. e=", e.getMessage());
                    if (loadTaskListener != null) {
                        loadTaskListener.onLoadFailed(-1, e.getMessage());
                    }
                }
            }
        });
        return activityLoadTask;
    }

}
