/*
 * Pages category search results for an album column and hands the rows to the view. getColumnAlbum
 * resets paging for the current category, then either requests the first page or turns a supplied
 * first result into rows. loadNextPage requests further pages by cursor. Each response goes
 * through handleColumns, which advances the cursor mMetaInfo, records handled cursors and keeps a
 * running row total, while getRowData filters and wraps the columns. Network callbacks lock the
 * presenter, the same monitor as the synchronized entry points, and post view updates to the main
 * thread.
 */
package com.ju.component.common.filtercategory.columns.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.reporter.ExceptionReporterUtils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filtercategory.columns.ui.IColumnAlbumContract;
import com.ju.component.common.filtercategory.columns.ui.widget.BaseWidgetPresenter;
import com.ju.component.common.membership.utils.CacheManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.category.bean.CategorySearchV2Bean;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.CategorySearchV2Resp;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑栏目Presenter
 */
public class ColumnAlbumPresenter extends BaseWidgetPresenter<IColumnAlbumContract.IColumnAlbumView> implements IColumnAlbumContract.IColumnAlbumPresenter {
    /**
     * Always false, so an empty first result in handleFirstResultResponse always falls through to
     * loadNextPage.
     */
    private static final boolean TOPIC_BG_ENABLED = false;
    private static final String SCENE_CODE = "columnTopic";

    private static final String TAG = "ColumnAlbumPresenter";
    /**
     * Cursor of the next page to request. Empty means either the first page of a category or that
     * no further page exists.
     */
    private String mMetaInfo = "";
    /**
     * Volatile because the network callback reads it to drop responses that belong to an earlier
     * category.
     */
    private volatile String mSearchCategoryId = "";
    /**
     * Holds a STATUS value. loadNextPage treats anything below UPDATE_UI as a request still in
     * flight.
     */
    private int mStatus = STATUS.DONE;
    /**
     * Time of the last page request or paging reset, used by the two-second throttle in
     * loadNextPage.
     */
    private long mCurrentMills = 0;
    /**
     * Cursors whose responses were already turned into rows, so the same page is never appended
     * twice.
     */
    private List<String> mMetaInfoList = new ArrayList<>();
    private boolean isFirstRow = true;
    /**
     * Rows produced across all pages of the current category. Zero together with an empty cursor
     * means the category has no content.
     */
    private int mTotalSize = 0;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private TileShowBean mDataTile;
    private DataEduType mDataEduType;
    /**
     * One request object is reused for every page. fetchData overwrites its metaInfo before each
     * request, and onSuccess compares against it.
     */
    private CategorySearchV2Param mParam = new CategorySearchV2Param();

    private volatile boolean mDestoryed = false;


