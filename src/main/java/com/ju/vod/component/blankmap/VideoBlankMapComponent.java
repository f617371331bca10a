/*
 * Fills the bars beside a vertical or square video in the player's top view with either a poster
 * image or a vertical ad. The base component's callbacks supply the video size, the player area
 * size, the screen status and play events, and nearly all of them feed setBlankMapWidth. That
 * method computes the bar width and then shows the ad view, shows the poster or hides both. An ad
 * is requested once the video is prepared, and the result goes through a main-thread handler,
 * which either attaches the ad view or falls back to the poster. While a view is shown, the
 * player's image ads are switched off, and isViewShow reports the shown flag through the
 * registered IPlayerBlankViewService.
 */
package com.ju.vod.component.blankmap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.manager.ADSeekADManger;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.play.model.MediaInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.view.IViewManager;

public class VideoBlankMapComponent extends VideoDetailBaseComponent implements IPlayerBlankViewService {
    public static final String TAG = "VideoBlankMapComponent";

    /**是否为竖切视频*/
    private static final int ASPECT_TYPE_VERTICAL = 1;
    /**是否为方切视频*/
    private static final int ASPECT_TYPE_SQUARE = 2;
    /**是否为伪竖切视频*/
    private static final int ASPECT_TYPE_FAKE_VERTICAL = 3;
    /**
     * Decoded video size from onVideoSizeChanged; zero until the player reports it, and a zero
     * height stops setBlankMapWidth before it divides.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Player area size from setVideoScreenSize; the bar width is derived from it together with the
     * video size.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private DetailBlankMapView mDetailBlankMapView;
    /**
     * Set whenever the poster or ad view is attached, cleared by hideBlankView, and read through
     * isViewShow.
     */
    private boolean isViewShow = false;
    private IViewManager mViewManager;
    /**
     * Ad for the current video; null before it arrives, after a failed load and after
     * beforeVideoPlay. When it is set, setBlankMapWidth picks the ad view over the poster.
     */
    private AdContentInfo mAdContentInfo;
    private VerticalAdView mVerticalAdView;
    /**
     * Last status from onSwitchScreenStatus; null until the first switch. The ad view lays out
     * fake vertical videos from it.
     */
    private StatusManager.ScreenStatus mScreenStatus;

