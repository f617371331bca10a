/*
 * Answers smart image scene requests with a snapshot of the program that is playing. onStart
 * registers the callback with SmartImageMessageManager and onStop unregisters it, so requests are
 * handled only between those calls. A request gets an answer only in full screen with normal play
 * status. buildSmartImageResponse then fills the response from the player's video info, the detail
 * response and the current source item, and the manager broadcasts it.
 */
package com.ju.vod.component.extendapp;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.main.utils.ContentDetailUtils;

public class SmartImageComponent extends VideoDetailBaseComponent {
    public static final String TAG = "SmartImageComponent";
    /**
     * Kept in one final field so that unregister removes the same instance that register added.
     */
    public final SmartImageMessageManager.SmartImageMsgCallBack mSmartImageMsgCallBack = new SmartImageMessageManager.SmartImageMsgCallBack() {
        @Override
        public void onReceiveSmartImageRequest(long taskId) {
            if (!needSendImageResponse()) {
                LogUtil.d(TAG, "onReceiveSmartImageRequest: needSendImageResponse false");
                return;
            }
            // This may be null when play info or detail data is missing; sendImageResponse then
            // logs and sends nothing.
            SmartImageResponse response = buildSmartImageResponse(taskId);
            LogUtil.d(TAG, "onReceiveSmartImageRequest: prepare send");
            SmartImageMessageManager.getInstance().sendImageResponse(response);
        }
    };

    /**
     * The taskId from the request is copied into the response unchanged; null is returned unless
     * both player video info and the detail response exist.
     */
    public SmartImageResponse buildSmartImageResponse(long taskId) {
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        VodContentDetailResp detailResp = getResp();
        if (videoInfo == null || detailResp == null) {
            return null;
        }

        SmartImageResponse response = new SmartImageResponse();
        response.taskId = taskId;
        response.sceneCode = "vod";
        response.productCode = "1";
        response.programId = videoInfo.getProgramId();
        response.episodeId = videoInfo.getEpisodeId();
        response.title = videoInfo.getTitle();
        response.categoryId = videoInfo.getCategoryId();
        response.typeCode = videoInfo.getTypeCode();
        // An empty or null own video id falls back to the episode id.
        response.videoId = TextUtils.isEmpty(videoInfo.getmVideoId()) ? videoInfo.getEpisodeId() : videoInfo.getmVideoId();
        response.episodeId = videoInfo.getEpisodeId();
        // Integer division drops the remainder, so a position of 65400 becomes 65.
        response.currentTime = videoInfo.getPosition() / 1000;
        response.index = ContentDetailUtils.getSeriesIndex(videoInfo);

        // With no playing source item both AI description fields stay null in the JSON payload.
        VodContentDetailResp.VideoSourceItem currentSource = getPlayingWatchItem();
        if (currentSource != null) {
            response.aiBriefCommentsDesc = currentSource.aiBriefCommentsDesc;
            response.aiHighlightsDesc = currentSource.aiHighlightsDesc;
        }
        return response;
    }

    /**
     * Full screen is checked first, then play status; each failure is logged and returns false.
     */
    private boolean needSendImageResponse() {
        boolean isFullScreen = isFullScreen();
        if (!isFullScreen) {
            LogUtil.e(TAG, "needSendImageResponse false: not fullScreen");
            return false;
        }

        boolean isPlayNormalStatus = isPlayNormalStatus();
        if (!isPlayNormalStatus) {
            LogUtil.e(TAG, "needSendImageResponse false: not playNormalStatus");
            return false;
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        SmartImageMessageManager.getInstance().register(mSmartImageMsgCallBack);
    }

    @Override
    public void onStop() {
        super.onStop();
        SmartImageMessageManager.getInstance().unregister(mSmartImageMsgCallBack);
    }
}
