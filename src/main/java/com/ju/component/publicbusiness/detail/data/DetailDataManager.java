/*
 * Holds the list of channels shown on a detail page, each with its media tiles, along with the
 * playing and focused positions inside that list. The list is fetched from one of three sources:
 * the detail endpoint, the side-bar endpoint, or the home page component's side-bar cache. Each
 * fill builds DetailChannelData entries, picks the starting channel and stores a metaInfo paging
 * cursor per channel. It then posts onSuccess or onFailed to a weakly held listener on the main
 * handler. requestMoreData and requestColumnData append tiles to one channel and report how many
 * were added. Managers are cached per long id in getInstance, and handleTile must run before any
 * request, because the page id and page type both come from the stored tile.
 */
package com.ju.component.publicbusiness.detail.data;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.net.bean.AIVideoChannelBean;
import com.ju.component.publicbusiness.detail.net.bean.AIVideoDetailBean;
import com.ju.component.publicbusiness.detail.net.bean.AIVideoSideBarBean;
import com.ju.component.publicbusiness.detail.net.bean.DetailPlayParamsBean;
import com.ju.component.publicbusiness.detail.net.param.AIVideoChannelParam;
import com.ju.component.publicbusiness.detail.net.param.AIVideoDetailParam;
import com.ju.component.publicbusiness.detail.net.param.AIVideoSideBarParam;
import com.ju.component.publicbusiness.detail.net.param.DetailPlayParamsParam;
import com.ju.component.publicbusiness.detail.net.resp.AIVideoChannelResp;
import com.ju.component.publicbusiness.detail.net.resp.AIVideoDetailResp;
import com.ju.component.publicbusiness.detail.net.resp.DetailPlayParamsResponse;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.DetailVideoInfoUtils;
import com.ju.component.publicbusiness.detail.utils.HandlerUtils;
import com.ju.component.publicbusiness.detail.utils.PBImageUtils;
import com.ju.component.publicbusiness.detail.utils.PlayerLogUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.entity.homepage.HomePageSideBarResp;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.bean.ColumnBean;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataSideBar;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.request.ColumnParam;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DetailDataManager {
    public static final String TAG = "DetailDataManager";
    private static final String SCENE_CODE_EASY_COLLECTION_OP = "easyCollectionOP";
    private static final String SCENE_CODE_EASY_COLLECTION_REC = "easyCollectionRec";
    /**
     * Managers keyed by the id given to getInstance; this class only looks entries up and adds
     * them, so a page reopened with the same id gets back its earlier list and positions.
     */
    private static final Map<Long, DetailDataManager> sDataManagerMap = new HashMap<>();
    /**
     * Sentinel kept in a channel's metaInfo once paging is exhausted; requestMoreData and
     * requestColumnData return early when they find it, before any network call.
     */
    public static final String META_NO_MORE_DATA = "no_more_data";
    /**
     * Channels in display order, filled by the request methods and read by the position getters; a
     * copy-on-write list lets a reader iterate it while a callback clears and refills it.
     */
    private final List<DetailChannelData> mData;

    /**
     * Keys with a paging request in flight: requestMoreData uses the channel id, requestColumnData
     * uses the page tab id, and isMoreDataRequesting reads it; each request path removes its key
     * on every exit.
     */
    private final HashSet<Long> mRequestingChannel = new HashSet<>();
    /**
     * metaInfo cursors currently being fetched by requestColumnData, so a second call for the same
     * page of a column returns early instead of sending a duplicate.
     */
    private final HashSet<String> mRequestingColumn = new HashSet<>();

    /**
     * Only the most recently registered listener is held, and only weakly, so the cached manager
     * does not keep a closed page's listener reachable.
     */
    private WeakReference<DetailPageDataListener> mListener;

    private String mDataMd5; //数据Md5 用来判断请求回来的数据是否跟已存在的数据相同，是的话就不刷新到UI

    private int mCurrentChannelPosition = 0; //界面播放列表的位置
    private int mCurrentMediaPosition = 0;   //当前合集正在播放的位置

    private int mCurrentChannelFocusPosition = 0; //界面焦点的列表位置
    private int mCurrentMediaFocusPosition = 0;   //界面焦点的合集位置

    private boolean mShowChannel; //左侧列表是否展示

    /**
     * Guards requestPageData and requestSideBarData against overlapping; every success, failure
     * and exception path clears it again so a later call can retry.
     */
    private boolean isPageRequesting;  //首个二级页面是否正在请求数据
    /**
     * System.nanoTime stamp of the latest page request; the side-bar bean carries it as its
     * request id, and checkDataSuccess rejects any response whose id no longer matches.
     */
    private long mLastRequest;

    private boolean mPreloadImageEnable = true;

    private String mTabId;
    private String mCurPage;

    //page 是首次请求进来的page
    private TileShowBean mPageTile;

    /**
     * Source of the video detail manager, poster orientation, play log info and previous rec info;
     * getInstance swaps it on an existing manager.
     */
    private IDetailPlayingContext mPlayingContext;

    public boolean isPageMaybeRefresh;

    public boolean isPageRefresh;
    /**
     * One-shot play info set by savePlayInfo; getRecordPlayInfo hands it out once and clears it.
     */
    private BasePlayInfo mRecordPlayInfo;

    public DetailDataManager(IDetailPlayingContext playingContext) {
        mPlayingContext = playingContext;
        mData = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns the cached manager for id or creates and caches a new one; an existing manager keeps
     * its data and positions and only takes the new playing context. synchronized guards the plain
     * HashMap across threads.
     */
    public static synchronized DetailDataManager getInstance(long id, IDetailPlayingContext playingContext) {
        DetailDataManager dataManager =  sDataManagerMap.get(id);
        if (dataManager == null) {
            dataManager = new DetailDataManager(playingContext);
            sDataManagerMap.put(id, dataManager);
        } else {
            dataManager.updatePlayingContext(playingContext);
        }
        return dataManager;
    }

    private void updatePlayingContext(IDetailPlayingContext playingContext) {
        mPlayingContext = playingContext;
    }

    /**
     * 处理tile，用于后续请求数据
     */
    public void handleTile(TileShowBean tile) {
        mPageTile = tile;
        // The tile's type code becomes the page type; requestPageData compares it with "1028" to
        // choose the scene code, and parsePlayInfo copies it into each play info.
        mCurPage = tile != null ? tile.getTypeCode() : null;
        mPlayingContext.getVideoDetailDataManager().setCurPageType(mCurPage);
    }

    public TileShowBean getBaseTile() {
        return mPageTile;
    }

    public BasePlayInfo getCurrentPlayInfo(boolean playPositive) {
        // Looks up the media at the playing positions; returns null when the channel index is past
        // the list or the media index is outside that channel's mediaList.
        if (mData.size() > mCurrentChannelPosition) {
            DetailChannelData data = mData.get(mCurrentChannelPosition);
            if (data != null && mCurrentMediaPosition >= 0 && mCurrentMediaPosition < data.mediaList.size()) {
                return parsePlayInfo(data.mediaList.get(mCurrentMediaPosition), playPositive);
            }
        }
        return null;
    }

    public BasePlayInfo getRecordPlayInfo(boolean playPositive) {
        // A saved play info wins and is cleared on read. After savePlayInfo(x), the first call
        // returns x and the second falls back to getCurrentPlayInfo.
        if (mRecordPlayInfo != null) {
            BasePlayInfo baseInfo = mRecordPlayInfo;
            mRecordPlayInfo = null;
            return baseInfo;
        } else {
            return getCurrentPlayInfo(playPositive);
        }
    }

    public void savePlayInfo(BasePlayInfo playInfo) {
        // Marks the page as refreshing together with the saved info; resetRecordPlayInfo undoes
        // both.
        mRecordPlayInfo = playInfo;
        isPageRefresh = true;
    }

    public void resetRecordPlayInfo() {
        mRecordPlayInfo = null;
        isPageRefresh = false;
    }

    public int getCurrentChannelIndex() {
        return mCurrentChannelPosition;
    }

    public int getCurrentMediaIndex() {
        return mCurrentMediaPosition;
    }

    public int getCurrentMediaFocusPosition() {
        return mCurrentMediaFocusPosition;
    }

    public List<DetailChannelData> getChannelList() {
        return mData;
    }

    public TileShowBean getNextTileShowBean() {
        // Next media within the playing channel only; at the last item it returns null rather than
        // moving on to the next channel. For example, with 5 items and media position 4, nextIndex
        // is 5 and the result is null.
        if (mCurrentChannelPosition >= 0 && mCurrentChannelPosition < mData.size()) {
            DetailChannelData channelData = mData.get(mCurrentChannelPosition);
            int nextIndex = mCurrentMediaPosition + 1;
            if (channelData != null && nextIndex >= 0 && nextIndex < channelData.mediaList.size()) {
                return channelData.mediaList.get(nextIndex);
            }
        }
        return null;
    }

    public void setPlayingMedia(int channelPosition, int mediaPosition) {
        // Moves the playing and the focused positions together, then has the video detail manager
        // clean its detail data with false.
        LogUtil.d(TAG, "setPlayingMedia channelPosition : ", channelPosition, " , mediaPosition : ", mediaPosition);
        this.mCurrentChannelPosition = channelPosition;
        this.mCurrentMediaPosition = mediaPosition;
        this.mCurrentChannelFocusPosition = channelPosition;
        this.mCurrentMediaFocusPosition = mediaPosition;

        mPlayingContext.getVideoDetailDataManager().cleanDetailData(false);
    }

    public void setFocusMedia(int channelPosition, int mediaPosition) {
        // Moves only the focus; the playing positions and the video detail data stay as they are.
        LogUtil.d(TAG, "setPlayingMedia channelPosition : ", channelPosition, " , mediaPosition : ", mediaPosition);
        this.mCurrentChannelFocusPosition = channelPosition;
        this.mCurrentMediaFocusPosition = mediaPosition;
    }

    public void registerDataListener(DetailPageDataListener listener) {
        // A null listener is ignored; any other listener replaces the previous one.
        if (listener != null) {
            mListener = new WeakReference<>(listener);
        }
    }

    public void unregisterDataListener(DetailPageDataListener listener) {
        // Clears only when the caller is the listener currently held, so a page unregistering late
        // cannot drop a newer page's listener.
        if (mListener != null && listener == mListener.get()) {
            mListener = null;
        }
    }

    public boolean isDataPrepared() {
        return !mData.isEmpty();
    }

    public boolean showChannel() {
        return mShowChannel;
    }

    /**
     * 请求二级页的数据
     */
    public void requestPageData(Context context) {
        // Loads the channel list from the detail endpoint at most once per filled list: it returns
        // when data already exists or a page request is in flight. mTabId is refreshed before
        // those checks, so it is current even on an early return.
        LogUtil.i(TAG, "requestPageData");
        mTabId = getId();
        if (!mData.isEmpty()) {
            return;
        }

        if (isPageRequesting) {
            return;
        }

        isPageRequesting = true;
        mLastRequest = System.nanoTime();
        try {
            AIVideoDetailBean detailBean = new AIVideoDetailBean();
            AIVideoDetailParam detailParam = new AIVideoDetailParam();
            detailParam.id = mTabId;
            // Page type "1028" selects the rec scene and also sends the page tile's bar type and
            // focus id; any other type, null included, uses the op scene.
            detailParam.sceneCode = TextUtils.equals(mCurPage, "1028") ? SCENE_CODE_EASY_COLLECTION_REC : SCENE_CODE_EASY_COLLECTION_OP;
            if (TextUtils.equals(mCurPage, "1028")) {
                detailParam.barType = mPageTile.getBarType();
                detailParam.focusId = mPageTile.getFocusId();
            }
            // The bean is created with the context before request2 is issued on it, as on every
            // request path in this class.
            detailBean.onCreate(context);
            detailBean.request2(detailParam, new AbsRequestBean.ICallback<AIVideoDetailResp>() {
                @Override
                public void onSuccess(AIVideoDetailResp resp) {
                    // Cleared before the response is checked, so a rejected response still allows
                    // a new request.
                    isPageRequesting = false;
                    // A null response, a non-zero result code or no channels counts as failure;
                    // mData is not cleared on this path, so a previous list survives.
                    if (resp == null || resp.resultCode != 0 || resp.channels == null || resp.channels.isEmpty()) {
                        notifyFailed("requestFirstPageData failed sideBar is null or empty");
                        return;
                    }

                    // A good response replaces the whole list rather than merging into it.
                    mData.clear();
                    // Only the value 1 shows the channel list; any other value hides it.
                    mShowChannel = resp.showChannel == 1;
                    boolean findCurrentPosition = false;
                    for (int i = 0; i < resp.channels.size(); i++) {
                        AIVideoDetailResp.Channel channel = resp.channels.get(i);
                        if (channel == null) {
                            continue;
                        }
                        DetailChannelData detailChannelData = new DetailChannelData();
                        detailChannelData.id = channel.id;
                        detailChannelData.channelName = channel.title;
                        detailChannelData.mediaTitle = channel.mediaTitle;
                        detailChannelData.recType = channel.recType;
                        detailChannelData.logInfo = channel.logInfo;

                        List<DataTile> tileList = channel.tiles;
                        // Appends the channel's non-null tiles to its mediaList and queues poster
                        // preloading; null or empty tiles leave the list empty.
                        parseColumns(detailChannelData, tileList);

                        if (!findCurrentPosition && channel.tiles != null && channel.tiles.size() > 0) {
                            // The first channel with at least one tile becomes both the playing
                            // and the focused channel. The position is the channel's index in
                            // mData, so skipped nulls are not counted.
                            mCurrentChannelPosition = mData.size();
                            mCurrentChannelFocusPosition = mData.size();
                            findCurrentPosition = true;
                        }
                        mData.add(detailChannelData);
                        // index is one-based, because it is read after the add: the first channel
                        // added gets 1, the second 2.
                        detailChannelData.index = mData.size();
                        // Runs after the tiles are parsed, because handleMetaInfo turns an empty
                        // cursor into the no-more-data sentinel only when the channel already has
                        // media.
                        handleMetaInfo(detailChannelData, channel.metaInfo);
                    }
                    // Success is posted even if every channel was null and mData is empty; when no
                    // channel had tiles, the playing and focus positions keep their earlier
                    // values.
                    notifySuccess(mShowChannel);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    notifyFailed("Request sideBar data failed " + e.getMessage());
                    isPageRequesting = false;
                }
            });
        } catch (Exception e) {
            notifyFailed("Request sideBar data failed " + e.getMessage());
            isPageRequesting = false;
        }
    }

    public void requestSideBarData(String sideBarId) {
        // Unlike requestPageData there is no filled-list check: each call refetches, and the md5
        // comparison below decides whether the list is rebuilt.
        LogUtil.d(TAG, "requestSideBarData");
        if (isPageRequesting) {
            return;
        }

        isPageRequesting = true;
        mLastRequest = System.nanoTime();

        // The bean is stamped with this manager's hash and the current mLastRequest; a newer
        // request changes mLastRequest, and this response then fails checkDataSuccess.
        AIVideoSideBarBean bean = new AIVideoSideBarBean(hashCode(), mLastRequest);
        Context context = PublicBusinessResManager.getContext(null);
        try {
            bean.onCreate(context);
            bean.request2(new AIVideoSideBarParam(context, sideBarId), new AbsRequestBean.ICallback<SideBarResponse>() {
                @Override
                public void onSuccess(SideBarResponse data) {
                    isPageRequesting = false;
                    // The side-bar source always shows the channel list; this is set before
                    // validation, so it holds even when the response is rejected.
                    mShowChannel = true;
                    boolean isSuccess = checkDataSuccess(bean, data);
                    if (!isSuccess) {
                        notifyFailed("Request sideBar data failed  : " + data);
                        return;
                    }
                    LogUtil.d(TAG, "checkDataSuccess mDataMd5 : ", mDataMd5, " , data.md5 : ", data.md5);
                    // Rebuilds only when nothing is loaded or the md5 changed; an unchanged md5
                    // posts success without touching the list or the positions.
                    if (mData.isEmpty() || !TextUtils.equals(data.md5, mDataMd5)) {
                        mData.clear();
                        // Only the first side bar is read; checkDataSuccess has already ensured it
                        // is non-null and has at least one column.
                        DataSideBar rawSideBar = data.sideBar[0];
                        DataColumns[] columns = rawSideBar.columns;
                        boolean findCurrentPosition = false;
                        for (int i = 0, length = columns.length; i < length; i++) {
                            DataColumns columnData = columns[i];
                            if (columnData == null) {
                                continue;
                            }
                            DetailChannelData channelData = new DetailChannelData();
                            // columnId must be a decimal number, or Long.parseLong throws a
                            // NumberFormatException.
                            channelData.id = Long.parseLong(columnData.columnId);
                            channelData.sideBarId = rawSideBar.sideBarId;
                            channelData.channelName = columnData.columnTitle;
                            channelData.mediaTitle = columnData.mediaTitle;
                            channelData.recType = columnData.recType;
                            channelData.mediumAspectType = columnData.mediumAspectType;
                            channelData.channelrequestid = data.channelrequestid;
                            LogInfo logInfo = columnData.logInfo;
                            if (logInfo != null) {
                                // The response's own log info object is modified to a fixed object
                                // type before it is stored on the channel.
                                logInfo.setObjecttype("98158");
                            }
                            channelData.logInfo = logInfo;

                            DataTile[] rawTile = columnData.tiles;
                            if (rawTile != null) {
                                List<DataTile> tileList = Arrays.asList(rawTile);
                                parseColumns(channelData, tileList);
                            }

                            if (!findCurrentPosition && rawTile != null && rawTile.length > 0) {
                                // Same rule as the detail response: the first column with tiles
                                // becomes the playing and focused channel, counted by position in
                                // mData, so skipped nulls are not counted.
                                mCurrentChannelPosition = mData.size();
                                mCurrentChannelFocusPosition = mData.size();
                                findCurrentPosition = true;
                            }

                            mData.add(channelData);
                            channelData.index = mData.size();

                            // With a single column the side bar's metaInfo is that column's
                            // cursor; with two or more, each column uses its own. For example, one
                            // column takes rawSideBar.metaInfo, while three columns each take
                            // columnData.metaInfo.
                            String metaInfo = 1 == length ? rawSideBar.metaInfo : columnData.metaInfo;
                            handleMetaInfo(channelData, metaInfo);
                        }
                        notifySuccess(mShowChannel);
                        // The md5 is recorded only after a rebuild; the listener call is posted to
                        // the main handler, so it runs after this line.
                        mDataMd5 = data.md5;
                    } else {
                        notifySuccess(mShowChannel);
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    notifyFailed("Request sideBar data failed " + e.getMessage());
                    isPageRequesting = false;
                }
            });
        } catch (Exception e) {
            notifyFailed("Request sideBar data failed " + e.getMessage());
            isPageRequesting = false;
        }
    }

    public boolean requestMainPageData() {
        // Fills one channel synchronously from the home page component's side-bar cache for this
        // page id. It returns false without touching mData when the id is not numeric, the
        // component or cache is missing, or the cache lacks a template or a side-bar entry.
        mTabId = getId();
        if (!TextUtil.isNumber(mTabId)) {
            return false;
        }

        BaseComponent component = ComponentRepository.getComponent("HomePage");
        HomePageSideBarResp cacheData = null;
        if (component != null && component.getImp() != null) {
            IHomePageApi homePageApi = (IHomePageApi) component.getImp();
            Object temp = homePageApi.getSideBarCache(Long.parseLong(mTabId));
            if (temp instanceof HomePageSideBarResp) {
                cacheData = (HomePageSideBarResp) temp;
            }
        }

        if (cacheData == null
                || cacheData.templateWrappers == null || cacheData.templateWrappers.isEmpty()
                || cacheData.sidebarInfos == null || cacheData.sidebarInfos.isEmpty()) {
            return false;
        }

        TemplateWrapper wrapper = cacheData.templateWrappers.get(0);
        SideBarItemEntity sideBarItemEntity = cacheData.sidebarInfos.get(0);
        if (wrapper == null || sideBarItemEntity == null || wrapper.mTemplate == null) {
            return false;
        }

        // The flag is held during the fill, so requestPageData and requestSideBarData return early
        // while it is set; it is cleared at the end.
        isPageRequesting = true;
        mData.clear();
        DataColumns columnData = wrapper.mTemplate.getCoreData();
        DetailChannelData channelData = new DetailChannelData();
        channelData.id = Long.parseLong(columnData.columnId);
        channelData.sideBarId = sideBarItemEntity.mId;
        channelData.channelName = columnData.columnTitle;
        channelData.mediaTitle = columnData.mediaTitle;
        channelData.recType = columnData.recType;
        channelData.channelrequestid = cacheData.channelrequestid;
        channelData.logInfo = columnData.logInfo;
        // Arrays.asList needs a non-null tiles array; a null array throws a NullPointerException
        // here.
        List<DataTile> list = Arrays.asList(columnData.tiles);
        // Cache data is parsed without poster preloading, unlike the network paths.
        parseColumns(channelData, list, false);
        // The only channel is at index 0; the focus positions and media position are left as they
        // were.
        mCurrentChannelPosition = 0;
        mData.add(channelData);
        channelData.index = mData.size();
        handleMetaInfo(channelData, cacheData.metaInfo);
        // mShowChannel is not set on this path, so the listener gets whatever the last fill left
        // there, which is false on a new manager.
        notifySuccess(mShowChannel);
        mDataMd5 = cacheData.md5;
        isPageRequesting = false;
        return true;
    }

    /**
     * 检查从sideBar接口返回的数据
     * @return 数据是否正确
     */
    private boolean checkDataSuccess(AIVideoSideBarBean bean, SideBarResponse data) {
        // The stale-request check comes first: a response for an older mLastRequest is dropped
        // even if its content is valid.
        if (bean == null || data == null || mLastRequest != bean.mRequestId) {
            LogUtil.e(TAG, "firstPage return not latest request ");
            return false;
        }

        DataSideBar[] dataSideBars = data.sideBar;
        if (dataSideBars == null || dataSideBars.length == 0) {
            LogUtil.e(TAG, "requestFirstPageData failed sideBar is null or empty : ", dataSideBars);
            return false;
        }

        DataSideBar sideBar = dataSideBars[0];
        if (sideBar == null || sideBar.columns == null || sideBar.columns.length == 0) {
            LogUtil.e(TAG, "requestFirstPageData failed columns is null or empty : ", sideBar);
            return false;
        }
        return true;
    }

    private void handleMetaInfo(DetailChannelData channelData, String metaInfo) {
        // Decides the paging cursor for a freshly filled channel.
        if (channelData == null) {
            return;
        }
        // An empty cursor on a channel with media marks it exhausted; an empty cursor on a channel
        // without media is stored as is, so paging may still be tried. For example, null metaInfo
        // with 8 tiles gives META_NO_MORE_DATA, and null metaInfo with 0 tiles gives null.
        if (TextUtils.isEmpty(metaInfo) && !channelData.mediaList.isEmpty()) {
            channelData.metaInfo = META_NO_MORE_DATA;
        } else {
            channelData.metaInfo = metaInfo;
        }
    }

    /**
     * 请求合集更多的数据, 结果通过通知交给调用方处理
     */
    public void requestMoreData(long channelId, Context context) {
        // Pages one channel through the channel endpoint using its metaInfo cursor; the result
        // reaches the listener only as onMoreSuccess when tiles were added.
        LogUtil.d(TAG, "requestMoreData channelId ", channelId);
        if (mRequestingChannel.contains(channelId)) {
            LogUtil.w(TAG, "requestMoreData requesting ");
            return;
        }
        // The key is added before the lookups below, so each early return after this line has to
        // remove it again.
        mRequestingChannel.add(channelId);

        AIVideoChannelBean bean = new AIVideoChannelBean();
        try {
            DetailChannelData channelData = getChannelDataById(channelId);
            if (channelData == null) {
                LogUtil.e(TAG, "requestMoreData unknown sidebar ", channelId);
                mRequestingChannel.remove(channelId);
                return;
            }

            if (TextUtils.equals(channelData.metaInfo, META_NO_MORE_DATA)) {
                LogUtil.w(TAG, "requestMoreData no more data");
                mRequestingChannel.remove(channelId);
                return;
            }

            AIVideoChannelParam param = new AIVideoChannelParam();
            // The channel id is sent both as channelId and as id, and the page id goes in as
            // navId.
            param.channelId = String.valueOf(channelId);
            param.id = String.valueOf(channelId);
            param.navId = getId();
            param.recType = channelData.recType;
            param.metaInfo = channelData.metaInfo;
            bean.onCreate(context);
            bean.request2(param, new AbsRequestBean.ICallback<AIVideoChannelResp>() {
                @Override
                public void onSuccess(AIVideoChannelResp data) {
                    LogUtil.d(TAG, "requestMoreData ", channelData.channelName, "-", channelId, " success ");
                    if (data != null) {
                        LogUtil.d(TAG, "requestMoreData metaInfo old", channelData.metaInfo, "new", data.metaInfo);
                        List<DataTile> list = data.tiles;
                        // The media count is taken before parsing so the number added can be
                        // computed. For example, 10 items before and 16 after gives addCount 6,
                        // reported as onMoreSuccess(channelId, 6).
                        int size = channelData.mediaList.size();
                        parseColumns(channelData, list);
                        int addCount = channelData.mediaList.size() - size;
                        if (addCount > 0) {
                            // The cursor advances only when tiles were added; an empty next cursor
                            // marks the channel exhausted.
                            if (!TextUtils.isEmpty(data.metaInfo)) {
                                channelData.metaInfo = data.metaInfo;
                            } else {
                                channelData.metaInfo = META_NO_MORE_DATA;
                            }
                            notifyMoreSuccess(channelData, addCount);
                        } else {
                            // No new tiles on a non-empty channel ends paging; an empty channel
                            // keeps its cursor so a later call can retry. The listener is not
                            // notified on this branch.
                            if (!channelData.mediaList.isEmpty()) {
                                channelData.metaInfo = META_NO_MORE_DATA;
                            }
                            LogUtil.w(TAG, "requestMoreData response is empty");
                        }
                    }
                    // Also releases the key when data is null, so the channel can be requested
                    // again.
                    mRequestingChannel.remove(channelId);
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.e(TAG, "requestMoreData", channelId, " failed ", e);
                    mRequestingChannel.remove(channelId);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "requestMoreData error ", e);
            mRequestingChannel.remove(channelId);
        }
    }

    public void requestColumnData(long channelId, Context context) {
        // Pages a column through the column endpoint. The in-flight key is the page tab id rather
        // than channelId, so only one column request per page runs at a time.
        String tabId = getId();
        LogUtil.d(TAG, "requestColumnData tabId ", tabId);
        if (!TextUtil.isNumber(tabId)) {
            LogUtil.e(TAG, "requestColumnData tabId is not number");
            return;
        }

        long tabIdLong = Long.parseLong(tabId);
        if (mRequestingChannel.contains(tabIdLong)) {
            LogUtil.w(TAG, "requestColumnData requesting tagId", tabId);
            return;
        }
        mRequestingChannel.add(tabIdLong);

        ColumnBean bean = new ColumnBean();
        DetailChannelData channelData = null;
        // Starts as "" so the catch block has a value to remove even if the failure happens before
        // the channel lookup.
        String metaInfo = "";
        try {
            channelData = getChannelDataById(channelId);
            if (channelData == null) {
                LogUtil.e(TAG, "requestColumnData unknown mTabId ", tabId);
                mRequestingChannel.remove(tabIdLong);
                return;
            }
            metaInfo = channelData.metaInfo;
            if (TextUtils.equals(channelData.metaInfo, META_NO_MORE_DATA)) {
                LogUtil.w(TAG, "requestColumnData no more data", tabIdLong);
                mRequestingChannel.remove(tabIdLong);
                return;
            }

            // Second guard: the same cursor is already being fetched, possibly through another
            // route into this method.
            if (mRequestingColumn.contains(channelData.metaInfo)) {
                LogUtil.w(TAG, "requestColumnData metaInfo is request 1");
                mRequestingChannel.remove(tabIdLong);
                return;
            }

            // Empty cursors are not tracked, so they never block later calls.
            if (!TextUtils.isEmpty(metaInfo)) {
                mRequestingColumn.add(channelData.metaInfo);
            }

            ColumnParam param = new ColumnParam();
            // Both ids are narrowed with an int cast, which keeps only their low 32 bits.
            param.tabId = (int) tabIdLong;
            param.sidebarId = (int) channelData.sideBarId;
            param.channelrequestid = channelData.channelrequestid;
            param.metaInfo = channelData.metaInfo;
            bean.onCreate(context);
            // Effectively final copies for the anonymous callback; the catch block uses the
            // non-final metaInfo instead.
            String finalMetaInfo = metaInfo;
            DetailChannelData finalChannelData = channelData;
            bean.request2(param, new AbsRequestBean.ICallback<ColumnResponse>() {
                @Override
                public void onSuccess(ColumnResponse data) {
                    LogUtil.d(TAG, "requestColumnData", " success ", data);
                    // Both guards are released first, whatever the response holds.
                    mRequestingChannel.remove(tabIdLong);
                    mRequestingColumn.remove(finalMetaInfo);
                    if (data != null) {
                        // Unlike requestMoreData, the cursor advances even when no tiles come
                        // back; an empty next cursor marks the column exhausted.
                        if (!TextUtils.isEmpty(data.metaInfo)) {
                            finalChannelData.metaInfo = data.metaInfo;
                        } else {
                            finalChannelData.metaInfo = META_NO_MORE_DATA;
                        }

                        LogUtil.d(TAG, "requestColumnData", " success ", data.columns == null ? "0" : data.columns.length);
                        if (data.columns != null && data.columns.length > 0 && data.columns[0] != null) {
                            int size = finalChannelData.mediaList.size();
                            List<DataTile> list = data.columns[0].tiles == null ? null : Arrays.asList(data.columns[0].tiles);
                            // Only the first returned column is used, and its tiles are appended
                            // without poster preloading.
                            parseColumns(finalChannelData, list, false);
                            int addCount = finalChannelData.mediaList.size() - size;
                            // The listener is told only when tiles were actually added.
                            if (addCount > 0) {
                                notifyMoreSuccess(finalChannelData, addCount);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    LogUtil.i(TAG, "requestColumnData", " failed ", e);
                    mRequestingChannel.remove(tabIdLong);
                    mRequestingColumn.remove(finalMetaInfo);
                }
            });
        } catch (Exception e) {
            LogUtil.i(TAG, "requestColumnData error ", e);
            mRequestingChannel.remove(tabIdLong);
            mRequestingColumn.remove(metaInfo);
        }
    }

    private void resetMetaInfo(DetailChannelData channelData) {
        if (channelData != null) {
            channelData.metaInfo = META_NO_MORE_DATA;
        }
    }

    public DetailChannelData getChannelDataById(long channelId) {
        // Linear scan in list order; returns the first channel with that id, or null when none
        // matches.
        for (DetailChannelData detailChannelData : mData) {
            if (detailChannelData.id == channelId) {
                return detailChannelData;
            }
        }
        return null;
    }

    public DetailChannelData getChannelDataByPosition(int index) {
        if (index >= 0 && index < mData.size()) {
            return mData.get(index);
        }
        return null;
    }

    /**
     * 解析并包装列表Tile数据
     */
    private void parseColumns(DetailChannelData detailChannelData, List<DataTile> list) {
        // Network fills preload posters by default; the cache fill and requestColumnData pass
        // false.
        parseColumns(detailChannelData, list, true);
    }

    /**
     * 解析并包装列表Tile数据
     * @param needPreload 是否预加载海报
     */
    private void parseColumns(DetailChannelData detailChannelData, List<DataTile> list, boolean needPreload) {
        // Appends to mediaList and never clears it, so callers that rebuild start from a new
        // DetailChannelData. Null tiles are skipped.
        if (detailChannelData == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (DataTile dataTile : list) {
            if (dataTile != null) {
                TileShowBean tield = new TileShowBean(dataTile);
                detailChannelData.mediaList.add(tield);
                LogUtil.d(TAG, detailChannelData.channelName, "-", getTitle(tield));
                // URLs are collected only when this call asks for preloading and
                // setPreloadImageEnable has not turned it off; tiles without a poster URL are
                // still added.
                if (needPreload && mPreloadImageEnable) {
                    String posterUrl = posterUrl(tield);
                    if (!TextUtils.isEmpty(posterUrl)) {
                        urls.add(posterUrl);
                    }
                }
            }
        }

        // At most one background preload task is queued per call, and none when no URL was found.
        if (urls.isEmpty()) {
            return;
        }
        preloadPoster(urls);
    }

    private String getTitle(TileShowBean tile) {
        if (tile != null) {
            DataShowInfo dataShowInfo = tile.getShowInfo();
            if (dataShowInfo != null) {
                return dataShowInfo.getTitle();
            }
        }

        // An empty string, not null, when the tile or its show info is missing, so logging never
        // prints null.
        return "";
    }

    /**
     * 获取当前集合角标
     * @return 角标信息
     */
    public String getMarkCorner() {
        // Reads the mark corner of the playing tile and returns its content only when Parser
        // yields data with cornerFormat "pic"; any other case returns "".
        TileShowBean tile = getCurrentTileShowBean();
        if (tile == null || tile.getShowInfo() == null) {
            LogUtil.e(TAG, "getMarkCorner tile == null || tile.getShowInfo() == null");
            return "";
        }

        DataMarkCorner dataMarkCorner = Parser.getDataMark(tile.getShowInfo().markCorner, 5);
        if (dataMarkCorner == null || !"pic".equals(dataMarkCorner.cornerFormat)) {
            return "";
        }
        return dataMarkCorner.content;
    }

    private String posterUrl(TileShowBean tile) {
        if (tile != null) {
            DataShowInfo showInfo = tile.getShowInfo();
            if (showInfo != null) {
                // A horizontal poster uses the first-frame picture and falls back to the front
                // picture when that is empty; any other orientation uses the post picture.
                if (mPlayingContext.getPosterStatus() == IDetailPlayingContext.POSTER_STATUS.HORIZONTAL) {
                    String frontPic = showInfo.getFirstFramePic();
                    if (TextUtils.isEmpty(frontPic)) {
                        frontPic = showInfo.getFrontPic();
                    }
                    return frontPic;
                } else {
                    return showInfo.getPostPic();
                }
            }
        }

        return null;
    }

    private void preloadPoster(List<String> urls) {
        // Runs on the schedule pool. The target width is dimen_608 for vertical posters and
        // dimen_1920 otherwise, and the height is always dimen_1080. The orientation is read when
        // the task runs, not when the URLs were chosen.
        ThreadManager.getSchedulePool().execute(() -> {
            if (urls == null || urls.isEmpty()) {
                return;
            }
            if (mPlayingContext != null) {
                PBImageUtils.preloadPoster(urls,
                        (mPlayingContext.getPosterStatus() == IDetailPlayingContext.POSTER_STATUS.VERTICAL)
                                ? ResourceUtils.getDimen(R.dimen.dimen_608)
                                : ResourceUtils.getDimen(R.dimen.dimen_1920), ResourceUtils.getDimen(R.dimen.dimen_1080));
            }
        });
    }

    private void notifySuccess(boolean showChannel) {
        LogUtil.d(TAG, "notifySuccess");
        // The listener is resolved on the main thread when the post runs, so a listener
        // unregistered or collected in the meantime gets nothing.
        HandlerUtils.getMainHandler().post(()-> {
            if (mListener != null) {
                DetailPageDataListener listener = mListener.get();
                if (listener != null) {
                    listener.onSuccess(showChannel);
                }
            }
        });
    }

    private void notifyFailed(String error) {
        LogUtil.e(TAG, error);
        HandlerUtils.getMainHandler().post(()-> {
            if (mListener != null) {
                DetailPageDataListener listener = mListener.get();
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    private void notifyMoreSuccess(DetailChannelData channelData, int addCount) {
        LogUtil.d(TAG, "notifyMoreSuccess");
        HandlerUtils.getMainHandler().post(()-> {
            if (mListener != null) {
                DetailPageDataListener listener = mListener.get();
                if (listener != null) {
                    // The interface names the second argument position, but it receives the count
                    // of newly added items.
                    listener.onMoreSuccess(channelData.id, addCount);
                }
            }
        });
    }

    private BasePlayInfo parsePlayInfo(TileShowBean tileShowBean, boolean playPositive) {
        LogUtil.d(TAG, "parsePlayInfo  playPositive : ", playPositive);
        BasePlayInfo basePlayInfo = null;
        // Returns null only for a null tile. When DetailVideoInfoUtils cannot build play info, an
        // empty UrlPlayInfo is returned without page type or log data.
        if (tileShowBean != null) {
            basePlayInfo = DetailVideoInfoUtils.parsePlayInfo(tileShowBean, playPositive, mPlayingContext);
            if (basePlayInfo == null) {
                basePlayInfo = new UrlPlayInfo();
                LogUtil.e(TAG, "VideoInfo getCurrentPlayInfo error", " item ", tileShowBean);
            } else {
                basePlayInfo.setCurPageType(getCurPage());
                basePlayInfo.setmLogInfo(mPlayingContext.getBasePlayLogInfo(tileShowBean));
                basePlayInfo.setPreviousRecInfo(mPlayingContext.getPreviousRecInfo());
                basePlayInfo.setMediatypecode(tileShowBean.getTypeCode());
                basePlayInfo.setCommonParams(PlayerLogUtils.getCommonParams(tileShowBean, null));
            }
        } else {
            LogUtil.e(TAG, "VideoInfo getCurrentPlayInfo error item is null");
        }
        LogUtil.d(TAG, "VideoInfo getCurrentPlayVideo basePlayInfo = ", basePlayInfo);
        return basePlayInfo;
    }

    public void releaseData() {
        // Clears only the list and the four positions; the md5, page tile, listener, saved play
        // info and in-flight sets stay. With mData empty, the next requestSideBarData rebuilds no
        // matter what the md5 is.
        mData.clear();
        mCurrentChannelPosition = 0;
        mCurrentMediaPosition = 0;
        mCurrentChannelFocusPosition = 0;
        mCurrentMediaFocusPosition = 0;
    }

    /**
     * Callbacks from this class are all posted to the main handler; onVideoInfoFailed receives the
     * program id, not the error text.
     */
    public interface DetailPageDataListener {
        void onSuccess(boolean showChannel);
        void onMoreSuccess(long channelId, int position);
        void onFailed();
        void onVideoInfoFailed(String msg);
        void onVideoInfoSuccess(String programId, VodContentDetailResp.VideoSourceItem videoSourceItem);
    }

    /**
     * 获取页面id
     */
    public String getId() {
        // The page tile's id as a string; null until handleTile has been given a tile.
        if (mPageTile != null) {
            return String.valueOf(mPageTile.getId());
        }
        return null;
    }

    /**
     * 获取当前页面页类型
     */
    public String getCurPage() {
        return mCurPage;
    }

    public long getCurrentSidebarId() {
        // Returns the id field of the playing channel, not its sideBarId, or -1 when the playing
        // position is outside the list.
        DetailChannelData targetChannelData = getChannelDataByPosition(mCurrentChannelPosition);
        if (targetChannelData != null) {
            return targetChannelData.id;
        }
        return -1;
    }

    public boolean isMoreDataRequesting(long id) {
        return mRequestingChannel.contains(id);
    }

    public TileShowBean getCurrentTileShowBean() {
        // Same lookup as getCurrentPlayInfo but returns the raw tile; the fill paths in this class
        // add only non-null channels to mData.
        if (mCurrentChannelPosition >= 0 && mCurrentChannelPosition < mData.size()) {
            DetailChannelData channelData = mData.get(mCurrentChannelPosition);
            if (mCurrentMediaPosition >= 0 && channelData.mediaList.size() > mCurrentMediaPosition) {
                return channelData.mediaList.get(mCurrentMediaPosition);
            }
        }
        return null;
    }

    public TileShowBean getTileByPosition(int sidePosition, int mediaPosition) {
        LogUtil.d(TAG, "getTileByPosition channelIndex : ", sidePosition, " mediaIndex : ", mediaPosition);
        if (sidePosition >= 0 && sidePosition < mData.size()) {
            DetailChannelData channelData = mData.get(sidePosition);
            if (channelData != null && mediaPosition >= 0 && mediaPosition < channelData.mediaList.size()) {
                return channelData.mediaList.get(mediaPosition);
            }
        }

        return null;
    }

    public void requestPlayParams(DataHistoryInfo dataHistoryInfo, Context context) {
        // Fetches play parameters for a history entry; the result reaches the listener as
        // onVideoInfoSuccess with the first video, or as onVideoInfoFailed.
        if (dataHistoryInfo == null) {
            notifyVideoInfoFailed("requestPlayParams param is empty", "null");
            return;
        }

        String programId = dataHistoryInfo.getProgram_id();
        DetailPlayParamsBean playParamsBean = new DetailPlayParamsBean();
        try {
            playParamsBean.onCreate(context);
            DetailPlayParamsParam params = new DetailPlayParamsParam();
            params.id = programId;
            // Video id from the history passback, or the episode id when the passback has none.
            params.videoIds = getHistoryVideoId(dataHistoryInfo);
            params.productCode = "114";
            playParamsBean.request2(params, new AbsRequestBean.ICallback<DetailPlayParamsResponse>() {
                @Override
                public void onSuccess(DetailPlayParamsResponse data) {
                    if (data != null && data.videos != null && data.videos.length > 0) {
                        // Only the first returned video is passed on; any others are ignored.
                        notifyVideoInfoSuccess(params.id, data.videos[0]);
                    } else {
                        notifyVideoInfoFailed("requestPlayParams response is empty", programId);
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    notifyVideoInfoFailed("requestPlayParams request failed " + e.getMessage(), programId);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG, "requestPlayParams error ", e);
            notifyVideoInfoFailed("requestPlayParams request failed " + e.getMessage(), programId);
        }
    }

    private String getHistoryVideoId(DataHistoryInfo dataHistoryInfo) {
        // Prefers video_id from the passback JSON. A missing or empty video_id, or any Throwable
        // thrown while parsing, falls back to the episode id; a null history entry gives "".
        if (dataHistoryInfo != null) {
            String passInfohJson = dataHistoryInfo.getPassback();
            String videoId = "";
            try {
                PassBack passBack = JsonUtil.parse(passInfohJson, PassBack.class);
                if (passBack != null && !TextUtils.isEmpty(passBack.getVideo_id())) {
                    videoId = passBack.getVideo_id();
                } else {
                    videoId = dataHistoryInfo.getEpisode_id();
                }
            } catch (Throwable t) {
                videoId = dataHistoryInfo.getEpisode_id();
                LogUtil.e(TAG, "getHistoryVideoId ", t);
            }
            return videoId;
        }
        return "";
    }

    private void notifyVideoInfoSuccess(String id, VodContentDetailResp.VideoSourceItem videoSourceItem) {
        LogUtil.d(TAG, "notifyVideoInfoSuccess");
        HandlerUtils.getMainHandler().post(()-> {
            if (mListener != null) {
                DetailPageDataListener listener = mListener.get();
                if (listener != null) {
                    listener.onVideoInfoSuccess(id, videoSourceItem);
                }
            }
        });
    }

    private void notifyVideoInfoFailed(String error, String id) {
        // The error text is only logged; the listener gets just the id.
        LogUtil.e(TAG, error);
        HandlerUtils.getMainHandler().post(()-> {
            if (mListener != null) {
                DetailPageDataListener listener = mListener.get();
                if (listener != null) {
                    listener.onVideoInfoFailed(id);
                }
            }
        });
    }

    public String getPreviousRecInfo() {
        // Rec info from the page tile's log info, or "-1" when the tile, its log info or the rec
        // info is missing or empty.
        if (mPageTile != null && mPageTile.getLogInfo() != null && !TextUtils.isEmpty(mPageTile.getLogInfo().getRecInfo())) {
            return mPageTile.getLogInfo().getRecInfo();
        }
        return "-1";
    }

    public void setPreloadImageEnable(boolean enable) {
        // Affects only later parseColumns calls; preload tasks already queued still run.
        mPreloadImageEnable = enable;
    }
}
