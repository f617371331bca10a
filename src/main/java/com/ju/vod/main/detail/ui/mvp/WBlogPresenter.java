/*
 * Presenter for a detail screen that plays one video taken from a tile in the view's arguments
 * bundle. init parses the tile and checks its vod info and play params. It builds the play info
 * into the shared mPlayStatusInfo through configurationVideoInfo, then prepares the player,
 * registers for global resource changes and gives the view a callback bundle that points back at
 * this presenter. Many contract methods are empty or return constants. Play end, preview
 * completion and the start of payment lead back to releasePlayer, finishUi or the base class's
 * resume-or-stop check.
 */
package com.ju.vod.main.detail.ui.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.vod.main.detail.extension.detail.ContentDetailBasePresenter;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.vod.bean.CollectionViewQueryItem;
import com.ju.vod.main.utils.SocialContactPluginUtil;

import java.util.ArrayList;

public class WBlogPresenter extends ContentDetailBasePresenter implements ContentDetailContract.IWBlogPresenter {
    private static final String TAG = WBlogPresenter.class.getSimpleName();
    private static final String SHORT_VIDEO_DETAIL_TASK_NAME = "wblog";
    /**
     * The same view given to the base constructor, kept here with its narrower type so that calls
     * such as showSourceSymbol, showPlayErrorTip and setPlayerListener can be made.
     */
    private ContentDetailContract.IWBlogView mWBlogView;

    public WBlogPresenter(Context context, ContentDetailContract.IWBlogView contentDetailView) {
        super(context, contentDetailView, false, null);
        this.mWBlogView = contentDetailView;
    }

    @Override
    public void checkPlayOnNetworkOk() {
        // Runs init again with the view's current bundle, so the tile is parsed again and the
        // player is prepared again.
        if (mWBlogView != null) {
            init(mWBlogView.getArgumentsBundle());
        }
    }

    @Override
    public boolean playerNeedStop() {
        // The player should stop while a payment started by startPay is under way, or while the
        // detail view is not started; either condition alone is enough.
        boolean currentVideoNeedPayForPlay = mPlayStatusInfo.isPaying;
        boolean uiVisible = detailViewStarted();
        return currentVideoNeedPayForPlay || !uiVisible;
    }

    @Override
    protected void fixPlayerState() {
        // Called right after startPay sets isPaying, so the base resume-or-stop check runs against
        // the paying state.
        checkResumeOrStopPlayer();
    }

    @Override
    public String getTaskThreadName() {
        return SHORT_VIDEO_DETAIL_TASK_NAME;
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return false;
    }

    @Override
    public boolean currentVideoPlayError() {
        return false;
    }

    @Override
    public void changeToFullScreenPlay() {

    }

    @Override
    public void quitFullScreenPlay() {

    }

    @Override
    public void checkBuyedResources() {

    }

    @Override
    public void finishUi() {

    }

    @Override
    public boolean isUiQuiting() {
        return false;
    }

    @Override
    public void loopPlay() {

    }

    @Override
    public boolean dataIsOk() {
        return true;
    }

    @Override
    public void onPositionChange(int lastPossion, int duration) {

    }

    @Override
    public BasePlayInfo getVideoInfo() {
        return null;
    }

    @Override
    public void updatePlayingHistory(String VideoId, int lastPos, int playTime, int totleTime) {

    }

    @Override
    public void handleUiMessage(android.os.Message msg) {

    }

    @Override
    public void handleTaskMessage(android.os.Message msg) {

    }