    /**
     * Message codes the handler uses to apply ad load results on the main thread.
     */
    private static final int MSG_INIT_AD_VIEW = 1000;
    private static final int MSG_HIDE_AD_VIEW = 1001;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);

        DetailServiceManager serviceManager = getServiceManager();

        if (serviceManager != null){
            serviceManager.registerService(IPlayerBlankViewService.class,this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the ad show and hide paths use this cached manager; showBlankView and hideBlankView
        // fetch it from mManager again.
        mViewManager = mManager.getViewManager();

        // Created once and reused across restarts; onStop only resets its data.
        if (mDetailBlankMapView == null){
            mDetailBlankMapView = new DetailBlankMapView(getContext());
        }
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playerInfo) {
        super.beforeVideoPlay(playerInfo);
        LogUtil.i(TAG,"beforeVideoPlay ");
        // Clears the previous video's views and ad, so layout passes show the poster until this
        // video's ad arrives.
        hideBlankView();
        mAdContentInfo = null;
    }

    @Override
    public void onStop() {
        super.onStop();

        // The views are kept and only their data is reset, so a later start reuses the same
        // instances.
        if (mDetailBlankMapView != null){
            mDetailBlankMapView.resetData();
        }

        if (mVerticalAdView != null){
            mVerticalAdView.resetData();
        }

    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        LogUtil.i(TAG,"onVideoPrepared ");
        // The ad result arrives later through mHandler, which reruns the layout.
        requestVerticalAd();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // Both first frame and play start recompute, because isFirstFrameNormal turns true only
        // after the first frame and outside ads.
        setBlankMapWidth();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        setBlankMapWidth();
    }

    /**
     * Runs only after a video height is known and the first frame is showing outside an ad.
     * Vertical and square videos get a width-based poster or ad. Fake vertical videos get only an
     * ad, placed by screen status. Any other aspect type leaves the views unchanged.
     */
    private void setBlankMapWidth(){
        if (mVideoHeight > 0){
            if (isFirstFrameNormal()){
                if (isVerticalVideo()) {
                    // Scales the video to the area height. Example: a 1920x1080 area and a
                    // 1080x1920 video give 1080*1080/1920 = 607 with integer division, so each bar
                    // is (1920 - 607) / 2 = 656.
                    int width = mScreenHeight * mVideoWidth / mVideoHeight;
                    int mBlankMapWidth = (mScreenWidth - width) / 2;
                    LogUtil.i(TAG, "setBlankMapWidth mBlankMapWidth--", mBlankMapWidth);
                    // Hides both views at full screen display size, or when the scaled video fills
                    // the width and leaves no bar.
                    if (notFullDisplaySize() || mBlankMapWidth <= 0){
                        hideBlankView();
                    }else {
                        if (mAdContentInfo != null){
                            showAdView(mBlankMapWidth);
                        }else {
                            showBlankView(mBlankMapWidth);
                        }
                    }
                }else if (isFakeVerticalVideo() && mAdContentInfo != null){
                    showAdView(mScreenStatus);
                }
            }
        }
    }

    private void requestVerticalAd(){
        // Only vertical, square and fake vertical items request an ad; other items leave
        // mAdContentInfo unchanged.
        if (isVerticalVideo() || isFakeVerticalVideo()){
            LogUtil.i(TAG,"requestVerticalAd() ==== ");
            // TAG is the listener key, so both callbacks and onDestroy can unregister it.
            ADSeekADManger.getInstance().getADContent(getAdMediaInfo(),"ad_vod_portraitview",TAG,new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo contentInfo) {
                    LogUtil.i(TAG,"requestVerticalAd() onResourceReady ===");
                    //广告返回成功了，移除监听
                    ADSeekADManger.getInstance().unregisterListener(TAG);
                    mAdContentInfo= contentInfo;
                    // Posting to the main-looper handler makes the view changes in initAdView run
                    // on the main thread.
                    mHandler.sendEmptyMessage(MSG_INIT_AD_VIEW);
                }

                @Override
                public void onLoadFailed() {
                    LogUtil.w(TAG,"requestVerticalAd() onLoadFailed === ");
                    ADSeekADManger.getInstance().unregisterListener(TAG);
                    mAdContentInfo = null;
                    // A failure also clears the ad and posts a hide, so a previously shown ad
                    // gives way to the poster.
                    mHandler.sendEmptyMessage(MSG_HIDE_AD_VIEW);
                }
            },getContext());

        }
    }

    /**
     * Copies the player's current media fields into the ad request; returns null when there is no
     * player view.
     */
    private AdMediaInfo getAdMediaInfo() {
        PlayerVideoView player = getVideoView();
        if (player != null){
            MediaInfo mediaInfo = player.getMediaInfo();
            return new AdMediaInfo(mediaInfo.appkey,mediaInfo.packageName,mediaInfo.productCode,
                    mediaInfo.isVip,mediaInfo.isBuy,mediaInfo.isSingle,mediaInfo.disableAD,
                    mediaInfo.license,mediaInfo.title,mediaInfo.channelId,mediaInfo.programId,
                    mediaInfo.episodeId,mediaInfo.type,mediaInfo.subType,mediaInfo.duration,
                    mediaInfo.position,mediaInfo.headerTime,mediaInfo.tailTime,mediaInfo.definition,
                    mediaInfo.buyedVipId,mediaInfo.buyedFirstVendorId,mediaInfo.buyedSecondVendorId,
                    mediaInfo.vipId,mediaInfo.firstVendorId,mediaInfo.secondVendorId);
        }
        return null;
    }

    /**
     * Binds the ad to a lazily created view and reruns the layout, which then shows the ad instead
     * of the poster if a bar is needed.
     */
    private void initAdView(){
        if (mAdContentInfo == null){
            LogUtil.w(TAG,"---initAdView mAdContentInfo is null--");
            return;
        }
        if(mVerticalAdView == null){
            mVerticalAdView = new VerticalAdView(getContext());
        }
        mVerticalAdView.setAdInfo(mAdContentInfo);
        setBlankMapWidth();
    }

    /**
     * Because removeAllViews clears the top view first, the poster is dropped rather than left
     * under the ad; a non-positive width only logs.
     */
    private void showAdView(int mBlankMapWidth){
        if (mVerticalAdView != null && mBlankMapWidth > 0) {
            if (mViewManager != null) {
                FrameLayout topView = mViewManager.getPlayerTopView();
                if (topView != null) {
                    ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mVerticalAdView.setLayoutParams(lp);
                    mVerticalAdView.showBlankMapWidth(mBlankMapWidth);
                    topView.removeAllViews();
                    topView.addView(mVerticalAdView);
                    mVerticalAdView.showView();
                    topView.setVisibility(View.VISIBLE);
                    setViewVisiblyStatus();
                    LogUtil.w(TAG, "---showAdView mVerticalAdView.showView()--");
                }
            }
        }else {
            LogUtil.w(TAG,"---showAdView mVerticalAdView is null!--");
        }
    }

    /**
     * The fake vertical variant skips the width check and passes the current screen status, which
     * may still be null.
     */
    private void showAdView(StatusManager.ScreenStatus status){
        if (mVerticalAdView == null) {
            LogUtil.w(TAG, "---showAdView mVerticalAdView is null!--");
            return;
        }

        if (mViewManager != null) {
            FrameLayout topView = mViewManager.getPlayerTopView();
            if (topView != null) {
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mVerticalAdView.setLayoutParams(lp);
                mVerticalAdView.setScreenStatus(status);
                topView.removeAllViews();
                topView.addView(mVerticalAdView);
                mVerticalAdView.showView();
                topView.setVisibility(View.VISIBLE);
                setViewVisiblyStatus();
                LogUtil.w(TAG, "---showAdView mVerticalAdView.showView()--");
            }
        }
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        hideBlankView();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        hideBlankView();
    }

    /**
     * False when there is no player; true only when the first frame has started and no ad is
     * playing.
     */
    public boolean isFirstFrameNormal() {
        PlayerVideoView player = getVideoView();
        boolean result = false;

        if (player != null) {
            LogUtil.d(TAG, "isFirstFrameNormal isFirstFrameStarted = ", player.isFirstFrameStarted(),
                    "--isadplaying = ", player.isAdPlaying());

            if (player.isFirstFrameStarted() && !player.isAdPlaying()) {
                result = true;
            }
        }

        return result;

    }

    /**
     * Loads the image chosen by getUrl. It removes its own view before adding it, so the view is
     * never added twice, which Android rejects for a view that already has a parent. Unlike the ad
     * path, other children of the top view stay in place.
     */
    private void showBlankView(int mBlankMapWidth){

        if (mDetailBlankMapView != null && mBlankMapWidth > 0){
            mDetailBlankMapView.showBlankMapWidth(mBlankMapWidth);
            mDetailBlankMapView.setImageResource(getUrl(), getActivity());
            IViewManager viewManager = mManager.getViewManager();

            if (viewManager != null && mDetailBlankMapView != null){
                FrameLayout topView = viewManager.getPlayerTopView();

                if (topView != null){
                    ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mDetailBlankMapView.setLayoutParams(lp);
                    topView.removeView(mDetailBlankMapView);
                    topView.addView(mDetailBlankMapView);
                    mDetailBlankMapView.showView();
                    topView.setVisibility(View.VISIBLE);
                    setViewVisiblyStatus();
                }
            }

        }

    }

    /**
     * Any shown side view switches off the player's image ads; hideBlankView switches them back
     * on.
     */
    private void setViewVisiblyStatus() {
        isViewShow = true;
        setImageAdEnable(false);
    }

    private void setImageAdEnable(boolean enable) {
        PlayerVideoView player = getVideoView();

        if (player != null) {
            player.setImageAdEnable(enable);
            LogUtil.i(TAG, "setImageAdEnable status = ", enable);
        }
    }

    /**
     * Removes only the ad view, then reruns the layout; with the ad already cleared by the
     * handler, vertical videos fall back to the poster. Nothing happens before onStart caches
     * mViewManager.
     */
    private void hideAdView(){

        if (mViewManager != null) {
            FrameLayout topView = mViewManager.getPlayerTopView();

            if (topView != null) {
                if (mVerticalAdView != null) {
                    topView.removeView(mVerticalAdView);
                }
            }
            setBlankMapWidth();
        }
    }

    /**
     * Clears the flag and restores image ads before detaching, so both happen even when no top
     * view is available.
     */
    private void hideBlankView(){
        isViewShow = false;
        setImageAdEnable(true);

        IViewManager viewManager = mManager.getViewManager();

        if (viewManager != null) {
            FrameLayout topView = viewManager.getPlayerTopView();

            if (topView != null) {
                if (mVerticalAdView != null) {
                    topView.removeView(mVerticalAdView);
                }

                if (mDetailBlankMapView != null) {
                    topView.removeView(mDetailBlankMapView);
                }
            }
        }
    }

    // True when the player is set to the full screen display size
    private boolean notFullDisplaySize(){
        BasePlayInfo playerVideoInfo = getPlayerVideoInfo();

        if (playerVideoInfo != null){
            return playerVideoInfo.getDisplaySize() == Config.DisplaySize.FULL_SCREEN;
        }else {
            // Missing play info counts as not full screen, so the bar may still be shown.
            return false;
        }
    }

    /**
     * Prefers the last watched item's horizontal image, then the response icon, then the response
     * poster. Returns an empty string when there is neither an item image nor a response.
     */
    private String getUrl() {
        VodContentDetailResp.VideoSourceItem item = getLastWatchItem();
        String url = "";

        if (item != null) {
            if (!TextUtils.isEmpty(item.horizontal_image_url)) {
                return item.horizontal_image_url;
            }
        }

        VodContentDetailResp resp = getResp();

        if (resp != null) {
            if (!TextUtils.isEmpty(resp.image_icon_url)) {
                url = resp.image_icon_url;
            } else {
                url = resp.image_post_url;
            }
        }

        return url;
    }

    private int getVideoAspectType(){
        VodContentDetailResp.VideoSourceItem item = getLastWatchItem();
        // Stays -1 when there is no item, which matches none of the aspect constants, so the video
        // counts as neither vertical nor fake vertical.
        int type = -1;
        if (item != null){
            type = item.mediumAspectType;
        }
        LogUtil.i(TAG,"getVideoAspectType type = ",type);
        return type;
    }

    private boolean isVerticalVideo(){
        int type = getVideoAspectType();
        // Square videos share the vertical path.
        return  type == ASPECT_TYPE_VERTICAL || type == ASPECT_TYPE_SQUARE;
    }

    private boolean isFakeVerticalVideo(){
        int type = getVideoAspectType();
        return type == ASPECT_TYPE_FAKE_VERTICAL;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        mVideoWidth = width;
        mVideoHeight = height;
        LogUtil.i(TAG,"onVideoSizeChanged mVideoWidth--",mVideoWidth,"--mVideoHeight--",mVideoHeight);
        // Each size setter recomputes only when the other size is already known, so the two sizes
        // may arrive in either order.
        if (mScreenWidth > 0){
            LogUtil.i(TAG,"onVideoSizeChanged width--",width);
            setBlankMapWidth();
        }
    }

    @Override
    public void setVideoScreenSize(int width, int height) {
        super.setVideoScreenSize(width, height);
        mScreenWidth = width;
        mScreenHeight = height;
        if (mVideoWidth > 0){
            LogUtil.i(TAG,"setVideoScreenSize mScreenWidth--",width);
            setBlankMapWidth();
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status) {
        super.onSwitchScreenStatus(status);
        mScreenStatus = status;
        // Only fake vertical ads follow the status change here; vertical ads are sized by bar
        // width.
        if (mVerticalAdView != null && isFakeVerticalVideo()){
            mVerticalAdView.setScreenStatus(status);
        }
    }

    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize currentSize) {
        LogUtil.d(TAG, "menuItemDisplaySizeClick size--", currentSize);

        // Full screen hides the poster. The ad view is hidden only for vertical videos, so a fake
        // vertical ad stays and keeps isViewShow. Any other size recalculates the layout.
        if (currentSize == Config.DisplaySize.FULL_SCREEN) {
            if (!isFakeVerticalVideo()) {
                isViewShow = false;
                setImageAdEnable(true);
            }
            if (mDetailBlankMapView != null) {
                mDetailBlankMapView.hideView();
            }

            if (mVerticalAdView != null && isVerticalVideo()) {
                mVerticalAdView.hideView();
            }
        } else {
            setBlankMapWidth();
        }
    }

    @Override
    public boolean isViewShow() {
        LogUtil.i(TAG,"isViewShow = ",isViewShow);
        return isViewShow;
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no late ad callback posts, then drops queued messages so initAdView
        // cannot run after teardown.
        ADSeekADManger.getInstance().unregisterListener(TAG);
        mHandler.removeCallbacksAndMessages(null);
        hideBlankView();
        DetailServiceManager serviceManager = getServiceManager();

        if (serviceManager != null){
            serviceManager.unregisterService(IPlayerBlankViewService.class);
        }
    }

    /**
     * Bound to the main looper, so ad results are applied on the main thread in the order they
     * were posted.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_INIT_AD_VIEW:
                    // Drops queued duplicates, so back-to-back results apply once.
                    mHandler.removeMessages(MSG_INIT_AD_VIEW);
                    initAdView();
                    break;

                case MSG_HIDE_AD_VIEW:
                    mHandler.removeMessages(MSG_HIDE_AD_VIEW);
                    // Cleared again here so hideAdView's layout pass sees no ad, even if a later
                    // success had set one before this message ran.
                    mAdContentInfo = null;
                    hideAdView();
                    break;
            }
        }
    };
}
