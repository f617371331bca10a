/*
 * Loads a column topic page by page through ColumnAlbumModel and turns each response into template
 * rows for the view. getColumnAlbum resets all paging state and requests the first page with no
 * cursor; each accepted response stores the next cursor in mMetaInfo, which loadNextPage then
 * sends. mMetaInfoList, mStatus and mCurrentMills keep a cursor from being fetched twice or too
 * quickly, and a response is dropped unless it answers the cursor its request carried.
 */
package com.ju.component.member.columnalbum.widget.columnalbum;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.columnalbum.utils.ColumnHelper;
import com.ju.component.member.columnalbum.widget.base.BaseWidgetPresenter;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.ColumnAlbumModel;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean.ColumnAlbumRequestBean;
import com.ju.component.member.columnalbum.widget.columnalbum.datasource.bean.ColumnAlbumResultBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;

public class ColumnAlbumPresenter extends BaseWidgetPresenter<IColumnAlbumContract.IColumnAlbumView> implements IColumnAlbumContract.IColumnAlbumPresenter {
    private static final String TAG = ColumnAlbumPresenter.class.getSimpleName();
    private int mTotalSize;//加载成功的数据总数
    private ColumnAlbumModel mColumnAlbumModel;
    private ColumnAlbumRequestBean mRequestBean;
    /**
     * Cursor for the next page; empty before the first response and whenever the server returns
     * none.
     */
    private String mMetaInfo = "";
    /**
     * Only LOADING, UPDATE_UI and DONE are ever assigned; loadNextPage treats values below
     * UPDATE_UI as a request still in flight.
     */
    private int mStatus = STATUS.DONE;
    private long mCurrentMills = 0;
    private DataEduType mDataEduType;
    private static final String SCENE_CODE = "columnTopic";

    /**
     * forbid update infinity request when history has contain
     */
    private List<String> mMetaInfoList = new ArrayList<>();

    /**
     * true until the first row has been rendered
     */
    private boolean isFirstRow = true;

    private static class STATUS {
        private static final int INIT = 0;
        private static final int LOADING = 1;
        private static final int UPDATE_UI = 2;
        private static final int DONE = 3;
    }

    public ColumnAlbumPresenter(Context context, IColumnAlbumContract.IColumnAlbumView view) {
        super(context, view);
        mColumnAlbumModel = new ColumnAlbumModel();
    }

