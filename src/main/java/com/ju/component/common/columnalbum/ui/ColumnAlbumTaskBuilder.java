/*
 * Builds the preload task for the column album page from either a router request or an intent.
 * Both entry points set isColumnChannel and then call buildLoadTask1, which reads that shared
 * flag, so it must be set first. buildLoadTask1 turns the parsed TileShowBean into an
 * ActivityLoadTask whose key is built from topic type, tile id and login status. When the task
 * runs, it sends a BusinessRequest through ColumnAlbumModel and reports the result or the failure
 * to the task's listener.
 */
package com.ju.component.common.columnalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.columnalbum.model.ColumnAlbumModel;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.mvp.preload.ActivityLoadTask;
import com.ju.middleware.mvp.preload.IActivityTaskBuilder;
import com.ju.plat.businessframe.base.BusinessHandler;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.router.JuUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页预加载任务
 */
public class ColumnAlbumTaskBuilder implements IActivityTaskBuilder {
    /**
     * The concatenation gives the tag "ColumnAlbumTaskBuilderTAG".
     */
    private static final String TAG = "ColumnAlbumTaskBuilder" + "TAG";
    /**
     * Read by buildLoadTask1 at build time, so both entry points assign it before calling it.
     */
    private boolean isColumnChannel;
    /**
     * Each execute call replaces these two fields with a new handler and callback, so they only
     * refer to the most recent request.
     */
    private BusinessHandler mBusinessHandler;
    private ICallback mICallback;

    @Override
    public List<ActivityLoadTask> createPreLoadTask(Context context, JuUriRequest request) {
        // Returns null rather than an empty list when the request, its data or its extras are
        // missing.
        if (request == null || request.getData() == null || request.getData().extras == null) {
            LogUtil.e(TAG, "createPreLoadTask invalid JuUriRequest.");
            return null;
        }
        // Set on this shared instance and captured by the task built just below, so each task
        // keeps its own value. A missing PARENT_SOURCE defaults to "" and
        // gives false. creteLoadTask resets this flag to false.
        isColumnChannel = TextUtils.equals(request.getData().extras.getString("PARENT_SOURCE", ""), "HOME_PAGE_HEADER");
        // If the tile is unusable, buildLoadTask1 returns null and the list holds that one null
        // entry.
        ActivityLoadTask loadTask = buildLoadTask1(request.getContext(),
                JumpUtil.getInstance().parseDataTile(request.getData().extras));
        List<ActivityLoadTask> list = new ArrayList<>();
        list.add(loadTask);
        return list;
    }

    @Override
    public ActivityLoadTask creteLoadTask(Context context, Intent intent) {
        // Tasks built from an intent always use business code 1003, because this path never marks
        // the page as a column channel.
        isColumnChannel = false;
        return buildLoadTask1(context, JumpUtil.getInstance().parseDataTile(intent));
    }

    private ActivityLoadTask buildLoadTask1(Context context, final TileShowBean tileShowBean) {
        // Both the cache key and execute call getTopicInfo().getType(), so a tile without topic
        // info is rejected here.
        if (tileShowBean == null || tileShowBean.getTopicInfo() == null) {
            LogUtil.e(TAG, "buildLoadTask1 invalid TileShowBean.");
            return null;
        }
        ActivityLoadTask loadTask = new ActivityLoadTask();
        // Copied into a final local so the anonymous task keeps the value it had at build time,
        // even if a later call changes the field.
        final boolean columnChannel = isColumnChannel;
        // Login status is part of the key, so the same tile gives different keys in different
        // login states: type 13, id 42 and status 1 give "_13_42_1".
        int loginStatus = AccountManager.getInstance().getLoginStatus();
        String key = "_" + tileShowBean.getTopicInfo().getType() + "_" +
                tileShowBean.getId() + "_" + loginStatus;
        loadTask.setKey(this, key);
        loadTask.setCacheTimeOut(60000);
        // The framework calls execute to fetch the data. setData is left empty.
        loadTask.setExecuteAbleTask(new ActivityLoadTask.ExecuteAbleTask<ColumnAlbumResultBean>() {
            @Override
            public void execute(final ActivityLoadTask.LoadTaskListener<ColumnAlbumResultBean> listener) {
                // These values are read from the tile when the task executes, not when it is
                // built. typeCode and type are only logged.
                final String typeCode = tileShowBean.getTypeCode();
                final String productCode = tileShowBean.getProductCode();
                final long id = tileShowBean.getId();
                int type = tileShowBean.getTopicInfo().getType();
                // 栏目频道与普通栏目使用不同的业务码
                int businessCode = columnChannel ? 1103 : 1003;

                // The request carries the id as a string, the product code and the fixed scene
                // code "columnTopic".
                ColumnAlbumRequestBean dataBean = new ColumnAlbumRequestBean();
                dataBean.setId(String.valueOf(id));
                dataBean.setProductCode(productCode);
                dataBean.setSceneCode("columnTopic");

                LogUtil.i(TAG, "preload column album data. typeCode=", typeCode,
                        ", productCode=", productCode, ", id=", id, ", type=", type,
                        ", isColumnChannel=", columnChannel);

                // The handler is built on the main looper, and the callback below is the only path
                // by which the result reaches the listener.
                BusinessRequest businessRequest = new BusinessRequest(businessCode, dataBean, null,
                        mBusinessHandler = new BusinessHandler(JuApplication.sContext, Looper.getMainLooper()),
                        mICallback = new ICallback() {
                    @Override
                    public void onSuccess(Object result, IRequest request) {
                        // A result of any other type is still reported as a success, with null
                        // data.
                        ColumnAlbumResultBean data = result instanceof ColumnAlbumResultBean ?
                                (ColumnAlbumResultBean) result : null;
                        if (listener != null) {
                            listener.onLoadSuccess(data);
                        }
                    }

                    @Override
                    public void onProgress(Object progress, IRequest request) {

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, IRequest request) {
                        if (listener != null) {
                            listener.onLoadFailed(errorCode, errorMsg);
                        }
                    }
                });

                // A new model is created for each execute call.
                ColumnAlbumModel model = new ColumnAlbumModel();
                // A BusinessLogicException is logged and reported to the listener as a failure.
                try {
                    model.requestData(businessRequest);
                } catch (BusinessLogicException e) {
                    LogUtil.e(TAG, "request column album data exception. e=", e.getMessage());
                    if (listener != null) {
                        // Exceptions are reported with error code -1 and the exception's message,
                        // which may be null.
                        listener.onLoadFailed(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void setData(ColumnAlbumResultBean data) {

            }
        });
        return loadTask;
    }
}
