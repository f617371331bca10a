/*
 * Loads a column (topic) page in pages and turns each page into display rows for the view.
 * loadPage and getColumnAlbum reset the paging state. The first page then comes either from a
 * topic passed in the Bundle, used without a request, or from ColumnAlbumModel, with a 1.5 s delay
 * on a cold start. loadNextPage continues with the cursor string (metaInfo) that the previous
 * response returned. Each response is turned into rows: columns are filtered, expanded into
 * TemplateWrapper rows through CacheManager, and the first row decides the page background. When
 * the cursor runs out on a long page, a footer row is appended.
 */
package com.ju.component.common.vipalbum.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.reporter.ExceptionReporterUtils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.julabel.bean.ColumnAlbumRequestBean;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.membership.utils.CacheManager;
import com.ju.component.common.vipalbum.model.ColumnAlbumModel;
import com.ju.component.common.vipalbum.ui.INaviAlbumContract;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.search.entity.JuAppInfo;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 导航台-栏目页-主presenter.
 */
public class NaviAlbumPresenter extends BasePresenter<INaviAlbumContract.INaviAlbumView> implements INaviAlbumContract.INaviAlbumPresenter {

    private static final String TAG = "NaviAlbumPresenter";
    private static final String SCENE_CODE = "columnTopic";
    /**
     * Request cursors already turned into rows, including the empty first-page cursor;
     * loadNextPage and handleTopicInfo skip any cursor listed here, and getColumnAlbum clears it
     * for each new load.
     */
    private final List<String> mMetaInfoList = new ArrayList<>();

    /**
     * Set in handleTopicInfo to the view's current template count plus the rows just built, for
     * example 10 existing plus 6 new gives 16; it drives the 50-row footer check and the
     * empty-page failure in loadNextPage.
     */
    private int mTotalSize; // 总数
    /**
     * Read from the Bundle only for non-first pages and passed to the template-parse failure
     * report.
     */
    private String mCategoryId; // 服务分类id
    private final Parser mTemplateParser;
    private ColumnAlbumRequestBean mRequestBean;
    /**
     * Cursor for the next page: empty before the first response (first page) and empty again when
     * a response returns no further cursor (no more pages); each handled response replaces it.
     */
    private String mMetaInfo = "";
    private ColumnAlbumModel mColumnAlbumModel;
    private TileShowBean mDataTile;
    /**
     * Holds one of the STATUS values; loadNextPage treats anything below UPDATE_UI as a request
     * still in flight.
     */
    private int mStatus = STATUS.DONE; // 当前请求状态
    /**
     * Time the last request started, used with mStatus for the 2-second throttle in loadNextPage.
     */
    private long mCurrentMills = 0; // 上次请求的时间
    // 是否冷启动
    private boolean mIsColdStart;
    /**
     * Makes processSpecialRow handle the first row only once per load; getColumnAlbum sets it back
     * to true.
     */
    private boolean isFirstRow = true;
    /**
     * Taken from the tile's log data and passed on to CacheManager and parseTemplateData when rows
     * are built.
     */
    private DataEduType mDataEduType;
    private static final boolean TOPIC_BG_ENABLED = true;

    public NaviAlbumPresenter(Context context, INaviAlbumContract.INaviAlbumView view) {
        super(context, view);
        // The parser is only used by parseTemplateData for the footer row; other rows are built by
        // CacheManager.
        mTemplateParser = new Parser(context);
    }

    @Override
    public void initialize() {
        // fetchData dereferences this model, so initialize has to run before any fetch is started.
        mColumnAlbumModel = new ColumnAlbumModel();
    }

