package com.ju.vod.detail;
import android.text.TextUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.broadcast.BroadCastVideoTipDialog;
import com.ju.vod.component.serial.DetailSerialManager;
import com.ju.vod.component.serial.LoadSerialCallback;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.TileUtil;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IHistoryService;
import com.ju.vod.utils.ResourceUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSeriesManager implements BroadCastVideoTipDialog.OnClickListener {
    /**
     * Maps an episode id (or a video id for short views) to the time in seconds when that video
     * last finished. Only recordLoopTipId writes to it, and a later finish of the same id
     * overwrites the earlier time.
     */
    private Map<String, Long> mVideoIdMapBasePlayInfo = new HashMap<String, Long>();

    private List<ColumnShowBean> mColumnsList;
    private PlayerManager mPlayerManager;
    private VideoDetailDataManager mDataManager;
    private DetailServiceManager mServiceManager;
    private IVideoDetailListener mVideoDetailView;
    private VodContentDetailResp.VideoSourceItem mLastWatchItem;
    private boolean mIsFavorite = false; // 是否收藏

    private DetailSerialManager mSerialManager = new DetailSerialManager();

    private BasePlayInfo getPlayStatusInfo(VodContentDetailResp.VideoSourceItem item, int index, boolean isFullSize, boolean isOpenRecord) {
        if (item == null || mPlayerManager == null || mDataManager == null) {
            return null;
        }
        boolean isOldWechat = mDataManager.isOldWechat();
        boolean isFreeWechat = mDataManager.isFreeWechat();
        // Stored before the payment checks because the mini-short-video and reward-ad checks below
        // read mLastWatchItem, and getNextPlayStatusInfo reads it too.
        mLastWatchItem = item;
        String vendorId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));
        DetailPlayStatusInfo statusInfo = mPlayerManager.getPlayStatusInfo();
        // Reset before the new episode's info and pay flag are written into it at the end of this
        // method.
        if (statusInfo != null) {
            statusInfo.reset();
        }
        BasePlayInfo baseInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, vendorId, mDataManager);
        boolean isPayed = mDataManager.isBuyedResource(item);
        // For mini short videos, isMiniShortVideoBought at the item's series index replaces the
        // isBuyedResource result, even when that result was true. For other content, the reward-ad
        // right is checked only when the item is not bought.
        if (isMiniShortVideo()) {
            int sort = mDataManager.getSeriesItemIndex(mLastWatchItem);
            isPayed = isMiniShortVideoBought(sort);
        } else if (!isPayed){
            isPayed = isHasRewardAdRight(mLastWatchItem);
        }
        DataHistoryInfo historyInfo = null;
        int lastWatchPos = 0;
        boolean needSeekToHistory = false;
        // History is read only when recording is open and only used when it belongs to this same
        // episode. Otherwise playback starts at 0 with no seek.
        if (isOpenRecord && (historyInfo = loadEpisodeHistoryInfo(mDataManager.getProgramId())) != null
                && TextUtils.equals(historyInfo.getEpisode_id(), item.id)) {
            lastWatchPos = historyInfo.getLast_position_info();
            LogUtil.i("VideoSeriesManager", "getPlayStatusInfo lastWatchPos=", lastWatchPos);
            needSeekToHistory = checkNeedSeekToHistory(vendorId, mDataManager.isDetailFee(),
                    ContentDetailUtils.getVideoItemFee(mLastWatchItem) == 1, isPayed, mDataManager.isContentTypeMovie(), isFreeWechat, historyInfo);
        }

        BasePlayInfo videoPlayInfo = ContentDetailExtensionUtils.setVideoPlayInfo(baseInfo,
                mDataManager.getDetailResp(), mLastWatchItem, index, lastWatchPos, vendorId, isOldWechat,
                isPayed, needSeekToHistory, 1, false,
                mIsFavorite, getProductPrice(), mDataManager.getIntentWechatSrc(),
                mDataManager.getIntentFromWhere(), mDataManager.getLogData(), mDataManager.getDetailUri(), getVoicePlayPosition(), mDataManager.getTypeCode());
        if (videoPlayInfo != null) {
            videoPlayInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
            // The limit-free flag is copied only while more than 60 seconds remain. For example,
            // with an end time of now+90 the flag is copied, and with now+30 it is left as
            // setVideoPlayInfo built it.
            if (mLastWatchItem.limitFreeEndTime > 0 && (mLastWatchItem.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 1 * 60){
                videoPlayInfo.setIsLimitFree(mLastWatchItem.isLimitFree);
            }
        }
        if (statusInfo != null) {
            statusInfo.videoInfo = videoPlayInfo;
            statusInfo.needPayForPlay = checkAndResetPayForPlay(isNeedForPay(mLastWatchItem), mLastWatchItem);
        }
        // Runs even when videoPlayInfo is null, and never passes a history entry of its own.
        configureHistoryInfo(mDataManager.getDetailResp(), videoPlayInfo, isOldWechat, null, isFullSize);
        return videoPlayInfo;
    }

    /**
     * 获取下一集的videoinfo
     */
    public BasePlayInfo getNextPlayStatusInfo(VodContentDetailResp.VideoSourceItem item, int index) {
        if (item == null || mPlayerManager == null || mDataManager == null) {
            return null;
        }
        String vendorId = String.valueOf(ContentDetailUtils.getVideoItemVendorId(item));
        BasePlayInfo baseInfo = ContentDetailExtensionUtils.getVideoPlayInfo(item, vendorId, mDataManager);
        boolean isPayed = mDataManager.isBuyedResource(item);
        if (isMiniShortVideo()) {
            int sort = mDataManager.getSeriesItemIndex(mLastWatchItem);
            isPayed = isMiniShortVideoBought(sort);
        } else if (!isPayed){
            isPayed = isHasRewardAdRight(mLastWatchItem);
        }
        // The next episode always starts at position 0 with no history seek and isOldWechat false.
        BasePlayInfo videoPlayInfo = ContentDetailExtensionUtils.setVideoPlayInfo(baseInfo,
                mDataManager.getDetailResp(), item, index, 0, vendorId, false,
                isPayed, false, 1, false,
                mIsFavorite, getProductPrice(), mDataManager.getIntentWechatSrc(),
                mDataManager.getIntentFromWhere(), mDataManager.getLogData(), mDataManager.getDetailUri(), getVoicePlayPosition(), mDataManager.getTypeCode());
        if (videoPlayInfo != null) {
            // Only the next-episode info turns on the detail opening ad.
            videoPlayInfo.setSupportDetailOpenAd(true);
            videoPlayInfo.setPreviousRecInfo(mDataManager.getPreviousRecInfo());
            if (item.limitFreeEndTime > 0 && (item.limitFreeEndTime - SystemTime.currentTimeSeconds()) > 1 * 60){
                videoPlayInfo.setIsLimitFree(item.isLimitFree);
            }
        }
        return videoPlayInfo;
    }


    private void configureHistoryInfo(VodContentDetailResp contentDetail, BasePlayInfo embeddedVideoInfo, boolean isOldWechat, DataHistoryInfo info, boolean isFullSize) {
        IHistoryService historyService = getHistoryService();
        if (historyService != null) {
            historyService.configureHistoryInfo(contentDetail, embeddedVideoInfo, isOldWechat, info, isFullSize);
        }
    }

    /**
     * Stops when any of the four flags is set. A missing data manager or player manager leaves its
     * flags false, so missing managers alone never cause a stop.
     */
    public boolean playerNeedStop() {
        boolean dataIsNotOk = false;
        boolean isPaying = false;
        boolean cannotPreview = false;
        boolean isPreviewEnd = false;
        if (mDataManager != null) {
            dataIsNotOk = !mDataManager.dataIsOk();
        }
        DetailPlayStatusInfo statusInfo = null;
        if (mPlayerManager != null) {
            statusInfo = mPlayerManager.getPlayStatusInfo();
        }
        if (statusInfo != null) {
            isPaying = statusInfo.isPaying;
            cannotPreview = statusInfo.needPayForPlay;
            isPreviewEnd = statusInfo.isPreviewEnd;
        }
        LogUtil.i("VideoSeriesManager", "playerNeedStop dataIsNotOk: ", dataIsNotOk, ", isPaying: ", isPaying, "cannotPreview: " ,
                cannotPreview, ", isPreviewEnd: ", isPreviewEnd);
        return dataIsNotOk || isPaying || cannotPreview || (isPreviewEnd);
    }


    private void showToast(String msg, int duration) {
        JuToast.showToast(ResourceUtils.getContext(), msg, duration);
    }

    /**
     * @param isDetailFee       详情是否收费
     * @param isSourceItemFee   选集是否收费
     * @param isDetailBuy       详情是否购买
     * @param isContentTypeMovie 是否电影
     * @param isFreeWechat          是否是免费微信包
     */
    private boolean checkNeedSeekToHistory(String vendorId, boolean isDetailFee, boolean isSourceItemFee, boolean isDetailBuy, boolean isContentTypeMovie, boolean isFreeWechat, DataHistoryInfo info) {
        boolean needSeekToHistory = false;
        LogUtil.d("VideoSeriesManager", "checkNeedSeekToHistory(), vendorId: ", vendorId, ", isDetailFee: ", isDetailFee, ", isSourceItemFee: ",
                isSourceItemFee, ", isDetailBuy: ", isDetailBuy, ", isContentTypeMovie: ", isContentTypeMovie, ", isFreeWechat: ", isFreeWechat);
        // Free WeChat users never seek. Otherwise they seek unless detail and item are both paid
        // and not bought. For example, paid detail, paid item and not bought gives false, unless
        // the passback check below turns it back to true.
        if(!isFreeWechat){ //不是免费微信用户，才根据收费和购买的情况判断是否需要进度条定位
            needSeekToHistory = !((isDetailFee && isSourceItemFee && !isDetailBuy));

            //历史记录的passback中预览完成状态为2时，也需要定位
            if (!needSeekToHistory && info != null){
                String passback = info.getPassback();
                try{
                    if(!TextUtils.isEmpty(passback)){
                        PassBack passBack = JsonUtil.parse(passback, PassBack.class);
                        if(passBack != null && passBack.getPreviewCompleteStatus() == 2) {
                            needSeekToHistory = true;
                            LogUtil.d("VideoSeriesManager", "checkNeedSeekToHistory(), needSeekToHistory: ", needSeekToHistory);
                        }
                    }
                }catch (Exception e){
                    LogUtil.e("VideoSeriesManager", "****** loadEpisodeHistoryInfo param print\u2014\u2014\u2014\u2014>", e.getMessage());
                }
            }
        }
        return  needSeekToHistory;
    }

    /**
     * Callbacks report the isFirstPage value captured here. If either manager is null, nothing
     * loads and no callback fires.
     */
    public void startLoadSerial(final String serial, final boolean isFirstPage) {
        LogUtil.i("VideoSeriesManager", "startLoadSerial serial=", serial, ",isFirstPage=", isFirstPage);
        if (mSerialManager != null && mDataManager != null) {
            mSerialManager.startLoadSerial(mDataManager.getProgramId(), serial, isFirstPage, new LoadSerialCallback() {
                @Override
                public void onSuccess() {
                    if (mVideoDetailView != null ) {
                        mVideoDetailView.loadSerialDataSuccess(isFirstPage);
                    }
                }

                @Override
                public void onFailure() {
                    if (mVideoDetailView != null) {
                        mVideoDetailView.loadSerialDataFailure(isFirstPage);
                    }
                }
            });
        }
    }

    public void changeFullScreenSize() {
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToFullScreen();
        }
    }

    public void changeFullScreenRightSize() {
        if (mVideoDetailView != null) {
            mVideoDetailView.changeToFullScreenRight();
        }
    }

    /**
     * The loop tip time is recorded before the error check, so failed and preview-ended plays are
     * timestamped as well.
     */
    public void onVideoCompletion(BasePlayInfo currentPlayingInfo, boolean isPlayError) {
        LogUtil.i("VideoSeriesManager", "onVideoCompletion isPlayError=", isPlayError);
        recordLoopTipId(currentPlayingInfo);
        if (isPlayerErrorOrPreviewEnd(isPlayError)) {
            return;
        }
        // Looping returns early only when a player manager exists. Without one, control falls
        // through to the next-video logic.
        if (getLoopStatus(currentPlayingInfo)) {
            if (mPlayerManager != null) {
                mPlayerManager.loopPlay();
                return;
            }
        }
        VodContentDetailResp detailResp = null;
        if (mDataManager != null) {
            detailResp = mDataManager.getDetailResp();
        }
        if (detailResp == null || currentPlayingInfo == null) {
            return;
        }

        // Tidbit and clip playback have their own completion paths. Only the main series goes on
        // to history and next-episode handling.
        if (isPlayingTidbitsVideo()) {
            dealTidbitsVideoCompletion(currentPlayingInfo);
        } else if (isPlayingClipVideo()) {
            dealClipVideoCompletion(currentPlayingInfo);
        } else {
            TileUtil.getInstance().removeMovieRecord(currentPlayingInfo);
            dealHistoryInfo(currentPlayingInfo.getEpisodeId());
            int sort = detailResp.sort;
            int videoTotal = detailResp.video_total;
            int playingIndex = currentPlayingInfo.getEpisodeIndex();
            int tidbitsTotal = detailResp.tidbits_video_total;
            // Tidbits are checked before clips, and both need the last main video to be complete.
            // For example, with both present, tidbits win and the clip check is never reached.
            if (needPlayTidbitsVideo(sort, videoTotal, playingIndex)) {
                readyPlayNextTidbitsClipVideo(tidbitsTotal, 0, false);
                if (mVideoDetailView != null) {
                    mVideoDetailView.changeToTidbitsTab(0);
                }
                return;
            }
            int clipTotal = detailResp.clip_video_total;
            if (needPlayClipVideo(sort, videoTotal, playingIndex)) {
                readyPlayNextClipVideo(clipTotal, 0, false);
                if (mVideoDetailView != null) {
                    mVideoDetailView.changeToClipTab(0);
                }
                return;
            }
            LogUtil.i("VideoSeriesManager", "onVideoCompletion sort = ", sort, "  videoTotal = ", videoTotal, " playingIndex = ", playingIndex, " 2410 onVideoCompletion autoJump: true");
            // 播放完成后自动跳到下一集
            VideoDetailUtils.setAutoJumpPayState(mServiceManager, true);

            // The auto-jump pay state is set to true before moving to the next episode.
            readyPlayNextVideo(playingIndex, true);
        }
    }

    public boolean needPlayClipVideo(int sort, int videoTotal, int playingIndex){
        if (isLastVideoComplete(sort, videoTotal, playingIndex)) {
            if (mDataManager != null && mDataManager.hasClipVideos()) {
                return true;
            }
        }
        return false;
    }
    public boolean needPlayTidbitsVideo(int sort, int videoTotal, int playingIndex){
        if (isLastVideoComplete(sort, videoTotal, playingIndex)) {
            if (mDataManager != null && mDataManager.hasTidbtsVideos()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放结束时记录下视频id及当前时间
     */
    private void recordLoopTipId(BasePlayInfo info){
        // Only category "1006" is recorded. An empty id is skipped.
        if (info != null && "1006".equals(info.getCategoryId())){
            String episodeId;
            if (info.getIsShortView()) {
                episodeId = info.getmVideoId();
            } else {
                episodeId = info.getEpisodeId();
            }
            LogUtil.i("VideoSeriesManager", "onVideoCompletion episodeId= ", episodeId);
            if (!TextUtils.isEmpty(episodeId)) {
                mVideoIdMapBasePlayInfo.put(episodeId, SystemTime.currentTimeSeconds());
            }
        }
    }

    private void dealHistoryInfo(String episodeId) {
        IHistoryService historyService = getHistoryService();
        if (historyService != null) {
            // History is recorded first. Then the stored entry is marked with position -1 and
            // percentage 0, but only if it belongs to the episode that just finished.
            recordPlayHistory(true);
            DataHistoryInfo info = historyService.getHistoryInfo();
            if (episodeId.equals(info.getEpisode_id())) {
                info.setLast_position_info(-1);
                info.setLast_percentage(0);
            }
        }
    }

    private boolean isPlayerErrorOrPreviewEnd(boolean isPlayError){
        PlayerVideoView videoView = getVideoView();
        // A preview reaching completion counts as preview end, so no next video is started.
        boolean isPreviewEnd = (videoView != null) && videoView.isPreview();
        if (isPlayError || isPreviewEnd) {
            LogUtil.i("VideoSeriesManager", "onVideoCompletion isPlayError= ", isPlayError, "--isPreviewEnd--", isPreviewEnd);
            return true;
        }
        return false;
    }

    private void dealDoubleScreenVideoCompletion() {
        // Uses only the first tile of the first column. If that tile has no title, the detail
        // title is used, and if neither is available the title stays empty.
        if (mColumnsList != null && mColumnsList.size() > 0 && mColumnsList.get(0).getTiles() != null && mColumnsList.get(0).getTiles().length > 0) {
            TileShowBean tileShow = mColumnsList.get(0).getTiles()[0];
            if (tileShow != null && tileShow.getShowInfo() != null) {
                String title = "";
                if (!TextUtils.isEmpty(tileShow.getShowInfo().getTitle())) {
                    title = tileShow.getShowInfo().getTitle();
                } else if (mDataManager != null && mDataManager.getDetailResp() != null) {
                    title = mDataManager.getDetailResp().title;
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("jsonContent", "{\"startupType\":4,\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},{\"key\":\"packageName\",\"value\":\"com.jamdeo.tv.vod\",\"type\":\"String\"},{\"key\":\"superAppParam\",\"value\":{\"productCode\":\"1\",\"typeCode\":\"1001\",\"id\":\"" + tileShow.getId() + "\"},\"type\":\"String\"}]}");
                    obj.put("noticeType", 2);
                    obj.put("textContent", title);
                    obj.put("imgUrl", tileShow.getShowInfo().getFrontPic());
                    obj.put("jumpType", 2);
                    obj.put("displayNow", false);
                } catch (JSONException e) {
                    LogUtil.i("VideoSeriesManager", "dealDoubleScreenVideoCompletion: e=", e);
                }
                // Sent even if a put above threw, in which case the object holds only the keys
                // added before the failure.
                SocialJump.getInstance().sendSmallScreenBroadcast(ResourceUtils.getContext(), 7, obj.toString());
            }
        }
    }

    /**
     * Index and total come from the clip list, and both are 0 when the detail response is null.
     */
    private void dealClipVideoCompletion(BasePlayInfo currentPlayingInfo) {
        VodContentDetailResp detailResp = getDetailResp();
        int sort = 0, videoTotal = 0;
        if (detailResp != null) {
            sort = detailResp.sort;
            videoTotal = detailResp.clip_video_total;
        }
        int playingIndex = currentPlayingInfo.getEpisodeIndex();
        LogUtil.i("VideoSeriesManager", "onVideoCompletion isPlayingClipVideo sort = ", sort, "  videoTotal = ", videoTotal, " playingIndex = ", playingIndex);
        if (isLastClipVideo(playingIndex, videoTotal)) {
            // On the last clip, full screen shrinks to medium size only when the detail page
            // should be shown. Then the complete tip is shown and the player stops.
            if (isFullScreen() && mDataManager != null && mDataManager.needShowDetail()) {
                if (mVideoDetailView != null) {
                    mVideoDetailView.setMediumSize();
                }
            }
            showErrorView(ResourceUtils.getString(R.string.vod_imp_play_complete_tip), "");
            if(mPlayerManager != null){
                mPlayerManager.stopPlayer(false);
                // The position is reset on both the passed info and the status copy, so a replay
                // starts from the beginning.
                currentPlayingInfo.setPosition(0);
                DetailPlayStatusInfo statusInfo = mPlayerManager.getPlayStatusInfo();
                if(statusInfo != null && statusInfo.videoInfo != null){
                    statusInfo.videoInfo.setPosition(0);
                }
            }
        } else {
            if (mVideoDetailView != null) {
                // The index shown is advanced to the next clip before that clip is prepared.
                mVideoDetailView.onPlayingIndexUpdate(playingIndex + 1);
            }
            readyPlayNextClipVideo(videoTotal, playingIndex, true);
        }
    }


}
