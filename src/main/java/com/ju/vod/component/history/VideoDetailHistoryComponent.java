/*
 * Keeps the viewing-history record for the video detail screen and offers it to other components
 * as IHistoryService, registered in onCreateView and removed in onDestroy. loadEpisodeHistoryInfo
 * and loadDataHistoryInfo fetch the stored record through HistoryServiceUtil and parse its
 * passback, while configureHistoryInfo fills mHistoryInfo from the current play info and detail
 * response. Player callbacks (first frame, position changes, completion, pause) write position,
 * percentage and episode into mHistoryInfo and call recordPlayHistory, which hands it to
 * HistoryRecorder. Progress updates do nothing until configureHistoryInfo has set mHistoryInfo,
 * and getHistoryInfo returns whichever record was stored last in mContentHistoryInfo.
 */
package com.ju.vod.component.history;

import android.text.TextUtils;

import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.detail.HistoryRecorder;
import com.ju.vod.common.detail.HistoryServiceUtil;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.playtip.preview.IPlayerPreviewService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.TileUtil;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IHistoryService;

import java.util.ArrayList;
import java.util.List;

/**
 * Trailers are never recorded directly; while one plays, the last non-trailer video seen by
 * beforeVideoPlay stands in for it.
 */
public class VideoDetailHistoryComponent extends VideoDetailBaseComponent implements IHistoryService {
    public static final String TAG = "VideoDetailHistoryComponent";
    /**
     * Play type value that marks a trailer, compared against getPtype in recordPlayHistory,
     * reportMovieEnd and beforeVideoPlay.
     */
    private static final String IS_TRAILER = "1";
    /**
     * Record returned by getHistoryInfo; overwritten by setHistory, configureHistoryInfo and both
     * load methods, and loadDataHistoryInfo can set it to null.
     */
    private DataHistoryInfo mContentHistoryInfo;
    /**
     * Record that the playback callbacks update and recordPlayHistory saves; only
     * configureHistoryInfo assigns it, and it is also sent with each history query.
     */
    private DataHistoryInfo mHistoryInfo;
    /**
     * Parsed from the stored record's passback JSON and written back into mHistoryInfo by
     * configureHistoryInfo; a failed parse keeps the previous value.
     */
    private PassBack mHistoryPassBackBean;
    /**
     * Millisecond time of the last periodic save, started by onFirstFrameStart and used by
     * onPositionChange for the five-minute interval.
     */
    private long mPrePlayTime;
    /**
     * Last non-trailer video seen by beforeVideoPlay, cleared at the end of every
     * recordPlayHistory that gets past its early returns.
     */
    private BasePlayInfo mLastPositiveVideoInfo;
    /**
     * Latest reported play position, seeded from the stored record's position and compared with
     * the preview length in isPreviewComplete.
     */
    private int mPreviewCompleteTime;

