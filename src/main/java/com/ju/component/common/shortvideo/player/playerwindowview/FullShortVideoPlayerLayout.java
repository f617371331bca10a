/*
 * Builds and drives the full-screen overlay of a short-video player. initView inflates one
 * controller layout into this RelativeLayout and keeps references to its children: the header, the
 * bottom control bar, the loading and VIP buffer views, the ad and preview tips, the device
 * prompt, the detail card and a row of center tips. Most public methods check one of those views
 * for null and then show it, hide it or forward data to it. The only other state is the
 * VodVideoViewListener passed to the bottom bar and a flag for the seek ad. addShortVideoMenuView
 * must run before updateData, which calls the menu view without a null check, and releaseRes
 * undoes the callback and pending height change that updateData sets up.
 */
package com.ju.component.common.shortvideo.player.playerwindowview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.player.bufferview.VideoVIPLoadingView;
import com.ju.component.common.shortvideo.player.musicvipview.MusicVipShowView;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.view.BaseShortVideoMenuView;
import com.ju.component.common.shortvideo.view.EduShortVideoMenuView;
import com.ju.component.common.shortvideo.view.OnShortVideoMenuListener;
import com.ju.component.common.shortvideo.view.ShortVideoMenuView;
import com.ju.component.common.shortvideo.view.VideoHeaderView;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.view.loading.UnifiedLoadingView;

public class FullShortVideoPlayerLayout extends RelativeLayout {
    private static final String TAG = "FullShortVideoPlayerLayout";
    /**
     * Context from the constructor, used to build the music VIP view and by the bottom-height
     * runnable.
     */
    private Context mContext;
    /**
     * Root returned by the inflate call; a non-null value makes initView return early, so the
     * layout is inflated only once.
     */
    private View mFullPlayerView;

    /**
     * Listener handed to the bottom bar by updateSeekView and updateSeekBarPosition; it stays null
     * until setVodVideoViewListener is called.
     */
    private VodVideoViewListener mVideoView;
    private VipDevicePromptView mDevicePrompt;
    /**
     * The preview tip and the skip-ad tip below share one view class and differ only by the show
     * type that initView sets on each.
     */
    private VipAdHeaderTipsView mVipAdHeaderPreview;
    private VipAdHeaderTipsView mVipAdHeaderSkipAd;
    private VideoHeaderView mVideoHeaderView;
    private View mPlayerCover;
    public VideoBottomView mVideoBottomView;
    public VideoVIPLoadingView mVideoBufferView;
    private UnifiedLoadingView mVideoLoadingView;
    public ImageView mIvCenter;
    public TextView mTvFullScreenInfoTipTitle;
    public TextView mTvFullScreenInfoTipText;

    //中心位置底部提示文本
    private TextView mCenterBottomTip;
    /**
     * The tip above and tips 1 and 2 form the title part of the center row and follow the title
     * flag; tips 3 to 5 follow only the visibility that callers pass.
     */
    private ImageView mCenterBottomTip1;
    private TextView mCenterBottomTip2;
    private TextView mCenterBottomTip3;
    private ImageView mCenterBottomTip4;
    private TextView mCenterBottomTip5;
    //中插广告提前提示文案
    private TextView mMidAdAdvanceTip;

    public View mFullBottomBg;
    /**
     * Detail card; showOverlay, hideOverlay, showMidAdAdvance and setShortVideoMenuViewVisible all
     * hide it as a side effect.
     */
    public ShortVideoDetailCardView mShortVideoDetailCardView;
    public RelativeLayout mMenuViewContainer;
    /**
     * Created by addShortVideoMenuView and stays null until then; its concrete type depends on the
     * business type.
     */
    public BaseShortVideoMenuView mShortVideoMenuView;

    /**
     * Set to true by the first updateSeekView call that requests the seek ad; no code in this
     * class sets it back to false.
     */
    private boolean mHasRequestSeekAD = false;
    /**
     * Built in initView from the stored context but never added as a child here; it is driven only
     * through showMusicVipShowView and destroyMusicVipShowView.
     */
    private MusicVipShowView mMusicVipShowView;

    /**
     * The one-argument and two-argument constructors pass null attributes and a zero style down to
     * the three-argument constructor.
     */
    public FullShortVideoPlayerLayout(Context context) {
        this(context, null);
    }

    public FullShortVideoPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the context before initView runs, because initView builds the music VIP view from
     * mContext.
     */
    public FullShortVideoPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public VodVideoViewListener getVideoView() {
        return mVideoView;
    }

    public void setVodVideoViewListener(VodVideoViewListener videoView) {
        mVideoView = videoView;
    }