    @Override
    public synchronized void getColumnAlbum(TileShowBean dataTile, ColumnPageCategoryResp.FistTopicInfo firstTopicInfo, final boolean isNeedAddNavChanel) {
        // A missing tile and a disconnected network both end here with code -1 and the same
        // message, before any state is reset.
        if (dataTile == null || !NetworkChecker.isNetworkConnected(getContext())) {
            LogUtil.e(TAG, "getColumnAlbum() dataTile is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "dataTile is NULL");
            return;
        }
        LogUtil.d(TAG, "getColumnAlbum mIsColdStart=", mIsColdStart, ", logData:::" + dataTile.getLogData());
        if (dataTile.getLogData() != null) {
            mDataEduType = dataTile.getLogData().getDataedutype();
        }
        isFirstRow = true;
        mRequestBean = new ColumnAlbumRequestBean();
        mRequestBean.setId(String.valueOf(dataTile.getId()));
        mRequestBean.setProductCode(dataTile.getProductCode());
        mRequestBean.setSceneCode(SCENE_CODE);
        mMetaInfoList.clear();
        // Stamping the time with LOADING status means a loadNextPage within 2 s of this load is
        // dropped.
        mCurrentMills = SystemTime.currentTimeMillis();
        mMetaInfo = ""; // 置空
        updateLoadingStatus("", STATUS.LOADING);

        // A first page handed over in the Bundle is used directly, with no network request; its
        // metaInfo becomes the next-page cursor.
        if (firstTopicInfo != null && firstTopicInfo.topicInfo != null) {
            handleFirstTopicInfo(firstTopicInfo.topicInfo, firstTopicInfo.metaInfo);
            getPresenterView().clearFirstTopicInfo(); // 加载完数据之后清空
        } else if (mIsColdStart) {
            // The Runnable reads mMetaInfo when it runs, not when it is posted, so it uses
            // whatever cursor the field holds 1500 ms later.
            getmHandler().postDelayed(new Runnable() { //冷启动加延时
                @Override
                public void run() {
                    fetchData(mMetaInfo, isNeedAddNavChanel);
                }
            }, 1500);
            // The flag is cleared as soon as the delayed fetch is posted, so later loads fetch
            // immediately.
            mIsColdStart = false; //第一次加载后会置false，下次进来就不需要延时
        } else {
            fetchData(mMetaInfo, isNeedAddNavChanel);
        }
    }

    @Override
    public void loadPage(TileShowBean tileShowBean, Bundle bundle, boolean isFirstPage, boolean isNeedAddNavChanel) {
        // Kept so the footer's search tile can read the product code and page id later.
        mDataTile = tileShowBean;
        ColumnPageCategoryResp.FistTopicInfo firstTopicInfo = null;
        // The Bundle is read only for non-first pages; on a first page mCategoryId and
        // mIsColdStart keep their earlier values and no ready topic is used.
        if (!isFirstPage && bundle != null) {
            try {
                // A missing key gives "-1"; if the cast of "topicInfo" throws, the values read
                // before it stay set and the load still proceeds.
                mCategoryId = bundle.getString("categoryId", "-1");
                firstTopicInfo = (ColumnPageCategoryResp.FistTopicInfo) bundle.getSerializable("topicInfo");
                mIsColdStart = bundle.getBoolean("isColdStart");
            } catch (Exception e) {
                LogUtil.e(TAG, "Exception: ", e);
            }
        }
        getColumnAlbum(tileShowBean, firstTopicInfo, isNeedAddNavChanel);
    }

    @Override
    protected void onDestroy() {

    }

    /**
     * 处理传入的第一页数据
     */
    private void handleFirstTopicInfo(TopicInfo topicInfo, String metaInfo) {
        LogUtil.i(TAG, "handleFirstTopicInfo ");
        // mMetaInfo was just reset to empty, so handleTopicInfo treats this as the first page,
        // sets the topic background and stores the passed metaInfo as the next cursor.
        List<Object> data = handleTopicInfo(topicInfo, metaInfo, mMetaInfo);
        updateLoadingStatus(mMetaInfo, STATUS.UPDATE_UI);
        if (data != null) {
            // Reported as a first page with the nav channel added; a null result (duplicate
            // cursor) is not reported.
            getPresenterView().onGetColumnAlbumSuccess(data, true, true);
        }
    }

    /**
     * Builds rows for one response; requestMetaInfo is the cursor the data was requested with,
     * metaInfo is the cursor for the following page.
     */
    private List<Object> handleTopicInfo(TopicInfo topicInfo, String metaInfo, String requestMetaInfo) {
        LogUtil.i(TAG, "handleTopicInfo begin");
        List<Object> transferTemplateData = new ArrayList<>();
        if (topicInfo != null) {
            // An empty request cursor means the first page, the only time the topic background is
            // pushed to the view.
            if (TextUtils.isEmpty(requestMetaInfo)) {
                int topicId = topicInfo.getId();
                String bgPic = topicInfo.getBgPic();
                String bgColor = topicInfo.getBgColor();
                String slidingBackgroundPoster = topicInfo.getSlidingBackgroundPoster();
                String slidingBackgroundColor = topicInfo.getSlidingBackgroundColor();
                LogUtil.i(TAG, "handleTopicInfo topicId=", topicId, ", bgPic = ", bgPic, ", bgColor = ", bgColor,
                        ", slidingBackgroundPoster=", slidingBackgroundPoster, ", slidingBackgroundColor=", slidingBackgroundColor);
                getPresenterView().setTopicBg(topicId, bgPic, bgColor, slidingBackgroundPoster, slidingBackgroundColor);
            }
            // The next cursor is taken before the duplicate check, so even a duplicate response
            // moves the cursor forward.
            this.mMetaInfo = metaInfo;
            if (mMetaInfoList.contains(requestMetaInfo)) {
                LogUtil.w(TAG, "onSuccess(), but data is already loaded. requestMetaInfo --->>", requestMetaInfo, "; nextMetaInfo = ", mMetaInfo);
                // Returns null for an already-handled cursor; callers skip the success callback on
                // null.
                return null;
            }
            // With no topicInfo the list stays empty, yet the cursor is still recorded and
            // mTotalSize still recomputed below.
            transferTemplateData = getRowData(topicInfo);
        }
        mMetaInfoList.add(requestMetaInfo);
        mTotalSize = getPresenterView().getCurTemplateNum() + (transferTemplateData == null ? 0 : transferTemplateData.size());
        LogUtil.i(TAG, "handleTopicInfo() end requestMetaInfo --->> ", requestMetaInfo, ", mMetaInfo = ", mMetaInfo, ", mTotalSize = ",
                mTotalSize, ", curTopicId=", getPresenterView().getCurTopicId());
        return transferTemplateData;
    }

    @Override
    public synchronized void loadNextPage() {
        if (TextUtils.isEmpty(mMetaInfo)) {
            LogUtil.w(TAG, "loadNextPage() metaInfo is empty. mTotalSize = ", mTotalSize);
            // Failure is reported only when nothing has ever been loaded; with rows on screen an
            // empty cursor just means the end of the list.
            if (mTotalSize == 0) {
                getPresenterView().onGetColumnAlbumFail(-1, "metaInfo is empty, but size is 0");
            }
            return;
        }
        if (mMetaInfoList.contains(mMetaInfo)) {
            LogUtil.w(TAG, "loadNextPage(), mMetaInfoList.contains(mMetaInfo), mMetaInfo --->>", mMetaInfo);
            return;
        }
        long curMills = SystemTime.currentTimeMillis();
        // Example: status LOADING and the last request 1500 ms ago gives a drop; at 2100 ms a new
        // request goes out even if the earlier one has not returned. Once status is UPDATE_UI or
        // DONE there is no time limit.
        if (mStatus < STATUS.UPDATE_UI && curMills - mCurrentMills < 2000) {
            // 2s内只有一次请求
            LogUtil.w(TAG, "loadNextPage: is loading, return. mMetaInfo = ", mMetaInfo);
            return;
        }
        updateLoadingStatus(mMetaInfo, STATUS.LOADING);
        mCurrentMills = curMills; // 每次刷新，重置请求的时间间隔

        // Relies on the request bean created by getColumnAlbum; later pages always ask for the nav
        // channel.
        mRequestBean.setMetaInfo(mMetaInfo);
        fetchData(mRequestBean.getMetaInfo(), true);
    }

    @Override
    public void onScroll(boolean isStop) {
        // The mask is shown while scrolling and removed when scrolling stops.
        getPresenterView().refreshMaskView(!isStop);
    }

    @Override
    public void onUnhandledKey(int unhandledKey) {
        LogUtil.d(TAG, "onUnhandledKey templateKey=", unhandledKey);
    }

    /**
     * metaInfo is the cursor this request was sent with; the callback compares it with the
     * response's cursor to drop stale replies.
     */
    private void fetchData(final String metaInfo, final boolean isNeedAddNavChanel) {
        LogUtil.i(TAG, "fetchData(), mMetaInfo --->>", mMetaInfo, ", mRequestBean: id=", mRequestBean.getId(),
                ", productCode=" + mRequestBean.getProductCode());
        HashMap<String, String> userInfoMap = getPresenterView().getRequestParamsExt();
        String userChildAge = null;
        String userChildGender = null;
        if (userInfoMap != null) {
            userChildAge = userInfoMap.get("userChildAge");
            userChildGender = userInfoMap.get("userChildGender");
        }
        // Child age and gender are set only when both are present; otherwise the bean keeps any
        // values set by an earlier request in the same load.
        if (!TextUtils.isEmpty(userChildAge) && !TextUtils.isEmpty(userChildGender)) {
            //got user info
            mRequestBean.setUserChildAge(userChildAge);
            mRequestBean.setUserChildGender(userChildGender);
        }

        mColumnAlbumModel.getColumnAlbum(mRequestBean, new ColumnAlbumModel.CallBack() {
            @Override
            public void onSuccess(ColumnAlbumResultBean resultBean, String requestMetaInfo) {
                LogUtil.i(TAG, "onSuccess: ", metaInfo, ", requestMetaInfo = ", requestMetaInfo);
                // Both cursors empty marks the first page.
                boolean isFirstPage = TextUtils.isEmpty(metaInfo) && TextUtils.isEmpty(requestMetaInfo);
                // A response for a different cursor than this callback was created with is
                // ignored, and its status is left unchanged.
                if (isFirstPage || TextUtils.equals(metaInfo, requestMetaInfo)) {
                    List<Object> data = handleDataSuccess(resultBean, requestMetaInfo);
                    // Status moves to UPDATE_UI even when data is null, so the throttle in
                    // loadNextPage no longer blocks.
                    updateLoadingStatus(metaInfo, STATUS.UPDATE_UI);
                    if (data != null) {
                        getPresenterView().onGetColumnAlbumSuccess(data, isFirstPage, isNeedAddNavChanel);
                    }
                } else {
                    LogUtil.w(TAG, "handleDataSuccess() requestMetaInfo not equals metaInfo");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getPresenterView().onGetColumnAlbumFail(errorCode, msg);
                LogUtil.i(TAG, "onFail: end");
                // DONE also lifts the throttle, so the next loadNextPage can retry the same cursor
                // at once.
                updateLoadingStatus(metaInfo, STATUS.DONE);
            }
        });
    }

    /**
     * Only the status is stored; the cursor argument is used for logging alone.
     */
    private void updateLoadingStatus(String requestMetaInfo, final int status) {
        mStatus = status;
        LogUtil.i(TAG, "updateLoadingMetaInfo", ", requestMetaInfo = ", requestMetaInfo, ", status = ", status);
    }

    private List<Object> handleDataSuccess(ColumnAlbumResultBean resultBean, String requestMetaInfo) {
        LogUtil.i(TAG, "handleDataSuccess() enter  requestMetaInfo = ", requestMetaInfo);
        // A null result reports a failure here and returns null; the caller still sets status to
        // UPDATE_UI.
        if (resultBean == null) {
            LogUtil.e(TAG, "getColumnAlbum() resultBean is NULL");
            getPresenterView().onGetColumnAlbumFail(-1, "TopicInfo is NULL");
            return null;
        }
        TopicInfo topicInfo = resultBean.getTopicInfo();
        return handleTopicInfo(topicInfo, resultBean.getMetaInfo(), requestMetaInfo);
    }

    /**
     * Filters and expands the response's columns, wraps them into rows and returns only visible
     * rows, each tagged with the topic id.
     */
    private List<Object> getRowData(TopicInfo topicInfo) {
        List<Object> result = new ArrayList<>();
        List<ColumnShowBean> originalColumns = ColumnShowBean.parse(topicInfo.getColumns());
        // An unparseable column list gives an empty row list and skips processSpecialRow.
        if (originalColumns == null) {
            LogUtil.i(TAG, "handleDataSuccess() originalColumns =  null");
            return result;
        }
        List<ColumnShowBean> columns = new ArrayList<>();
        for (ColumnShowBean template : originalColumns) {
            if (template == null) {
                continue;
            }
            // Templates 108 and 153 are skipped, as the log notes they are not supported on this
            // page.
            if (template.getTemplateId() == 108 || template.getTemplateId() == 153) {
                LogUtil.d(TAG, "getRowData title=", template.getColumnTitle(), ", templateId=", template.getTemplateId(),
                        ", columnAlbum not support", ", topicId=", topicInfo.getId());
                continue;
            }
            // Unavailable templates are reported with the category id and topic id, then dropped.
            boolean isTemplateAvailable = TemplateFilterUtils.checkTemplateAvailable(template, false, false);
            if (isTemplateAvailable) {
                try {
                    // Page type 1 is applied before the template is expanded; if this throws, the
                    // error is logged and the template is still used.
                    template.updateOtherInfoWithPageType(1);
                } catch (Exception e) {
                    LogUtil.e(TAG, "Exception: ", e);
                }
                LogUtil.d(TAG, "getRowData title=", template.getColumnTitle(), ", templateId=", template.getTemplateId(),
                        ", tileCount=", template.getTiles() == null ? 0 : template.getTiles().length, ", topicId=", topicInfo.getId());
                // One column may expand into several ColumnShowBean rows.
                columns.addAll(TransferTemplateParser.transferTemplate(template));
            } else {
                String topicId = CommonUtil.formatLogStr(String.valueOf(topicInfo.getId()));
                ExceptionReporterUtils.reportParseTemplateFail(template, "naviAlbum_topicInfo", mCategoryId, topicId, "-1");
                LogUtil.d(TAG, "getRowData title=", template.getColumnTitle(), ", templateId=", template.getTemplateId(),
                        ", isTemplateAvailable=", isTemplateAvailable, ", topicId=", topicInfo.getId());
            }
        }
        ColumnShowBean[] arr = columns.toArray(new ColumnShowBean[columns.size()]);
        List<TemplateWrapper> templateWrapperList = CacheManager.getINSTANCE(getContext()).getContentData(arr, null, false, mDataEduType);

        for (TemplateWrapper templateWrapper : templateWrapperList) {
            // Only wrappers whose template is visible (1) become rows, though every wrapper gets
            // the nav channel data.
            if (templateWrapper.mTemplate != null && templateWrapper.mTemplate.getVisible() == 1) {
                result.add(templateWrapper);
            }
            NavChannelData navChannelData = new NavChannelData();
            navChannelData.setNavId(String.valueOf(topicInfo.getId()));
            templateWrapper.mNavChannelData = navChannelData;
        }
        processSpecialRow(topicInfo, result);
        return result;
    }

    /**
     * 特殊处理.
     */
    @SuppressWarnings("unchecked")
    private void processSpecialRow(TopicInfo topicInfo, List<Object> result) {
        // Runs once per load, on the first page that yields rows; the cast holds because
        // getRowData fills result only with TemplateWrapper objects.
        if (isFirstRow && result.size() > 0) {
            TemplateWrapper firstTemplateWrapper = (TemplateWrapper) result.get(0);
            firstTemplateWrapper.isFirstRow = true;
            isFirstRow = false;
            int titleLimitRows = topicInfo.getTitleLimitRows();
            LogUtil.d(TAG, "processSpecialRow type=", topicInfo.getType(), ", titleLimitRows=", titleLimitRows);
            firstTemplateWrapper.setTitleLimitRows(titleLimitRows);
            if (firstTemplateWrapper.mTemplateData != null) {
                ArrayList<ItemBean> itemBeanList = firstTemplateWrapper.mTemplateData.getItemBeanList();
                // Template 163 turns the topic background on and takes the immersive background
                // from the first item's show info; any other first row turns the topic background
                // off.
                if (firstTemplateWrapper.mTemplateData.mTemplateId == 163) {
                    getPresenterView().setTopicBgEnabled(TOPIC_BG_ENABLED, topicInfo.getId(), true, false);
                    if (itemBeanList != null && !itemBeanList.isEmpty() && itemBeanList.get(0) != null) {
                        IShowInfo immersiveShowInfo = itemBeanList.get(0).showInfo;
                        if (immersiveShowInfo instanceof AbstractShowInfo) {
                            DataShowInfo dataShowInfo = ((AbstractShowInfo) immersiveShowInfo).getDataShowInfo();
                            if (dataShowInfo != null) {
                                // 替换背景图 start
                                String bgUrl = getBgPic(dataShowInfo, itemBeanList.get(0).getTag());
                                // 替换背景图 end
                                getPresenterView().setImmersiveBg(TOPIC_BG_ENABLED, topicInfo.getId(),
                                        bgUrl, dataShowInfo.getBgColor1());
                                LogUtil.d(TAG, "mTemplateData.getBgPic=", dataShowInfo.getBgPic(), ", getBgColor1=", dataShowInfo.getBgColor1(), ", topicId=",
                                        topicInfo.getId());

                            }
                        }
                    }
                } else {
                    getPresenterView().setTopicBgEnabled(false, topicInfo.getId(), true, true); // 第一行是不带背景图片的
                }
                // The topic's title row limit is applied to every item of the first row as well as
                // to the row itself.
                if (itemBeanList != null) {
                    for (ItemBean itemBean : itemBeanList) {
                        itemBean.setTitleLimitRows(titleLimitRows);
                    }
                }
            }
        }

        // The footer is added when the response gave no next cursor and mTotalSize is at least 50,
        // for example 48 adds nothing and 50 adds the footer.
        if (TextUtils.isEmpty(mMetaInfo) && mTotalSize >= 50) {
            result.add(constructLastTemplate());
            LogUtil.d(TAG, "processSpecialRow mTotalSize=", mTotalSize, ", add last template");
        }
    }

    /**
     * 这里区分一下 VIP Card
     */
    private String getBgPic(DataShowInfo mDataShowInfo, TileShowBean first) {
        // A VIP card tile's matching card background wins when one is found; otherwise the show
        // info's own background picture is used.
        String cardBgUrl = null;
        if (first != null && isVipCard(first)) {
            cardBgUrl = getVipCardBg(mDataShowInfo, first);
            LogUtil.d(TAG, "getBgUrl: vip", cardBgUrl);
        }
        if (!TextUtils.isEmpty(cardBgUrl)) {
            return cardBgUrl;
        }
        return mDataShowInfo.getBgPic();
    }

    /**
     * 是否是 VIP Card
     */
    private boolean isVipCard(TileShowBean tile) {
        // Only the two type codes below count as VIP cards.
        String typeCode = tile.getTypeCode();
        if (typeCode != null && ("18041".equals(typeCode) || "18042".equals(typeCode))) {
            LogUtil.d(TAG, "isTargetCard: ", typeCode);
            return true;
        }
        return false;
    }

    /**
     * 获取会员卡背景图
     */
    private String getVipCardBg(DataShowInfo dataShowInfo, TileShowBean tile) {
        // Each missing piece along the way (poster key, VIP info, card info, card background)
        // returns null, so getBgPic falls back to the default picture.
        String moreVipBgPosterKey = dataShowInfo.moreVipBgPosterKey;
        if (TextUtils.isEmpty(moreVipBgPosterKey)) {
            return null;
        }
        DataVipInfo vipInfo = tile.getVipInfo();
        if (vipInfo == null) {
            return null;
        }
        String vipId = String.valueOf(vipInfo.getVipId());
        LogUtil.d(TAG, "getVipCardBg: ", vipId);
        if (TextUtils.isEmpty(vipId)) {
            return null;
        }
        MoreVipCardInfo.VipCardInfo cardInfo = MiddlewareEnv.getInstance().getVidCardInfo(vipId);
        if (cardInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(cardInfo.cardBg)) {
            return null;
        }
        try {
            // cardBg is a JSON array of objects with "size" and "bgUrl"; the first entry whose
            // size equals the poster key wins, e.g. key "b" over [{size a, bgUrl u1}, {size b,
            // bgUrl u2}] gives u2. A parse error or no match gives null.
            JSONArray jsonArray = JSONArray.parseArray(cardInfo.cardBg);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    final String size = itemObject.getString("size");
                    if (TextUtils.equals(size, moreVipBgPosterKey)) {
                        LogUtil.d(TAG, "getVipCardBg: hit");
                        return itemObject.getString("bgUrl");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getVipCardBg: ", e);
        }
        return null;
    }

    /**
     * Builds the footer row: template 901 with two tiles, the first scrolling back to the top and
     * the second opening search, flagged as the last row.
     */
    private TemplateWrapper constructLastTemplate() {
        ColumnShowBean columnShowBean = new ColumnShowBean();
        columnShowBean.setVisible(1);
        columnShowBean.setTemplateId(901);

        columnShowBean.setColumnId("29000");

        TileShowBean[] tile = new TileShowBean[2];
        TileShowBean tile0 = new TileShowBean();
        tile0.setShowType(6007);
        tile0.setFooterCallback(new TileShowBean.IFooterCallback() {
            @Override
            public void exec() {
                getPresenterView().scrollToTop();
            }
        });
        LogInfo logInfo = new LogInfo();
        logInfo.setOriginal("0");
        logInfo.setObjecttype("8003_8003197");
        logInfo.setRowindex("0");
        tile0.setLogInfo(logInfo);
        tile[0] = tile0;

        TileShowBean tile1 = new TileShowBean();
        tile1.setShowType(6007);
        tile1.setFooterCallback(new TileShowBean.IFooterCallback() {
            @Override
            public void exec() {
                jumpToSearch();
            }
        });
        LogInfo logInfo1 = new LogInfo();
        logInfo1.setOriginal("0");
        logInfo1.setObjecttype("8003_8003198");
        logInfo1.setRowindex("1");
        tile1.setLogInfo(logInfo1);
        tile[1] = tile1;

        columnShowBean.setTiles(tile);
        // If parsing fails, the wrapper is still returned with no template data.
        TemplateWrapper templateWrapper = parseTemplateData(columnShowBean, null, mDataEduType);
        templateWrapper.isLastRow = true;
        return templateWrapper;
    }

    private void jumpToSearch() {
        if (mDataTile != null) {
            // Only product code "21" opens a search; for other codes the tile does nothing.
            if ("21".equals(mDataTile.getProductCode())) {
                jumpToKidSearch();
            }
        }
    }

    private void jumpToKidSearch() {
        LogUtil.d(TAG, "jumpToKidSearch");
        // The account's customer and subscriber ids go into the app info passed to the search page
        // through the Bundle.
        String uid = AccountManager.getInstance().getCustomerId();
        String sid = AccountManager.getInstance().getSubscriberId();
        JuAppInfo juAppInfo = new JuAppInfo(9, sid, uid, "", "");
        LogInfo logInfo = new LogInfo();
        logInfo.setParenttype("21004");
        logInfo.setParentid("3013");
        logInfo.setCurpagetype("8001");
        // Reads mDataTile without a null check, which is safe because jumpToSearch only calls this
        // when mDataTile is set.
        logInfo.setCurpageid(mDataTile.getCurrentPageId());
        logInfo.setObjecttype("8003_8003198");
        logInfo.setCurpageproductcode(mDataTile.getProductCode());
        juAppInfo.logInfo = logInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_app_info", juAppInfo);
        // Routes to the "/search" path of the Search component with the app info Bundle as an
        // extra.
        JuUriRequest req = new JuUriRequest(getContext(), "Search", "/search");
        req.putExtra("key_bundle", bundle);
        req.start();
    }

    /**
     * Wraps one column with its nav data and education type; a JuPlatException is logged and
     * leaves mTemplateData null.
     */
    private TemplateWrapper parseTemplateData(ColumnShowBean template, NavChannelData navChannelData, DataEduType localDataEduType) {
        TemplateWrapper templateWrapper = new TemplateWrapper(template);
        templateWrapper.mNavChannelData = navChannelData;
        templateWrapper.mDataEduType = localDataEduType;
        try {
            templateWrapper.mTemplateData = mTemplateParser.parse(template);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "Exception: ", e);
        }
        return templateWrapper;
    }

    /**
     * The values are ordered, and loadNextPage relies on LOADING being below UPDATE_UI when it
     * throttles.
     */
    private static class STATUS {
        private static final int INIT = 0;
        private static final int LOADING = 1; // 正在请求接口
        private static final int UPDATE_UI = 2; // 请求接口成功，正在更新UI
        private static final int DONE = 3; // 请求结束
    }
}