    @Override
    public void onCreateView(ComponentManager manager) {
        // Registering here lets other components reach this one through the service manager for as
        // long as the screen exists.
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(IHistoryService.class, this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IHistoryService.class);
        }
    }

    /**
     * Every pause saves with cloud sync; when the activity is finishing, the last reported
     * position is first written into mHistoryInfo so the final save holds it.
     */
    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (isFinishing()) {
            BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
            if (playerVideoInfo != null) {
                IPlayerPreviewService componentService = getComponentService(IPlayerPreviewService.class);
                updatePlayingHistory(playerVideoInfo.getEpisodeId(),
                    playerVideoInfo.getEpisodeIndex(),
                    playerVideoInfo.getDetailDuration(),
                    mPreviewCompleteTime);
            }
        }
        recordPlayHistory(true);
    }

    @Override
    public void setHistory(VodContentDetailResp info, int videoIndex) {
        boolean freeWechat = isFreeWechat();
        VodContentDetailResp.VideoSourceItem videoItem = ContentDetailUtils.getVideoItem(getVideoMap(), videoIndex);
        if (videoItem == null) {
            videoItem = ContentDetailUtils.getVideoItem(getVideoMap(), 0);
        }
        String id = videoItem == null ? "" : videoItem.id;
        // A null response queries with an empty program id; loadEpisodeHistoryInfo also stores its
        // result, and this method then replaces it with the decorated record.
        DataHistoryInfo historyInfo = freeWechat ? null : loadEpisodeHistoryInfo(info != null ? info.id : "", videoIndex);
        historyInfo = setNoContentHistoryInfo(historyInfo, videoIndex, info, id);
        historyInfo.setDataMarkCorner(getHistoryMarkCorner(info));
        historyInfo.setVipIds(getVipIds(info));
        mContentHistoryInfo = historyInfo;
    }

    @Override
    public void recordPlayHistory(boolean isSyncToCloud) {
        if (!needRecordHistory()) {
            LogUtil.i(TAG, "isPlayingClipVideo or isPlayingTidbitsVideo not recordPlayHistory");
            return;
        }
        VodContentDetailResp resp = getResp();
        PlayerVideoView videoView = getVideoView();
        if (resp == null || videoView == null) {
            return;
        }
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        VodContentDetailResp.VideoSourceItem videoItem = null;
        if (playStatusInfo != null && playStatusInfo.videoInfo != null) {
            BasePlayInfo videoInfo = playStatusInfo.videoInfo;
            if (TextUtils.equals(videoInfo.getPtype(), IS_TRAILER)) {
                // A trailer with no earlier non-trailer video to stand in for it is not recorded
                // at all.
                if (mLastPositiveVideoInfo == null || TextUtils.equals(mLastPositiveVideoInfo.getPtype(), IS_TRAILER)) {
                    LogUtil.i(TAG, "recordPlayHistory|trailer video not recordPlayHistory");
                    return;
                }
                // 正在播放预告片时按最近一次正片记录
                videoInfo = mLastPositiveVideoInfo;
            }
            // The episode index and video item are only taken when the video map has items;
            // otherwise videoItem stays null.
            if (ContentDetailUtils.hasVideoItem(getVideoMap())) {
                videoItem = ContentDetailUtils.getVideoItem(getVideoMap(), videoInfo.getEpisodeIndex());
                if (mHistoryInfo != null) {
                    mHistoryInfo.setLast_episode_index(videoInfo.getEpisodeIndex());
                }
            }
        }
        if (null != mHistoryInfo) {
            mHistoryInfo.setProduct(ContentDetailUtils.getHistoryOrCollectProduct());
        }

        LogUtil.i(TAG, "recordPlayHistory mHistoryInfo: ", mHistoryInfo, ", isSyncToCloud: ", isSyncToCloud);
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            // The save needs a data manager; reportMovieEnd and the reset below still run without
            // one.
            HistoryRecorder.getInstance().recordVideoPlayingHistory(Integer.parseInt("1001"),
                resp,
                mHistoryInfo,
                videoItem,
                isSyncToCloud,
                isPreviewComplete(),
                dataManager);
        }
        // reportMovieEnd must run before the field is cleared because it may fall back to
        // mLastPositiveVideoInfo; clearing it means a later trailer-only save is skipped until
        // beforeVideoPlay sees a non-trailer again.
        reportMovieEnd(videoView);
        mLastPositiveVideoInfo = null;
    }

    /**
     * Example: previewTime 360000 with position 352000 gives 362000 >= 360000, so true; with no
     * preview service previewTime is 0 and the result is false whatever the position.
     */
    private boolean isPreviewComplete() {
        // 取出预览时长
        IPlayerPreviewService componentService = getComponentService(IPlayerPreviewService.class);
        int previewTime = (componentService != null) ? componentService.getPreviewTime() : 0;
        LogUtil.d(TAG, "updateHistoryposition position:", mPreviewCompleteTime, "--previewTime--", previewTime);
        // 播放位置距预览结束不足10秒时视为预览完成
        if (previewTime > 0 && mPreviewCompleteTime + 10000 >= previewTime) {
            LogUtil.i(TAG, "updatePlayingHistory previewTime:", previewTime);
            return true;
        }
        return false;
    }

    /**
     * Reports the current video unless it is missing or a trailer, in which case the last
     * non-trailer video is reported if one is known.
     */
    private void reportMovieEnd(PlayerVideoView videoView) {
        if (videoView != null) {
            BasePlayInfo currentVideoInfo = videoView.getVideoInfo();
            if (currentVideoInfo != null && !TextUtils.equals(currentVideoInfo.getPtype(), IS_TRAILER)) {
                TileUtil.getInstance().reportMovieEnd(videoView.getVideoInfo());
            } else if (mLastPositiveVideoInfo != null) {
                TileUtil.getInstance().reportMovieEnd(mLastPositiveVideoInfo);
            }
        }
    }

    /**
     * Changes only the episode index and does nothing until configureHistoryInfo has created
     * mHistoryInfo.
     */
    private void updateHistoryIndex(int index) {
        if (mHistoryInfo != null) {
            mHistoryInfo.setLast_episode_index(index);
        }
    }

    /**
     * Clip and tidbit playback, a missing data manager and trailer media all stop recording before
     * recordPlayHistory reads any player state.
     */
    private boolean needRecordHistory() {
        VideoSeriesManager videoSeriesManager = getVideoSeriesManager();
        if (videoSeriesManager != null && (videoSeriesManager.isPlayingClipVideo() || videoSeriesManager.isPlayingTidbitsVideo())) {
            LogUtil.i(TAG, "isPlayingClipVideo or isPlayingTidbitsVideo not recordPlayHistory");
            return false;
        }
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager == null || dataManager.isTrailerMedia()) {
            LogUtil.e(TAG, "recordPlayHistory|");
            return false;
        }
        if (dataManager.isTrailerMedia()) {
            LogUtil.i(TAG, "recordPlayHistory|isTrailerMedia not recordPlayHistory");
            return false;
        }
        return true;
    }

    @Override
    public void updatePlayingHistory(String programId, int episodeIndex, int duration, int position) {
        if (TextUtils.isEmpty(programId)) {
            return;
        }
        long currentTime = SystemTime.currentTimeSeconds();
        if (mHistoryInfo != null) {
            mHistoryInfo.setWatched_time(currentTime);
            mHistoryInfo.setLast_position_info(position);
            mHistoryInfo.setLast_percentage(calculatePercentage(position, duration));
            mHistoryInfo.setLast_episode_index(episodeIndex);
        }
    }

    @Override
    public PassBack getHistoryPassBackBean() {
        return mHistoryPassBackBean;
    }

    /**
     * Calculate the percentage of the current video position
     *
     * @param currentPosition current play position
     * @param duration        video duration
     * @return percentage between 0 and 100
     */
    private int calculatePercentage(long currentPosition, long duration) {
        // Examples: position 30 of 6000 gives 3000/6000 = 0, raised to 1 because playback has
        // begun; 3000 of 6000 gives 50; 7000 of 6000 gives 116, capped at 100; a duration of 0 or
        // less gives 0.
        int percentage = 0;
        // The player is prepared
        if (duration > 0) {
            //Calculate percentage
            long rawPercentage = (currentPosition * 100) / duration;
            //Cap the percentage at 100
            percentage = (int) Math.min(100, rawPercentage);
            if (percentage <= 0 && currentPosition > 0) {
                //This means that the player is playing but the percentage calculation is 0,
                // so the percentage should be at least 1.
                percentage = (int) Math.max(1, rawPercentage);
            }
        }
        return percentage;
    }

    /**
     * Prepare to generate DataHistoryInfo with video information and user information
     *
     * @param res                VOD list response data
     * @param basePlayInfo       Current video information
     * @param isLoadHistoryError History access error
     * @param mHistoryInfo       Viewing History
     * @param isTrailer          Whether to trailer
     */
    @Override
    public void configureHistoryInfo(VodContentDetailResp res, BasePlayInfo basePlayInfo, boolean isLoadHistoryError, DataHistoryInfo mHistoryInfo, boolean isTrailer) {
        // Any of these conditions leaves mHistoryInfo and mContentHistoryInfo unchanged.
        if (isLoadHistoryError || basePlayInfo == null || res == null) {
            return;
        }
        try {
            // The parameter shadows the field; when it is null a fresh zero-progress record is
            // built from the episode index and id of the play info.
            if (mHistoryInfo == null) {
                mHistoryInfo = setNoContentHistoryInfo(null, basePlayInfo.getEpisodeIndex(), res, basePlayInfo.getEpisodeId());
            }
            // The field is assigned before the setters run, so if one throws (for example parseInt
            // on a non-numeric resolution) mHistoryInfo keeps the fields set so far while
            // mContentHistoryInfo is not updated.
            this.mHistoryInfo = mHistoryInfo;
            this.mHistoryInfo.setPassback(JsonUtil.serialize(mHistoryPassBackBean));
            this.mHistoryInfo.setProvider("FENMEVIK_CLOUD");
            this.mHistoryInfo.setTitle(basePlayInfo.getTitle());
            this.mHistoryInfo.setCategory_id(res.category_id);
            this.mHistoryInfo.setProgram_id(basePlayInfo.getProgramId());
            this.mHistoryInfo.setPoster_url(basePlayInfo.getImgUrl());
            this.mHistoryInfo.setVertical_poster_url(basePlayInfo.getVerticalPosterUrl());
            this.mHistoryInfo.setDetail_url(basePlayInfo.getDetailUrl());
            // An empty clip flag is treated as 0.
            this.mHistoryInfo.setIs_clip(Integer.parseInt(TextUtils.isEmpty(basePlayInfo.getIsClip()) ? "0" : basePlayInfo.getIsClip()));
            this.mHistoryInfo.setDefinition(Integer.parseInt(basePlayInfo.getResolution()));
            this.mHistoryInfo.setVendor_id(basePlayInfo.getVendorId());
            this.mHistoryInfo.setEpisode_name(basePlayInfo.getSubTitle());
            this.mHistoryInfo.setIs_fee(basePlayInfo.getFee());
            this.mHistoryInfo.setVipid(basePlayInfo.getVipId());
            this.mHistoryInfo.setCoupon("0");
            this.mHistoryInfo.setRate(res.rate);
            this.mHistoryInfo.setDou_rate(res.douban_rate);
            this.mHistoryInfo.setTotal_episode(res.total);
            this.mHistoryInfo.setCurrent_episode(res.current);
            this.mHistoryInfo.setMedia_price(basePlayInfo.getIsSingleDetail());
            this.mHistoryInfo.setShow_detail(String.valueOf(res.show_detail));
            this.mHistoryInfo.setEpisode_sort(res.sort);
            this.mHistoryInfo.setProduct(ContentDetailUtils.getHistoryOrCollectProduct());
            this.mHistoryInfo.setContentType(basePlayInfo.getContentType());
            this.mHistoryInfo.setEpisode_id(basePlayInfo.getEpisodeId());
            DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
            // When the player is at or before the start of a non-trailer video, stored progress is
            // cleared so the new session does not inherit the old position.
            if (playStatusInfo != null && playStatusInfo.videoInfo != null && playStatusInfo.videoInfo.getPosition() <= 0 && !isTrailer) {
                this.mHistoryInfo.setLast_percentage(0);
                this.mHistoryInfo.setLast_position_info(0);
            }
            this.mHistoryInfo.setDataMarkCorner(getHistoryMarkCorner(res));
            this.mHistoryInfo.setVipIds(getVipIds(res));
            mContentHistoryInfo = this.mHistoryInfo;
        } catch (Exception e) {
            LogUtil.e(TAG, "****** configureHistoryInfo param print——————>", e.getMessage());
        }
    }

    /**
     * 获取VIP ID列表
     *
     * @param res 详情数据
     * @return VIP ID列表
     */
    private List<String> getVipIds(VodContentDetailResp res) {
        // Only the first VIP zone is used; the result is an empty list, never null, when there is
        // no usable zone.
        ArrayList<String> vipids = new ArrayList<>();
        if (res != null && res.vipzones != null && res.vipzones.size() > 0) {
            VodContentDetailResp.Vipzone vipzone = res.vipzones.get(0);
            LogUtil.d(TAG, "getVipIds", vipzone);
            if (vipzone != null && !TextUtils.isEmpty(vipzone.id)) {
                vipids.add(vipzone.id);
            }
        }
        LogUtil.d(TAG, "getVipIds vipids", vipids);

        return vipids;
    }

    /**
     * 获取markCorner字符串
     *
     * @param res 详情数据
     * @return markCorner的JSON字符串, 没有时为null
     */
    private String getHistoryMarkCorner(VodContentDetailResp res) {
        // Stays null when the response has no mark corners, and that null is what gets stored in
        // the record.
        String corner = null;
        if (res != null && res.markCorner != null && res.markCorner.size() > 0) {
            LogUtil.d(TAG, "getHistoryMarkCorner", res.markCorner);
            corner = JsonUtil.serialize(res.markCorner, DataMarkCorner.class);
        }
        LogUtil.d(TAG, "getHistoryMarkCorner corner", corner);

        return corner;
    }

    /**
     * Creates a locally filled DataHistoryInfo when no history info is given.
     *
     * @param historyInfo existing history info, returned unchanged if not null
     */
    private DataHistoryInfo setNoContentHistoryInfo(DataHistoryInfo historyInfo, int videoIndex, VodContentDetailResp res, String episodeId) {
        // A non-null record is returned untouched; a new one starts at position 0 and 0 percent
        // with the given episode index and id, plus the response's video total and program id when
        // a response is given.
        if (historyInfo == null) {
            historyInfo = new DataHistoryInfo();
            historyInfo.setLast_episode_index(videoIndex);
            historyInfo.setLast_position_info(0);
            historyInfo.setLast_percentage(0);
            historyInfo.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
            historyInfo.setProvider("FENMEVIK_CLOUD");
            historyInfo.setEpisode_id(episodeId);
            if (res != null) {
                historyInfo.setLast_video_total(res.video_total);
                historyInfo.setProgram_id(res.id);
            }
        }
        return historyInfo;
    }

    @Override
    public DataHistoryInfo loadEpisodeHistoryInfo(final String programId, final int videoIndex) {
        // Stores the passback and the content record like loadDataHistoryInfo, then aligns the
        // stored episode with the one requested.
        DataHistoryInfo historyInfo = loadDataHistoryInfo(programId);
        if (historyInfo != null) {
            LogUtil.i(TAG, "loadEpisodeHistoryInfo  historyInfo position ", historyInfo.getLast_position_info());
            String passBack = historyInfo.getPassback();
            try {
                if (!TextUtils.isEmpty(passBack)) {
                    mHistoryPassBackBean = JsonUtil.parse(passBack, PassBack.class);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "****** loadEpisodeHistoryInfo param print——————>", e.getMessage());
            }

            // The check videoIndex + 1 > 0 means a negative index leaves the stored episode as it
            // is; any other differing index replaces it, and progress is cleared unless
            // needUpdatePosition finds the same video.
            if (videoIndex + 1 > 0 && videoIndex != historyInfo.getLast_episode_index()) {
                LogUtil.i(TAG, "loadEpisodeHistoryInfo(), fix episodeIndex: ", videoIndex, ", history episodeIndex = ",
                    historyInfo.getLast_episode_index(), "passBack=", passBack);
                historyInfo.setLast_episode_index(videoIndex);
                if (needUpdatePosition(historyInfo)) {
                    historyInfo.setLast_position_info(0);
                    historyInfo.setLast_percentage(0);
                }
            }

            mContentHistoryInfo = historyInfo;
            // Seeds the position used by isPreviewComplete and onActivityPause with the stored
            // position, after any reset above.
            mPreviewCompleteTime = historyInfo.getLast_position_info();
        }
        return historyInfo;
    }

    /**
     * Returns true (clear progress) when the record has no passback; returns false only when the
     * passback's video id equals a non-empty current video id; a bean left from an earlier load
     * can decide the result if this record's passback failed to parse.
     */
    private boolean needUpdatePosition(DataHistoryInfo historyInfo) {
        if (TextUtils.isEmpty(historyInfo.getPassback())) {
            return true;
        }
        if (mHistoryPassBackBean != null) {
            String playVideoId = getVideoId();
            String historyVideoId = mHistoryPassBackBean.getVideo_id();
            LogUtil.i(TAG, "reset play position videoId ", playVideoId, " historyVideoId ", historyVideoId);
            if (!TextUtils.isEmpty(getVideoId()) && TextUtils.equals(historyVideoId, playVideoId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public DataHistoryInfo loadDataHistoryInfo(String programId) {
        String type = ContentDetailUtils.getVODContentTypeByCategoryID(getResp());
        // The query carries the current mHistoryInfo along with provider, program id, product and
        // a content type derived from the response's category.
        HistoryParam historyParam = new HistoryParam(16);
        historyParam.provider = "FENMEVIK_CLOUD";
        historyParam.id = programId;
        historyParam.product = ContentDetailUtils.getHistoryOrCollectProduct();
        historyParam.contentType = type;
        historyParam.dataHistoryInfo = mHistoryInfo;

        HistoryServiceUtil historyServiceUtil = HistoryServiceUtil.getInstance();
        DataHistoryInfo historyInfo = historyServiceUtil.getHistory(historyParam);
        LogUtil.i(TAG, "getHistoryInfo programId = ", programId);

        if (historyInfo != null) {
            LogUtil.i(TAG, "loadEpisodeHistoryInfo  historyInfo position ", historyInfo.getLast_position_info());
            String passBack = historyInfo.getPassback();
            try {
                if (!TextUtils.isEmpty(passBack)) {
                    mHistoryPassBackBean = JsonUtil.parse(passBack, PassBack.class);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "****** loadEpisodeHistoryInfo param print——————>", e.getMessage());
            }
        }
        // Stored even when the query returns null, so getHistoryInfo then returns null.
        mContentHistoryInfo = historyInfo;
        return historyInfo;
    }

    @Override
    public DataHistoryInfo getHistoryInfo() {
        return mContentHistoryInfo;
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo currentPlayVideoInfo) {
        super.beforeVideoPlay(currentPlayVideoInfo);
        if (currentPlayVideoInfo == null) {
            return;
        }
        // Trailers are not remembered, so recordPlayHistory can still fall back to the last real
        // episode while one plays.
        if (TextUtils.equals(currentPlayVideoInfo.getPtype(), IS_TRAILER)) {
            LogUtil.i(TAG, "beforeVideoPlay|trailer video not recordPlayHistory");
            return;
        }
        mLastPositiveVideoInfo = currentPlayVideoInfo;
    }

    @Override
    public void onFirstFrameStart() {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        // Starting the interval clock here means the first periodic save comes five minutes after
        // the first frame; this save is local only.
        mPrePlayTime = SystemTime.currentTimeMillis();
        updatePlayingHistory(videoInfo.getEpisodeId(), videoInfo.getEpisodeIndex(), videoInfo.getDetailDuration(), videoInfo.getPosition());
        recordPlayHistory(false);
    }

    @Override
    public void onPositionChange(int position, int duration) {
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            return;
        }
        // Updates position and percentage on every callback and, on the way, the position used by
        // isPreviewComplete.
        updatePlayingHistory(position);

        long currentTime = SystemTime.currentTimeMillis();
        // 300000 ms is five minutes; e.g. first frame at time T, a callback at T + 300001 saves
        // and restarts the interval from that time.
        if (currentTime - mPrePlayTime > 300000L) {
            // 每5分钟记录一次观看历史
            recordPlayHistory(false);
            mPrePlayTime = currentTime;
        }
    }

    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isTrailer) {
        if (playInfo != null) {
            // Passes -1 as the position, so the record's last position becomes -1 when the play
            // info has an episode id.
            updatePlayingHistory(playInfo.getEpisodeId(), playInfo.getEpisodeIndex(), playInfo.getDetailDuration(), -1);
        }
    }

    @Override
    public void updatePlayingHistory(int position) {
        // Stored before the null check, so isPreviewComplete and onActivityPause see the latest
        // position even when no play info is available.
        mPreviewCompleteTime = position;
        BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
        if (playerVideoInfo == null) {
            return;
        }
        updatePlayingHistory(playerVideoInfo.getEpisodeId(),
            playerVideoInfo.getEpisodeIndex(),
            playerVideoInfo.getDetailDuration(),
            position);
    }
}