    @Override
    public boolean supportSmallScreen() {
        return false;
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public void hidePoster() {

    }

    @Override
    public boolean isShortRelated() {
        return false;
    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    @Override
    public boolean handleNewIntent(Bundle data) {
        return false;
    }

    @Override
    public boolean needShowDetail() {
        return false;
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public ArrayList<CollectionViewQueryItem> getAdvertItems() {
        return null;
    }

    @Override
    public String getIntentProgramId() {
        return null;
    }

    @Override
    public void handleViewStop() {

    }

    @Override
    public boolean isFatModeVideo() {
        return false;
    }

    @Override
    public Bundle getLoginUiData() {
        // Example: a tile whose vender id is 12 gives vendorId "12"; with no tile the value is an
        // empty string.
        Bundle args = new Bundle();
        args.putString("vendorId", mTile != null ? String.valueOf(mTile.getVenderId()) : "");
        return args;
    }

    @Override
    public void gotoIntentForResult(Intent intent, int requestCode) {
        if (mWBlogView != null) {
            mWBlogView.gotoIntentForResult(intent, requestCode);
        }
    }

    @Override
    public void init(Bundle intent) {

        // Each check below ends the UI with finishUi and returns before any player setup, so a bad
        // bundle never reaches preparePlayer.
        mTile = JumpUtil.getInstance().parseDataTile(intent);

        if (mTile == null) {
            mWBlogView.finishUi();
            LogUtil.e(TAG, "****** init Param_Print\u2014\u2014\u2014\u2014>tile is null");
            return;
        }
        boolean isFromWBlog = isFromWBlog();
        // Shown before the vod checks, because it needs only the tile's feed info.
        mWBlogView.showSourceSymbol(isFromWBlog);
        mLogData = mTile.getLogData();

        DataVodInfo vodInfo = mTile.getVodInfo();
        if (vodInfo == null) {
            mWBlogView.finishUi();
            LogUtil.e(TAG, "****** init Param_Print\u2014\u2014\u2014\u2014>vodInfo is null");
            return;
        }
        if (vodInfo.getPlayParams() == null) {
            mWBlogView.finishUi();
            LogUtil.e(TAG, "****** init Param_Print\u2014\u2014\u2014\u2014>playParams is null");
            return;

        }
        // Video type 1 goes into the play info builder; a null result from it ends the screen.
        if (!configurationVideoInfo(mTile, 1)) {
            mWBlogView.finishUi();
            LogUtil.e(TAG, "****** init Param_Print\u2014\u2014\u2014\u2014>playInfo is null Tile:", mTile);
            return;
        }
        // The player is prepared from the play info just stored by configurationVideoInfo;
        // listeners are attached only after that.
        preparePlayer(mPlayStatusInfo.videoInfo);
        registerGlobalResourceChangeListener();
        setPlayerListener();
    }

    /**
     * Fills one PlayerRelatedCallbackInfo in which every listener role is this presenter, then
     * passes it to the view; nothing is passed when the view is null.
     */
    private void setPlayerListener() {
        PlayerRelatedCallbackInfo playerRelatedCallbackInfo = new PlayerRelatedCallbackInfo();
        playerRelatedCallbackInfo.setDataCallBackListener(this);
        playerRelatedCallbackInfo.setLoginOrPayListener(this);
        playerRelatedCallbackInfo.setPlayerDataListener(this);
        playerRelatedCallbackInfo.setPlayerToolDataListener(this);
        playerRelatedCallbackInfo.setPlayAdCallBackListener(this);
        playerRelatedCallbackInfo.setPlayerBroadCastListener(this);
        playerRelatedCallbackInfo.setPlayerBroadCastListener(this);
        if (mWBlogView != null) {
            mWBlogView.setPlayerListener(playerRelatedCallbackInfo);
        }
    }

    @Override
    public void onVideoPauseStatusChanged() {

    }

    /**
     * Returns false when the tile or its feed info is missing; otherwise the result comes from the
     * feed's sourceVLog.
     */
    private boolean isFromWBlog() {
        if (mTile != null) {
            FeedInfo feedInfo = mTile.getFeedInfo();
            if (feedInfo != null) {
                return feedInfo.sourceVLog();
            }
        }
        return false;
    }

    /**
     * Makes the vod's vender id match the play params id, gathers the title, price and program id,
     * then resets mPlayStatusInfo and stores the built video info. Returns true only when the
     * builder returned non-null.
     */
    private boolean configurationVideoInfo(TileShowBean shortTile, int videoType) {
        DataVodInfo vodInfo = shortTile.getVodInfo();
        String videoId = String.valueOf(shortTile.getId());
        DataPreloadInfo playParams = null;
        if (vodInfo != null && vodInfo.getPlayParams() != null) {
            playParams = vodInfo.getPlayParams();
            // Example: a vender id of 3 and a params id of "7" do not match, so the vender id
            // becomes 7. A non-numeric params id makes Integer.parseInt throw
            // NumberFormatException.
            if (!String.valueOf(vodInfo.getVenderId()).equals(playParams.getId())) {
                vodInfo.setVenderId(Integer.parseInt(playParams.getId()));
            }
        }
        // These defaults, an empty name and program id and a price of 0, are what the builder
        // receives when show info or vip ids are absent.
        String videoName = "";
        String videoProgramId = "";
        long price = 0l;
        DataShowInfo showInfo = shortTile.getShowInfo();
        if (showInfo != null) {
            videoName = showInfo.getTitle();
            price = showInfo.getPrice();
        }
        // Only the first vip id is used; for example, vip ids [5, 9] give "5".
        if (vodInfo != null && vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
            videoProgramId = String.valueOf(vodInfo.getVipId()[0]);
        }
        // The shared play status is reset before the new video info is stored in it.
        mPlayStatusInfo.reset();
        mPlayStatusInfo.videoInfo = SocialContactPluginUtil.getPreloadVideoInfo(
                showInfo, shortTile.getVodInfo(), playParams, videoId, price, videoProgramId,
                videoName, videoType, false, shortTile.getLogData());
        return mPlayStatusInfo.videoInfo != null;
    }

    @Override
    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void handleViewStart() {
        // canResume is false only when mVideoViewState equals 1.
        fixPlayerState(mVideoViewState != 1);
        // The network error tip is shown after the player state has been adjusted.
        if (notPlayForNoNetwork()) {
            mWBlogView.showNetworkErrorTip();
        }
    }

    private void fixPlayerState(boolean canResume) {
        checkResumeOrStopPlayer(canResume);
    }

    @Override
    public String getContentDetailType() {
        return "broadCast";
    }

    @Override
    public boolean isDetailBuyed() {
        // Always false, because isBuyedResource returns a constant.
        return isBuyedResource();
    }

    public boolean isBuyedResource() {
        return false;
    }

    @Override
    public void onPreviewComplete() {
        // onVideoCompletion releases the player and finishes the UI first; the play-end report is
        // made after that, and only if a video view is present.
        this.onVideoCompletion(mPlayStatusInfo.videoInfo, false);
        if (getVideoView() != null) {
            getVideoView().reportPlayEnd(true, false);
        }
    }

    @Override
    public boolean isPauseStatus() {
        return false;
    }

    @Override
    public boolean isPreviewComplete() {
        return false;
    }

    @Override
    public void startPay() {
        // Setting isPaying first makes playerNeedStop return true, so the check that follows stops
        // the player.
        mPlayStatusInfo.isPaying = true;
        fixPlayerState();
    }

    @Override
    public void startLoginUi() {
        Log.i(TAG, "startLoginUi");
        // Opens the account screen for a result with requestResult set to true and request code 2.
        Intent intent = new Intent("com.ju.vod.action.AccountRecords");
        intent.putExtra("requestResult", true);
        mWBlogView.gotoIntentForResult(intent, 2);
    }

    @Override
    public void onVideoCompletion(BasePlayInfo entity, boolean abandonSave) {
        // The player is released before the UI is finished.
        releasePlayer();
        mWBlogView.finishUi();
    }

    @Override
    public void onFirstFrame(BasePlayInfo playlable) {

    }

    @Override
    public void onPlayerPreparing(BasePlayInfo playlable) {
    }

    @Override
    public void jumpToPayPage() {
    }

    @Override
    public void onGlobalResourcesChanged() {

    }

    @Override
    public void handlePlayError(ErrorInfo info, String errorCode, String baseErrorInfo, boolean downloader) {
        // The base class handles the error first; the view then shows the error code and base
        // info.
        super.handlePlayError(info, errorCode, baseErrorInfo, downloader);
        if (mWBlogView != null) {
            mWBlogView.showPlayErrorTip(errorCode, baseErrorInfo);
        }
    }

    @Override
    public void recordPlayHistory(boolean isFrom) {

    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo videoInfo) {
        return false;
    }

    @Override
    public void updateVidaaTile(BasePlayInfo newVideoInfo) {
    }

    @Override
    public void hidePlayerBottomView() {
        if (mWBlogView != null) {
            mWBlogView.hidePlayerBottomView();
        }
    }

}
