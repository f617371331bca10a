/*
 * Hosts the player's on-screen controls by swapping between two child layouts, a small-screen one
 * and a full-screen short-video one, chosen by a ScreenStatus value. Each child is built lazily on
 * first need and kept afterwards. Switching status detaches whichever children exist and attaches
 * only the chosen one. Most other methods null-check each child and pass the call to it, often to
 * both, so a layout that is built but detached still receives updates. The type code, the view
 * listener and the related-media show length are cached here and handed to the full-screen layout
 * when it is created.
 */
package com.ju.component.common.shortvideo.player.playerwindowview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.view.OnShortVideoMenuListener;
import com.ju.component.common.shortvideo.view.VideoHeaderView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.view.loading.UnifiedLoadingView;

public class PlayerUiTemplate extends FrameLayout {
    private static final String TAG = "PlayerUiTemplate";
    private static final int SIZE_MB = 1000;
    /**
     * One shared params instance is passed to every addView call, so both child layouts fill this
     * frame and are centered in it.
     */
    private static final LayoutParams LAYOUT_PARAMS = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT, Gravity.CENTER);

    /**
     * Created on first need and never reset to null here, so once built it stays reachable while
     * detached.
     */
    public SmallPlayerLayout mSmallPlayerLayout;
    /**
     * Like the small layout, built once, with the type code, listener and show length current at
     * that moment.
     */
    public FullShortVideoPlayerLayout mFullShortVideoPlayerLayout;
    private Context mContext;
    /**
     * Cumulative received traffic in KB at the previous speed sample; it is the baseline for the
     * next difference.
     */
    private long mLastTotalRxBytes;
    /**
     * elapsedRealtime of the previous speed sample; zero means no sample has been taken yet.
     */
    private long mLastTimeStamp;
    /**
     * Handed to the full-screen layout only when that layout is built, so setting it later does
     * not reach an existing layout.
     */
    private VodVideoViewListener mVideoView;
    /**
     * Built once by the first onShowShelterPic call, and kept across hide and show so the image is
     * not loaded again.
     */
    private ImageView mShelterPicImageView;
    private boolean isSingleDetail;
    /**
     * Show length in milliseconds, cached so that a full-screen layout built later starts with the
     * latest value.
     */
    private int mVideoShowLength = 5 * 1000;
    /**
     * Passed to the full-screen layout for its menu view at creation, and again on each data
     * update, overlay or menu visibility call.
     */
    private String mTypeCode;

    public PlayerUiTemplate(Context context) {
        this(context, null);
    }

    public PlayerUiTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain to this one, so initView runs once for every way of
     * inflating or constructing the view.
     */
    public PlayerUiTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    public VodVideoViewListener getVideoView() {
        return mVideoView;
    }

    /**
     * Only stores the listener. A full-screen layout that already exists keeps the listener it was
     * given at creation.
     */
    public void setVodVideoViewListener(VodVideoViewListener videoView) {
        mVideoView = videoView;
    }

    /**
     * Attaches the layout for the given status and detaches the other. Every status except
     * SHORT_FULL_SCREEN falls through to the small layout.
     */
    public void updatePlayerUiTemplate(StatusManager.ScreenStatus screenStatus) {
        switch (screenStatus) {
            case SHORT_FULL_SCREEN:
                addFullShortVideoPlayerLayout();
                break;
            default:
                addSmallPlayerLayout();
                break;
        }
    }

    /**
     * Builds the layout for the status without attaching it, so later forwarded calls have a
     * target before the first updatePlayerUiTemplate.
     */
    public void initPlayerUiTemplate(StatusManager.ScreenStatus screenStatus) {
        switch (screenStatus) {
            case SHORT_FULL_SCREEN:
                initFullShortVideoPlayerLayout();
                break;
            default:
                initSmallPlayerLayout();
                break;
        }
    }

    private void initSmallPlayerLayout() {
        if (mSmallPlayerLayout == null) {
            mSmallPlayerLayout = new SmallPlayerLayout(mContext);
        }
    }


    private void addFullShortVideoPlayerLayout() {
        // Detaching first keeps at most one child layout in the frame; adding a view that already
        // has a parent would throw.
        removeView();
        initFullShortVideoPlayerLayout();
        if (null != mFullShortVideoPlayerLayout) {
            addView(mFullShortVideoPlayerLayout, LAYOUT_PARAMS);
        }
    }

    private void addSmallPlayerLayout() {
        removeView();
        initSmallPlayerLayout();
        if (null != mSmallPlayerLayout) {
            addView(mSmallPlayerLayout, LAYOUT_PARAMS);
        }
    }


    /**
     * The type code and listener must be set before this first runs, because the guard skips all
     * setup on later calls.
     */
    private void initFullShortVideoPlayerLayout() {
        if (mFullShortVideoPlayerLayout == null) {
            mFullShortVideoPlayerLayout = new FullShortVideoPlayerLayout(mContext);
            mFullShortVideoPlayerLayout.addShortVideoMenuView(mTypeCode);
            mFullShortVideoPlayerLayout.setVodVideoViewListener(mVideoView);
            mFullShortVideoPlayerLayout.setRelatedMediaShowLength(mVideoShowLength);
        }
    }

    /**
     * Routes the preview tip by status. Any status other than the full-screen and the two
     * small-screen values listed here is ignored.
     */
    public void showScreenPreviewTip(StatusManager.ScreenStatus screenStatus, String currentPosition,
                                     String total, String tipSubTitle) {
        LogUtil.d(TAG, "showScreenPreviewTip(), previewString: ", currentPosition);
        switch (screenStatus) {
            case SHORT_FULL_SCREEN:
                if (mFullShortVideoPlayerLayout != null) {
                    mFullShortVideoPlayerLayout.showScreenPreviewTip(currentPosition, total, null, tipSubTitle);
                }
                break;
            case DETAIL_SMALL_SCREEN:
            case SHORT_SMALL_SCREEN:
                if (mSmallPlayerLayout != null) {
                    // With isSingleDetail set, the small layout receives an empty total instead of
                    // the total text.
                    mSmallPlayerLayout.showScreenPreviewTip(currentPosition, isSingleDetail ? "" : total, null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * When the layout for the status does not exist yet, it is built and attached instead, and
     * sizeMode is not applied in that call.
     */
    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode,
                                    StatusManager.ScreenStatus screenStatus) {
        switch (screenStatus) {
            case SHORT_FULL_SCREEN:
                if (mFullShortVideoPlayerLayout != null) {
                    mFullShortVideoPlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addFullShortVideoPlayerLayout();
                }
                break;
            default:
                if (mSmallPlayerLayout != null) {
                    mSmallPlayerLayout.setProgressBarStyle(sizeMode);
                } else {
                    addSmallPlayerLayout();
                }
                break;
        }
    }

    public void setSmallPlayerBackground() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.setSmallPlayerBackground();
        }
    }

    /**
     * Both layouts that exist get the call, attached or not, so a later switch shows the progress
     * state already set.
     */
    public void showCenterProgress(VipStaticDataResp.Data bizIcon) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showCenterProgress(bizIcon);
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showCenterProgress(bizIcon);
        }
    }

    public void showCenterPluginProgress(String msg) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showCenterPluginProgress(msg);
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showCenterPluginProgress(msg);
        }
    }

    /**
     * Frees resources in each layout that exists; the layouts stay referenced here and are not
     * detached.
     */
    public void releaseRes() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.releaseRes();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.releaseRes();
        }
    }

    /**
     * Only the full-screen layout takes short-video data, together with the current type code;
     * before it is built, the data is dropped.
     */
    public void updateShortVideoData(SeekPreviewInfo seekPreviewInfo,
                                     VideoBottomCallback callback,
                                     VideoHeaderView.VideoHeaderViewListener mHeaderViewListener,
                                     OnShortVideoMenuListener onShortVideoMenuListener) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.updateData(seekPreviewInfo, callback, mHeaderViewListener, onShortVideoMenuListener, mTypeCode);
        }
    }

    /**
     * Samples total received traffic and turns the change since the previous call into a speed,
     * then pushes the text to both layouts.
     */
    public void updateCenterNetSpeedText() {
        long now = SystemClock.elapsedRealtime();
        // Total traffic in KB; the resulting speed is in KB/s
        long mNowTotalRxBytes = UnifiedAndroidUtil.getTotalNetworkKB(getContext());
        // The first call has no baseline, so it reports 0 and only records the sample. Example:
        // 2500 KB received over 500 ms gives 2500 * 1000 / 500 = 5000 KB/s. Integer division drops
        // fractions.
        long networkSpeed = mLastTimeStamp == 0 ? 0
                : (mNowTotalRxBytes - mLastTotalRxBytes) * 1000 / (now - mLastTimeStamp);
        LogUtil.i(TAG, "mNowTotalRxBytes = ", mNowTotalRxBytes,
                "  mLastTotalRxBytes = ", mLastTotalRxBytes,
                "  mNowTimeStamp = ", now,
                "  mLastTimeStamp = ", mLastTimeStamp);
        // The baseline is updated after the speed is computed, so each call measures the interval
        // since the one before it.
        mLastTimeStamp = now;
        mLastTotalRxBytes = mNowTotalRxBytes;
        String loadingText;
        if (networkSpeed >= 1000) {
            // From 1000 KB/s on, show MB/s rounded to two decimals
            float mLoadingSpeed = Math.round(networkSpeed / 1000.0f * 100) / 100.0f;
            LogUtil.i(TAG, " now download speed is " + mLoadingSpeed + "MB/s");
            loadingText = getResources().getString(R.string.common_imp_download_speed) + " " + mLoadingSpeed + "MB/s";
        } else {
            LogUtil.i(TAG, " now download speed is " + networkSpeed + "KB/s");
            loadingText = getResources().getString(R.string.common_imp_download_speed) + " " + networkSpeed + "KB/s";
        }


        // Both layouts get the same text, so whichever is shown next displays the latest speed.
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.updateCenterNetSpeedText(loadingText);
        }
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.updateCenterNetSpeedText(loadingText);
        }

    }

    public void updateData(SeekPreviewInfo seekPreviewInfo,
                           VideoBottomCallback callback
            , VideoHeaderView.VideoHeaderViewListener mHeaderViewListener) {

    }


    /**
     * Only the small layout has a shadow; the call does nothing until that layout exists.
     */
    public void setShowShadow(boolean isCurrentSeries) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.setShowShadow(isCurrentSeries);
        }
    }


    /**
     * A false visibility makes this a no-op rather than hiding the poster; hidePoster does the
     * hiding. Only the small layout shows posters.
     */
    public void showPoster(boolean isShowIcon, String resourceUrl, boolean isShowTitleIcon,
                           boolean visibility, boolean isShowAppIdLogo, boolean isShowTransparentBg) {
        if (visibility) {
            if (mSmallPlayerLayout != null) {
                mSmallPlayerLayout.showPoster(isShowIcon, resourceUrl, isShowTitleIcon,
                        isShowTransparentBg);
            }
        }
    }

    public void hidePoster() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hidePoster();
        }
    }

    /**
     * The flag reaches only the full-screen layout; the small layout hides its title without it.
     */
    public void hideCenterMainTitle(boolean isSingleDetail) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideCenterMainTitle(isSingleDetail);
        }
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideCenterMainTitle();
        }
    }

    /**
     * Only the full-screen layout has the center bottom tip, so the small-screen flag is just
     * passed through to it.
     */
    public void hideBottomTip(boolean isSmallSCreen) {
        setCenterBottomTipVisibile(View.GONE, isSmallSCreen);
    }

    private void setCenterBottomTipVisibile(int visibile, boolean isSmallSCreen) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setCenterBottomTipVisible(visibile, isSmallSCreen);
        }
    }

    /**
     * The same two texts go to the small layout's info tip and the full-screen layout's info tip.
     */
    public void showSmallScreenInfoTip(String infoTip1, String infoTip2) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showSmallScreenInfoTip(infoTip1, infoTip2);
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showFullScreenInfoTip(infoTip1, infoTip2);
        }
    }

    public void showPlayerCover() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showPlayerCover();
        }
    }


    public void hidePlayerCover() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hidePlayerCover();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hidePlayerCover();
        }
    }

    public void hideCenterProgress(boolean isAdCentreView) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideCenterProgress();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideCenterProgress(isAdCentreView);
        }
    }


    public void hideVIPLoadingInfo() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideVIPLoadingInfo();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideVIPLoadingInfo();
        }
    }

    /**
     * Besides the info tips, this also hides the player cover in both layouts through
     * hidePlayerCover.
     */
    public void hideSmallScreenInfoTip() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideSmallScreenInfoTip();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideFullScreenInfoTip();
        }
        hidePlayerCover();
    }

    public void showDolbyView() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showDolbyView();
        }
    }

    public void hideDolbyView() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideDolbyView();
        }
    }

    public void showPauseIcon() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showPauseIcon();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showPauseIcon();
        }
    }

    public void showSeekBarPauseIcon(boolean shouldShowByClick) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showSeekBarPauseIcon(shouldShowByClick);
        }
    }


    public void hideCenterIcon() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideCenterIcon();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideCenterIcon();
        }
    }

    public void hideScreenPreviewTip() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideScreenPreviewTip();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideScreenPreviewTip();
        }
    }


    public void hideAdTime() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideAdTime();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideAdTime();
        }
    }

    public void setAdTimeVisible(int visibility) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.setAdTimeVisible(visibility);
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setAdTimeVisible(visibility);
        }
    }

    /**
     * The small layout has no skip or VIP tip, so it gets only the ad time visibility;
     * adVipTipVisiable reaches only the full-screen layout.
     */
    public void setAdCanSkipTimeVisible(int visible, int adVipTipVisiable) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setAdCanSkipTimeVisible(visible, adVipTipVisiable);
        }
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.setAdTimeVisible(visible);
        }
    }

    /**
     * Queries like this report false when the full-screen layout has not been built, since only it
     * can show the tip.
     */
    public boolean isShowingVipAdTip() {
        if (null != mFullShortVideoPlayerLayout) {
            return mFullShortVideoPlayerLayout.isShowingVipAdTip();
        }
        return false;
    }


    public void showClockView() {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showClockView();
        }
    }

    /**
     * Returns 0 when there is no full-screen layout, so callers cannot tell that apart from a seek
     * target of zero.
     */
    public int getSeektoTime() {
        if (null != mFullShortVideoPlayerLayout) {
            LogUtil.i(TAG, "getSeektoTime mFullShortVideoPlayerLayout");
            return mFullShortVideoPlayerLayout.getSeektoTime();

        }
        return 0;
    }

    public void setCenterBottomSeriesTipVisibile(int seriesTipVisibility) {
        if (null != mFullShortVideoPlayerLayout) {
            mFullShortVideoPlayerLayout.setCenterBottomSeriesTipVisibile(seriesTipVisibility);
        }
    }



    public boolean isOverlayShowing(PlayerVideoView playerVideoView) {
        if (null != mFullShortVideoPlayerLayout) {
            return mFullShortVideoPlayerLayout.isOverlayShowing(playerVideoView);
        }
        return false;
    }

    public boolean isVideoBottomViewShowing() {
        if (null != mFullShortVideoPlayerLayout) {
            return mFullShortVideoPlayerLayout.isVideoBottomViewShowing();
        }
        return false;
    }

    public void setCenterImage(Drawable drawable) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setCenterImage(drawable);
        }
    }


    /**
     * Short-circuit evaluation keeps the second call from running on a null layout.
     */
    public boolean isCenterImageShowing() {
        boolean canShowing = mFullShortVideoPlayerLayout != null && mFullShortVideoPlayerLayout.isCenterImageShowing();
        LogUtil.d(TAG, "isCenterImageShowing() canShowing = ", canShowing);
        return canShowing;
    }


    /**
     * Passes the seek check to the full-screen layout and returns its result, or 0 when that
     * layout is absent.
     */
    public int checkSeekEndTimeAndPreview(int seekToTime, PlayerVideoView playerVideoView,
                                          int centerSeekPoint) {
        if (null != mFullShortVideoPlayerLayout) {
            return mFullShortVideoPlayerLayout.checkSeekEndTimeAndPreview(seekToTime, playerVideoView,
                    centerSeekPoint);

        }
        return 0;
    }

    /**
     * Each layout that exists is notified, attached or not, because both may hold state tied to
     * the parent.
     */
    public void onParentDestroy() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.onParentDestroy();
        }
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.onParentDestroy();
        }
    }

    public boolean getAdJumpVipTipVisibility() {
        if (null != mFullShortVideoPlayerLayout) {
            return mFullShortVideoPlayerLayout.getAdJumpVipTipVisibility();
        }
        return false;
    }

    /**
     * Public no-argument overload of ViewGroup.removeView(View); it detaches each layout that
     * exists but keeps the references for reuse.
     */
    public void removeView() {
        if (mFullShortVideoPlayerLayout != null) {
            removeView(mFullShortVideoPlayerLayout);
        }
        if (mSmallPlayerLayout != null) {
            removeView(mSmallPlayerLayout);
        }
    }


    /**
     * The menu is shown only for educational content whose type code is not an educational
     * knowledge point. Example: isEduContent true with a type code that isEduKnowledgePoint
     * rejects gives VISIBLE; isEduContent false gives GONE whatever the type code.
     */
    public void showOverlay(PlayerVideoView playerVideoView, boolean animation,
                            boolean isEduContent, boolean isShowShortMenu) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showOverlay(playerVideoView, animation, isEduContent);
            boolean showMenuView = isEduContent && !CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode);
            mFullShortVideoPlayerLayout.setShortVideoMenuViewVisible(showMenuView ? View.VISIBLE : View.GONE, isShowShortMenu, mTypeCode);
        }
    }

    /**
     * Adds the cached type code, so setCurTypeCode should run before this for the menu to match
     * the current content.
     */
    public void setShortVideoMenuViewVisible(int visibility, boolean isShowShortMenu) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setShortVideoMenuViewVisible(visibility, isShowShortMenu, mTypeCode);
        }
    }

    public boolean isShortVideoMenuViewVisible() {
        if (mFullShortVideoPlayerLayout != null) {
            return mFullShortVideoPlayerLayout.isShortVideoMenuViewVisible();
        }
        return false;
    }

    /**
     * Like and collect state are kept only by the full-screen layout and are dropped before it is
     * built.
     */
    public void updateLikeData(boolean isLike, long likeNum, View view) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.updateLikeData(isLike, likeNum, view);
        }
    }

    public void setCollectData(boolean isCollect) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setCollectData(isCollect);
        }
    }

    /**
     * The image is loaded only when the view is first created; later calls with a different URL
     * reuse the first image.
     */
    public void onShowShelterPic(String isShelterUrl) {
        LogUtil.i(TAG, "onShowShelterPic() url--->>", isShelterUrl, ", mShelterPicImageView = ", mShelterPicImageView);
        if (mShelterPicImageView == null) {
            mShelterPicImageView = new ImageView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mShelterPicImageView.setLayoutParams(params);
            GlideUtils.loadImageView(mContext, isShelterUrl, 0, mShelterPicImageView, new ITransformation[0]);
        }

        // A view can have only one parent, so a show while the picture is still attached adds
        // nothing.
        if (mShelterPicImageView.getParent() == null) {
            // The picture is placed over the small layout even when the full-screen layout is the
            // one attached.
            mSmallPlayerLayout.addView(mShelterPicImageView);
        }
    }

    /**
     * Detaches the picture but keeps the view, so the next show reattaches it without loading it
     * again.
     */
    public void onHideShelterPic() {
        LogUtil.i(TAG, "onHideShelterPic() mShelterPicImageView = ", mShelterPicImageView);
        if (mShelterPicImageView != null) {
            mSmallPlayerLayout.removeView(mShelterPicImageView);
        }
    }

    /**
     * Cached so a later-built full-screen layout gets the value, and forwarded at once to one that
     * already exists.
     */
    public void setRelatedMediaShowLength(int length) {
        mVideoShowLength = length;
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setRelatedMediaShowLength(length);
        }
    }

    /**
     * Only SHORT_FULL_SCREEN and DETAIL_SMALL_SCREEN reach a layout; SHORT_SMALL_SCREEN and every
     * other status fall to the default branch and are ignored.
     */
    public void showAdTip(StatusManager.ScreenStatus screenStatus, int visible, String title, VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "showAdTip mAdTipTitle:", title, "--visible--", visible);
        switch (screenStatus) {
            case SHORT_FULL_SCREEN:
                if (mFullShortVideoPlayerLayout != null) {
                    mFullShortVideoPlayerLayout.showAdTip(visible, title, vipPayDataInfo);
                }
                break;

            case DETAIL_SMALL_SCREEN:
                if (mSmallPlayerLayout != null) {
                    mSmallPlayerLayout.showAdTip(visible, title, vipPayDataInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the code. An existing full-screen menu picks it up on the next update, overlay
     * or menu visibility call.
     */
    public void setCurTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    /**
     * Device-limit prompts are kept only by the full-screen layout; the small layout has its own
     * exceed tip methods below.
     */
    public void showAdDevicePrompt(int visibility, IAccountRestrictService.RestrictPrompt prompt, String title) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showAdDevicePrompt(visibility, prompt, title);
        }
    }

    public void showDevicePrompt(int visibility, IAccountRestrictService.RestrictPrompt prompt) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showDevicePrompt(visibility, prompt);
        }
    }

    public void hideDevicePrompt() {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.hideDevicePrompt();
        }
    }

    public void setDevicePromptVisible(boolean isVisible) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setDevicePromptVisible(isVisible);
        }
    }

    /**
     * Reports false when the full-screen layout is absent, the same as a hidden prompt.
     */
    public boolean getDevicePromptVisible() {
        if (mFullShortVideoPlayerLayout != null) {
            return mFullShortVideoPlayerLayout.getDevicePromptVisible();
        }
        return false;
    }

    public void hideSmallScreenDeviceExceedTip() {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.hideSmallScreenDeviceExceedTip();
        }
    }

    /**
     * The small-screen counterpart of the device prompt, with a tip text and a button label.
     */
    public void showSmallScreenDeviceExceedTip(String tips, String tipsBtnName) {
        if (mSmallPlayerLayout != null) {
            mSmallPlayerLayout.showSmallScreenDeviceExceedTip(tips, tipsBtnName);
        }
    }

    /**
     * The music VIP view and the HD button exist only in the full-screen layout, so these calls do
     * nothing before it is built.
     */
    public void destroyMusicVipShowView() {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.destroyMusicVipShowView();
        }
    }

    public void showMusicVipShowView() {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.showMusicVipShowView();
        }
    }

    public void setHDBtnVisible(int visible) {
        if (mFullShortVideoPlayerLayout != null) {
            mFullShortVideoPlayerLayout.setHDBtnVisible(visible);
        }
    }
}