    /**
     * With attachToRoot set to true, the inflate call adds the layout's children to this view and
     * returns this view, so lookups through mFullPlayerView and plain findViewById search the same
     * tree. The casts assume each id is bound to the matching view type in that layout.
     */
    private void initView(Context context) {
        LogUtil.i(TAG, "initFullScreenTipView() mFullPlayerView=", mFullPlayerView);
        if (mFullPlayerView != null) {
            return;
        }
        mFullPlayerView = LayoutInflater.from(context).inflate(R.layout.common_imp_vod_old_full_short_video_player_controller_view, FullShortVideoPlayerLayout.this, true);
        if (mFullPlayerView != null) {
            mDevicePrompt = (VipDevicePromptView) mFullPlayerView.findViewById(R.id.tv_device_prompt_in_full_screen);
            LogUtil.i(TAG, "initFullScreenTipView() mDevicePrompt=", mDevicePrompt);
            mVipAdHeaderPreview = (VipAdHeaderTipsView) mFullPlayerView.findViewById(R.id.tv_tip_in_full_screen);
            // Show types are fixed here once and never changed, so each tip keeps its role for the
            // life of the layout.
            mVipAdHeaderPreview.setShowType(201);
            mVipAdHeaderSkipAd = (VipAdHeaderTipsView) mFullPlayerView.findViewById(R.id.jump_vip_tip);
            mVipAdHeaderSkipAd.setShowType(200);
            mTvFullScreenInfoTipText = (TextView) findViewById(R.id.tv_full_screen_info_tip_text);
            mTvFullScreenInfoTipTitle = (TextView) findViewById(R.id.tv_full_screen_info_tip_title);
            mCenterBottomTip = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip);
            mCenterBottomTip1 = (ImageView) mFullPlayerView.findViewById(R.id.center_menu_tip1);
            mCenterBottomTip2 = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip2);
            mCenterBottomTip3 = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip3);
            mCenterBottomTip4 = (ImageView) mFullPlayerView.findViewById(R.id.center_menu_tip4);
            mCenterBottomTip5 = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip5);
            mVideoLoadingView = mFullPlayerView.findViewById(R.id.video_loading);
            mVideoBufferView = findViewById(R.id.vip_video_loading);
            // Only this one child is created in code; the others come from the inflated layout.
            mMusicVipShowView = new MusicVipShowView(mContext);

            mIvCenter = mFullPlayerView.findViewById(R.id.center_img);
            mVideoHeaderView = mFullPlayerView.findViewById(R.id.video_header_view);
            // The header and the bottom bar both start GONE, and showOverlay is what reveals them.
            mVideoHeaderView.setVisibility(GONE);
            mPlayerCover = findViewById(R.id.view_player_cover);
            mMidAdAdvanceTip = mFullPlayerView.findViewById(R.id.mid_ad_advance_tip_full_screen);
            mVideoBottomView = mFullPlayerView.findViewById(R.id.video_bottom_view_container);
            mFullBottomBg = mFullPlayerView.findViewById(R.id.bottom_full_bg);
            mShortVideoDetailCardView = mFullPlayerView.findViewById(R.id.short_video_detail_view);
            mMenuViewContainer = mFullPlayerView.findViewById(R.id.short_Video_menu_container);
            mVideoBottomView.setVisibility(View.GONE);

            // The background is chosen once here from the device memory class, before any cover is
            // shown.
            setFullPlayerBackground();
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
        }
    }

    /**
     * Edu and knowledge-point types get the edu menu, with the container widened to the dimen_579
     * size before addView, so the layout pass that addView triggers uses the new width. The two
     * listed business codes also get the learning button. Each call creates and adds a new menu
     * view and replaces the field, so calling it twice leaves two menus in the container.
     */
    public void addShortVideoMenuView(String businessType) {
        if (CommonShortVideoUtil.isEduBusiness(businessType) || CommonShortVideoUtil.isEduKnowledgePoint(businessType)) {
            //设置教育右侧菜单按钮宽度
            ((LayoutParams) mMenuViewContainer.getLayoutParams()).width = getResources().getDimensionPixelOffset(R.dimen.dimen_579);
            mShortVideoMenuView = new EduShortVideoMenuView(getContext());
            if (TextUtils.equals("31004", businessType)
                    || TextUtils.equals("31005", businessType)) {
                mShortVideoMenuView.setUpLearningButton(true);
            }
        } else {
            mShortVideoMenuView = new ShortVideoMenuView(getContext());
        }
        mShortVideoMenuView.setClipChildren(false);
        mMenuViewContainer.addView(mShortVideoMenuView);
        // The full-screen button starts hidden; setShortVideoMenuViewVisible shows it later, when
        // hasHD is true.
        mShortVideoMenuView.setFullScreenVisible(GONE, businessType);
        mShortVideoMenuView.setIsInPlayer(true);
        // Knowledge-point pages hide the whole menu container, though the menu is still created so
        // later calls on it have a target.
        if (CommonShortVideoUtil.isEduKnowledgePoint(businessType)) {
            mMenuViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the header and menu listeners and the bottom-bar callback, and passes on preview info
     * only when it is non-null. For knowledge-point pages it posts a height change instead of
     * setting progress type 1. Either way it leaves the bar focusable, with its function row
     * visible and its arrows hidden.
     */
    public void updateData(SeekPreviewInfo previewInfo, VideoBottomCallback callback, VideoHeaderView.VideoHeaderViewListener headViewListener, OnShortVideoMenuListener menuListener, String businessType) {
        LogUtil.i(TAG, "updateData");
        mVideoHeaderView.setVideoHeaderViewListener(headViewListener);
        mShortVideoMenuView.setShortVideoMenuListener(menuListener);
        if (previewInfo != null) {
            mVideoBottomView.onSeekPreviewInfo(previewInfo);
        }
        mVideoBottomView.setCallBack(callback);
        //针对教育知识点详情页，做对应的适配，调整播放控制栏的高度
        if (CommonShortVideoUtil.isEduKnowledgePoint(businessType)) {
            LogUtil.d(TAG, "updateData, mVideoBottomView.post mAdjustBottomHeightRunnable");
            // Posting runs the height change after the current message, once the bar has been
            // through layout and has params; releaseRes removes it if it has not run yet.
            mVideoBottomView.post(mAdjustBottomHeightRunnable);
        } else {
            mVideoBottomView.setProgressType(1);
        }
        mVideoBottomView.setFocusable(true);
        mVideoBottomView.setBottomFunctionVisible(VISIBLE);
        mVideoBottomView.setArrowsVisible(GONE, GONE, true);
    }

    /**
     * Sets the bottom bar height to the dimen_400 size. It returns silently if the bar, the
     * context, the params or the resources are missing, which happens when the view is not
     * attached with layout params.
     */
    private Runnable mAdjustBottomHeightRunnable = new Runnable() {
        @Override
        public void run() {
            if ((null == mVideoBottomView) || (null == mContext)) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = mVideoBottomView.getLayoutParams();
            if ((null == layoutParams) || (null == mContext.getResources())) {
                return;
            }
            layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_400);
            mVideoBottomView.setLayoutParams(layoutParams);
        }
    };

    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(sizeMode);
        }
    }

    /**
     * Hides the loader, drops the bottom-bar callback and cancels any pending height change, so no
     * queued work touches the bar after release.
     */
    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
        }
        if (null != mVideoBottomView) {
            LogUtil.d(TAG, "releaseRes mVideoBottomView.removeCallbacks");
            mVideoBottomView.setCallBack(null);
            mVideoBottomView.removeCallbacks(mAdjustBottomHeightRunnable);
        }
    }

    public void updateCenterNetSpeedText(String speedText) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setDescription(speedText);
        }
    }

    /**
     * Acts only when the title view exists. The title is set INVISIBLE, so it keeps its space, and
     * because GONE is passed below, all six center tips end up GONE whatever isCenterTitleShow is.
     */
    public void hideCenterMainTitle(boolean isCenterTitleShow) {
        if (mVideoLoadingView != null && mVideoLoadingView.getTitleTextView() != null) {
            mVideoLoadingView.getTitleTextView().setVisibility(View.INVISIBLE);
            setCenterBottomTipVisible(View.GONE, isCenterTitleShow);
        }
    }

    /**
     * Only mCenterBottomTip is null-checked, so the other five tips are taken to be found together
     * with it. For example, (VISIBLE, false) makes tips 0 to 2 GONE and tips 3 to 5 VISIBLE, while
     * (VISIBLE, true) makes all six VISIBLE.
     */
    public void setCenterBottomTipVisible(int visible, boolean showTitle) {
        if (mCenterBottomTip != null) {
            int titleVisible = visible;
            if (!showTitle) {
                titleVisible = View.GONE;
            }
            mCenterBottomTip.setVisibility(titleVisible);
            mCenterBottomTip1.setVisibility(titleVisible);
            mCenterBottomTip2.setVisibility(titleVisible);
            mCenterBottomTip3.setVisibility(visible);
            mCenterBottomTip4.setVisibility(visible);
            mCenterBottomTip5.setVisibility(visible);
        }
    }

    /**
     * Fills the VIP buffer view with the short full-screen status before showing the generic
     * loader, so both can appear together.
     */
    public void showCenterProgress(VipStaticDataResp.Data data) {
        if (null != mVideoBufferView) {
            mVideoBufferView.setVipLoadingInfo(data, StatusManager.ScreenStatus.SHORT_FULL_SCREEN);
        }
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showCenterPluginProgress(String speedText) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
            mVideoLoadingView.setDescription(speedText);
        }
    }

    /**
     * After hiding the loader, the title and tips are hidden only if the title or the first center
     * tip is still visible, which skips redundant visibility changes. The VIP buffer info is
     * cleared in every case, even when the loader is null.
     */
    public void hideCenterProgress(boolean showTitle) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
            if ((mVideoLoadingView.getTitleTextView() != null) &&
                    ((mVideoLoadingView.getTitleTextView().getVisibility() == VISIBLE)
                            || (mCenterBottomTip.getVisibility() == VISIBLE))) {
                hideCenterMainTitle(showTitle);
            }
        }
        hideVIPLoadingInfo();
    }

    public void hideVIPLoadingInfo() {
        if (null != mVideoBufferView) {
            mVideoBufferView.hideAllVipInfo();
        }
    }

    /**
     * Uses the play drawable as the background of the center icon and adds the CENTER_IN_PARENT
     * rule; setLayoutParams is what applies the changed rule.
     */
    public void showPauseIcon() {
        if (mIvCenter != null) {
            mIvCenter.setBackgroundResource(R.drawable.common_imp_vod_old_ic_player_play);
            mIvCenter.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (LayoutParams) mIvCenter.getLayoutParams();
            layoutParams.addRule(CENTER_IN_PARENT);
            mIvCenter.setLayoutParams(layoutParams);
        }
    }

    public void showSeekBarPauseIcon(boolean pause) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setPlayerIcon(pause);
        }
    }

    public void hideCenterIcon() {
        if (mIvCenter != null) {
            mIvCenter.setVisibility(View.GONE);
        }
    }

    public void hideScreenPreviewTip() {
        if (mVipAdHeaderPreview != null) {
            mVipAdHeaderPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Content is filled only while the tip is not visible, so repeat calls during display keep the
     * first text.
     */
    public void showScreenPreviewTip(String title, String altTitle, VipPayDataInfo vipPayDataInfo, String mediaType) {
        if (mVipAdHeaderPreview != null) {
            if (mVipAdHeaderPreview.getVisibility() != VISIBLE) {
                mVipAdHeaderPreview.showFullPreviewTip(title, altTitle, vipPayDataInfo, mediaType);
                mVipAdHeaderPreview.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The countdown text is refreshed on every call, while setVisibility is called only when the
     * tip is not already VISIBLE.
     */
    public void setAdTimeVisible(int adDownCount) {
        LogUtil.d(TAG, "setAdTimeVisible, adDownCount=", adDownCount);
        if (mVipAdHeaderSkipAd != null) {
            mVipAdHeaderSkipAd.showAdCountTip(adDownCount);
            if (mVipAdHeaderSkipAd.getVisibility() != View.VISIBLE) {
                mVipAdHeaderSkipAd.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setAdCanSkipTimeVisible(int adDownCount, int skipTime) {
        LogUtil.d(TAG, "setAdCanSkipTimeVisible, adDownCount=", adDownCount);
        if (mVipAdHeaderSkipAd != null) {
            mVipAdHeaderSkipAd.showFullAdCanSkipTip(adDownCount, skipTime);
            if (mVipAdHeaderSkipAd.getVisibility() != View.VISIBLE) {
                mVipAdHeaderSkipAd.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isShowingVipAdTip() {
        return mVipAdHeaderPreview != null && mVipAdHeaderPreview.getVisibility() == VISIBLE;
    }

    public void showClockView() {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.showClockView();
        }
    }

    public VideoBottomView getVideoBottomView() {
        return mVideoBottomView;
    }

    public VideoBottomSeekBar getSeekBarView() {
        return (mVideoBottomView != null) ? mVideoBottomView.getSeekBarView() : null;
    }

    /**
     * Returns 0 when there is no bottom bar.
     */
    public int getSeektoTime() {
        return (mVideoBottomView != null) ? mVideoBottomView.getSeektoTime() : 0;
    }

    /**
     * Touches only the title part of the center row (tips 0 to 2) and leaves tips 3 to 5 as they
     * are.
     */
    public void setCenterBottomSeriesTipVisibile(int visibility) {
        if (mCenterBottomTip != null) {
            mCenterBottomTip.setVisibility(visibility);
            mCenterBottomTip1.setVisibility(visibility);
            mCenterBottomTip2.setVisibility(visibility);
        }
    }

    /**
     * The result depends only on the header and the bottom bar: it is true if either is VISIBLE,
     * and false if either is null.
     */
    public boolean isOverlayShowing(PlayerVideoView videoView) {
        return (mVideoHeaderView != null) && (mVideoBottomView != null) &&
                ((mVideoHeaderView.getVisibility() == VISIBLE) || (mVideoBottomView.getVisibility() == VISIBLE));
    }

    public boolean isVideoBottomViewShowing() {
        return (mVideoBottomView != null) && (mVideoBottomView.getVisibility() == VISIBLE);
    }

    public void setCenterImage(Drawable drawable) {
        if (mIvCenter != null) {
            mIvCenter.setBackground(drawable);
            mIvCenter.setVisibility(View.VISIBLE);
        }
    }

    public boolean isCenterImageShowing() {
        return (mIvCenter != null) && (mIvCenter.getVisibility() == VISIBLE);
    }

    /**
     * Returns 0 when the bar or the video view is missing. Otherwise the bar receives the
     * duration, the preview flag and the preview limit read from the video view, together with the
     * two positions.
     */
    public int checkSeekEndTimeAndPreview(int currPosition, PlayerVideoView videoView, int offsetPosition) {
        if ((mVideoBottomView != null) && (videoView != null)) {
            return mVideoBottomView.checkSeekEndTimeAndPreview(currPosition,
                    videoView.getDuration(), videoView.isPreview(), videoView.getPreviewLimit(), offsetPosition);
        }
        return 0;
    }

    public void onParentDestroy() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
        }
    }

    public void setVideoIndicatorViewStatus(int indicatorViewStatus) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setVideoIndicatorView(indicatorViewStatus);
        }
    }

    /**
     * Screening-room views get no clock or title here; in every other case both are shown on the
     * header.
     */
    public void setFullScreen(String businessType, PlayerVideoView videoView) {
        if (!PlayerExtensionUtils.isScreeningRoomView(videoView)) {
            if (mVideoHeaderView != null) {
                mVideoHeaderView.showClockView();
                mVideoHeaderView.setShortVideoMainTitle();
            }
        }
    }

    /**
     * Moves the bar to the target, clears the key-seek state and the seek count, then records the
     * same value as the pending seek target.
     */
    public void setSeekData(int needSeekToTime) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setSeekBar(needSeekToTime);
            mVideoBottomView.setkeySeekStatus(false);
            mVideoBottomView.setSeekNum(0);
            mVideoBottomView.setNeedSeekToTime(needSeekToTime);
        }
    }

    public void setIndicatorProgress(int duration, int currentPosition, boolean preview) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setIndicatorProgress(duration, currentPosition, preview);
        }
    }

    public void onSeekPreviewInfo(SeekPreviewInfo previewInfo) {
        if (mVideoBottomView != null) {
            mVideoBottomView.onSeekPreviewInfo(previewInfo);
        }
    }

    /**
     * The definition view is hidden first and shown again only when the header or the bottom bar
     * is visible, so a hidden overlay never keeps it.
     */
    public void onStreamInfoUpdated(PlayerVideoView videoView) {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.hideDefinitionView();
        }
        if (isOverlayShowing(videoView)) {
            if (mVideoHeaderView != null) {
                mVideoHeaderView.showDefinitionView();
            }
        }
    }

    /**
     * Same split as setCenterBottomTipVisible, but with the arguments in the opposite order.
     */
    public void setCenterBottomTipVisibile(boolean isCenterTitleShow, int visibility) {
        if (mCenterBottomTip != null) {
            int titleVisibility = visibility;
            if (!isCenterTitleShow) {
                titleVisibility = View.GONE;
            }
            mCenterBottomTip.setVisibility(titleVisibility);
            mCenterBottomTip1.setVisibility(titleVisibility);
            mCenterBottomTip2.setVisibility(titleVisibility);
            mCenterBottomTip3.setVisibility(visibility);
            mCenterBottomTip4.setVisibility(visibility);
            mCenterBottomTip5.setVisibility(visibility);
        }
    }

    /**
     * The album text is overwritten whenever the title is non-empty, so it shows only when the
     * title is empty. An empty tvOrYundan leaves tip 5 unchanged. For example, ("A", "", "X") puts
     * "A" in tip 2 and "X" in tip 5.
     */
    public void showBottomTip(String album, String title, String tvOrYundan) {
        mCenterBottomTip2.setText(album);
        if (!TextUtils.isEmpty(title)) {
            mCenterBottomTip2.setText(title);
        }
        if (!TextUtils.isEmpty(tvOrYundan)) {
            mCenterBottomTip5.setText(tvOrYundan);
        }
    }

    /**
     * The seek ad is requested when the bar is not visible or has never been requested; since the
     * flag stays true, later requests come only while the bar is hidden. The seek frame is
     * forwarded on every call.
     */
    public void updateSeekView(long currentMs, int width, int height, int angle, int code, boolean isControllerShow) {
        if (mVideoBottomView != null) {
            LogUtil.i(TAG, "seekad updateSeekView  getVisibility:", mVideoBottomView.getVisibility(), ",mHasRequestSeekAD:", mHasRequestSeekAD);
            if (mVideoBottomView.getVisibility() != View.VISIBLE || !mHasRequestSeekAD) {
                mHasRequestSeekAD = true;
                mVideoBottomView.showSeekAD(mVideoView);
            }
            mVideoBottomView.updateSeekView(mVideoView, currentMs, width, height, angle, code, isControllerShow);
        }
    }

    /**
     * The header is refreshed even when it is already shown. The detail card is hidden when either
     * the card or the bottom bar is requested. The bottom bar is shown, focused and its shadow
     * hidden only when needShowVideoBottom is true and the bar is not already visible.
     */
    public void showOverlay(PlayerVideoView videoView, boolean needShowVideoBottom, boolean showCard) {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.showDefinitionView();
            mVideoHeaderView.updateShortVideoHeaderView();
            if (!PlayerExtensionUtils.isScreeningRoomView(videoView) && mVideoHeaderView.getVisibility() != View.VISIBLE) {
                // clearAnimation drops any slide-out left from hideOverlay before the header
                // becomes visible again.
                mVideoHeaderView.clearAnimation();
                mVideoHeaderView.setVisibility(View.VISIBLE);
            }
        }

        if (showCard || needShowVideoBottom) {
            hideVideoDetailCard(false);
        }

        showHeaderView(videoView);
        if (mVideoBottomView != null && mVideoBottomView.getVisibility() != View.VISIBLE && needShowVideoBottom) {
            updateVideoBottomVisible(View.VISIBLE);
            mVideoBottomView.requestFocus();
            setBottomShadowVisible(View.GONE);
        }
    }

    /**
     * Shows the header the same way as showOverlay, and skips screening-room views.
     */
    private void showHeaderView(PlayerVideoView videoView) {
        if (!PlayerExtensionUtils.isScreeningRoomView(videoView)) {
            if (mVideoHeaderView != null && mVideoHeaderView.getVisibility() != View.VISIBLE) {
                mVideoHeaderView.clearAnimation();
                mVideoHeaderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears any running animation first, so the new visibility is not masked by a slide still in
     * progress.
     */
    public void updateVideoBottomVisible(int visible) {
        if (mVideoBottomView != null) {
            mVideoBottomView.clearAnimation();
            mVideoBottomView.setVisibility(visible);
        }
    }

    /**
     * Each view is animated, if asked, and then set GONE at once; a ViewGroup keeps drawing a GONE
     * child while its animation runs, so the slide still plays. The indicator is hidden before the
     * bar goes away.
     */
    public void hideOverlay(boolean needAnimation, boolean hideCard) {
        if (mVideoHeaderView != null && mVideoHeaderView.getVisibility() == View.VISIBLE) {
            if (needAnimation) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_imp_vod_old_up_translate);
                mVideoHeaderView.startAnimation(animation);
            }
            mVideoHeaderView.setVisibility(View.GONE);
        }
        if (mVideoBottomView != null && mVideoBottomView.getVisibility() == VISIBLE) {
            mVideoBottomView.setVideoIndicatorView(View.GONE);
            if (needAnimation) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.common_imp_vod_old_down_translate);
                mVideoBottomView.startAnimation(animation);
            }
            mVideoBottomView.setVisibility(View.GONE);
        }
        if (hideCard) {
            hideVideoDetailCard(false);
        }
    }

    /**
     * Despite the parameter name, any visibility value is applied to the bottom background.
     */
    public void setBottomShadowVisible(int gone) {
        if (mFullBottomBg != null) {
            mFullBottomBg.setVisibility(gone);
        }
    }

    public void updateFirstFramBottomData(int duration, int currentPosition) {
        if (mVideoBottomView != null) {
            mVideoBottomView.updateViewPosition(duration, currentPosition, true);
        }
    }

    public void initJustSeeLayout() {
        if (mVideoBottomView != null) {
            mVideoBottomView.initJustSeeLayout();
        }
    }

    /**
     * The plot seek bar is used when the header start or the tail end is positive; a null info or
     * both values at or below 0 selects the plain bar. For example, a header start of 5000 with a
     * tail end of 0 takes the plot path.
     */
    public void updateSeekBarPosition(BasePlayInfo basePlayInfo, int currentPosition, int duration) {
        if (mVideoBottomView != null) {
            if (basePlayInfo == null || (basePlayInfo.tailEndTime <= 0 && basePlayInfo.headerStartTime <= 0)) {
                mVideoBottomView.updateSeekBarPosition(mVideoView, currentPosition, duration);
            } else {
                mVideoBottomView.updatePlotSeekBarPosition(mVideoView, currentPosition, duration, basePlayInfo.headerStartTime, basePlayInfo.tailEndTime);
            }
        }
    }

    public void hideDefinitionView() {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.hideDefinitionView();
        }
    }

    public boolean isSeekPreviewing() {
        return (mVideoBottomView != null) && (mVideoBottomView.isSeekPreviewing());
    }

    /**
     * Returns the bar to its start state: seek count 0, no pending target, indicator hidden.
     */
    public void resetSeekData() {
        if (mVideoBottomView != null) {
            mVideoBottomView.resetSeekBar();
            mVideoBottomView.setSeekNum(0);
            mVideoBottomView.setNeedSeekToTime(0);
            mVideoBottomView.setVideoIndicatorView(View.GONE);
        }
    }

    public boolean getAdJumpVipTipVisibility() {
        return mVipAdHeaderSkipAd != null && mVipAdHeaderSkipAd.getVisibility() == VISIBLE;
    }

    /**
     * The right-side tip text and VIP data are set before the visibility is applied, so a shown
     * tip already has its content.
     */
    public void showAdTip(int visible, String title, VipPayDataInfo vipPayDataInfo) {
        if (mVipAdHeaderSkipAd != null) {
            mVipAdHeaderSkipAd.setVipRightTip(title, vipPayDataInfo);
            mVipAdHeaderSkipAd.setVisibility(visible);
        }
    }

    /**
     * True only when the loading view's title text view exists and is VISIBLE.
     */
    public boolean getCenterTitleVisible() {
        return mVideoLoadingView.getTitleTextView() != null &&
                mVideoLoadingView != null && mVideoLoadingView.getTitleTextView().getVisibility() == VISIBLE;
    }

    public void showCenterMainTitle(String name) {
        if (mVideoLoadingView != null && mVideoLoadingView.getTitleTextView() != null) {
            mVideoLoadingView.getTitleTextView().setVisibility(VISIBLE);
            mVideoLoadingView.setTitle(name);
        }
    }

    public void hidePreviewView() {
        if (mVideoBottomView != null) {
            mVideoBottomView.hidePreviewView();
        }
    }

    /**
     * Hides the overlay and the detail card without animation before showing the tip, so they do
     * not sit over it.
     */
    public void showMidAdAdvance(String str, boolean isFeatureShowing) {
        LogUtil.i(TAG, " show showMidAdAdvance ", str, " mMidAdAdvanceTip=", mMidAdAdvanceTip);
        if (null != mMidAdAdvanceTip) {
            hideOverlay(false, true);
            mMidAdAdvanceTip.setVisibility(VISIBLE);
            mMidAdAdvanceTip.setText(str);
        }
    }

    public void hideMidAdAdvance() {
        LogUtil.i(TAG, " hide showMidAdAdvance ");
        if (null != mMidAdAdvanceTip) {
            mMidAdAdvanceTip.setVisibility(View.GONE);
        }
    }

    public void hideAdTime() {
        if (mVipAdHeaderSkipAd != null) {
            mVipAdHeaderSkipAd.setVisibility(GONE);
        }
    }

    /**
     * Returns false when there is no menu, so the caller can handle the key itself.
     */
    public boolean handleShortMenuViewKeyEvent(KeyEvent keyEvent) {
        if (mShortVideoMenuView != null) {
            return mShortVideoMenuView.dispatchKeyEvent(keyEvent);
        }
        return false;
    }

    /**
     * On show, the full-screen button follows hasHD. Hiding a menu that is still visible also
     * hides the bottom shadow and the detail card. The buttons are focusable only while the menu
     * is shown, and never on knowledge-point pages. The HD button then takes the same visibility
     * as the menu.
     */
    public void setShortVideoMenuViewVisible(int visibility, boolean hasHD, String businessType) {
        if (mShortVideoMenuView != null) {
            if (visibility == VISIBLE) {
                mShortVideoMenuView.setFullScreenVisible(hasHD ? VISIBLE : GONE, businessType);
            }
            if (GONE == visibility && mShortVideoMenuView.getVisibility() == VISIBLE) {
                setBottomShadowVisible(visibility);
                hideVideoDetailCard(false);
            }
            //添加按钮是否可选逻辑
            if (CommonShortVideoUtil.isEduKnowledgePoint(businessType)) {
                //知识点类型全屏详情屏蔽右边的按钮操作
                mShortVideoMenuView.setBtnFocusable(false);
            } else {
                mShortVideoMenuView.setBtnFocusable((visibility == VISIBLE));
            }
            LogUtil.d(TAG, "mShortVideoMenuView setVisibility=", visibility);
            mShortVideoMenuView.setVisibility(visibility);
            mShortVideoMenuView.setHDBtnVisible(visibility);
        }
    }

    public boolean isShortVideoMenuViewVisible() {
        return (mShortVideoMenuView != null) && (mShortVideoMenuView.getVisibility() == VISIBLE);
    }

    /**
     * Does nothing for null info or while the card is already visible, so an open card is not
     * rebuilt.
     */
    public void showVideoDetailCard(DataRelatedMediaInfo relatedMediaInfo, boolean isKeyEvent) {
        if (mShortVideoDetailCardView != null && relatedMediaInfo != null) {
            if (mShortVideoDetailCardView.getVisibility() != VISIBLE) {
                mShortVideoDetailCardView.showCard(relatedMediaInfo, isKeyEvent);
            }
        }
    }

    /**
     * Unlike showVideoDetailCard, the edu card opens only on a key event.
     */
    public void showEduVideoDetailCard(DataRelatedMediaInfo relatedMediaInfo, boolean isKeyEvent) {
        if (isKeyEvent && mShortVideoDetailCardView != null && relatedMediaInfo != null) {
            if (mShortVideoDetailCardView.getVisibility() != VISIBLE) {
                mShortVideoDetailCardView.showEduCard(relatedMediaInfo, isKeyEvent);
            }
        }
    }

    public void hideVideoDetailCard(boolean isKeyEvent) {
        if (mShortVideoDetailCardView != null && mShortVideoDetailCardView.getVisibility() == VISIBLE) {
            mShortVideoDetailCardView.hideCard(isKeyEvent);
        }
    }

    public boolean isVideoDetailCardPressKeyTipsShowing() {
        if (mShortVideoDetailCardView != null) {
            return mShortVideoDetailCardView.isPressKeyTipsShowing();
        }
        return false;
    }

    public void updateLikeData(boolean isLikeVideo, long likeNumStr, View likeView) {
        if (mShortVideoMenuView != null) {
            mShortVideoMenuView.updateLikeData(isLikeVideo, likeNumStr, likeView);
        }
    }

    public void setCollectData(boolean isCollectVideo) {
        if (mShortVideoMenuView != null) {
            mShortVideoMenuView.setCollectData(isCollectVideo);
        }
    }

    /**
     * Each text is shown only when it is non-empty and set GONE otherwise, and the cover is always
     * shown behind them. hideFullScreenInfoTip does not remove the cover; hidePlayerCover does
     * that.
     */
    public void showFullScreenInfoTip(String title, String info) {
        if (mTvFullScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTvFullScreenInfoTipTitle.setText(title);
                mTvFullScreenInfoTipTitle.setVisibility(VISIBLE);
            } else {
                mTvFullScreenInfoTipTitle.setVisibility(View.GONE);
            }
        }
        if (mTvFullScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(info)) {
                mTvFullScreenInfoTipText.setText(info);
                mTvFullScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mTvFullScreenInfoTipText.setVisibility(View.GONE);
            }
        }
        showPlayerCover();
    }

    public void hideFullScreenInfoTip() {
        if (mTvFullScreenInfoTipTitle != null) {
            mTvFullScreenInfoTipTitle.setVisibility(View.GONE);
        }
        if (mTvFullScreenInfoTipText != null) {
            mTvFullScreenInfoTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Low-memory devices get a plain color instead of the cover drawable.
     */
    public void setFullPlayerBackground() {
        if (mPlayerCover != null) {
            if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
                mPlayerCover.setBackgroundResource(R.color.color_ff000000);
            } else {
                mPlayerCover.setBackgroundResource(R.drawable.common_imp_vod_old_player_cover_small_screen);
            }
        }
    }

    public void showPlayerCover() {
        if (mPlayerCover != null) {
            mPlayerCover.setVisibility(VISIBLE);
        }
    }

    public void hidePlayerCover() {
        if (mPlayerCover != null) {
            mPlayerCover.setVisibility(View.GONE);
        }
    }

    public void setRelatedMediaShowLength(int relatedMediaShowLength) {
        if (null != mShortVideoDetailCardView) {
            mShortVideoDetailCardView.setRelatedMediaShowLength(relatedMediaShowLength);
        }
    }

    /**
     * The prompt is made visible before its content is set, with a control type that
     * showDevicePrompt does not pass.
     */
    public void showAdDevicePrompt(int status, IAccountRestrictService.RestrictPrompt devicePromptBean, String controlType) {
        if (mDevicePrompt != null) {
            mDevicePrompt.setVisibility(VISIBLE);
            mDevicePrompt.setAdPrompt(status, devicePromptBean, controlType);
        }
    }

    public void showDevicePrompt(int status, IAccountRestrictService.RestrictPrompt devicePromptBean) {
        if (mDevicePrompt != null) {
            mDevicePrompt.setVisibility(VISIBLE);
            mDevicePrompt.setPrompt(status, devicePromptBean);
        }
    }

    public void hideDevicePrompt() {
        if (mDevicePrompt != null) {
            mDevicePrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Records the flag on the prompt and hides it when the flag is false; true does not show it,
     * because the show methods do that. getDevicePromptVisible returns this recorded flag, not the
     * view's visibility.
     */
    public void setDevicePromptVisible(boolean visible) {
        if (null != mDevicePrompt) {
            mDevicePrompt.setVisible(visible);
            if (!visible) {
                mDevicePrompt.setVisibility(View.GONE);
            }
        }
    }

    public boolean getDevicePromptVisible() {
        return (null != mDevicePrompt) ? mDevicePrompt.getVisible() : false;
    }

    public void destroyMusicVipShowView() {
        if (null != mMusicVipShowView) {
            mMusicVipShowView.destroy();
        }
    }

    public void showMusicVipShowView() {
        if (null != mMusicVipShowView) {
            mMusicVipShowView.vipShowToast(true);
        }
    }

    /**
     * Calls the menu directly with no null check, so addShortVideoMenuView must have run first.
     */
    public void setHDBtnVisible(int visible) {
        mShortVideoMenuView.setHDBtnVisible(visible);
    }
}