    private final AbsRequestBean.ICallback<CategorySearchV2Resp> mSearchCallback
        = new AbsRequestBean.ICallback<CategorySearchV2Resp>() {
        @Override
        public void onSuccess(CategorySearchV2Resp data) {
            // Locks the same monitor as getColumnAlbum and loadNextPage, so paging state cannot
            // change while a response is applied.
            synchronized (ColumnAlbumPresenter.this) {
            LogUtil.i(TAG, "onSuccess: ", mMetaInfo, ", mParam.metaInfo = ", mParam.metaInfo, ", mSearchCategoryId = ",
                mSearchCategoryId);
            String searchCategoryId = getSearchCategoryId(data);
            // A response with no category id passes only when the current id is also empty,
            // because isEquals treats null and empty as equal.
            if (!isEquals(mSearchCategoryId, searchCategoryId)) {
                LogUtil.w(TAG, "onSuccess: searchCategoryId not equals, ", mSearchCategoryId);
                return;
            }

            if (mDestoryed) {
                LogUtil.w(TAG, "onSuccess: mDestoryed");
                return;
            }

            // The page is applied only while mMetaInfo still equals the cursor held in mParam. If
            // paging state changed after the request, the response is logged and dropped.
            if (isEquals(mMetaInfo, mParam.metaInfo)) {
                List<Object> rowArray = handleDataSuccess(data, mParam.metaInfo);
                updateLoadingStatus(mMetaInfo, STATUS.UPDATE_UI);
                // A null result while a cursor remains, such as a page already loaded, posts
                // nothing. Only null with no further page is reported as a failure.
                if (rowArray != null) {
                    mUIHandler.post(() -> getPresenterView().onGetColumnAlbumSuccess(rowArray, searchCategoryId));
                } else if (TextUtils.isEmpty(mMetaInfo)) {
                    mUIHandler.post(() -> getPresenterView().onGetColumnAlbumFail(-1, "get data fail", searchCategoryId));
                }
            } else {
                LogUtil.w(TAG, "handleDataSuccess() requestMetaInfo not equals metaInfo");
            }
            }
        }
    
        // Reports through the fail overload without a category id. Setting DONE lifts
        // loadNextPage's throttle, so a retry of the same cursor can go out at once.
        @Override
        public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception callException) {
            LogUtil.e(TAG, "loadCategoryData() onFailure trace=", trace, "Exception=", callException);
            mUIHandler.post(() -> getPresenterView().onGetColumnAlbumFail(-1, "get data fail"));
            updateLoadingStatus(mParam.metaInfo, STATUS.DONE);
        }
    };

    private CategorySearchV2Bean mSearchBean = new CategorySearchV2Bean();

    /**
     * The category id is stored both as the response filter and in the shared request parameters.
     * The search bean itself is created only in initialize.
     */
    public ColumnAlbumPresenter(Context context, IColumnAlbumContract.IColumnAlbumView view, String searchCategoryId) {
        super(context, view);
        mSearchCategoryId = searchCategoryId;
        mParam.searchCategoryId = mSearchCategoryId;
        LogUtil.i(TAG, "ColumnAlbumPresenter: mSearchCategoryId = ", mSearchCategoryId);
    }

    private String getSearchCategoryId(CategorySearchV2Resp data) {
        String categoryId = null;
        if (data != null && data.categoryInfo != null && data.categoryInfo.searchResult != null) {
            categoryId = data.categoryInfo.searchResult.searchCategoryId;
        }
        LogUtil.i(TAG, "getSearchCategoryId: ", categoryId);
        return categoryId;
    }

    /**
     * Unlike TextUtils.equals, null and empty count as equal: isEquals(null, "") is true, while
     * TextUtils.equals(null, "") is false.
     */
    public static boolean isEquals(String first, String second) {
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return true;
        }
        return TextUtils.equals(first, second);
    }

    @Override
    public void initialize() {
        try {
            mSearchBean.onCreate(JuApplication.sContext);
            LogUtil.i(TAG, "initialize: success");
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only resets paging and sends no request. Responses still in flight for the old id are
     * dropped by the callback's id check.
     */
    @Override
    public void changeCategory(String categoryId) {
        mSearchCategoryId = categoryId;
        mParam.searchCategoryId = mSearchCategoryId;
        clearLastCategoryData();
    }

    /**
     * Also stamps mCurrentMills, so a loadNextPage within two seconds of a reset is throttled
     * while status is below UPDATE_UI.
     */
    private void clearLastCategoryData() {
        mMetaInfoList.clear();
        mCurrentMills = SystemTime.currentTimeMillis();
        mMetaInfo = "";
        mTotalSize = 0;
        isFirstRow = true;
    }

    /**
     * A null param or no network fails at once on the caller's thread. A call whose category
     * differs from the current one is ignored. A result with no columns marks the first page,
     * whose category is read from param; otherwise the category comes from the result.
     */
    @Override
    public synchronized void getColumnAlbum(TileShowBean dataTile, DataEduType dataEduType,
            CategorySearchV2Param param, SearchV2Result searchV2Result) {
        if (param == null || !NetworkChecker.isNetworkConnected(mContext)) {
            LogUtil.e(TAG, "getColumnAlbum() dataTile is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "dataTile is NULL");
            return;
        }

        boolean isFirstPage = searchV2Result == null || searchV2Result.columns == null || searchV2Result.columns.size() == 0;
        if (isFirstPage) { // 第一页数据
            if (!isEquals(mSearchCategoryId, param.searchCategoryId)) {
                LogUtil.e(TAG, "getColumnAlbum() mSearchCategoryId not equals param.searchCategoryId : ",
                    param.searchCategoryId);
                return;
            }
        } else {
            if (!isEquals(mSearchCategoryId, searchV2Result.searchCategoryId)) {
                LogUtil.e(TAG, "getColumnAlbum() mSearchCategoryId not equals searchV2Result.searchCategoryId : ",
                    searchV2Result.searchCategoryId);
                return;
            }
        }

        mDataTile = dataTile;
        mDataEduType = dataEduType;

        mParam.productCode = param.productCode;
        mParam.categoryId = param.categoryId;
        mParam.typeCode = param.typeCode;
        mParam.metaInfo = param.metaInfo;

        clearLastCategoryData();
        updateLoadingStatus(mMetaInfo, STATUS.LOADING);

        // The first page is fetched with the result's cursor, or an empty one when no result is
        // given. A supplied page is processed directly without a request.
        if (isFirstPage) {// 第一页数据
            mMetaInfo = searchV2Result == null ? "" : searchV2Result.metaInfo;
            fetchData(mMetaInfo);
        } else {
            handleFirstResultResponse(searchV2Result, searchV2Result.metaInfo);
        }
    }

    /**
     * Runs on the caller's thread, so the view is called directly rather than through a post. The
     * page is recorded under the just-reset empty cursor, and its own metaInfo becomes the next
     * cursor.
     */
    private void handleFirstResultResponse(SearchV2Result resultBean, String requestMetaInfo) {
        List<Object> rowArray = handleColumns(resultBean, requestMetaInfo, mMetaInfo);
        // 成功拿到内容之后，更新 loading 状态(加载中／加载完成)
        updateLoadingStatus(mMetaInfo, STATUS.UPDATE_UI);
         if (rowArray != null) {
            getPresenterView().onGetColumnAlbumSuccess(rowArray, getPresenterView().getSearchCategoryId());
        } else {
            // rowArray is null here only when the supplied page gave no rows and has no next
            // cursor. loadNextPage then sees an empty cursor with a zero total and reports the
            // failure to the view.
            if (!TOPIC_BG_ENABLED) {
                LogUtil.w(TAG, "handleFirstResultResponse: rowArray is null");
                //继续load next page
                loadNextPage();
            }
        }
    }

    /**
     * The cursor advances before the duplicate check, so even a skipped duplicate moves it.
     * Example: a page with zero rows and an empty next cursor leaves mTotalSize at 0 and returns
     * null, while zero rows with a next cursor returns an empty list.
     */
    private List<Object> handleColumns(SearchV2Result resultBean, String nextMetaInfo, String requestMetaInfo) {
        LogUtil.i(TAG, "handleColumns begin");

        List<Object> rowArray = new ArrayList<>();
        if (resultBean != null) {
            mMetaInfo = nextMetaInfo;

            if (mMetaInfoList.contains(requestMetaInfo)) {
                LogUtil.w(TAG, "onSuccess(), but data is already loaded. requestMetaInfo --->>", requestMetaInfo,
                    "; nextMetaInfo = ", mMetaInfo);
                return null;
            }
            rowArray = getRowData(resultBean);
        }

        mMetaInfoList.add(requestMetaInfo);
        mTotalSize += (rowArray != null ? rowArray.size() : 0);
        LogUtil.i(TAG, "handleColumns() end",
            " requestMetaInfo --->> ", requestMetaInfo,
            ", mMetaInfo = ", mMetaInfo, ", mTotalSize = ", mTotalSize);

        if (mTotalSize == 0 && TextUtils.isEmpty(mMetaInfo)) {
            rowArray = null;
        }
        return rowArray;
    }

    /**
     * Returns without a request when no cursor remains, when the cursor was already handled, or
     * while a request is pending. Only an empty cursor with nothing loaded is reported to the
     * view.
     */
    @Override
    public synchronized void loadNextPage() {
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

        long currentMills = SystemTime.currentTimeMillis();

        // Example: a request sent at 10000 ms and still LOADING blocks a call at 11500 ms (1500 <
        // 2000) but not one at 12100 ms. After a page reaches UPDATE_UI, the next call goes
        // through at once.
        if (mStatus < STATUS.UPDATE_UI && currentMills - mCurrentMills < 2 * 1000) {
            // 上次请求到现在不超过2s，且未更新UI
            LogUtil.w(TAG, "loadNextPage: is loading, return. mMetaInfo = ", mMetaInfo);
            return;
        }

        updateLoadingStatus(mMetaInfo, STATUS.LOADING);
        mCurrentMills = currentMills;
        fetchData(mMetaInfo);
    }

    private void fetchData(String metaInfo) {
        LogUtil.i(TAG, "fetchData(), mMetaInfo --->>", mMetaInfo,
            ", mParam: id=", mParam.searchCategoryId, ", productCode=", mParam.productCode);
        mParam.metaInfo = metaInfo;
        mSearchBean.request2(mParam, mSearchCallback);
    }

    private void updateLoadingStatus(String requestMetaInfo, int status) {
        mStatus = status;
        LogUtil.i(TAG, "updateLoadingMetaInfo",
                ", requestMetaInfo = ", requestMetaInfo, ", status = ", status);
    }

    /**
     * The response's own metaInfo becomes the next cursor, and the cursor that was sent is the
     * duplicate key. Returns null when the search result is missing.
     */
    private List<Object> handleDataSuccess(CategorySearchV2Resp data, String requestMetaInfo) {
        LogUtil.i(TAG, "handleDataSuccess() enter ", " requestMetaInfo = ", requestMetaInfo);

        if (data != null && data.categoryInfo != null && data.categoryInfo.searchResult != null) {
            SearchV2Result resultBean = data.categoryInfo.searchResult;
            return handleColumns(resultBean, resultBean.metaInfo, requestMetaInfo);
        } else {
            LogUtil.e(TAG, "getColumnAlbum() resultBean is NULL");
        }
        return null;
    }

    /**
     * Parsed columns are filtered and expanded through TransferTemplateParser. CacheManager then
     * wraps them, and only wrappers with a visible template are kept. An unparseable column list
     * gives an empty list.
     */
    private List<Object> getRowData(SearchV2Result resultBean) {
        List<Object> rowArray = new ArrayList<>();
        List<ColumnShowBean> originalColumns = ColumnShowBean.parse(resultBean.columns);
        if (originalColumns == null) {
            LogUtil.i(TAG, "handleDataSuccess() originalColumns =  null");
            return rowArray;
        }

        List<ColumnShowBean> filterColumns = new ArrayList<>();
        for (ColumnShowBean columnShowBean : originalColumns) {
            // Null columns and templates 108 and 153 are skipped without any report.
            if (columnShowBean == null || columnShowBean.getTemplateId() == 108 || columnShowBean.getTemplateId() == 153) {
                continue;
            }
            boolean visible = TemplateFilterUtils.checkTemplateAvailable(columnShowBean, false, false);
            if (visible) {
                //更新 otherInfo
                try {
                    // If updating other info fails, the error is printed and the column is still
                    // kept.
                    columnShowBean.updateOtherInfoWithPageType(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filterColumns.addAll(TransferTemplateParser.transferTemplate(columnShowBean));
            } else {
                // Columns rejected by the availability check are reported with the tile id, or
                // "-1" when no tile was set.
                String logPHId = mDataTile == null ? "-1" : CommonUtil.formatLogStr(String.valueOf(mDataTile.getId()));
                ExceptionReporterUtils.reportParseTemplateFail(columnShowBean, "columnAlbum_searchV2Result", logPHId,
                    CommonUtil.formatLogStr(mSearchCategoryId),
                    "-1");
            }
        }

        ColumnShowBean[] columns = filterColumns.toArray(new ColumnShowBean[filterColumns.size()]);

        List<TemplateWrapper> templateWrapperList = CacheManager.getINSTANCE(mContext).getContentData(columns, null, false,
            mDataEduType);
        for (TemplateWrapper wrapper : templateWrapperList) {
            if (wrapper.mTemplate != null && wrapper.mTemplate.getVisible() == 1) {
                rowArray.add(wrapper);
            }
        }

        // Only the first non-empty page after a reset flags its first wrapper.
        if (isFirstRow) {
            if (rowArray.size() > 0) {
                ((TemplateWrapper) rowArray.get(0)).isFirstRow = true;
                isFirstRow = false;
            }
        }
        return rowArray;
    }

    /**
     * A null token removes every pending post, so no queued view callback runs. The flag covers
     * responses still in flight.
     */
    @Override
    protected void onDestroy() {
        mDestoryed = true;
        mSearchBean.onDestroy();
        mUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The order matters: loadNextPage relies on INIT and LOADING being below UPDATE_UI.
     */
    private static class STATUS {
        private static final int INIT = 0;
        private static final int LOADING = 1;
        private static final int UPDATE_UI = 2;
        private static final int DONE = 3;
    }
}
