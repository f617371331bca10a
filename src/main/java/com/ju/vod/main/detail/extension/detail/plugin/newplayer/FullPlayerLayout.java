/*
 * Builds the full-screen player's overlay by inflating one controller layout into itself. It
 * offers show, hide and update calls for each piece: the loading spinner and center tips, the
 * header and bottom seek bars, the Dolby and IMAX badges, the poster cover, a 1080 tip with a
 * five-second countdown, and two tip views for preview prompts and for ad or account-restriction
 * prompts. Most methods null-check the view they touch and forward to VideoBottomView,
 * VideoHeaderView or PlayerVipAdHeaderView. The layout is also an exposure container: a reporter
 * is attached during construction, and tracing restarts whenever report tags are set. The listener
 * set by setVodVideoViewListener is passed into every seek call on the bottom bar, so it should be
 * set before seeking starts.
 */
package com.ju.vod.main.detail.extension.detail.plugin.newplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.view.menu.PlayerMenuView;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.ui.videobottom.VideoBottomView;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.middleware.ui.videobottom.callback.VodVideoViewListener;
import com.ju.middleware.ui.videobottom.view.VideoBottomSeekBar;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.FreeAdQrCodeBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.PlayerVipAdHeaderView;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoHeaderView;
import com.ju.vod.main.detail.extension.presenter.VipAdHeaderManager;
import com.ju.vod.main.detail.manage.AccountCountDownTimer;
import com.ju.vod.main.detail.vod.reproter.DetailVideoExposureReporter;
import com.ju.vod.main.utils.SharedBDUtils;
import com.ju.vod.main.utils.VodUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FullPlayerLayout extends RelativeLayout implements IExposureExternalContainer, View.OnClickListener, IExposureViewGroup {

    private final static String TAG = "FullPlayerLayout";
    /**
     * Delay in milliseconds before the big IMAX badge hides itself: 10 * 1000 = 10000.
     * showIMaxIcon schedules the hide with it.
     */
    private final static int IMAX_HIDE_DELAY = 10 * 1000;
    /**
     * Posted on the badge view itself, so that showIMaxIcon can cancel a pending hide with
     * removeCallbacks before it schedules a new one.
     */
    private final Runnable mHideIMaxRunnable = new Runnable() {
        @Override
        public void run() {
            mFullScreenIMax.setVisibility(GONE);
        }
    };

    /**
     * Root returned by inflating the controller layout. It is non-null after initView and also
     * stops the layout from being inflated twice.
     */
    private View mFullPlayerView;

    /**
     * Description line of the full-screen info tip. showFullScreenInfoTip hides it when its text
     * is empty.
     */
    public TextView mTvFullScreenInfoTipText;
    /**
     * Title line of the same info tip, handled the same way as the description.
     */
    public TextView mTvFullScreenInfoTipTitle;
    private ImageView mFullScreenIMax;

    private UnifiedLoadingView mVideoLoadingView;
    private ImageView mFitnessLoadingCover;
    private TextView mCenterBottomTip;
    private TextView mCenterBottomTip2;

    /**
     * Bottom control bar holding the seek bar and the function rows. It starts GONE and is shown
     * by showOverlay or updateVideoBottomVisible.
     */
    public VideoBottomView mVideoBottomView;
    private VideoHeaderView mVideoHeaderView;

    private TextView mTipView;
    private ImageView mDefinitionLeft;

    /**
     * Preview tip. initView gives it show type 200.
     */
    private PlayerVipAdHeaderView mPlayerPreviewTip;
    /**
     * One tip view used for both the ad countdown (show type 100) and the account-restriction
     * prompt (show type 300). The type changes by removing its children and calling initTip again.
     */
    private PlayerVipAdHeaderView mPlayerAdTip;

    /**
     * Message code for one countdown tick of the 1080 tip. hasMessages and removeMessages use it
     * to find a pending tick.
     */
    private static final int UPDATE_BD = 1;
    private RelativeLayout mBDTipsLayout;
    private TextView mBDTipsTimeText;
    /**
     * Receives clicks on the 1080 tip layout, forwarded from onClick.
     */
    private View.OnClickListener mClickBDListener;

    /**
     * Passed to the bottom bar on every seek, touch-seek and seek-bar-position call.
     */
    private VodVideoViewListener mVideoView;

    /**
     * Set once the seek ad has been requested. After that, updateSeekView requests it again only
     * while the bottom bar is not visible.
     */
    private boolean mHasRequestSeekAD = false;
    /**
     * Seconds left on the 1080 tip countdown. It counts down from 5 and goes back to 5 when the
     * countdown ends or is cancelled.
     */
    private int mShowTime = 5;
    /**
     * Each message writes the current count into the tip text, lowers the count, and schedules the
     * next tick one second later. At zero it resets the count and hides the tip. Starting from 5,
     * the tip shows 5, 4, 3, 2 and 1 over about five seconds, and the sixth message hides it. The
     * handler is built with no looper argument, so it binds to the looper of the thread that
     * constructs this view.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the time text is missing, the first message goes straight to the reset-and-hide
            // branch.
            if (mShowTime > 0 && mBDTipsTimeText != null) {
                mBDTipsTimeText.setText(String.format(getContext().getResources().getString(R.string.vod_imp_hide_tips), mShowTime));
                mShowTime--;
                mHandler.sendEmptyMessageDelayed(UPDATE_BD, 1000);
            } else {
                mShowTime = 5;
                mBDTipsLayout.setVisibility(GONE);
            }
        }
    };

    private TextView mMidAdAdvanceTip;

    private boolean mHasRecommendTab;

    public VodVideoViewListener getVideoView() {
        return mVideoView;
    }

    public void setVodVideoViewListener(VodVideoViewListener videoView) {
        mVideoView = videoView;
    }

    public FullPlayerLayout(Context context) {
        this(context, null);
    }

    public FullPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends up here, so initView runs once per instance.
     */
    public FullPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ImageView mCenterBottomTip1;
    private TextView mCenterBottomTip3;

    private ImageView mCenterBottomTip4;
    private TextView mCenterBottomTip5;
    private ImageView mPipTipImage;
    /**
     * Finds every child view right after inflating and leaves the header, the bottom bar and the
     * 1080 tip hidden. It sizes the spinner for full screen and ends by attaching the exposure
     * reporter. A second call returns early because the root is already set.
     */
    private void initView(Context context) {
        LogUtil.i(TAG,"initFullScreenTipView() mFullPlayerView == null:", mFullPlayerView == null);
        if (mFullPlayerView != null) {
            return;
        }
        // attachToRoot is true, so the inflated views become children of this layout. That is why
        // the plain findViewById calls below find them too.
        mFullPlayerView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_old_full_player_controller, this, true);
        if (mFullPlayerView != null) {
            mFullScreenIMax = (ImageView) mFullPlayerView.findViewById(R.id.full_video_imax);
            mFitnessLoadingCover = (ImageView) mFullPlayerView.findViewById(R.id.fitness_loading_cover);
            mTvFullScreenInfoTipText = (TextView) findViewById(R.id.tv_full_screen_info_tip_text);
            mTvFullScreenInfoTipTitle = (TextView) findViewById(R.id.tv_full_screen_info_tip_title);
            mPlayerPreviewTip = (PlayerVipAdHeaderView) mFullPlayerView.findViewById(R.id.player_preview_tip_in_full_screen);
            // The preview tip is fixed to show type 200 here. The ad tip below starts as type 100
            // and may later be rebuilt as 300.
            mPlayerPreviewTip.initTip(200, true);
            mPlayerAdTip = (PlayerVipAdHeaderView) mFullPlayerView.findViewById(R.id.jump_vip_tip);
            mPlayerAdTip.initTip(100, true);
            mCenterBottomTip = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip);
            mCenterBottomTip1 = (ImageView) mFullPlayerView.findViewById(R.id.center_menu_tip1);
            mCenterBottomTip2 = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip2);
            mCenterBottomTip3 = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip3);
            mCenterBottomTip4 = (ImageView) mFullPlayerView.findViewById(R.id.center_menu_tip4);
            mCenterBottomTip5 = (TextView) mFullPlayerView.findViewById(R.id.center_menu_tip5);
            mVideoLoadingView = (UnifiedLoadingView) mFullPlayerView.findViewById(R.id.video_loading);
            mBDTipsLayout = (RelativeLayout) mFullPlayerView.findViewById(R.id.layout_bd_tips);
            mBDTipsTimeText = (TextView) mFullPlayerView.findViewById(R.id.tv_bd_hide_time);
            // This layout handles the tip's clicks itself and passes them on to the listener set
            // by setBDOnClickListener.
            mBDTipsLayout.setOnClickListener(this);
            mBDTipsLayout.setVisibility(GONE);
            mDefinitionLeft = (ImageView) mFullPlayerView.findViewById(R.id.definition_view_img);
            mPipTipImage = (ImageView) mFullPlayerView.findViewById(R.id.pip_full_tip);
            mVideoHeaderView = (VideoHeaderView) mFullPlayerView.findViewById(R.id.video_header_view);
            mVideoHeaderView.setVisibility(GONE);
            mMidAdAdvanceTip = (TextView) mFullPlayerView.findViewById(R.id.mid_ad_advance_tip_full_screen);
            mVideoBottomView = (VideoBottomView) mFullPlayerView.findViewById(R.id.video_bottom_view_container);
            mVideoBottomView.setVisibility(GONE);
            mFullScreenIMax.setBackgroundResource(R.drawable.vod_imp_icon_imax_big);
            // The loading view must already be found at this point, because setProgressBarStyle
            // does nothing when it is null.
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
            // The poster field is declared further down the class but assigned here, together with
            // the other views.
            mVideoPosterImg = (ImageView) mFullPlayerView.findViewById(R.id.iv_poster);
            initSportReport();
        }
    }

    /**
     * Creates a DetailVideoExposureReporter with one of two argument sets: 10, 30000, 208004 when
     * ExposureHelper.DEBUG is on, otherwise 20, 120000, 208004. It then sets the container,
     * product, page name and typecode 15017. setReporter stores it so that getReporter can hand it
     * to the exposure framework.
     */
    public void initSportReport(){
        DetailVideoExposureReporter reporter;
        if (ExposureHelper.DEBUG) {
            reporter = new DetailVideoExposureReporter(10, 30000, 208004);
        } else {
            reporter = new DetailVideoExposureReporter(20, 120000, 208004);
        }
        reporter.setContainerView(this);
        reporter.setProduct("1");
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put("typecode", "15017");
        reporter.setPageInfo("JuDetailActivity", extraParam);
        setReporter(reporter);
    }

    /**
     * Called only for clicks on the 1080 tip layout, and only when it is non-null at click time.
     */
    public void setBDOnClickListener(View.OnClickListener listener){
        mClickBDListener = listener;
    }

    public void setVodBottomListener(VodBottomListener listener){
        if(mVideoBottomView != null){
            mVideoBottomView.setVodBottomListener(listener);
        }
    }

    /**
     * Wires the header listener and the bottom callback, and forces progress type 1. Preview info
     * is forwarded only when it is non-null. The header and bottom bar are used without null
     * checks, so this relies on initView having found them.
     */
    public void updateData(SeekPreviewInfo previewInfo , VideoBottomCallback callback, VideoHeaderView.VideoHeaderViewListener listener){
        mVideoHeaderView.setVideoHeaderViewListener(listener);
        if(previewInfo != null){
            mVideoBottomView.onSeekPreviewInfo(previewInfo);
        }
        mVideoBottomView.setCallBack(callback);
        mVideoBottomView.setProgressType(1);
    }

    public void setProgressBarStyle(UnifiedLoadingView.SizeMode mode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(mode);
        }
    }

    /**
     * Hides the spinner and stops exposure tracing for this container. Tracing is stopped only
     * when the context is itself an Activity instance; a wrapped context is skipped.
     */
    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
        if (getContext() instanceof Activity) {
            ExposureManager.stopTrace(((Activity) getContext()), this);
        }
    }

    /**
     * Each line is shown only when its text is non-empty, otherwise it is hidden. Afterwards the
     * default player background is put on the poster and shown, so the tip sits over a cover.
     */
    public void showFullScreenInfoTip(String title, String desc) {
        if (mTvFullScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTvFullScreenInfoTipTitle.setText(title);
                mTvFullScreenInfoTipTitle.setVisibility(VISIBLE);
            } else {
                mTvFullScreenInfoTipTitle.setVisibility(GONE);
            }
        }
        if (mTvFullScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(desc)) {
                mTvFullScreenInfoTipText.setText(desc);
                mTvFullScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mTvFullScreenInfoTipText.setVisibility(GONE);
            }
        }
        showPlayerCover();
    }

    public void hideFullScreenInfoTip() {
        if (mTvFullScreenInfoTipTitle != null) {
            mTvFullScreenInfoTipTitle.setVisibility(GONE);
        }

        if (mTvFullScreenInfoTipText != null) {
            mTvFullScreenInfoTipText.setVisibility(GONE);
        }
    }

    public void updateCenterNetSpeedText(String netSpeed) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setDescription(netSpeed);
        }
    }

    /**
     * The title is made INVISIBLE rather than GONE, so it keeps its layout space. The center tips
     * always get GONE, so all six end up hidden whatever isShowBottomTip is.
     */
    public void hideCenterMainTitle(boolean isShowBottomTip) {
        if (mVideoLoadingView != null) {
            if (mVideoLoadingView.getTitleTextView() != null)
                mVideoLoadingView.getTitleTextView().setVisibility(View.INVISIBLE);
            setCenterBottomTipVisible(View.GONE, isShowBottomTip);
        }
    }

    /**
     * Worked case: visible VISIBLE with isShowBottomTip false leaves tips 0 to 2 GONE and tips 3
     * to 5 VISIBLE. Only the first tip is null-checked; the other five are expected to have been
     * found along with it.
     */
    public void setCenterBottomTipVisible(int visible, boolean isShowBottomTip) {
        if (mCenterBottomTip != null) {
            // Only the first three tip views are forced hidden when the bottom tip is off
            int tipVisible = visible;
            if (!isShowBottomTip) {
                tipVisible = GONE;
            }
            mCenterBottomTip.setVisibility(tipVisible);
            mCenterBottomTip1.setVisibility(tipVisible);
            mCenterBottomTip2.setVisibility(tipVisible);
            mCenterBottomTip3.setVisibility(visible);
            mCenterBottomTip4.setVisibility(visible);
            mCenterBottomTip5.setVisibility(visible);
        }
    }

    public void showCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner and puts the text in its description, the same slot that
     * updateCenterNetSpeedText writes.
     */
    public void showCenterPluginProgress(String text) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.VISIBLE);
            mVideoLoadingView.setDescription(text);
        }
    }

    /**
     * After hiding the spinner, the title and center tips are cleared only if the title or the
     * first tip is visible. Because hideCenterMainTitle passes GONE, the flag given here does not
     * change the outcome.
     */
    public void hideCenterProgress(boolean isShowBottomTip) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
            if (mVideoLoadingView.getTitleTextView() != null && (mVideoLoadingView.getTitleTextView().getVisibility() == VISIBLE || mCenterBottomTip.getVisibility() == VISIBLE)) {
                hideCenterMainTitle(isShowBottomTip);
            }
        }
    }

    /**
     * Puts the Dolby image in the left definition slot. showHeaderView hides it again when the
     * overlay opens.
     */
    public void showDolbyView() {
        if (mDefinitionLeft != null) {
            mDefinitionLeft.setVisibility(VISIBLE);
            mDefinitionLeft.setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_dolby_img));
        }

    }

    public void hideDolbyView() {
        if (mDefinitionLeft != null) {
            mDefinitionLeft.setVisibility(GONE);
        }
    }

    public void showSeekBarPauseIcon(boolean pause) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setPlayerIcon(pause);
        }
    }

    public void hideScreenPreviewTip() {
        if (mPlayerPreviewTip != null) {
            mPlayerPreviewTip.setVisibility(GONE);
        }
    }

    /**
     * Updates the text before making the tip visible, so the old text is never shown.
     */
    public void showScreenPreviewTip(String previewName, String vipTip, VipPayDataInfo promotionInfo) {
        updateScreenPreviewTipText(previewName, vipTip , promotionInfo);
        if (mPlayerPreviewTip != null) {
            mPlayerPreviewTip.setVisibility(VISIBLE);
        }

    }


    private FreeAdQrCodeBean getPicData(String previewName, String vipTip , VipPayDataInfo promotionInfo) {
        String firstTip = getContext().getString(R.string.vod_imp_full_screen_preview_tip5, previewName);
        String secondTip = TextUtils.isEmpty(vipTip) || "null".equals(vipTip) ? getContext().getString(R.string.vod_imp_full_screen_vip_tip) : vipTip;
        FreeAdQrCodeBean bean = new FreeAdQrCodeBean();
        bean.setTopTitle(firstTip + secondTip);
        if (promotionInfo != null) {
            bean.setPrice(promotionInfo.promotionShortDesc);
            bean.setBackgroundUrl(promotionInfo.floatQRCodeBgUrl);
        }
        return bean;
    }

    private void updateScreenPreviewTipText(String previewName, String vipTip , VipPayDataInfo promotionInfo) {
        if (mPlayerPreviewTip != null) {
            mPlayerPreviewTip.showPreviewTip(previewName, vipTip , promotionInfo);
        }
    }

    /**
     * Tells the VipAdHeaderManager singleton that the ad time is showing, then updates the
     * countdown. setVisibility is called only when isShowingAdTip is false, meaning the tip is not
     * already visible in buy-tip mode.
     */
    public void setAdTimeVisible(int adDownCount) {
        LogUtil.d(TAG, "setAdTimeVisible--adDownCount--", adDownCount);
        VipAdHeaderManager.getInstance().showAdTime();
        if (mPlayerAdTip != null) {
            mPlayerAdTip.updateCountDown(adDownCount);
            if (!isShowingAdTip()) {
                mPlayerAdTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Same as setAdTimeVisible, but it also passes the skip countdown and does not notify
     * VipAdHeaderManager.
     */
    public void setAdCanSkipTimeVisible(int adDownCount, int adCanSkipDownCount) {
        LogUtil.d(TAG, "setAdCanSkipTimeVisible--adCanSkipDownCount--", adCanSkipDownCount);
        if (mPlayerAdTip != null) {
            mPlayerAdTip.updateCountDown(adDownCount, adCanSkipDownCount);
            if (!isShowingAdTip()) {
                mPlayerAdTip.setVisibility(VISIBLE);
            }
        }
    }

    public void showClockView() {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.showClockView();
        }
    }

    /**
     * Returns 0 when there is no bottom bar.
     */
    public int getSeektoTime() {
        if (mVideoBottomView != null) {
            return mVideoBottomView.getSeektoTime();
        }
        return 0;
    }

    /**
     * Sets the same visibility on the first three center tips only, with no split rule.
     */
    public void setCenterBottomSeriesTipVisibile(int visibile) {
        if (mCenterBottomTip != null) {
            mCenterBottomTip.setVisibility(visibile);
            mCenterBottomTip1.setVisibility(visibile);
            mCenterBottomTip2.setVisibility(visibile);
        }
    }

    /**
     * True when either the header or the bottom bar is VISIBLE. False when either view is missing.
     */
    public boolean isOverlayShowing(PlayerVideoView mDVideoView) {
        if (mVideoHeaderView != null && mVideoBottomView != null) {
            return (mVideoHeaderView.getVisibility() == VISIBLE || mVideoBottomView.getVisibility() == VISIBLE);
        }
        return false;
    }

    /**
     * Passes the duration, preview flag and preview limit from the video view into the bottom
     * bar's check. Returns 0 when the bar or the video view is null.
     */
    public int checkSeekEndTimeAndPreview(int seekEndPosition, PlayerVideoView mDVideoView, int type) {
        if (mVideoBottomView != null && mDVideoView != null) {
            return mVideoBottomView.checkSeekEndTimeAndPreview(seekEndPosition, mDVideoView.getDuration(), mDVideoView.isPreview(), mDVideoView.getPreviewLimit(), type);
        }
        return 0;
    }

    /**
     * Hides the spinner and lets the ad tip release its own resources.
     */
    public void onParentDestroy() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
        if (mPlayerAdTip != null) {
            mPlayerAdTip.releaseView();
        }
    }

    public void setVideoIndicatorViewStatus(int visible) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setVideoIndicatorView(visible);
        }
    }

    /**
     * Shows the header clock and sets its main title.
     */
    public void setFullScreen() {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.showClockView();
            mVideoHeaderView.setMainTitle();
        }
    }

    /**
     * Loads the seek bar with the duration and clears the key-seek flag and the seek count. The
     * need-seek-to time is set to the duration, where resetSeekData sets it to 0.
     */
    public void setSeekData(int duration) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setSeekBar(duration);
            mVideoBottomView.setkeySeekStatus(false);
            mVideoBottomView.setSeekNum(0);
            mVideoBottomView.setNeedSeekToTime(duration);
        }
    }

    public void setIndicatorProgress(int progress, int duration, boolean change) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setIndicatorProgress(progress, duration, change);
        }
    }

    public void onSeekPreviewInfo(SeekPreviewInfo previewInfo) {
        if (mVideoBottomView != null) {
            mVideoBottomView.onSeekPreviewInfo(previewInfo);
        }
    }

    /**
     * The definition view is hidden first and shown again only while the overlay is showing, so
     * after a stream change it follows the overlay's visibility.
     */
    public void onStreamInfoUpdated(PlayerVideoView mDVideoView) {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.hideDefinitionView();
        }
        if (isOverlayShowing(mDVideoView)) {
            if (mVideoHeaderView != null)
                mVideoHeaderView.showDefinitionView();
        }
    }

    /**
     * Same split as setCenterBottomTipVisible. For example, bShow true with GONE hides all six,
     * and bShow false with VISIBLE shows only tips 3 to 5.
     */
    public void setCenterBottomTipVisibile(boolean bShow, int visible) {
        if (mCenterBottomTip != null) {
            // Only the first three tip views are forced hidden when not shown
            int tipVisible = visible;
            if (!bShow) {
                tipVisible = GONE;
            }
            mCenterBottomTip.setVisibility(tipVisible);
            mCenterBottomTip1.setVisibility(tipVisible);
            mCenterBottomTip2.setVisibility(tipVisible);
            mCenterBottomTip3.setVisibility(visible);
            mCenterBottomTip4.setVisibility(visible);
            mCenterBottomTip5.setVisibility(visible);
        }
    }

    /**
     * The speed is written to the second tip and then replaced by msg when msg is non-empty, so
     * msg wins. The button text goes to the last tip only when it is non-empty; otherwise the old
     * text stays.
     */
    public void showBottomTip(String speed, String msg, String btnText) {
        mCenterBottomTip2.setText(speed);
        if (!TextUtils.isEmpty(msg)) {
            mCenterBottomTip2.setText(msg);
        }
        if (!TextUtils.isEmpty(btnText)) {
            mCenterBottomTip5.setText(btnText);
        }
    }

    /**
     * Requests the seek ad before forwarding the key event. The first call always requests it;
     * later calls request it again only while the bar is hidden. The video view listener goes
     * along with both calls.
     */
    public void updateSeekView(long eventTime, int posX, int posY, int keyCode, int repeatCount, boolean isKeyDown) {
        if (mVideoBottomView != null) {
            LogUtil.i(TAG, "seekad updateSeekView  getVisibility:", mVideoBottomView.getVisibility(), ",mHasRequestSeekAD:", mHasRequestSeekAD);
            if (mVideoBottomView.getVisibility() != VISIBLE || !mHasRequestSeekAD) {
                mHasRequestSeekAD = true;
                mVideoBottomView.showSeekAD(mVideoView);
            }
            mVideoBottomView.updateSeekView(mVideoView, eventTime, posX, posY, keyCode, repeatCount, isKeyDown);
        }
    }

    /**
     * Forwards a touch seek to the bottom bar together with the video view listener.
     */
    public void updateTouchSeekPreview(int keyEventType, float seekDuration, boolean queue) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setUpdateTouchSeekView(mVideoView, keyEventType, seekDuration, queue);
        }
    }

    public VideoBottomSeekBar getSeekBarView() {
        if (mVideoBottomView != null) {
            return mVideoBottomView.getSeekBarView();
        }
        return null;
    }

    /**
     * The header is shown first and then the bottom bar. The video view must be non-null because
     * showHeaderView reads its play info.
     */
    public void showOverlay(String title, PlayerVideoView mDVideoView) {
        showHeaderView(title, mDVideoView);
        showVideoBottomView(mDVideoView);
    }

    /**
     * Live videos keep the bottom bar hidden, with any running animation cleared. Otherwise the
     * function data is refreshed only when the bar goes from hidden to shown, so repeated calls do
     * not reload it.
     */
    private void showVideoBottomView(PlayerVideoView mDVideoView) {
        if (mVideoBottomView != null) {
            if (PlayerExtensionUtils.isLiveVideo(mDVideoView)) {
                mVideoBottomView.clearAnimation();
                mVideoBottomView.setVisibility(GONE);
            } else {
                if (mVideoBottomView.getVisibility() != VISIBLE) {
                    updateShowFunctionData();
                    mVideoBottomView.clearAnimation();
                    mVideoBottomView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Reloads the function data only when showing the bar.
     */
    public void updateVideoBottomVisible(int visible) {
        if (mVideoBottomView != null) {
            if(visible == VISIBLE){
                updateShowFunctionData();
            }
            mVideoBottomView.setVisibility(visible);
        }
    }

    /**
     * The function list comes from RecFunctionManager. The bottom function row uses the header's
     * sport list title and id when that title is non-empty, and otherwise falls back to the
     * manager's default with false.
     */
    private void updateShowFunctionData() {
        if(mVideoBottomView != null) {
            mVideoBottomView.setRecFunctionData((ArrayList) RecFunctionManager.getInstance().getShowFunctionData());
            if (mVideoHeaderView != null && !TextUtils.isEmpty(mVideoHeaderView.getSportBottomListTitle())) {
                mVideoBottomView.setBottomFunctionData(mVideoHeaderView.getSportBottomListTitle(), mVideoHeaderView.getSportBottomListId());
            }else {
                mVideoBottomView.setBottomFunctionData(RecFunctionManager.getInstance().getBottomFunction(false), RecFunctionManager.getInstance().getBottomFunctionId(false));
            }
        }
    }

    /**
     * Hides the Dolby badge and shows the definition view. The header's IMAX icon is set from the
     * play info and left alone when the play info is null. clearAnimation cancels a pending hide
     * animation before the header becomes visible.
     */
    private void showHeaderView(String title, PlayerVideoView mDVideoView) {
        if (mVideoHeaderView != null) {
            hideDolbyView();
            mVideoHeaderView.showDefinitionView();
            BasePlayInfo basePlayInfo = mDVideoView.getPlayInfo();
            if (basePlayInfo != null) {
                int show = basePlayInfo.isIMax() ? VISIBLE : GONE;
                mVideoHeaderView.showIMaxIcon(show);
            } else {
                LogUtil.i(TAG, "imax playInfo != null");
            }
            mVideoHeaderView.updateVideoHeaderView();
            if (mVideoHeaderView.getVisibility() != VISIBLE) {
                mVideoHeaderView.clearAnimation();
                mVideoHeaderView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Each part is hidden only if it is currently VISIBLE. When the header hides, the big IMAX
     * badge is shown for IMAX content or set GONE otherwise; once shown, it hides itself after ten
     * seconds. The bottom bar's indicator is hidden before the bar itself.
     */
    public void hideOverlay(boolean animation, boolean isImax) {
        if (mVideoHeaderView != null && mVideoHeaderView.getVisibility() == VISIBLE) {
            if (animation) {
                mVideoHeaderView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.vod_imp_t_anim_old_up_translate));
            }
            mVideoHeaderView.setVisibility(View.GONE);
            showIMaxIcon(true, isImax ? VISIBLE : GONE);
        }
        if (mVideoBottomView != null && mVideoBottomView.getVisibility() == VISIBLE) {
            mVideoBottomView.setVideoIndicatorView(View.GONE);
            if (animation) {
                mVideoBottomView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.vod_imp_t_anim_old_down_translate));
            }
            mVideoBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Repositions the bottom bar for the first frame's width and height.
     */
    public void updateFirstFramBottomData(int width, int height) {
        if (mVideoBottomView != null) {
            mVideoBottomView.updateViewPosition(width, height, true);
        }
    }

    /**
     * Shows the PiP tip image at most once while GlobalConstant.sPipTipShow stays true. The flag
     * is set before the image loads. Nothing happens when the URL is empty.
     */
    public void updatePipTipData() {
        String pipUrl = GlobalConstant.getDetailSportPipTipPic();
        LogUtil.i(TAG, "updatePipTipData pipUrl:", pipUrl, ", GlobalConstant.sPipTipShow:", GlobalConstant.sPipTipShow);
        if (!TextUtils.isEmpty(pipUrl)) {
            if(!GlobalConstant.sPipTipShow){
                GlobalConstant.sPipTipShow = true;
                mPipTipImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(getContext(), pipUrl, 0, mPipTipImage);
            }
        }
    }

    public void initJustSeeLayout() {
        if (mVideoBottomView != null) {
            mVideoBottomView.initJustSeeLayout();
        }
    }

    public void hideBottomView() {
        if (mVideoBottomView != null) {
            mVideoBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards both offsets, together with the video view listener, to the bottom bar.
     */
    public void updateSeekBarPosition(int seekVideoOffset, int seekPreviewOffset) {
        if (mVideoBottomView != null) {
            mVideoBottomView.updateSeekBarPosition(mVideoView, seekVideoOffset, seekPreviewOffset);
        }
    }

    public void hideDefinitionView() {
        if (mVideoHeaderView != null) {
            mVideoHeaderView.hideDefinitionView();
        }
    }

    /**
     * False when there is no bottom bar.
     */
    public boolean isSeekPreviewing() {
        if (mVideoBottomView != null) {
            return mVideoBottomView.isSeekPreviewing();
        }
        return false;
    }

    /**
     * Counterpart of setSeekData: it clears the seek bar, the seek count and the need-seek-to
     * time, and hides the indicator.
     */
    public void resetSeekData() {
        if (mVideoBottomView != null) {
            mVideoBottomView.resetSeekBar();
            mVideoBottomView.setSeekNum(0);
            mVideoBottomView.setNeedSeekToTime(0);
            mVideoBottomView.setVideoIndicatorView(View.GONE);
        }
    }

    public boolean getBDLayoutVisibility() {
        if (mBDTipsLayout != null) {
            return mBDTipsLayout.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * Sets the tip visibility. A pending countdown tick is cancelled and the count reset to 5 only
     * when hiding and a tick is queued.
     */
    public void setBDVisibility(int visible) {
        if (mBDTipsLayout != null) {
            mBDTipsLayout.setVisibility(visible);
        }
        if (mHandler.hasMessages(UPDATE_BD) && visible == GONE) {
            mShowTime = 5;
            mHandler.removeMessages(UPDATE_BD);
        }
    }

    public boolean getCenterTitleVisible() {
        if (mVideoLoadingView != null && mVideoLoadingView.getTitleTextView() != null) {
            return mVideoLoadingView.getTitleTextView().getVisibility() == VISIBLE;
        }
        return false;
    }

    public void showCenterMainTitle(String text) {
        if (mVideoLoadingView != null && mVideoLoadingView.getTitleTextView() != null) {
            mVideoLoadingView.getTitleTextView().setVisibility(VISIBLE);
            mVideoLoadingView.setTitle(text);
        }
    }

    public void hidePreviewView() {
        if (mVideoBottomView != null) {
            mVideoBottomView.hidePreviewView();
        }
    }

    /**
     * Asks SharedBDUtils only when the tip layout exists; otherwise returns false.
     */
    public boolean canShow1080Tips() {
        if (mBDTipsLayout != null) {
            return SharedBDUtils.getInstance().canShowBDTips();
        }
        return false;
    }

    /**
     * Shows the 1080 tip and restarts the countdown: any queued tick is removed and the count
     * reset to 5. sendEmptyMessage then runs the first tick at once, showing 5. Every show is
     * recorded through SharedBDUtils.
     */
    public void chargeIsNeedShow1080Tips() {
        if (mBDTipsLayout != null) {
            mBDTipsLayout.setVisibility(View.VISIBLE);
            if (mHandler != null) {
                if (mHandler.hasMessages(UPDATE_BD)) {
                    mShowTime = 5;
                    mHandler.removeMessages(UPDATE_BD);
                }
                mHandler.sendEmptyMessage(UPDATE_BD);
                SharedBDUtils.getInstance().addRecordShow1080();
            }
        }
    }

    /**
     * The header is used without a null check.
     */
    public void showWeiBoIc(boolean videoIsMovie){
        mVideoHeaderView.showSourceSymbol(videoIsMovie);
    }

    public void quitPipTipData() {
        if (mPipTipImage != null) {
            mPipTipImage.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when showAnimation is false. Showing the badge cancels any queued hide and
     * schedules a new one, so it disappears ten seconds after the last show call.
     */
    public void showIMaxIcon(boolean showAnimation, int visible) {
        LogUtil.i(TAG, "showIMaxIcon visible=", visible);
        if (showAnimation) {
            if (mFullScreenIMax != null) {
                mFullScreenIMax.setVisibility(visible);
                if (visible == VISIBLE) {
                    mFullScreenIMax.removeCallbacks(mHideIMaxRunnable);
                    mFullScreenIMax.postDelayed(mHideIMaxRunnable, IMAX_HIDE_DELAY);
                }
            }
        }
    }

    public void setHasRecommendTab(boolean hasRecommendTab) {
        this.mHasRecommendTab = hasRecommendTab;
    }

    /**
     * Only clicks on the 1080 tip layout are handled; any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.layout_bd_tips) {
            if(mClickBDListener != null){
                mClickBDListener.onClick(view);
            }
        }
    }

    private ImageView mVideoPosterImg;

    /**
     * 显示封面
     */
    public void showPoster(String posterUrl, boolean bShowBlackBackgroud) {
        LogUtil.i(TAG, "showPoster()");
        if (mVideoPosterImg != null) {
            mVideoPosterImg.setVisibility(VISIBLE);
            if (bShowBlackBackgroud) {
                GlideUtils.loadImageView(getContext(), posterUrl, new ColorDrawable(Color.BLACK), mVideoPosterImg);
            } else {
                GlideUtils.loadImageView(getContext(), posterUrl, 0, mVideoPosterImg);
            }
        }
    }

    /**
     * Replaces the poster image with VodUtils' default play background. The low-memory flag is
     * only logged.
     */
    public void setPlayerBackground() {
        LogUtil.i(TAG, "setPlayerBackground lowMemoryConfiguration:"
                , DeviceAbility.INFO.isLowMemoryConfiguration());
        if (mVideoPosterImg != null) {
            mVideoPosterImg.setImageResource(VodUtils.getVideoPlayDefaultBg(getContext()));
        }
    }

    /**
     * Sets the default background and shows the poster. showFullScreenInfoTip uses it to put a
     * cover behind the tip.
     */
    public void showPlayerCover() {
        setPlayerBackground();

        if (mVideoPosterImg != null) {
            mVideoPosterImg.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏封面
     */
    public void hidePoster() {
        LogUtil.i(TAG, "hidePoster()");
        if (mVideoPosterImg != null) {
            mVideoPosterImg.setVisibility(GONE);
        }
    }

    //========================TIP显示逻辑处理=====================//
    private PlayerVipAdHeaderView.HeaderTipListener mTipListener;

    /**
     * Stores the listener and passes it to both tips. The ad and restriction methods ask it for
     * restriction and cross-license state; with no listener, both read as false.
     */
    public void setTipListener(PlayerVipAdHeaderView.HeaderTipListener listener) {
        mTipListener = listener;
        if (mPlayerAdTip != null) {
            mPlayerAdTip.setTipListener(listener);
        }
        if (mPlayerPreviewTip != null) {
            mPlayerPreviewTip.setTipListener(listener);
        }
    }

    public void setAccountCountDownTimer(AccountCountDownTimer accountCountDownTimer) {
        if (mPlayerAdTip != null) {
            mPlayerAdTip.setAccountCountDownTimer(accountCountDownTimer);
        }
    }

    /**
     * Data type 0 goes through the ad text path. Any other type hides the ad tip.
     */
    public void showAdTip(int playerMenuDataType, String adText, VipPayDataInfo promotionInfo) {
        if (playerMenuDataType == 0) {
            boolean restricted = mTipListener != null && mTipListener.isRestrictStatus();
            LogUtil.i(TAG, "showAdTip restricted:", restricted);
            showAdTextTip(promotionInfo);
        } else {
            if (mPlayerAdTip != null) {
                mPlayerAdTip.setVisibility(GONE);
            }
        }
    }

    /**
     * A restricted account without a cross license gets the restriction prompt instead. Otherwise
     * the tip is rebuilt as type 100 if it holds another type, and the promotion info is set.
     * Visibility is not changed here.
     */
    private void showAdTextTip(VipPayDataInfo info) {
        boolean restricted = mTipListener != null && mTipListener.isRestrictStatus();
        boolean isCrossLicense = mTipListener != null && mTipListener.isCrossLicense();
        LogUtil.i(TAG, "showAdTextTip restricted:", restricted,
                "isCrossLicense:", isCrossLicense);
        if (restricted && !isCrossLicense) {
            showAccountRestrictTip();
        } else {
            if (mPlayerAdTip != null) {
                int type = mPlayerAdTip.getShowType();
                if (type != 100) {
                    mPlayerAdTip.removeAllViews();
                    mPlayerAdTip.initTip(100, true);
                }
                mPlayerAdTip.setAdTip(info);
            }
        }
    }

    public void hideAdTime() {
        if (mPlayerAdTip != null) {
            mPlayerAdTip.setVisibility(GONE);
        }
    }

    /**
     * Hides the header and bottom bar without animation before showing the text. The IMAX flag
     * decides whether the big badge appears.
     */
    public void showMidAdAdvance(String title, boolean isImax) {
        LogUtil.i(TAG, " show showMidAdAdvance ", title, " mMidAdAdvanceTip=", mMidAdAdvanceTip);
        if (mMidAdAdvanceTip != null) {
            hideOverlay(false, isImax);
            mMidAdAdvanceTip.setVisibility(VISIBLE);
            mMidAdAdvanceTip.setText(title);
        }
    }

    public void hideMidAdAdvance() {
        LogUtil.i(TAG, " hide showMidAdAdvance ");
        if (mMidAdAdvanceTip != null) {
            mMidAdAdvanceTip.setVisibility(GONE);
        }
    }

    /**
     * Does nothing without a tip listener. The prompt comes from the listener.
     */
    public void showAccountRestrictTip() {
        if (mTipListener != null) {
            IAccountRestrictService.RestrictPrompt prompt = mTipListener.getRestrictPrompt();
            showAccountRestrictTip(prompt);
        }
    }

    /**
     * Returns without effect when the tip or prompt is null, or when the content is
     * cross-licensed. Otherwise it rebuilds the tip as type 300 if needed, fills and shows it, and
     * then asks the listener to report the show.
     */
    public void showAccountRestrictTip(IAccountRestrictService.RestrictPrompt prompt) {
        if (mPlayerAdTip != null && prompt != null) {
            boolean isCrossLicense = mTipListener != null && mTipListener.isCrossLicense();
            if (isCrossLicense) {
                LogUtil.d(TAG, "showAccountRestrictTip fail CrossLicense");
                return;
            }
            int tipShowType = mPlayerAdTip.getShowType();
            LogUtil.d(TAG, "showAccountRestrictTip tipShowType:", tipShowType);
            if (tipShowType != 300) {
                mPlayerAdTip.removeAllViews();
                mPlayerAdTip.initTip(300, true);
            }
            mPlayerAdTip.setRestrictPrompt(prompt);
            mPlayerAdTip.showAccountRestrictTip();
            mPlayerAdTip.setVisibility(VISIBLE);
            if (mTipListener != null) {
                mTipListener.reportShowLog();
            }
        }
    }

    public boolean isAccountCountDown() {
        if (mPlayerAdTip != null) {
            return mPlayerAdTip.isAccountCountDown();
        }
        return false;
    }
    
    /**
     * Hides the tip only while it holds the restriction prompt, so an ad countdown in the same
     * view is left showing.
     */
    public void hideAccountRestrictTip() {
        if (mPlayerAdTip != null && mPlayerAdTip.getShowType() == 300) {
            mPlayerAdTip.setVisibility(GONE);
        }
    }

    /**
     * The ad tip wins when both tips are visible. Returns -1 when neither is visible.
     */
    public int getTipShowType() {
        if (mPlayerAdTip != null && mPlayerAdTip.getVisibility() == VISIBLE) {
            return mPlayerAdTip.getShowType();
        } else if (mPlayerPreviewTip != null && mPlayerPreviewTip.getVisibility() == VISIBLE) {
            return mPlayerPreviewTip.getShowType();
        }
        return -1;
    }

    public boolean isShowingPreviewTip() {
        if (mPlayerPreviewTip != null) {
            return mPlayerPreviewTip.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * Needs the tip to be both visible and in buy-tip mode.
     */
    public boolean isShowingAdTip() {
        if (mPlayerAdTip != null) {
            return mPlayerAdTip.getVisibility() == VISIBLE && mPlayerAdTip.isShowBuyTip();
        }
        return false;
    }

    /**
     * Returns an empty string when the tip view is missing.
     */
    public String getPreviewContentParam() {
        if (mPlayerPreviewTip != null) {
            return mPlayerPreviewTip.getPreviewContentParam();
        }
        return "";
    }

    public String getAdContentParam() {
        if (mPlayerAdTip != null) {
            return mPlayerAdTip.getAdContentParam();
        }
        return "";
    }

    /**
     * Tags the preview tip or the ad tip with the log data under IdHelp's view-data key. Tracing
     * is then restarted so the exposure manager sees the new tag.
     */
    public void setReportTag(CardExposureLog logData, boolean showingPreview) {
        if (showingPreview) {
            if (mPlayerPreviewTip != null) {
                mPlayerPreviewTip.setTag(IdHelp.getViewDataTag(), logData);
            }
        } else {
            if (mPlayerAdTip != null) {
                mPlayerAdTip.setTag(IdHelp.getViewDataTag(), logData);
            }
        }
        startTrace();
    }

    /**
     * Stopping before starting means this container is not traced twice. Both calls run only for
     * an Activity context.
     */
    private void startTrace() {
        if (getContext() instanceof Activity) {
            ExposureManager.stopTrace(((Activity) getContext()), this);
            ExposureManager.startTrace(((Activity) getContext()), this);
        }


    }

    /**
     * Lists only the tips that are visible, the preview tip first. Returns an empty list when
     * neither is visible.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> list = new ArrayList<>();
        if (mPlayerPreviewTip != null && mPlayerPreviewTip.getVisibility() == VISIBLE) {
            list.add(mPlayerPreviewTip);
        }
        if (mPlayerAdTip != null && mPlayerAdTip.getVisibility() == VISIBLE) {
            list.add(mPlayerAdTip);
        }
        return list;
    }

    /**
     * Offers this layout as the only group while it is VISIBLE and attached to a window. Returns
     * null otherwise.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
            ArrayList<IExposureViewGroup> list = new ArrayList<>();
            list.add(this);
            return list;
        } else {
            LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
        }
        return null;
    }

    private IExposureReporter mReporter;

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    //=====================体育代码隔离========//
    private boolean isSport;

    public void setSport(boolean sport) {
        isSport = sport;
    }

    /**
     * Sets the need-seek-to time to the play time and marks a key seek before asking the bar to
     * redraw its preview.
     */
    public void updateSeekPreview(int playTime, boolean isSetNeedKeySeekToTime) {
        if (mVideoBottomView != null) {
            mVideoBottomView.setNeedSeekToTime(playTime);
            mVideoBottomView.setkeySeekStatus(true);
            mVideoBottomView.updateSeekPreview(isSetNeedKeySeekToTime);
        }
    }

    private PlayerMenuView mPlayerMenuView;

    /**
     * Each call throws away the previous menu, detaching it from this layout (an exception is
     * logged, not thrown) and clearing it. It then builds a new full-size menu with exposure
     * enabled. If init throws, the error is logged and the uninitialized menu is still returned.
     * The new menu is not added to this layout here.
     */
    public PlayerMenuView getPlayerMenuView() {
        if (mPlayerMenuView != null) {
            try {
                removeView(mPlayerMenuView);
            } catch (Exception e) {
                LogUtil.e(TAG, "getPlayerMenuView  printStackTrace ", e.getMessage());
            }
            removePlayerMenuView();
        }
        mPlayerMenuView = new PlayerMenuView(getContext());
        ViewGroup.LayoutParams params = mPlayerMenuView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mPlayerMenuView.setLayoutParams(params);

        try {
            PlayerMenuView.ConstructorParam param = new PlayerMenuView.ParamBuilder().setNeedExposure(true).build();
            mPlayerMenuView.init(param);
        } catch (Exception e) {
            LogUtil.e(TAG, " printStackTrace ", e.getMessage());
        }
        return mPlayerMenuView;
    }

    /**
     * Removes the menu's children and drops the reference. It does not detach the menu from its
     * parent.
     */
    public void removePlayerMenuView() {
        if (mPlayerMenuView != null) {
            mPlayerMenuView.removeAllViews();
            mPlayerMenuView = null;
        }
    }

    /**
     * False when there is no bottom bar.
     */
    public boolean isBottomSeekBarSingleClickRange(MotionEvent event) {
        if (mVideoBottomView != null) {
            return mVideoBottomView.isBottomSeekBarSingleClickRange(event);
        }
        return false;
    }
}
