/*
 * Loads a column album page by page and turns each page into template rows for the view.
 * getColumnAlbum resets the paging state and fetches the first page, either directly through
 * ColumnAlbumModel or through a preload task built from the activity intent. loadNextPage reuses
 * the same request bean with the meta info cursor returned by the previous page. Both routes end
 * in onSuccess or onFail, where handleDataSuccess records which cursors were handled, advances
 * mMetaInfo, parses and filters columns into TemplateWrapper rows and marks the first row.
 * mMetaInfo, mMetaInfoList, mStatus and mTotalSize are shared by all of these calls, so
 * getColumnAlbum must run before loadNextPage.
 */
package com.ju.component.common.columnalbum.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.common.baseImp.reporter.ExceptionReporterUtils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.columnalbum.model.ColumnAlbumModel;
import com.ju.component.common.columnalbum.ui.ColumnAlbumTaskBuilder;
import com.ju.component.common.columnalbum.ui.IColumnAlbumContract;
import com.ju.component.common.columnalbum.ui.widget.BaseWidgetPresenter;
import com.ju.component.common.imp.R;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.membership.utils.CacheManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.mvp.preload.ActivityLoadTask;
import com.ju.middleware.mvp.preload.LoadActivityDataUtil;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ColumnAlbumPresenter extends BaseWidgetPresenter<IColumnAlbumContract.IColumnAlbumView> implements IColumnAlbumContract.IColumnAlbumPresenter, ColumnAlbumModel.ICallBack {

    /**
     * Scene code set on the request bean built by getColumnAlbum and reused for every later page.
     */
    private static final String SCENE_CODE = "columnTopic";
    private static final String TAG = "ColumnAlbumPresenter";

    private ColumnAlbumModel mColumnAlbumModel;
    /**
     * Cursors of pages already handled, so a cursor seen before is neither requested again nor
     * rendered a second time.
     */
    private final List<String> mMetaInfoList = new ArrayList<>();
    /**
     * Cursor for the next page, taken from the last accepted result; an empty value means no
     * further page is known.
     */
    private String mMetaInfo = "";
    /**
     * Values are ordered LOADING (1) < UPDATE_UI (2) < DONE (3), and loadNextPage relies on that
     * order to detect a request still in flight.
     */
    private int mStatus = STATUS.DONE;
    /**
     * Start time of the current request, used with mStatus for a two-second throttle on paging.
     */
    private long mCurrentMills = 0;
    private ColumnAlbumRequestBean mRequestBean;
    private TileShowBean mDataTile;
    private String mShowTs;
    private DataEduType mDataEduType;
    private boolean mDisplayTitleInit;
    private TopicInfo mTopicInfo;
    /**
     * Rows delivered so far; zero means the album has shown no content, which drives the
     * empty-state and error handling.
     */
    private int mTotalSize;
    /**
     * True until a non-empty page arrives, so only the very first rendered row gets the first-row
     * treatment.
     */
    private boolean isFirstRow = true;

    public ColumnAlbumPresenter(Context context, IColumnAlbumContract.IColumnAlbumView presenterView) {
        super(context, presenterView);
    }

    @Override
    public void initialize() {
        mColumnAlbumModel = new ColumnAlbumModel();
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public synchronized void getColumnAlbum(TileShowBean dataTile, Bundle bundle, boolean skipPreload) {
        // A null tile is reported to the view as failure -1 and no request is made.
        if (null == dataTile) {
            LogUtil.e(TAG, "getColumnAlbum() dataTile is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "dataTile is NULL");
            return;
        }
        mDataTile = dataTile;
        mShowTs = mDataTile.getShowts();
        LogUtil.d(TAG,"logData:::"+mDataTile.getLogData(),", mShowTs=",mShowTs);
        if (dataTile.getLogData() != null) {
            mDataEduType = dataTile.getLogData().getDataedutype();
        }

        // A fresh request bean is built on each call and no meta info is set on it, so the first
        // page is requested.
        mRequestBean = new ColumnAlbumRequestBean();
        mRequestBean.setId(String.valueOf(mDataTile.getId()));
        mRequestBean.setProductCode(mDataTile.getProductCode());
        mRequestBean.setSceneCode(SCENE_CODE);
        if (bundle != null) {
            mRequestBean.setParentSrc(bundle.getString("PARENT_SOURCE", ""));
            LogUtil.d(TAG,"fwqq, parentSrc=",bundle.getString("PARENT_SOURCE", ""),", productCode=",dataTile.getProductCode(),", id=", dataTile.getId());
        }

        // The reset must come before the fetch, because onSuccess accepts the first page only
        // while mMetaInfo is empty.
        mMetaInfoList.clear();
        mTotalSize = 0;
        mCurrentMills = SystemTime.currentTimeMillis();
        mMetaInfo = "";
        isFirstRow=true;
        updateLoadingStatus("", STATUS.LOADING);

        // Direct fetch when preloading is switched off or the caller asks to skip it.
        if (!CommonUtil.DATA_PRELOAD || skipPreload) {
            fetchData();
            return;
        }

        // The context is cast to Activity to read its intent, so this route needs an Activity
        // context.
        ActivityLoadTask activityLoadTask = new ColumnAlbumTaskBuilder().creteLoadTask(mContext, ((Activity) mContext).getIntent());
        activityLoadTask.setLoadListener(new ActivityLoadTask.LoadTaskListener<ColumnAlbumResultBean>() {
            @Override
            public void onLoadSuccess(ColumnAlbumResultBean result) {
                // The preload result is treated as the first page by passing the current, still
                // empty mMetaInfo as its cursor.
                onSuccess(result,mMetaInfo);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, Object... messages) {
                onFail(errorCode,errorMessage);
            }
        });
        LoadActivityDataUtil.getInstance().loadData(activityLoadTask);
    }

    @Override
    public synchronized void loadNextPage() {
        // Requests the page named by mMetaInfo. For example, after page one returns cursor "p2",
        // the first call sends "p2"; a second call within two seconds while still LOADING is
        // dropped, and once "p2" is handled the cursor moves on.
        if (TextUtils.isEmpty(mMetaInfo)) {
            LogUtil.w(TAG, "loadNextPage() metaInfo is empty. mTotalSize = ",mTotalSize);
            // An empty cursor with no rows means the first page held nothing, so the view is sent
            // to its empty state through the failure callback.
            if (mTotalSize == 0) { //如果一开始请求就没数据，展示空态
                getPresenterView().onGetColumnAlbumFail(-1,"metaInfo is empty, but size is 0");
            }
            return;
        }
        if (mMetaInfoList.contains(mMetaInfo)) {
            LogUtil.w(TAG, "loadNextPage(), mMetaInfoList.contains(mMetaInfo), mMetaInfo --->>", mMetaInfo);
            return;
        }
        long currentMills = SystemTime.currentTimeMillis();
        // Blocks a new request only while one is LOADING and less than two seconds old; after that
        // a stalled request no longer stops paging.
        if (mStatus < STATUS.UPDATE_UI && currentMills - mCurrentMills < TimeUnit.SECONDS.toMillis(2)) {
            LogUtil.w(TAG, "loadNextPage: is loading, return. mMetaInfo = ", mMetaInfo);
            return;
        }
        updateLoadingStatus(mMetaInfo, STATUS.LOADING);
        mCurrentMills = currentMills;
        mRequestBean.setMetaInfo(mMetaInfo);
        fetchData();
    }

    private void fetchData() {
        LogUtil.i(TAG, "fetchData(), mMetaInfo --->>", mMetaInfo);
        // The result comes back through this presenter's onSuccess or onFail.
        mColumnAlbumModel.getColumnAlbum(mRequestBean, this);
    }

    private void updateLoadingStatus(String metaInfo, int status) {
        // Only mStatus changes; the meta info argument is just logged.
        mStatus = status;
        LogUtil.i(TAG, "updateLoadingMetaInfo", ", requestMetaInfo = ", metaInfo, ", status = ", status);
    }


    private List<Object> handleDataSuccess(ColumnAlbumResultBean resultBean, String requestMetaInfo) {
        // Returns the rows for one page, or null when nothing should be rendered: a null result,
        // which is also reported to the view, or a cursor already handled. A result without
        // TopicInfo still records its cursor and yields an empty list.
        LogUtil.i(TAG, "handleDataSuccess() enter  requestMetaInfo = ", requestMetaInfo);
        if (null == resultBean) {
            LogUtil.e(TAG, "getColumnAlbum() resultBean is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "TopicInfo is NULL");
            return null;
        }

        List<Object> rowList = new ArrayList<>();
        TopicInfo topicInfo = resultBean.getTopicInfo();
        if (null != topicInfo) {
            getPresenterView().setAddNavToHomeEntity(topicInfo);
            //类型为14则展示title
            if(topicInfo.getType()== 14 && !mDisplayTitleInit){
                // Set once, so later pages do not set the title again.
                mDisplayTitleInit=true;
                getPresenterView().setVerticalGridViewDisplayTitle(topicInfo.getTerminalDisplayTopicTitle());
            }
            //设置背景
            if (TextUtils.isEmpty(requestMetaInfo)) { //只有第一页才设置bgColor和bgPic
                String bgPic = topicInfo.getBgPic();
                String bgColor = topicInfo.getBgColor();
                String slidingBackgroundPoster = topicInfo.getSlidingBackgroundPoster();
                String slidingBackgroundColor = topicInfo.getSlidingBackgroundColor();
                LogUtil.i(TAG, "handleDataSuccess bgPic = ", bgPic, ", bgColor = ", bgColor,
                        ", slidingBackgroundPoster=", slidingBackgroundPoster, ", slidingBackgroundColor=", slidingBackgroundColor);
                getPresenterView().setBackground(bgPic, bgColor, slidingBackgroundPoster, slidingBackgroundColor);
            }
            // Checked after the title and background calls, so a repeated page can still update
            // them but adds no rows.
            if (mMetaInfoList.contains(requestMetaInfo)) {
                LogUtil.w(TAG, "handleDataSuccess(), but data is already loaded. requestMetaInfo=", requestMetaInfo, "; nextMetaInfo = ", resultBean.getMetaInfo());
                return null;
            }
            //设置模板渲染
            rowList = getRowData(topicInfo);
        }
        // The cursor is recorded and advanced only here, after a successful parse, so a failed
        // page keeps its cursor and can be requested again.
        mMetaInfoList.add(requestMetaInfo);
        mMetaInfo = resultBean.getMetaInfo();
        int size = null == rowList ? 0 : rowList.size();
        mTotalSize += size;
        LogUtil.i(TAG, "handleDataSuccess() complete  requestMetaInfo=", requestMetaInfo, ", mMetaInfo = ", mMetaInfo, ", mTotalSize = ", mTotalSize);
        return rowList;
    }

    //数据处理
    private List<Object> getRowData(TopicInfo topicInfo) {
        // Parsed columns are dropped when null, when their template id is 108 or 153, or when
        // TemplateFilterUtils rejects them, which is also reported as a parse failure; each
        // remaining column is expanded by TransferTemplateParser, possibly into several columns.
        List<ColumnShowBean> originalColumns = ColumnShowBean.parse(topicInfo.getColumns());
        List<Object> rowList = new ArrayList<>();
        if (originalColumns == null) {
            LogUtil.i(TAG, "handleDataSuccess() originalColumns = null");
            return rowList;
        }
        List<ColumnShowBean> availableColumns = new ArrayList<>();
        for (ColumnShowBean column : originalColumns) {
            if (null == column || column.getTemplateId() == 108 || column.getTemplateId() == 153) {
                continue;
            }
            if (!TemplateFilterUtils.checkTemplateAvailable(column, false, false)) {
                ExceptionReporterUtils.reportParseTemplateFail(column, "columnAlbum_topicInfo",
                        null == mDataTile ? "-1" : CommonUtil.formatLogStr(String.valueOf(mDataTile.getId())),"-1","-1");
                continue;
            }
            // A failure while setting the page type or show timestamp is only printed, and the
            // column is still kept.
            try {
                column.updateOtherInfoWithPageType(1);
                column.setShowts(mShowTs);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            List<ColumnShowBean> list = TransferTemplateParser.transferTemplate(column);
            availableColumns.addAll(list);
        }

        ColumnShowBean[] columnShowBeans = new ColumnShowBean[availableColumns.size()];
        columnShowBeans = availableColumns.toArray(columnShowBeans);
        // CacheManager turns the columns into TemplateWrappers; only wrappers that have a template
        // whose visible flag is 1 become rows.
        List<TemplateWrapper> templateWrapperList = CacheManager.getINSTANCE(mContext).getContentData(columnShowBeans,
                null, false, mDataEduType);
        for (TemplateWrapper templateWrapper : templateWrapperList) {
            if (null == templateWrapper.mTemplate) {
                continue;
            }
            if (templateWrapper.mTemplate.getVisible() == 1) {
                rowList.add(templateWrapper);
            }
        }
        processSpecialRow(topicInfo, rowList);
        return rowList;
    }

    /**
     * 处理某些需要修改、特殊处理的首行模板
     */
    private void processSpecialRow(TopicInfo topicInfo, List<Object> rowList) {
        // Runs only for the first non-empty page; clearing isFirstRow here stops later pages from
        // marking their top row.
        if (isFirstRow && rowList.size() > 0) {
            TemplateWrapper firstRow = (TemplateWrapper) rowList.get(0);
            firstRow.isFirstRow = true;
            isFirstRow = false;
            int titleLimitRows = topicInfo.getTitleLimitRows();
            LogUtil.d(TAG,"getRowData type=", topicInfo.getType(),", titleLimitRows=",titleLimitRows);
            firstRow.setTitleLimitRows(titleLimitRows);
            if (firstRow.mTemplateData != null) {
                getPresenterView().setFirstEnterAnimate(true);
                if (firstRow.mTemplateData.mTemplateId == 163) { // 模板163：设置列表顶部间距
                    if (mContext != null && mContext.getResources() != null) {
                        getPresenterView().setVerticalGridViewTopMargin(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_191));
                    }
                } else {
                    // For any other template the background is first disabled, then enabled again
                    // and shown with the topic's picture and color unless the template id is 168.
                    getPresenterView().setBackgroundEnabled(false, true);
                    if(firstRow.mTemplateData.mTemplateId != 168){
                        getPresenterView().setBackgroundEnabled(true, true);
                        getPresenterView().showBackground(topicInfo.getBgPic(), topicInfo.getBgColor());
                    }

                }
                //设置标题行数
                ArrayList<ItemBean> itemBeanList = firstRow.mTemplateData.getItemBeanList();
                if (itemBeanList != null) {
                    for (ItemBean itemBean : itemBeanList) {
                        itemBean.setTitleLimitRows(titleLimitRows);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(final ColumnAlbumResultBean resultBean, final String requestMetaInfo) {
        LogUtil.i(TAG, "onSuccess: mMetaInfo=", mMetaInfo, ", requestMetaInfo = ", requestMetaInfo);
        // A result is accepted only when its cursor equals mMetaInfo, or both are empty for the
        // first page; a late reply such as cursor "p2" arriving after a reset has emptied
        // mMetaInfo is ignored.
        if ((TextUtils.isEmpty(mMetaInfo) && TextUtils.isEmpty(requestMetaInfo)) || TextUtils.equals(mMetaInfo, requestMetaInfo)) {//首页或分页
            List<Object> rowList = handleDataSuccess(resultBean, requestMetaInfo);
            // Status moves to UPDATE_UI even when no rows come back, which lifts the loadNextPage
            // throttle.
            updateLoadingStatus(mMetaInfo, STATUS.UPDATE_UI);
            if (null != rowList) {
                getPresenterView().onGetColumnAlbumSuccess(rowList);
            }
        } else {
            LogUtil.w(TAG, "onSuccess requestMetaInfo not equals mMetaInfo");
        }
    }

    @Override
    public void onFail(int errorCode, final String errorMsg) {
        // Once rows are shown, error code -949501 is dropped without telling the view or changing
        // mStatus; any other error reaches the view and sets DONE.
        if(mTotalSize > 0 && errorCode == -949501){
            return;
        }else{
            getPresenterView().onGetColumnAlbumFail(errorCode, errorMsg);
            LogUtil.i(TAG, "onFail: end");
            updateLoadingStatus(mMetaInfo, STATUS.DONE);
        }
    }

    /**
     * Plain int constants whose numeric order loadNextPage compares.
     */
    private static class STATUS {
        private static final int INIT = 0;
        private static final int LOADING = 1;
        private static final int UPDATE_UI = 2;
        private static final int DONE = 3;
    }
}