    @Override
    public synchronized void getColumnAlbum(final TileShowBean dataTile) {
        if (dataTile == null) {
            LogUtil.e(TAG, "getColumnAlbum() dataTile is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "dataTile is NULL");
            return;
        }
        LogUtil.d(TAG, "logData:::" + dataTile.getLogData());
        if (dataTile.getLogData() != null) {
            mDataEduType = dataTile.getLogData().getDataedutype();
        }
        // A fresh bean means the first request carries no metaInfo; fetchData reads id, product
        // and scene codes from this shared bean.
        mRequestBean = new ColumnAlbumRequestBean();
        mRequestBean.setId(String.valueOf(dataTile.getId()));
        mRequestBean.setProductCode(dataTile.getProductCode());
        mRequestBean.setSceneCode(SCENE_CODE);
        mMetaInfoList.clear();
        mTotalSize = 0;
        mCurrentMills = SystemTime.currentTimeMillis();
        mMetaInfo = "";
        updateLoadingStatus(mMetaInfo, STATUS.LOADING);
        fetchData(mMetaInfo);
    }

    @Override
    public synchronized void loadNextPage() {
        // No cursor means either the last page was reached or nothing arrived; only a zero total
        // is reported as a failure, e.g. a first page with no rows and no next cursor.
        if (TextUtils.isEmpty(mMetaInfo)) {
            LogUtil.w(TAG, "loadNextPage() metaInfo is empty. mTotalSize = ", mTotalSize);
            if (mTotalSize == 0) {
                getPresenterView().onGetColumnAlbumFail(-1, "metaInfo is empty, but size is 0");
            }
            return;
        }
        if (mMetaInfoList.contains(mMetaInfo)) {
            LogUtil.w(TAG, "loadNextPage(), mMetaInfoList.contains(mMetaInfo), mMetaInfo --->>", mMetaInfo);
            return;
        }

        long now = SystemTime.currentTimeMillis();
        // Example: a page requested at t=1000 and still LOADING blocks a call at t=2500 but allows
        // one at t=3100; once a response sets UPDATE_UI the wait no longer applies.
        if (mStatus < STATUS.UPDATE_UI && now - mCurrentMills < 2000) {
            LogUtil.w(TAG, "loadNextPage: is loading, return. mMetaInfo = ", mMetaInfo);
            return;
        }
        updateLoadingStatus(mMetaInfo, STATUS.LOADING);
        mCurrentMills = now;

        //通过请求 ColumnAlbumRequestBean 的方式请求网络请求
        mRequestBean.setMetaInfo(mMetaInfo);
        fetchData(mRequestBean.getMetaInfo());
    }


    private void fetchData(final String metaInfo) {
        LogUtil.i(TAG, "fetchData(), mMetaInfo --->>", mMetaInfo);
        mColumnAlbumModel.getColumnAlbum(mRequestBean, new ColumnAlbumModel.CallBack() {
            @Override
            public void onSuccess(ColumnAlbumResultBean resultBean, String requestMetaInfo) {
                LogUtil.i(TAG, "onSuccess: ", metaInfo, ", requestMetaInfo = ", requestMetaInfo);
                // Null and empty cursors count as equal, which TextUtils.equals alone would not
                // do; any other mismatch means the response answers an older request and is
                // ignored.
                if ((TextUtils.isEmpty(metaInfo) && TextUtils.isEmpty(requestMetaInfo)) ||
                        TextUtils.equals(metaInfo, requestMetaInfo)) {
                    List<TemplateWrapper> data = handleDataSuccess(resultBean, requestMetaInfo);
                    // Status becomes UPDATE_UI even when handleDataSuccess returned null, lifting
                    // the loadNextPage throttle.
                    updateLoadingStatus(metaInfo, STATUS.UPDATE_UI);
                    if (data != null) {
                        getPresenterView().onGetColumnAlbumSuccess(data);
                    }
                } else {
                    LogUtil.w(TAG, "handleDataSuccess() requestMetaInfo not equals metaInfo");
                }
            }

            @Override
            public void onFail(int code, String message) {
                getPresenterView().onGetColumnAlbumFail(code, message);
                LogUtil.i(TAG, "onFail: end");
                // DONE lifts the throttle too, and since a failed cursor never enters
                // mMetaInfoList, loadNextPage can retry the same cursor at once.
                updateLoadingStatus(metaInfo, STATUS.DONE);
            }
        });
    }

    private void updateLoadingStatus(String requestMetaInfo, int status) {
        mStatus = status;
        LogUtil.i(TAG, "updateLoadingMetaInfo",
                ", requestMetaInfo = ", requestMetaInfo,
                ", status = ", status);
    }

    /**
     * Returns the rows for one response, or null when the result is missing or its cursor was
     * already processed; otherwise it records the cursor, advances mMetaInfo to the server's next
     * cursor and adds the row count to mTotalSize.
     */
    private List<TemplateWrapper> handleDataSuccess(ColumnAlbumResultBean resultBean, String requestMetaInfo) {
        LogUtil.i(TAG, "handleDataSuccess() enter  requestMetaInfo = ", requestMetaInfo);

        if (resultBean == null) {
            LogUtil.e(TAG, "getColumnAlbum() resultBean is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "TopicInfo is NULL");
            return null;
        }

        List<TemplateWrapper> data = new ArrayList<>();

        TopicInfo topicInfo = resultBean.getTopicInfo();
        if (topicInfo != null) {
            // The background is set only for the first page; an image wins over a color, and a
            // color given as the text null is ignored.
            if (TextUtils.isEmpty(requestMetaInfo)) {
                String bgPic = topicInfo.getBgPic();
                String bgColor = topicInfo.getBgColor();
                LogUtil.i(TAG, "bgPic = ", bgPic, ", bgColor = ", bgColor);
                if (!TextUtils.isEmpty(bgPic)) {
                    getPresenterView().showDetailBackground(bgPic);
                } else if (!TextUtils.isEmpty(bgColor) && !"null".equals(bgColor)) {
                    getPresenterView().showDetailBackgroundColor(bgColor);
                }
            }

            // A repeated cursor returns before recording anything, so mMetaInfo and mTotalSize
            // stay unchanged.
            if (mMetaInfoList.contains(requestMetaInfo)) {
                LogUtil.w(TAG, "onSuccess(), but data is already loaded. requestMetaInfo --->>", requestMetaInfo,
                        "; nextMetaInfo = ", resultBean.getMetaInfo());
                return null;
            }

            List<TemplateWrapper> dataList = ColumnHelper.getInstance().parseColumns(
                    isFirstRow, mContext, topicInfo.getColumns(), mDataEduType);
            if (dataList != null && dataList.size() > 0) {
                data.addAll(dataList);

                // isFirstRow stays true until the parser marks its first returned row as first, so
                // later pages keep requesting first-row handling until then.
                if (dataList.get(0).isFirstRow) {
                    isFirstRow = false;
                }
            }
        }
        // A missing TopicInfo still records the cursor and advances paging, yielding an empty list
        // that is still passed to the view.
        mMetaInfoList.add(requestMetaInfo);

        //构建下一次的请求信息
        mMetaInfo = resultBean.getMetaInfo();
        mTotalSize += data.size();

        LogUtil.i(TAG, "handleDataSuccess() complete  requestMetaInfo --->> ", requestMetaInfo,
                ", mMetaInfo = ", mMetaInfo,
                ", mTotalSize = ", mTotalSize);
        return data;
    }
}
