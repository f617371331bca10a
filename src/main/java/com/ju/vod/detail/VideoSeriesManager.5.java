package com.ju.vod.detail;
import android.text.TextUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.data_manager.LoadTidbitsResultCallback;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.TidbitsVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.business.detail.entity.DetailTargetPlayInfo;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {

    // 当前屏幕状态 默认为小屏详情页
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    private IVideoDetailListener mVideoDetailView;

    private DetailTargetPlayInfo mTargetPlayInfo = new DetailTargetPlayInfo();

    /**
     * Keyed by episode id. Only true values are stored.
     */
    private Map<String, Boolean> mVideoIdMapLoopStatus = new HashMap<>();

    /**
     * -1 means no series index has been played yet.
     */
    private int mPlayingIndex = -1;
    private int mPlayingClipIndex = 0;

    private int mPlayingTidbitsIndex = 0;
    //2，花絮；3，泛知
    private int mPlayingTab;
    private VideoDetailDataManager mDataManager;
    private PlayerManager mPlayerManager;
    private SeriesVideoBean mSeriesVideoBean;
    private ClipVideoBean mClipVideoBean;
    private TidbitsVideoBean mTidbitsVideoBean;
    /**
     * Long.MAX_VALUE means no limited-free end time has been found.
     */
    private long mNearestLimitFreeEndTime = Long.MAX_VALUE;

    private VideoSeriesDataListener mVideoSeriesDataListener;

    public interface VideoSeriesDataListener {
        void onPlayVideoChanged(int playingIndex, boolean isClip, boolean isUserClick);

        void onVideoSeriesUpdated(ConcurrentHashMap<Integer, VideoItemModel> videoMap);
    }

    private void loadTidbitsSourceItemAndPlay(final int position, final boolean userClick) {
        if (mDataManager == null) {
            return;
        }
        // The target is recorded before the load starts, so the callback can check that the loaded
        // page still matches it.
        mTargetPlayInfo.targetPlayIndex = position;
        mTargetPlayInfo.userClick = userClick;
        mTargetPlayInfo.voicePlayPosition = 0;
        if (mVideoDetailView != null) {
            mVideoDetailView.showProgressDialog(ResourceUtils.getString(R.string.vod_imp_loading_episode), true,
                    dialog -> mTargetPlayInfo.reset());
        }

        boolean playerNeedStop = playerNeedStop();
        if (mPlayerManager != null) {
            mPlayerManager.stopPlayer(!playerNeedStop);
        }
        startLoadTidbitsMoreData(getTidbitsItemPageNum(position), new LoadTidbitsResultCallback() {
            @Override
            public void onSuccess(int page) {
                addMoreTidbitsItem(page);
                LogUtil.i("VideoSeriesManager", "targetPlayIndex=", mTargetPlayInfo.targetPlayIndex,
                        ", getClipItemPageNum = ", getTidbitsItemPageNum(mTargetPlayInfo.targetPlayIndex),
                        ", page=", page);
                addMoreClipItem(page);
                // Give up when the pending target has been cleared or when this page doesn't hold
                // it. For example, index 45 is on page 2, so a page 1 result only adds items and
                // plays nothing.
                if (mTargetPlayInfo.targetPlayIndex < 0 || getTidbitsItemPageNum(mTargetPlayInfo.targetPlayIndex) != page) {
                    return;
                }
                if (mVideoDetailView != null) {
                    mVideoDetailView.dismissProgressDialog();
                }
                //开始播放
                final VodContentDetailResp.VideoSourceItem item = mDataManager.getTidbitsSourceItem(position);
                if (item != null && mUiHandler != null) {
                    // Playback is posted to the handler instead of running here, and the target
                    // info is reset as soon as the post is made, before the posted play runs.
                    mUiHandler.post(() -> playSelectVideo(item, position, userClick, false, false, true));
                    //重置目标播放信息
                    resetTargetPlayInfo();
                }
            }

            @Override
            public void onFailure(int page) {
            }
        });
    }

    /**
     * 触发加载花絮数据
     */
    public void startLoadTidbitsMoreData(int page, LoadTidbitsResultCallback callback) {
        LogUtil.d("VideoSeriesManager", "startLoadTidbitsMoreData pageNum=",  page);
        if (mDataManager != null) {
            mDataManager.startLoadTidbitsMoreData(page, new LoadTidbitsResultCallback() {
                @Override
                public void onSuccess(int page) {
                    //加载成功,添加花絮合集
                    addMoreTidbitsItem(page);
                    if (callback != null) {
                        callback.onSuccess(page);
                    }
                }

                @Override
                public void onFailure(int page) {
                    if (callback != null) {
                        callback.onFailure(page);
                    }
                }
            });
        }
    }

    /**
     * 追加花絮合集数据
     */
    public void addMoreTidbitsItem(int page) {
        if (mTidbitsVideoBean == null || mDataManager == null) {
            return;
        }
        // Pages start at 1. Page 0 or below would give a negative start index, so it is ignored.
        if (page < 1) {
            return;
        }
        Map<Integer, VideoItemModel> videoItems = mTidbitsVideoBean.getTidbitsItems();
        int onePageNum = mDataManager.getDetailOnePageNum();
        int videoTotal = mTidbitsVideoBean.getTidbitsVideoTotal();
        ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems = mDataManager.getTidbitsMap();
        LogUtil.d("VideoSeriesManager", "addMoreTidbitsItem page=", page, ",onePageNum=", onePageNum, ",videoTotal=", videoTotal,
                ", sourceItems.size=", sourceItems.size(), ",videoItems.size=", videoItems.size());
        // The start index is the first index of the page. With 30 per page, page 3 starts at 60.
        // The loop then runs up to the tidbits total rather than the end of the page, so items
        // already present past this page are converted again.
        int startIndex = onePageNum * (page - 1);

        for (int i = startIndex; i < videoTotal; i++) {
            VideoItemModel videoItem = convertToVideoItemModel(sourceItems.get(i), true, i);
            if (videoItem != null) {
                // The map is keyed by absolute index, so converting the same page twice overwrites
                // entries instead of duplicating them.
                videoItems.put(i, videoItem);
            }
        }
        // 重新设置数据变化的合集
        mTidbitsVideoBean.setTidbitsItems(videoItems);
    }


    private void setBasePlayInfo(int sort, int videoTotal, int playingIndex) {
        if (mDataManager == null || mPlayerManager == null) {
            return;
        }

        LogUtil.i("VideoSeriesManager", "setBasePlayInfo playingIndex = ", playingIndex);
        int index = getPlayingIndex(sort, videoTotal, playingIndex);
        // 更新播放历史
        recordPlayHistory(true);
        VodContentDetailResp.VideoSourceItem nextItem = ContentDetailUtils.getVideoItem(mDataManager.getVideoMap(), index);
        BasePlayInfo basePlayInfo = getPlayStatusInfo(nextItem, index, true, false);
        DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
        if (basePlayInfo != null && playStatusInfo != null) {
            playStatusInfo.videoInfo = basePlayInfo;
            // The next item starts from the beginning, not from the previous item's position.
            playStatusInfo.videoInfo.setPosition(0);
        }

        PlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                videoInfo.setPosition(0);
            }
        }

        // The player is stopped only after both play infos are updated.
        mPlayerManager.stopPlayer(true);
    }

    /**
     * 更新播放历史
     *
     * @param isVideoPlayComplete 当前播放视频是否播放完成
     */
    public void recordPlayHistory(boolean isVideoPlayComplete) {
        // 更新播放历史
        IHistoryService service = getHistoryService();
        if (service != null) {
            service.recordPlayHistory(isVideoPlayComplete);
        }
    }

    /**
     * 获取详情数据
     *
     * @return VodContentDetailResp
     */
    private VodContentDetailResp getDetailResp() {
        if (mDataManager != null) {
            return mDataManager.getDetailResp();
        }
        return null;
    }

    // 每页30条
    public int getClipItemPageNum(int index) {
        int pageNum;
        // Pages are 1-based with 30 items each. Index 29 gives page 1, index 30 gives page 2, and
        // index 0 gives page 1. Results below 1, such as for index -1, are raised to page 1.
        if ((index + 1) % 30 == 0) {
            pageNum = (index + 1) / 30;
        } else {
            pageNum = (index + 1) / 30 + 1;
        }
        pageNum = pageNum < 1 ? 1 : pageNum;
        LogUtil.d("VideoSeriesManager", "getClipItemPageNum(), pageNum: ", pageNum);
        return pageNum;
    }
    public int getTidbitsItemPageNum(int index) {
        int pageNum;
        // This uses the same 30-per-page rule as getClipItemPageNum, so both lists map an index to
        // the same page.
        if ((index + 1) % 30 == 0) {
            pageNum = (index + 1) / 30;
        } else {
            pageNum = (index + 1) / 30 + 1;
        }
        pageNum = pageNum < 1 ? 1 : pageNum;
        LogUtil.d("VideoSeriesManager", "getTidbitsItemPageNum(), pageNum: ", pageNum);
        return pageNum;
    }


    /**
     * 准备播放下一个视频：根据播放方向去获取下一个播放视频源项。
     *
     * @param position 需要播放指定位置
     * @param isNext   true代表更新为下一个，false代表指定position播放
     */
    private void readyPlayNextVideo(int position, boolean isNext) {
        if (mDataManager == null) {
            LogUtil.i("VideoSeriesManager", "readyPlayNextVideo mDataManager = null");
            return;
        }
        VodContentDetailResp resp = mDataManager.getDetailResp();
        if (null == resp) {
            return;
        }
        int sort = resp.sort;
        int videoTotal = resp.video_total;
        // When isNext is true the index steps according to the sort order. Otherwise position is
        // used as given.
        int index = isNext ? getPlayingIndex(sort, videoTotal, position) : position;
        LogUtil.i("VideoSeriesManager", "readyPlayNextVideo  playingIndex = ", index);
        final VodContentDetailResp.VideoSourceItem item = mDataManager.getVideoSourceItem(index);
        if (item != null) {
            // Any pending load target is cleared before playing an item that is already loaded.
            resetTargetPlayInfo();
            playSelectVideo(item, index, false, false, false, true);
        } else {
            // Items that are not loaded yet are handed to loadSourceItemAndPlay instead.
            loadSourceItemAndPlay(index, 0);
        }
    }

    private int getPlayingIndex(int sort, int videoTotal, int playingIndex) {
        //排序方式  0正序 1逆序
        if (sort == 0) {
            // In ascending order the index wraps forward: with a total of 10, index 9 goes to 0.
            // videoTotal must be positive here, or the modulo throws ArithmeticException.
            playingIndex = (playingIndex + 1) % videoTotal;
        } else {
            playingIndex = playingIndex - 1;
            // In descending order the index wraps backward: with a total of 10, index 0 goes to 9.
            playingIndex = playingIndex < 0 ? videoTotal - 1 : playingIndex;
        }
        return playingIndex;
    }


    public void setLoopStatus(boolean isLoop) {
        if (mPlayerManager != null) {
            DetailPlayStatusInfo playStatusInfo = mPlayerManager.getPlayStatusInfo();
            if (playStatusInfo == null || playStatusInfo.videoInfo == null) {
                return;
            }
            String episodeId = playStatusInfo.videoInfo.getEpisodeId();
            LogUtil.i("VideoSeriesManager", "setLoopStatus  episodeId= ", episodeId);
            if (!TextUtils.isEmpty(episodeId) && mVideoIdMapLoopStatus != null) {
                // Only looping episodes are stored. Turning looping off removes the entry, and
                // getLoopStatus treats a missing entry as false.
                if (isLoop) {
                    mVideoIdMapLoopStatus.put(episodeId, isLoop);
                } else {
                    mVideoIdMapLoopStatus.remove(episodeId);
                }
            }
        }
    }

    public boolean getLoopStatus(BasePlayInfo basePlayInfo) {
        boolean loopStatus = false;
        if (basePlayInfo != null) {
            String episodeId = basePlayInfo.getEpisodeId();
            if(mVideoIdMapLoopStatus == null){
                return false;
            }
            LogUtil.d("VideoSeriesManager", "getLoopStatus  episodeId= ", episodeId,
                    "--containsKey(episodeId)--", mVideoIdMapLoopStatus.containsKey(episodeId));

            // The value is checked for presence and non-null before it is unboxed, so a missing
            // key can't throw on the boolean assignment.
            if (!TextUtils.isEmpty(episodeId) && mVideoIdMapLoopStatus != null
                    && mVideoIdMapLoopStatus.containsKey(episodeId) && mVideoIdMapLoopStatus.get(episodeId) != null) {
                loopStatus = mVideoIdMapLoopStatus.get(episodeId);
            }
        }
        return loopStatus;
    }

    private PlayerVideoView getVideoView() {
        if (mPlayerManager != null) {
            return mPlayerManager.getVideoView();
        }
        return null;
    }

    void setDataManager(VideoDetailDataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    void setPlayerManager(PlayerManager playerManager) {
        this.mPlayerManager = playerManager;
        if (mPlayerManager == null) {
            return;
        }
        if (mDataManager != null) {
            mPlayerManager.setLogData(mDataManager.getLogData());
            mPlayerManager.setFitnessSearch(mDataManager.isFitnessSearch());
        }
        // Each reported index goes only to the field for the tab that is playing.
        // onPlayVideoChanged always receives mPlayingIndex, which changes only when neither
        // tidbits nor clips are playing.
        mPlayerManager.setPlayerManagerListener((playingIndex, isUserClick) -> {
            //播放index更新，记录当前目前播放index
            if (isPlayingTidbitsVideo()) {
                mPlayingTidbitsIndex = playingIndex;
            } else if (isPlayingClipVideo()) {
                mPlayingClipIndex = playingIndex;
            } else {
                mPlayingIndex = playingIndex;
            }
            //通知详情UI更新
            if (mVideoDetailView != null) {
                mVideoDetailView.onPlayingIndexUpdate(playingIndex);
            }
            if (mVideoSeriesDataListener != null) {
                mVideoSeriesDataListener.onPlayVideoChanged(mPlayingIndex, isPlayingClipVideo(), isUserClick);
            }
        });

    }

    public void setPlayingType(int type) {
        mPlayingTab = type;
    }

    /**
     * 是否在播放泛知视频
     */
    public boolean isPlayingClipVideo() {
        //2，花絮；3，泛知
        return mPlayingTab == 3;
    }
    public boolean isPlayingTidbitsVideo(){
        return mPlayingTab == 2;
    }
    /**
     * 上报点击事件
     *
     * @param page     弹层页面
     * @param ele      button, 点击元素
     * @param columnId 列名
     */
    public void reportBtnEventWithColumn(String page, String ele, String columnId, boolean isClip, String roId, LogElementBean elementBean, boolean reportSourceId) {
        // Clip events always report the fixed type code, and other events use the detail's own
        // type code.
        reportBtnEventWithColumn(isClip ? "9900" : getTypeCode(), page, ele, columnId, roId, elementBean, reportSourceId);
    }

    /**
     * 详情页上报点击事件，上报指定的typeCode
     */
    public void reportBtnEventWithColumn(String typeCode, String page, String ele, String columnId, String roId, LogElementBean elementBean, boolean reportSourceId) {
        // Without a data manager, the ids fall back to empty strings and the target and ad-space
        // ids fall back to "-1".
        String contentId = mDataManager != null ? mDataManager.getProgramId() : "";
        String sourceType = mDataManager != null ? mDataManager.getTypeCode() : "";
        String targetId = mDataManager != null ? mDataManager.getPreviousRecInfo() : "-1";
        String adSpaceId = mDataManager != null ? mDataManager.getBackgroundUrl() :  "-1";
        VodLogReportUtils.reportButtonWithColumnId_203000V2(Product.VOD, typeCode, page, columnId, contentId, ele, reportSourceId ? sourceType : "", reportSourceId ? contentId : "", targetId, roId, adSpaceId, elementBean);
    }

    void setScreenStatus(StatusManager.ScreenStatus screenStatus) {
        this.mScreenStatus = screenStatus;
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN;
    }

    /**
     * 是否有弹层显示
     */
    public boolean isDialogShowing() {
        IBottomDialogService service = getBottomDialogService();
        return service != null && service.isViewShow();
    }

    /**
     * 上报腾讯
     */
    public void reportTencentDetailLog(String msg) {
        // This is sent only for vendor id "1011". Errors from building or sending the log are
        // logged and swallowed.
        if (mDataManager != null && "1011".equals(mDataManager.getVenderId())) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("cid", mDataManager.getProgramId());
                MiddlewareFenmevikCloudSourcePlugin.sendTencentLog(obj, msg);
            } catch (Exception e) {
                LogUtil.i("VideoSeriesManager", "reportTencentDetailLog: e=", e);
            }
        }
    }

    public SeriesVideoBean getSeriesVideoBean(boolean force) {
        // The cached bean is rebuilt only when it is missing or force is set. If the detail
        // response is null, null is returned and any older cached bean stays in the field.
        if (mSeriesVideoBean == null || force) {
            if (mDataManager != null) {
                VodContentDetailResp resp = mDataManager.getDetailResp();
                if (resp == null) {
                    return null;
                }
                // The new bean is assigned before convertToSourceItemList, because that method
                // reads the total from mSeriesVideoBean.
                mSeriesVideoBean = new SeriesVideoBean();
                mSeriesVideoBean.setAdvanced(resp.isAdvanced == 1);
                mSeriesVideoBean.setCategoryId(String.valueOf(resp.category_id));
                mSeriesVideoBean.setCurrent(resp.current);
                mSeriesVideoBean.setDisplayTemplate(resp.display_template);
                mSeriesVideoBean.setSort(resp.sort);
                mSeriesVideoBean.setVideoTotal(resp.video_total);
                mSeriesVideoBean.setIsPointFee(resp.is_point_fee);
                mSeriesVideoBean.setMediaPrice(resp.media_price);
                mSeriesVideoBean.setNeedPurchaseVip(resp.packageExpireAdvanceEnable == 0);
                if (mDataManager.isContentTypeMovie()) {
                    mSeriesVideoBean.setScore(mDataManager.getDetailRate());
                }
                ConcurrentHashMap<Integer, VideoItemModel> models = convertToSourceItemList(mDataManager.getVideoMap(), false);
                mSeriesVideoBean.setMapVideoItemModels(models);
                if (mVideoSeriesDataListener != null) {
                    mVideoSeriesDataListener.onVideoSeriesUpdated(models);
                }
                delayRefreshLimitFreeMarker();
                LogUtil.d("VideoSeriesManager", "getSeriesVideoModel size:", models.size());
                return mSeriesVideoBean;
            }
        }
        if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
            LogUtil.d("VideoSeriesManager", "getSeriesVideoModel else size=", mSeriesVideoBean.getMapVideoItemModels().size());
        }
        return mSeriesVideoBean;
    }

    private ConcurrentHashMap<Integer, VideoItemModel> convertToSourceItemList(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems, boolean isClip) {
        ConcurrentHashMap<Integer, VideoItemModel> videoItems = new ConcurrentHashMap<>();
        if (sourceItems != null && sourceItems.size() > 0 && mDataManager != null) {
            // The loop count comes from the bean's total, not from the map size, so indexes
            // missing from sourceItems are simply skipped. The clip bean or series bean matching
            // isClip must already be set.
            int size = isClip ? mClipVideoBean.getClipVideoTotal() : mSeriesVideoBean.getVideoTotal();
            // The nearest limited-free end time is reset before every full conversion.
            // Long.MAX_VALUE stands for "none found".
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (int i = 0; i < size; i++) {
                VideoItemModel videoItem = convertToVideoItemModel(sourceItems.get(i), isClip, i);
                if (videoItem != null) {
                    videoItems.put(i, videoItem);
                }
            }
        }
        return videoItems;
    }

    private ConcurrentHashMap<Integer, VideoItemModel> convertToSourceItemListForTidbits(ConcurrentHashMap<Integer, VodContentDetailResp.VideoSourceItem> sourceItems) {
        ConcurrentHashMap<Integer, VideoItemModel> videoItems = new ConcurrentHashMap<>();
        if (sourceItems != null && sourceItems.size() > 0 && mDataManager != null) {
            int size = mTidbitsVideoBean.getTidbitsVideoTotal();
            // This is the same reset as in convertToSourceItemList, but for the tidbits list.
            mNearestLimitFreeEndTime = Long.MAX_VALUE;
            for (int i = 0; i < size; i++) {
                VideoItemModel videoItem = convertToVideoItemModel(sourceItems.get(i), true, i);
                if (videoItem != null) {
                    videoItems.put(i, videoItem);
                }
            }
        }
        return videoItems;
    }
}
