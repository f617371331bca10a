/*
 * Keeps a detail page's episode list in memory, fetching it page by page. It turns the episodes
 * into display models, finds the episode in focus, and starts playback or payment for a chosen
 * episode. loadMoreItem requests a page and dealSourceItem stores its items in a map keyed by
 * absolute episode position. On success the models in the SeriesVideoBean are rebuilt, the focus
 * index is resolved again, listeners are told, and the attached view is refreshed on the main
 * thread. A set of requested pages blocks duplicate requests, and a main-looper handler schedules
 * a redraw of limit-free marks just before the earliest limit-free period ends. reset clears this
 * state, and with its flag also releases the handler, view and listener.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.bottomdialog.series.CornerMarkUtil;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.DetailSeriesVideoView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.component.rights.IDetailRightsService;
import com.ju.component.publicbusiness.detail.component.voice.DetailVoiceComponent;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.utils.PlayRelateUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.SeriesDataUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.VideoSourceItem;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DetailVideoSeriesManager {
    public static final String TAG = "DetailVideoSeriesManager";
    private IDetailPlayingContext mPlayingContext;
    private DetailVoiceComponent.LoadMoreItemListener mLoadMoreItemListener;
    /**
     * Episodes keyed by absolute position in the whole series, not by position within a page.
     * dealSourceItem fills it, and reset sets it to null.
     */
    private ConcurrentHashMap<Integer, VideoSourceItem> mMapItemVideo;
    private SeriesVideoBean mSeriesVideoBean;
    /**
     * Page cap used by loadMoreItem and startLoadSourceItemsTask. The value 0, which reset sets,
     * turns the cap off in loadMoreItem until updateTotalPage supplies a total.
     */
    private int mTotalPage = 1;
    private VideoSourceItem mPlayingItem = null;
    /**
     * Integer.MIN_VALUE means the index is not resolved yet. initFocusIndex searches the map only
     * while it holds this value, and getPlayingIndex reports it as 0.
     */
    private int mPlayingIndex = Integer.MIN_VALUE;
    /**
     * In seconds. An end time must lie more than this far ahead to count as the nearest limit-free
     * end.
     */
    public static final long SHOW_LIMIT_FREE_PRE_TIME = 60;

    /**
     * Pages that are loaded or have a request pending. A page is added before its request and
     * removed again on failure so it can be retried.
     */
    private Set<Integer> mSetLoadedPage;

    private DetailSeriesVideoView mVideoDetailView;

    public DetailVideoSeriesManager(IDetailPlayingContext context) {
        mPlayingContext = context;
        mSetLoadedPage = new HashSet<>();
        mMapItemVideo = new ConcurrentHashMap<>();
        initHandler();
    }

    private void initHandler() {
        // Created lazily because reset(true) drops the handler; loadMoreItem calls this again
        // before posting.
        if (mUiHandler == null) {
            // Bound to the main looper, so handleMessage, which touches the view, runs on the UI
            // thread whichever thread sends the message.
            mUiHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Sent by delayRefreshLimitFreeMarker shortly before the nearest
                        // limit-free end time, so the list can redraw its limit-free marks.
                        case MSG_UI_REFRESH_LIMIT_MARKER:
                            if (mVideoDetailView != null) {
                                mVideoDetailView.updateSeriesListLimitFree();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * 获取停留内部组件
     */
    public <T> T getComponentService(Class<T> componentInterfaceClass) {
        // Returns null when there is no playing context, so callers null-check the service before
        // use.
        return mPlayingContext != null ? mPlayingContext.getComponentService(componentInterfaceClass) : null;
    }

    public SeriesVideoBean getSeriesVideoBean() {
        return mSeriesVideoBean;
    }

    public ConcurrentHashMap<Integer, VideoSourceItem> getVideoMap() {
        return mMapItemVideo;
    }

    public VideoSourceItem getVideoSourceItem(int index) {
        // Returns null for a position whose page has not been loaded.
        if (mMapItemVideo != null && mMapItemVideo.size() > 0 && mMapItemVideo.containsKey(index)) {
            return mMapItemVideo.get(index);
        }
        return null;
    }

    public void setLoadMoreItemListener(DetailVoiceComponent.LoadMoreItemListener loadMoreItemListener) {
        this.mLoadMoreItemListener = loadMoreItemListener;
    }

    public void setSeriesVideoView(DetailSeriesVideoView view) {
        mVideoDetailView = view;
    }

    public void setSeriesVideoBean(SeriesVideoBean seriesVideoBean) {
        this.mSeriesVideoBean = seriesVideoBean;
    }

    public boolean hasVideoItem() {
        return mMapItemVideo != null && mMapItemVideo.size() > 0;
    }

    public void setPlayingItem(VideoSourceItem playingItem) {
        this.mPlayingItem = playingItem;
    }

    public VideoSourceItem getPlayingItem() {
        return mPlayingItem;
    }

    public void setPlayingIndex(int playingIndex) {
        this.mPlayingIndex = playingIndex;
    }

    public int getPlayingIndex() {
        // Clamps the unresolved sentinel and any negative value to 0; for example, MIN_VALUE gives
        // 0.
        return Math.max(mPlayingIndex, 0);
    }

    public void resetPlayingIndex() {
        // Makes the next initFocusIndex call search the map again.
        mPlayingIndex = Integer.MIN_VALUE;
    }

    public void handleIndex() {
        // Clearing the sentinel first makes initFocusIndex resolve the index again instead of
        // keeping the old one. The page loads that initFocusItem starts finish later, so
        // initFocusIndex here only sees pages already in the map. Each later successful load calls
        // initFocusIndex again, so the index is found once its page arrives.
        mPlayingIndex = Integer.MIN_VALUE;
        String videoId = getFocusVideoId();
        initFocusItem(videoId);
        initFocusIndex();
    }

    // 预加载焦点剧集所在页及其后一页
    public void initFocusItem(String videoId) {
        // Does nothing without a detail response or a usable focus video id.
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        VodContentDetailResp resp = dataManager != null ? dataManager.getDetailResp() : null;
        if (resp == null) {
            return;
        }
        // The literal text "null" counts as no id, the same as an empty string.
        boolean hasVideoId = !TextUtils.isEmpty(videoId) && !"null".equals(videoId);
        if (!hasVideoId) {
            return;
        }
        // findPage must return more than two elements, and the second is read as the page holding
        // the episode. Any shorter result loads nothing.
        String[] strings = VideoDetailUtils.findPage(videoId, resp);
        if (strings != null && strings.length > 2) {
            int targetPage = 0;
            try {
                // A parse failure leaves targetPage at 0, which matches no branch below, so
                // nothing is preloaded.
                targetPage = Integer.parseInt(strings[1]);
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "initFocusItem error ", e);
            }
            String programId = dataManager.getProgramId();
            // For page 1 only page 2 is requested; for page 4, pages 4 and 5 are requested.
            // loadMoreItem skips pages already loaded or past the total.
            if (1 == targetPage) {
                loadMoreItem(programId, targetPage + 1, null);
            } else if (targetPage > 1) {
                loadMoreItem(programId, targetPage, null);
                loadMoreItem(programId, targetPage + 1, null);
            } else if (targetPage > 2) {
                loadMoreItem(programId, targetPage - 1, null);
            }
        }
    }

    public void startLoadSourceItemsTask(final String programId, final int page, VideoDetailDataManager.OnRequestDataCallback callback) {
        LogUtil.d(TAG, "startLoadSourceItemsTask(), programId=", programId, ",page= ", page, "mTotalPage=", mTotalPage);

        // Neighbours are requested before the page itself. For example, page 3 with mTotalPage 5
        // requests 2, then 4, then 3, each skipped if already loaded. Page 1 has no previous page,
        // and the last page has no next one.
        if (page > 1) {
            loadMoreItem(programId, page - 1, callback);
        }

        if (page < mTotalPage) {
            loadMoreItem(programId, page + 1, callback);
        }

        loadMoreItem(programId, page, callback);
    }

    public void loadMoreItem(final String programId, final int page, VideoDetailDataManager.OnRequestDataCallback callback) {
        LogUtil.d(TAG, "loadMoreItem programId ", programId, ",page=", page);
        // Repeat calls for the same page return here, including calls made while the first request
        // is still pending.
        boolean hasLoaded = isLoadedPage(page);
        if (hasLoaded) {
            LogUtil.d(TAG, page, "has loaded page=", page);
            return;
        }
        VideoDetailDataManager mDataManager = mPlayingContext.getVideoDetailDataManager();
        VodContentDetailResp resp = mDataManager != null ? mDataManager.getDetailResp() : null;
        if (resp == null) {
            return;
        }
        // Pages past the known total are not requested. With mTotalPage 0, as after reset, any
        // page passes this check.
        if (page > mTotalPage && mTotalPage > 0) {
            LogUtil.d(TAG, "no have more item");
            return;
        }
        // Marked before the request is sent, so a second call made while this one is pending does
        // not send it again.
        addLoadedPage(page);
        DetailVideoRequestModule.requestVideoDetail(programId, page, new AbsRequestBean.ICallback<VodContentDetailResp>() {
            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // Removing the mark lets a later call retry this page.
                removeLoadedPage(page);
                if (mLoadMoreItemListener != null) {
                    mLoadMoreItemListener.onLoadFailure(page);
                }
            }

            @Override
            public void onSuccess(VodContentDetailResp result) {
                // The order matters. Items must be in the map before the models are rebuilt, and
                // the rebuild recomputes mNearestLimitFreeEndTime before the refresh is scheduled.
                // initFocusIndex then sees the new page before listeners and the callback are
                // told.
                dealSourceItem(result, page);
                if (mSeriesVideoBean != null) {
                    mSeriesVideoBean.setMapVideoItemModels(convertToSourceItemList(mMapItemVideo));
                }
                delayRefreshLimitFreeMarker();
                initFocusIndex();
                if (mLoadMoreItemListener != null) {
                    mLoadMoreItemListener.onLoadSuccess(page);
                }
                if (callback != null) {
                    callback.onSuccess(page);
                }
                // reset(true) sets the handler to null, so it is recreated before posting the view
                // update.
                if (mUiHandler == null) {
                    initHandler();
                }
                // Posted to the main looper because the thread that calls onSuccess is not fixed
                // here.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoDetailView != null) {
                            mVideoDetailView.notifyDataSetChanged(page);
                        }
                    }
                });
            }
        });
    }

    public void dealSourceItem(VodContentDetailResp resp, int page) {
        // Recreated here because reset sets the map to null.
        if (mMapItemVideo == null) {
            mMapItemVideo = new ConcurrentHashMap<Integer, VideoSourceItem>();
        }

        if (resp != null && resp.videos != null && resp.videos.size() > 0) {
            ArrayList<VideoSourceItem> listItems = resp.videos;
            int pageSize = resp.rows;
            int curPageHeadIndex = 0;
            // Page 1 starts at key 0. A later page starts after the first page, whose size comes
            // from getFirstSeriesOnePageCount, plus (page - 2) full pages of rows items, or 30
            // when rows is 0 or less. For example, if the first page held 40 and rows is 30, page
            // 3 starts at 40 + 1 * 30 = 70. Its items then go to keys 70, 71 and so on. A null or
            // empty video list leaves the map unchanged.
            if (page > 1) {
                curPageHeadIndex = VideoDetailDataManager.getFirstSeriesOnePageCount() + (page - 2) * (pageSize > 0 ? pageSize : 30);
            }
            int size = listItems.size();
            for (int i = 0; i < size; i++) {
                VideoSourceItem videoItem = listItems.get(i);
                mMapItemVideo.put(curPageHeadIndex + i, videoItem);
            }
        }
    }

    public void initFocusIndex() {
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        if (dataManager == null) {
            return;
        }
        String videoId = getFocusVideoId();
        boolean hasVideoId = !TextUtils.isEmpty(videoId) && !"null".equals(videoId);
        if (hasVideoId) {
            try {
                // Resolved only while unset. initAndFixIndex returns MIN_VALUE again when the id
                // is not in the loaded pages, so a later page load tries again.
                if (mPlayingIndex == Integer.MIN_VALUE) {
                    mPlayingIndex = initAndFixIndex(videoId);
                }
                // The episode index on the play info is updated only with a real position.
                if (mPlayingIndex >= 0) {
                    BasePlayInfo videoInfo = getVideoInfo();
                    if (videoInfo != null) {
                        videoInfo.setEpisodeIndex(mPlayingIndex);
                    }
                }
                // Looked up through the data manager with the raw index, which can still be
                // MIN_VALUE when the episode was not found.
                mPlayingItem = dataManager.getVideoSourceItem(mPlayingIndex);
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "initFocusIndex ", e);
            }
        }
    }

    private int initAndFixIndex(String videoId) {
        // Stays MIN_VALUE when no loaded item matches, which keeps initFocusIndex's sentinel in
        // place.
        int lastEpisodeIndex = Integer.MIN_VALUE;
        if (mMapItemVideo != null && mMapItemVideo.size() > 0) {
            Set<Integer> keys = mMapItemVideo.keySet();
            // ConcurrentHashMap keys come in no guaranteed order, so the first matching item met
            // is returned.
            for (int i : keys) {
                VideoSourceItem temp = mMapItemVideo.get(i);
                if (isVideoIdValid(temp) && !TextUtils.isEmpty(videoId) && videoId.equals(temp.video_id)) {
                    lastEpisodeIndex = i;
                    break;
                }
            }
        }
        LogUtil.d(TAG, "initAndFixIndex videoId:", videoId, "lastEpisodeIndex:", lastEpisodeIndex);
        return lastEpisodeIndex;
    }

    public String getFocusVideoId() {
        // Returns "" when there is no data manager, no video info or no usable id.
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        if (dataManager == null) {
            return "";
        }
        String videoId;
        BasePlayInfo playInfo = getVideoInfo();
        // When the play info is highlighted, the tile's first positive-start id is used; otherwise
        // the id carried by the play info is used.
        boolean hasFocus = playInfo != null && playInfo.isHighLight();
        if (hasFocus) {
            videoId = getTileVideoId();
        } else {
            videoId = getPlayInfoVideoId();
        }
        return videoId;
    }

    private String getTileVideoId() {
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        if (dataManager == null) {
            return "";
        }
        TileShowBean tileInfo = dataManager.getTile();
        if (tileInfo != null) {
            long[] positiveStartVideoIds = tileInfo.getPositiveStartVideoIds();
            if (positiveStartVideoIds != null && positiveStartVideoIds.length != 0) {
                // Only the first id is used, turned from a long into text so it compares with
                // video_id strings.
                String videoId = String.valueOf(positiveStartVideoIds[0]);
                LogUtil.i(TAG, "getFocusVideoId fromTile videoId:", videoId);
                return videoId;
            }
        }
        return "";
    }

    public BasePlayInfo getVideoInfo() {
        // Read through the video menu service; null when that service is not registered.
        IDetailVideoMenuService menuService = getComponentService(IDetailVideoMenuService.class);
        return menuService != null ? menuService.getVideoInfo() : null;
    }

    private String getPlayInfoVideoId() {
        BasePlayInfo playInfo = getVideoInfo();
        if (playInfo != null) {
            String videoId = playInfo.getmVideoId();
            // The text "null" counts as no id here as well.
            boolean hasVideoId = !TextUtils.isEmpty(videoId) && !"null".equals(videoId);
            if (hasVideoId) {
                LogUtil.i(TAG, "getFocusVideoId fromPlayInfo videoId:", videoId);
                return videoId;
            }
        }
        return "";
    }

    public SeriesVideoBean getSeriesVideoModel(long createTime) {
        // Built lazily on the first request. The creation time is stamped on every call, and null
        // is returned if initSeriesData could not build the bean.
        if (mSeriesVideoBean == null) {
            initSeriesData();
        }
        if (mSeriesVideoBean != null) {
            mSeriesVideoBean.setCreateTime(String.valueOf(createTime));
        }
        return mSeriesVideoBean;
    }

    public void initSeriesData() {
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        if (dataManager == null) {
            return;
        }
        VodContentDetailResp resp = dataManager.getDetailResp();
        // Built once, and only after the detail response exists. The bean must be assigned before
        // convertToSourceItemList runs, because that method returns an empty map while
        // mSeriesVideoBean is null.
        if (mSeriesVideoBean == null && resp != null) {
            mSeriesVideoBean = new SeriesVideoBean();
            mSeriesVideoBean.setCategoryId(String.valueOf(resp.category_id));
            mSeriesVideoBean.setCurrent(resp.current);
            mSeriesVideoBean.setDisplayTemplate(resp.display_template);
            mSeriesVideoBean.setSort(resp.sort);
            mSeriesVideoBean.setVideoTotal(resp.video_total);
            mSeriesVideoBean.setBuyType(resp.buyType);
            boolean isContentTypeMovie = dataManager.isContentTypeMovie();
            // The score is stored only for movie content. convertToVideoItemModel copies it only
            // to items with ptype 0.
            if (isContentTypeMovie) {
                String score = dataManager.getDetailRate();
                mSeriesVideoBean.setScore(score);
            }
            Map<Integer, VideoItemModel> mapVideoItemModels = convertToSourceItemList(mMapItemVideo);
            mSeriesVideoBean.setMapVideoItemModels(mapVideoItemModels);
            LogUtil.d(TAG, "getSeriesVideoModel size:", mapVideoItemModels.size());
        }
    }

    public void refreshItem() {
        // Rebuilds every display model from the current map, and does nothing until the bean
        // exists.
        if (mSeriesVideoBean != null) {
            Map<Integer, VideoItemModel> mapVideoItemModels = convertToSourceItemList(mMapItemVideo);
            mSeriesVideoBean.setMapVideoItemModels(mapVideoItemModels);
        }
    }

    private Map<Integer, VideoItemModel> convertToSourceItemList(ConcurrentHashMap<Integer, VideoSourceItem> itemMap) {
        Map<Integer, VideoItemModel> mCurTotalItems = new HashMap<>();
        // Returns an empty map when there is no bean or no item.
        if (mSeriesVideoBean == null || itemMap == null || itemMap.size() == 0) {
            return mCurTotalItems;
        }
        Set<Integer> mapKeys = itemMap.keySet();
        // Reset before the loop so convertToVideoItemModel recomputes the nearest limit-free end
        // over the current items only.
        mNearestLimitFreeEndTime = Long.MAX_VALUE;
        for (Integer key : mapKeys) {
            VideoSourceItem evideoSourceItem = itemMap.get(key);
            boolean buyedResource = mPlayingContext.getVideoDetailDataManager().isBuyedResource();
            // The value can be null when convertToVideoItemModel cannot build a model, and that
            // null is stored under the key.
            VideoItemModel model = convertToVideoItemModel(evideoSourceItem, key, buyedResource);
            mCurTotalItems.put(key, model);
        }
        return mCurTotalItems;
    }

    private VideoItemModel convertToVideoItemModel(VideoSourceItem video, int key, boolean bought) {
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        // Returns null without a data manager, a bean or an item.
        if (dataManager == null || mSeriesVideoBean == null || video == null) {
            return null;
        }
        VideoItemModel vifVideoItemModel = new VideoItemModel();
        int showDateType = dataManager.getSeriesType();
        int cornerType = SeriesDataUtils.getCornerType(showDateType);
        // getSeriesCorner receives the model before getMarkType is read below, so the corner URL
        // depends on this call coming first.
        int cornerId = CornerMarkUtil.getSeriesCorner(mSeriesVideoBean, video, vifVideoItemModel, cornerType);
        int totalItem = mSeriesVideoBean.getVideoTotal();
        String categoryId = mSeriesVideoBean.getCategoryId();
        int display = mSeriesVideoBean.getDisplayTemplate();
        int sort = mSeriesVideoBean.getSort();
        // Falls back to the application-level context when no view is attached.
        Context context = mVideoDetailView != null ? mVideoDetailView.getContext() : ResourceUtils.getContext();
        String date = SeriesDataUtils.getVarietyDate(video, key, totalItem, categoryId, display, sort, context);
        String score = "";
        if (video.ptype == 0) {
            score = mSeriesVideoBean.getScore();
        }
        context = mVideoDetailView != null ? mVideoDetailView.getContext() : ResourceUtils.getContext();
        String title = SeriesDataUtils.generateVarietyTitle(context, video, key, mSeriesVideoBean.getVideoTotal());
        vifVideoItemModel.setVideoId(video.video_id);
        vifVideoItemModel.setTitle(title);
        vifVideoItemModel.setDate(date);
        vifVideoItemModel.setPoster(video.horizontal_image_url);
        // The fee flag is true only when getVideoItemFee returns 1.
        vifVideoItemModel.setSourceItemFee(SeriesDataUtils.getVideoItemFee(video) == 1);
        vifVideoItemModel.setSeriesWatchCorner(cornerId);
        String url = getConfigCornetUrl(vifVideoItemModel.getMarkType(), cornerType);
        vifVideoItemModel.setVipCornerUrl(url);
        // Dates are shown only for series type 0.
        vifVideoItemModel.setShowDate(showDateType == 0);
        vifVideoItemModel.setScore(score);
        // The series description is shown when present; otherwise the numeric series number is
        // shown as text.
        if (!TextUtils.isEmpty(video.series_description)) {
            vifVideoItemModel.setEpisodeSeries(video.series_description);
        } else {
            vifVideoItemModel.setEpisodeSeries(String.valueOf(video.series));
        }
        vifVideoItemModel.setEpisodeUpdate(video.pubdate);
        vifVideoItemModel.setSubTitle(video.sub_title);
        CardExposureLog setExpoLog = buildCardExposureLog(video, key);
        vifVideoItemModel.setTag(setExpoLog);
        vifVideoItemModel.setSeriesNum(video.series);
        vifVideoItemModel.setPrePurchase(false);
        vifVideoItemModel.setPrePurchaseId(video.prePurchaseId);
        vifVideoItemModel.setBuyType(video.buyType);
        vifVideoItemModel.setIsLimitFree(video.isLimitFree);
        long limitFreeEndTime = video.limitFreeEndTime;
        vifVideoItemModel.setLimitFreeEndTime(limitFreeEndTime);
        // Keeps the earliest end time that is still more than 60 s away, and an end time of 0
        // means no limit-free period. For example, with items ending at now+30 and now+500, only
        // now+500 is kept.
        if (mNearestLimitFreeEndTime > limitFreeEndTime && limitFreeEndTime > 0 && (limitFreeEndTime - SystemTime.currentTimeSeconds()) > SHOW_LIMIT_FREE_PRE_TIME) {
            mNearestLimitFreeEndTime = limitFreeEndTime;
        }
        return vifVideoItemModel;
    }

    private String getConfigCornetUrl(int markType, int cornerType) {
        // Returns "" for any other mark type, and for 1002 when there is no VIP id.
        String url = "";
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        switch (markType) {
            // Mark type 1000 uses the detail's VIP id as the fee type, 1001 uses a fixed "1", and
            // 1002 uses the VIP id with a "preview_" prefix.
            case 1000:
                String feeType = dataManager != null ? dataManager.getVipId() : null;
                url = CornerMarkUtil.getSeriesCornerUrl(feeType, cornerType);
                break;
            case 1001:
                url = CornerMarkUtil.getSeriesCornerUrl("1", cornerType);
                break;
            case 1002:
                String feeType2 = dataManager != null ? dataManager.getVipId() : null;
                if (!TextUtils.isEmpty(feeType2)) {
                    url = CornerMarkUtil.getSeriesCornerUrl("preview_" + feeType2, cornerType);
                }
                break;
            default:
                break;
        }
        return url;
    }

    public void updateTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    public void addLoadedPage(int currentItemPageNum) {
        // Recreated if missing, so the add below never meets a null set.
        if (mSetLoadedPage == null) {
            mSetLoadedPage = new HashSet<>();
        }
        mSetLoadedPage.add(currentItemPageNum);
    }

    /**
     * Message id for the limit-free redraw, the only message the handler acts on.
     */
    private static final int MSG_UI_REFRESH_LIMIT_MARKER = 82003;
    private Handler mUiHandler;
    /**
     * Seconds before the end time at which the redraw fires.
     */
    public static final int REFRESH_LIMIT_FREE_PRE_TIME = 50;
    /**
     * 12 hours in seconds, that is 43200. Ends further away than this are not scheduled.
     */
    private static final long LIMIT_FREE_TIME_TASK_DIFF = 12 * 60 * 60;
    /**
     * Long.MAX_VALUE means no upcoming limit-free end is known.
     */
    private long mNearestLimitFreeEndTime = Long.MAX_VALUE;

    public void delayRefreshLimitFreeMarker() {
        long nearestLimitFreeEndTime = getNearestLimitFreeEndTime();
        // Nothing is scheduled when no end time is known or the handler has been released by
        // reset.
        if (nearestLimitFreeEndTime > 0 && nearestLimitFreeEndTime != Long.MAX_VALUE && mUiHandler != null) {
            // The delay is in seconds here and is turned into milliseconds below. For example, an
            // end 600 s ahead gives 600 - 50 = 550 s, which is 550000 ms.
            long delayTime = nearestLimitFreeEndTime - REFRESH_LIMIT_FREE_PRE_TIME - SystemTime.currentTimeSeconds();
            LogUtil.d(TAG, "delayRefreshLimitFreeMarker nearestLimitFreeEndTime=", nearestLimitFreeEndTime, ", delayTime=", delayTime);
            // Only one refresh is kept pending; a new schedule replaces the previous one.
            if (mUiHandler.hasMessages(MSG_UI_REFRESH_LIMIT_MARKER)) {
                mUiHandler.removeMessages(MSG_UI_REFRESH_LIMIT_MARKER);
            }
            mUiHandler.sendEmptyMessageDelayed(MSG_UI_REFRESH_LIMIT_MARKER, delayTime * 1000);
        }
    }

    private void checkNextRefreshLimitFree() {
        if (mSeriesVideoBean != null) {
            // Runs the same search as convertToVideoItemModel, but over the stored display models
            // instead of the source items.
            Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
            Set<Integer> mapKeys = mapVideoItemModels.keySet();
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (Integer key : mapKeys) {
                VideoItemModel videoItemModel = mapVideoItemModels.get(key);
                if (videoItemModel != null) {
                    long limitFreeEndTime = videoItemModel.getLimitFreeEndTime();
                    if (mNearestLimitFreeEndTime > limitFreeEndTime && limitFreeEndTime > 0 && (limitFreeEndTime - SystemTime.currentTimeSeconds()) > SHOW_LIMIT_FREE_PRE_TIME) {
                        mNearestLimitFreeEndTime = limitFreeEndTime;
                    }
                }
            }
            // An end 12 hours or more away is dropped, so no refresh is scheduled for it.
            if (mNearestLimitFreeEndTime - SystemTime.currentTimeSeconds() >= LIMIT_FREE_TIME_TASK_DIFF) {
                mNearestLimitFreeEndTime = Long.MAX_VALUE;
            }
            delayRefreshLimitFreeMarker();
        }
    }

    public long getNearestLimitFreeEndTime() {
        LogUtil.d(TAG, "getNearestLimitFreeEndTime mNearestLimitFreeEndTime=", mNearestLimitFreeEndTime, ", currentTime=", SystemTime.currentTimeSeconds());
        // An end 43200 s or more away is reported as Long.MAX_VALUE, which
        // delayRefreshLimitFreeMarker treats as nothing to schedule.
        if (mNearestLimitFreeEndTime - SystemTime.currentTimeSeconds() >= LIMIT_FREE_TIME_TASK_DIFF) {
            return Long.MAX_VALUE;
        }
        return mNearestLimitFreeEndTime;
    }

    private boolean isLoadedPage(int page) {
        // Returns false when the set is missing.
        return mSetLoadedPage != null && mSetLoadedPage.contains(page);
    }

    public void removeLoadedPage(int page) {
        if (mSetLoadedPage != null && mSetLoadedPage.contains(page)) {
            mSetLoadedPage.remove(page);
        }
    }

    private CardExposureLog buildCardExposureLog(VideoSourceItem videoItem, int index) {
        // Returns null without an item or a data manager, which leaves the model without an
        // exposure tag.
        if (videoItem == null) {
            return null;
        }
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        if (dataManager == null) {
            return null;
        }

        // 默认是免费/免费看
        String contentId = videoItem.media_id;
        String videoId = videoItem.video_id;
        // These defaults describe a free episode.
        String isNeedForPay = "-1";
        String elementtype = "BUTTON";
        String extra = "-1";
        String object_type = "1001";
        String common_params = "-1";

        // For a paid episode the ids swap places. The positional videoId argument gets media_id,
        // and the videoid field gets the episode's video_id. The common params come from the pay
        // service.
        if (isNeedForPay(videoItem)) {
            // 付费剧集
            elementtype = "VIP";
            extra = "免费看_付费剧集";
            object_type = "98137";
            isNeedForPay = videoItem.video_id;
            videoId = videoItem.media_id;
            common_params = getPayCommonParams();
        }

        CardExposureLog setExpoLog = new CardExposureLog(
                "",
                "",
                "",
                "98147",
                contentId,
                "",
                "98146",
                dataManager.getProgramId(),
                "",
                "",
                "选集",
                String.valueOf(index),
                "1",
                object_type,
                videoId,
                "",
                "",
                "",
                "",
                "");
        // These fields are set after construction, and they override whatever the constructor was
        // given for them.
        setExpoLog.common_params = common_params;
        setExpoLog.elementid = "episode_single_ele";
        setExpoLog.elementtype = elementtype;
        setExpoLog.extra = extra;
        setExpoLog.objecttype = object_type;
        setExpoLog.videoid = isNeedForPay;
        return setExpoLog;
    }

    private boolean isVideoIdValid(VideoSourceItem item) {
        return item != null && !TextUtils.isEmpty(item.video_id);
    }

    public void reset(boolean rotateScreenReset) {
        // Set to 0, not 1, so loadMoreItem stops capping pages until updateTotalPage supplies a
        // new total.
        mTotalPage = 0;
        mPlayingIndex = Integer.MIN_VALUE;
        mPlayingItem = null;
        mSeriesVideoBean = null;
        // Set to null rather than only cleared; dealSourceItem recreates it on the next load.
        if (mMapItemVideo != null) {
            mMapItemVideo.clear();
            mMapItemVideo = null;
        }
        if (mSetLoadedPage != null) {
            mSetLoadedPage.clear();
        }
        // Only a full reset drops pending refresh messages, recycles the view and drops the
        // listener; otherwise they stay attached for the reloaded data.
        if (rotateScreenReset) {
            if (mUiHandler != null) {
                mUiHandler.removeCallbacksAndMessages(null);
                mUiHandler = null;
            }
            if (mVideoDetailView != null) {
                mVideoDetailView.onViewRecycle();
                mVideoDetailView = null;
            }
            if (mLoadMoreItemListener != null) {
                mLoadMoreItemListener = null;
            }
        }
    }

    public VideoSourceItem getClickedSourceItem(int position) {
        // Returns null when the map is gone or the position is not loaded.
        VideoSourceItem mClickedSourceItem = null;
        if (mMapItemVideo != null) {
            mClickedSourceItem = mMapItemVideo.get(position);
        }
        return mClickedSourceItem;
    }

    public void playSelectVideo(final Context context, VideoSourceItem videoSourceItem, int pageNumber, AIVideoFrameLayoutContainer videoView, boolean saveTarget, AIPlayerVideoView aiPlayerVideoView, boolean isPrivilegesAction, String referrer) {
        if (mPlayingContext == null) {
            return;
        }
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        PlayStatusManager statusManager = mPlayingContext.getPlayStatusManager();
        if (dataManager == null || statusManager == null) {
            return;
        }
        // Built before the branch so the paid and free paths use the same play info.
        BasePlayInfo videoInfo = dataManager.getBasePlayInfo(videoSourceItem, pageNumber, referrer, mPlayingContext);
        boolean isNeedForPay = isNeedForPay(videoSourceItem);
        // A paid episode stops the current player. A free one only reports a stop event before the
        // new video takes over.
        if (isNeedForPay) {
            stopPlayer(false, videoView, context);
        } else {
            reportStopEvent(aiPlayerVideoView);
        }
        if (videoView != null) {
            videoView.resetReadyToResolution();
        }
        // A free episode starts at once. A paid one only loads its play info into the player, then
        // shows the tip and opens payment.
        if (!isNeedForPay) {
            fixPlayerState(videoInfo, videoView);
        } else {
            preparePlayer(videoInfo, aiPlayerVideoView);
            showVideoNeedPayTip(); // 弹出付费提示
            IDetailPayService mPayService = getComponentService(IDetailPayService.class);
            if (mPayService != null) {
                // The need-pay flag is set only when a pay service is available.
                statusManager.setNeedPayForPlay(true);
                DetailPayParam detailPayParam = new DetailPayParam();
                // Origin 1004 is used for privilege actions and 1005 otherwise.
                detailPayParam.payOrigin = isPrivilegesAction ? 1004 : 1005;
                detailPayParam.seriesVideoId = videoSourceItem.video_id;
                mPayService.startPay(detailPayParam);
            }
        }
    }

    public String getPayCommonParams() {
        // Asks the pay service with origin 1004, and returns "-1" when no pay service is
        // registered.
        IDetailPayService mPayService = getComponentService(IDetailPayService.class);
        String intercept = "-1";
        if (mPayService != null) {
            intercept = mPayService.getPayCommonParams(1004);
        }
        return intercept;
    }

    public boolean isNeedForPay(VideoSourceItem videoSourceItem) {
        // A null item never needs payment.
        if (videoSourceItem == null) {
            return false;
        }
        IDetailRightsService mDetailRightsService = getComponentService(IDetailRightsService.class);
        // Counts as not bought when no rights service is registered.
        boolean isBuyedResource = false;
        if (mDetailRightsService != null) {
            isBuyedResource = mDetailRightsService.isBuyedResource();
        }
        // checkNeedPayForPlay combines the vendor id, the detail-level fee flag, this item fee
        // flag, the bought state, the movie type and the item's try flag.
        boolean isItemFeeTag = VideoDetailUtils.getVideoItemFee(videoSourceItem) == 1;
        VideoDetailDataManager dataManager = mPlayingContext.getVideoDetailDataManager();
        boolean isMovie = dataManager.isContentTypeMovie();
        boolean isDetailFeeTag = dataManager.isDetailFee();
        return VideoDetailUtils.checkNeedPayForPlay(dataManager.getVenderId(), isDetailFeeTag, isItemFeeTag, isBuyedResource, isMovie, videoSourceItem.try_flag);
    }

    @SuppressWarnings("unused")
    private TileShowBean getTileShowBean(IDetailPlayingContext iDetailPlayingContext) {
        // Returns null when there is no context or no tile info.
        TileShowBean tileData = null;
        if (iDetailPlayingContext != null && iDetailPlayingContext.getTileInfo() != null) {
            tileData = iDetailPlayingContext.getTileInfo();
            LogUtil.d(TAG, "getTileShowBean= ", iDetailPlayingContext.getTileInfo());
        }
        return tileData;
    }

    @SuppressWarnings("unused")
    private boolean playerNeedStop(VideoDetailDataManager dataManager) {
        // Returns false when there is no data manager.
        boolean needStop = false;
        if (dataManager != null) {
            needStop = dataManager.playerNeedStop();
        }
        return needStop;
    }

    private void stopPlayer(boolean saveTarget, AIVideoFrameLayoutContainer videoView, Context context) {
        LogUtil.i(TAG, "stopPlayer  saveTarget = ", saveTarget);
        // Stops playback first, then records the play end time of the stopped video.
        if (videoView != null && videoView.getAIVideoView() != null) {
            AIPlayerVideoView playerVideoView = videoView.getAIVideoView();
            if (videoView.getAIVideoView() != null) {
                playerVideoView.stopPlayer(saveTarget);
            }
            // 记录播放结束时间
            PlayRelateUtils.recordPlayEndForDisplayMode(context, playerVideoView.getVideoInfo());
        }
        // Runs even when no player view is present.
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    private void reportStopEvent(AIPlayerVideoView videoView) {
        if (videoView != null) {
            videoView.reportStopEvent();
        }
    }

    private void preparePlayer(BasePlayInfo videoInfo, AIPlayerVideoView playerVideoView) {
        // Only loads the type code and play info into the player; nothing here starts playback.
        if (videoInfo != null && playerVideoView != null) {
            playerVideoView.setTypeCode(videoInfo.getTypeCode());
            playerVideoView.setVideoInfo(videoInfo);
            LogUtil.d(TAG, "preparePlayer: ", ", videoInfo: ", videoInfo);
        }
    }

    private void fixPlayerState(BasePlayInfo videoInfo, AIVideoFrameLayoutContainer videoView) {
        if (videoView != null) {
            // Plays the new info through the container, with the flags and offset passed as they
            // stand.
            videoView.playVideo(videoInfo, false, false, 0);
        }
    }

    public void showVideoNeedPayTip() {
        // The tip is shown only when the error service is registered.
        IDetailErrorService mDetailErrorService = getComponentService(IDetailErrorService.class);
        if (mDetailErrorService != null) {
            mDetailErrorService.showErrorTip(ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_title), ResourceUtils.getString(R.string.pub_imp_video_need_buy_tip_text));
        }
    }

    /**
     * 获取当前播放剧集item
     */
    public VideoItemModel getPlayingVideoItem() {
        // Looks up the model at getPlayingIndex, so an unresolved index reads position 0. Returns
        // null before the bean or its models exist.
        if (mSeriesVideoBean == null) {
            return null;
        }
        Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
        if (mapVideoItemModels == null || mapVideoItemModels.size() == 0) {
            return null;
        }
        return mapVideoItemModels.get(getPlayingIndex());
    }
}
