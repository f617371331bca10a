/*
 * Builds the small-screen player controller by inflating a layout into this RelativeLayout and
 * gives callers show and hide methods for its loading indicator, cover, poster, shadows, tip texts
 * and two header tip views. The ad header view switches between show types 100 and 300 by clearing
 * and re-initialising itself. The tip listener decides whether an ad request turns into an
 * account-restriction tip, so it should be set before showAdTip is called. The validity-date label
 * needs its text set first, is shown at most once per instance, and is hidden 20 seconds later by
 * a main-looper handler that onParentDestroy cancels.
 */
package com.ju.vod.main.detail.extension.detail.plugin.newplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.PlayerVipAdHeaderView;
import com.ju.vod.main.detail.manage.AccountCountDownTimer;
import com.ju.vod.main.utils.VodUtils;

public class SmallPlayerLayout extends RelativeLayout {

    /**
     * 定时隐藏单点有效期消息
     */
    public static final int MSG_HIDE_SINGLE_VALIDITY_DATE = 1;

    /**
     * Delay before the validity-date label hides itself: 20 * 1000 = 20000 ms.
     */
    public static final int MSG_DELAY_MILLIS = 20 * 1000;

    private static final String TAG = "SmallPlayerLayout";
    private View mSmallPlayerView;
    public View mPlayerCover;
    private LinearLayout mLinearTip;
    public PlayerVipAdHeaderView mPlayerPreviewTip;
    public PlayerVipAdHeaderView mPlayerAdTip;
    public TextView mTvSmallScreenInfoTipTitle;
    public TextView mTvSmallScreenInfoTipText;
    private LinearLayout mTvFullScreenTip;
    public UnifiedLoadingView mVideoLoadingView;
    private ImageView mVideoPosterImg;
    private ImageView mShadowTopBg;
    private ImageView mShadowBottomBg;

    public TextView mTvDuration;
    public TextView mTvVideoTitle;


    public TextView mSingleValidityDateTv;//单点有效期时间文案
    /**
     * Stored by setSport; only setSport's margin change depends on the sport flag.
     */
    private boolean isSport;//是否体育模式

    private PlayerVipAdHeaderView.HeaderTipListener mTipListener;

    //单点有效期是否已经展示过, 默认是false
    private boolean mIsShowedOfSingleValidityDate = false;
    public SmallPlayerLayout(Context context) {
        this(context, null);
    }

    public SmallPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the null check below
        // passes whenever inflation succeeds.
        mSmallPlayerView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_old_small_player_controller, this, true);

        if (mSmallPlayerView != null) {
            mPlayerCover = findViewById(R.id.view_player_cover);

            mTvSmallScreenInfoTipText = findViewById(R.id.tv_small_screen_info_tip_text);
            mTvSmallScreenInfoTipTitle = findViewById(R.id.tv_small_screen_info_tip_title);

            mTvFullScreenTip = findViewById(R.id.tv_full_screen_tip);
            mLinearTip = findViewById(R.id.linear_tip);

            mPlayerPreviewTip = findViewById(R.id.tv_small_screen_preview_tip);
            // The preview header starts as show type 200 and the ad header as type 100; showAdTip
            // and showAccountRestrictTip later compare getShowType against these values.
            mPlayerPreviewTip.initTip(200, false);

            mPlayerAdTip = findViewById(R.id.ad_text_small);
            mPlayerAdTip.initTip(100, false);


            mVideoLoadingView = findViewById(R.id.video_loading);

            mShadowTopBg = findViewById(R.id.detail_shadow_top);
            mShadowBottomBg = findViewById(R.id.detail_shadow_bottom);

            mVideoPosterImg = findViewById(R.id.iv_poster);

            mTvDuration = findViewById(R.id.tv_duration);
            mTvVideoTitle = findViewById(R.id.play_video_title);

            mSingleValidityDateTv = findViewById(R.id.single_validity_date_tv);

            // Gives the loading view a medium size by default; callers can change it later through
            // setProgressBarStyle.
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
        }
    }

    public void setPlayerBackground() {
        if (mPlayerCover != null) {
            mPlayerCover.setBackgroundResource(VodUtils.getVideoPlayDefaultBg(getContext()));
        }
    }

    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizemode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(sizemode);
        }
    }

    public void showCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示插件缓冲速率
     */
    public void showCenterPluginProgress(String netSpeed) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.VISIBLE);
            // Makes the spinner visible and sets its caption in one call, unlike
            // updateCenterNetSpeedText, which changes only the caption.
            mVideoLoadingView.setDescription(netSpeed);
        }
    }

    /**
     * 隐藏中心加载进度
     */
    public void hideCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
        }
    }

    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示小屏提示内容
     * @param title
     * @param content
     */
    public void showSmallScreenInfoTip(String title, String content) {
        // An empty or null title hides the title view instead of leaving old text on screen; the
        // content line follows the same rule.
        if (mTvSmallScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTvSmallScreenInfoTipTitle.setText(title);
                mTvSmallScreenInfoTipTitle.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenInfoTipTitle.setVisibility(GONE);
            }
        }

        if (mTvSmallScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(content)) {
                mTvSmallScreenInfoTipText.setText(content);
                mTvSmallScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenInfoTipText.setVisibility(GONE);
            }
        }
        // The cover is shown even when both strings are empty and both lines end up hidden.
        showPlayerCover();
    }

    /**
     * 显示账号限制文案
     * @param title
     * @param content
     */
    public void showAccountRestrictTipView(String title, String content) {
        if (mTvSmallScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                // The size is given in raw pixels from dimen_30, and the size and typeface set
                // here stay in effect for later showSmallScreenInfoTip calls, which do not reset
                // them.
                mTvSmallScreenInfoTipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.dimen_30));
                mTvSmallScreenInfoTipTitle.setText(title);
                mTvSmallScreenInfoTipTitle.setTypeface(null, Typeface.NORMAL);
                mTvSmallScreenInfoTipTitle.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenInfoTipTitle.setVisibility(GONE);
            }
        }

        if (mTvSmallScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(content)) {
                mTvSmallScreenInfoTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.dimen_30));
                mTvSmallScreenInfoTipText.setText(content);
                mTvSmallScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenInfoTipText.setVisibility(GONE);
            }
        }
        showPlayerCover();
    }

    public void showPlayerCover() {
        if (mPlayerCover != null) {
            mPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only the two text lines; the cover stays visible until hidePlayerCover is called.
     */
    public void hideSmallScreenInfoTip() {
        if (mTvSmallScreenInfoTipTitle != null) {
            mTvSmallScreenInfoTipTitle.setVisibility(GONE);
        }
        if (null != mTvSmallScreenInfoTipText) {
            mTvSmallScreenInfoTipText.setVisibility(GONE);
        }
    }

    /**
     * 隐藏广告条
     */
    public void hideAdTime() {
        if (mPlayerAdTip != null && mPlayerAdTip.getVisibility() != View.GONE) {
            mPlayerAdTip.setVisibility(View.GONE);
        }
    }

    public void showPoster(boolean isShow, String posterImgUrl, boolean isDLNAMode, boolean isOnlyAudio) {
        if (mVideoPosterImg != null) {
            // Example: with an empty URL and isOnlyAudio true, isShow becomes true and the view
            // shows a black placeholder; with an empty URL in video mode it becomes false whatever
            // the caller passed.
            if (TextUtils.isEmpty(posterImgUrl)) {//视频海报图片url为空，audio模式时黑色像素图展示控制窗口，其余情况全部隐藏控制窗口
                isShow = isOnlyAudio;
            } else if (isDLNAMode && isShow) {//海报图展示且投屏模式不允许，其余情况应支持[不处理]
                isShow = false;
            } else {
                LogUtil.i( TAG, "not handle");
            }

            LogUtil.i(TAG, "showPoster isShow--", isShow);
            // The image is loaded even when the view is about to be hidden. Audio-only mode uses a
            // black ColorDrawable placeholder, and other modes pass 0 as the placeholder.
            if (isOnlyAudio) {
                GlideUtils.loadImageView(getContext(), posterImgUrl, new ColorDrawable(Color.BLACK), mVideoPosterImg,
                        new ITransformation[0]);
            } else {
                GlideUtils.loadImageView(getContext(), posterImgUrl, 0, mVideoPosterImg, new ITransformation[0]);
            }
            mVideoPosterImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }

    public void hidePoster() {
        LogUtil.i(TAG, "hidePoster--");
        if (mVideoPosterImg != null) {
            mVideoPosterImg.setVisibility(View.GONE);
        }
    }

    public void updateCenterNetSpeedText(String speedText) {
        if (mVideoLoadingView != null) {
            // Changes only the caption and leaves visibility alone, so it can update the speed
            // while the spinner is already showing.
            mVideoLoadingView.setDescription(speedText);
        }
    }

    public void setShowShadow(boolean isShow) {
        if (mShadowTopBg != null) {
            if (isShow) {
                mShadowTopBg.setVisibility(View.VISIBLE);
                mShadowBottomBg.setVisibility(View.VISIBLE);
                // Drawables are reapplied on every show; both shadows are toggled together, but
                // only the top one is null-checked.
                mShadowTopBg.setBackground(getResources()
                        .getDrawable(R.drawable.vod_imp_immersive_detail_shadow_top));
                mShadowBottomBg.setBackground(getResources()
                        .getDrawable(R.drawable.vod_imp_immersive_detail_shadow_bottom));
            } else {
                mShadowTopBg.setVisibility(View.GONE);
                mShadowBottomBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示单点有效期文案
     * @param date
     */
    public void showSingleValidityDate(String date) {
        LogUtil.i(TAG, "showSingleValidityDate date=", date);
        if (mSingleValidityDateTv != null) {
            // An empty date keeps the previous text. This method never changes visibility;
            // setSingleValidityDateVisibility does that.
            if (!TextUtils.isEmpty(date)) {
                mSingleValidityDateTv.setText(date);
            }
        }
    }

    /**
     * 展示/隐藏单点有效期文案
     * @param visibility
     */
    public void setSingleValidityDateVisibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, goes to the hide branch and ends as
        // GONE.
        if (visibility == View.VISIBLE) {
            if (canShowSingleValidityDate()) {
                //展示文案后置为true, 不再重复显示
                mIsShowedOfSingleValidityDate = true;
                mSingleValidityDateTv.setVisibility(View.VISIBLE);
                //展示文案后需要在一定时间后关闭, 发销毁消息, 定时隐藏单点有效期文案的消息
                if (mHandler != null) {
                    // Clears any pending hide before posting so only one timer is running; the
                    // label hides 20000 ms after this show.
                    if (mHandler.hasMessages(MSG_HIDE_SINGLE_VALIDITY_DATE)) {
                        mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_SINGLE_VALIDITY_DATE, MSG_DELAY_MILLIS);
                }
            }
        } else {
            if (mSingleValidityDateTv != null) {
                mSingleValidityDateTv.setVisibility(View.GONE);
            }
            if (mHandler != null) {
                // Cancels the pending timer so a later hide message cannot act after an explicit
                // hide; the handler itself also enters here once the timer fires.
                mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
            }
        }
    }

    /**
     * 能否展示单点有效期文案
     * @return
     */
    private boolean canShowSingleValidityDate() {
        // Returns false if the label has no text, if the full-screen tip view is missing or
        // visible, or if the label was already shown once. So showSingleValidityDate must run
        // before a VISIBLE request can succeed.
        if (mSingleValidityDateTv == null
                || TextUtils.isEmpty(mSingleValidityDateTv.getText().toString())
                || null == mTvFullScreenTip
                || mTvFullScreenTip.getVisibility() == VISIBLE
                || mIsShowedOfSingleValidityDate) {
            //全屏提示展示时不展示单点有效期; 有效期为空不展示; 已经展示过不展示
            return false;
        }
        return true;
    }

    public void showAdTip(int visibility, String text, VipPayDataInfo payDataInfo) {
        if (mPlayerAdTip == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // With no listener, both flags are false, so the ordinary ad tip is used.
            boolean isRestrict = mTipListener != null && mTipListener.isRestrictStatus();
            boolean isCrossLicense = mTipListener != null && mTipListener.isCrossLicense();
            LogUtil.i(TAG, "showAdTip restricted:", isRestrict, "isCrossLicense:",
                    isCrossLicense);
            // A restricted account without cross-licensing gets the restriction tip in place of
            // the ad tip, and payDataInfo is ignored on that path.
            if (isRestrict && !isCrossLicense) {
                showAccountRestrictTip();
            } else {
                // If the header was switched to another type, for example 300 by the restriction
                // tip, its children are cleared and it is rebuilt as type 100 before the ad data
                // is applied.
                if (mPlayerAdTip.getShowType() != 100) {
                    mPlayerAdTip.removeAllViews();
                    mPlayerAdTip.initTip(100, false);
                }
                mPlayerAdTip.setAdTip(payDataInfo);
            }
        } else {
            // Non-VISIBLE values are applied to the ad header as given, so INVISIBLE keeps its
            // space while GONE removes it.
            mPlayerAdTip.setVisibility(visibility);
        }
    }

    /**
     * The listener is stored for the restriction checks here and is also passed to both header
     * views; passing null makes later checks treat the account as unrestricted.
     */
    public void setTipListener(PlayerVipAdHeaderView.HeaderTipListener l) {
        mTipListener = l;
        if (mPlayerAdTip != null) {
            mPlayerAdTip.setTipListener(l);
        }
        if (mPlayerPreviewTip != null) {
            mPlayerPreviewTip.setTipListener(l);
        }
    }

    /**
     * Passed through to the ad header only; isAccountCountDown reads the state back from that
     * header.
     */
    public void setAccountCountDownTimer(AccountCountDownTimer accountCountDownTimer) {
        if (mPlayerAdTip != null) {
            mPlayerAdTip.setAccountCountDownTimer(accountCountDownTimer);
        }
    }

    public void showAccountRestrictTip() {
        if (mTipListener != null) {
            // Does nothing without a listener; otherwise the prompt comes from the listener, and a
            // null prompt is ignored by the overload below.
            showAccountRestrictTip(mTipListener.getRestrictPrompt());
        }
    }

    public void showAccountRestrictTip(IAccountRestrictService.RestrictPrompt restrictPrompt) {
        if (mPlayerAdTip != null && restrictPrompt != null) {
            // Under cross-licensing, no restriction tip is shown, matching the check in showAdTip.
            if (mTipListener != null && mTipListener.isCrossLicense()) {
                LogUtil.d(TAG, "showAccountRestrictTip fail CrossLicense");
                return;
            }
            int tipShowType = mPlayerAdTip.getShowType();
            LogUtil.d(TAG, "showAccountRestrictTip tipShowType:", tipShowType);
            // The header is rebuilt only when it is not already type 300, so repeated calls reuse
            // the existing restriction layout and only update the prompt.
            if (tipShowType != 300) {
                mPlayerAdTip.removeAllViews();
                mPlayerAdTip.initTip(300, false);
            }
            mPlayerAdTip.setRestrictPrompt(restrictPrompt);
            mPlayerAdTip.showAccountRestrictTip();
            mPlayerAdTip.setVisibility(View.VISIBLE);
            // The show log is reported after the header becomes visible, once for each successful
            // call.
            if (mTipListener != null) {
                mTipListener.reportShowLog();
            }
        }
    }

    public boolean isAccountCountDown() {
        return mPlayerAdTip != null && mPlayerAdTip.isAccountCountDown();
    }

    public void hideAccountRestrictTip() {
        // Hides the ad header only while it is in restriction mode (type 300), so an ad countdown
        // header in type 100 stays on screen.
        if (mPlayerAdTip != null && mPlayerAdTip.getShowType() == 300) {
            mPlayerAdTip.setVisibility(View.GONE);
        }
    }

    /**
     * The ad header is checked before the preview header. Example: if the restriction tip is
     * visible, this returns 300 even when the preview tip is also visible; if neither is visible
     * it returns -1.
     */
    public int getTipShowType() {
        if (isShowingAdTip()) {
            return mPlayerAdTip.getShowType();
        } else if (isShowingPreviewTip()) {
            return mPlayerPreviewTip.getShowType();
        }
        return -1;
    }

    public boolean isShowingPreviewTip() {
        return mPlayerPreviewTip != null && mPlayerPreviewTip.getVisibility() == View.VISIBLE;
    }

    public boolean isShowingAdTip() {
        return mPlayerAdTip != null && mPlayerAdTip.getVisibility() == View.VISIBLE;
    }

    public void onParentDestroy() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(View.GONE);
        }

        if (mPlayerAdTip != null) {
            // Releases the ad header's resources and then cancels the pending hide message, so the
            // main-looper handler does not call back into this view after the parent is destroyed.
            mPlayerAdTip.releaseView();
        }

        if (mHandler != null) {
            mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
        }
    }

    public void hideCenterMainTitle() {//隐藏show中心title
        if (mVideoLoadingView != null) {
            if (mVideoLoadingView.getTitleTextView() != null) {
                // Hides only the loading view's title; its spinner and description keep their
                // current state.
                mVideoLoadingView.getTitleTextView().setVisibility(GONE);
            }
        }
    }

    public void hidePlayerCover() {
        if (mPlayerCover != null) {
            mPlayerCover.setVisibility(GONE);
        }
    }

    public void hidesmallScreenInfoTip() {
        if (mTvSmallScreenInfoTipTitle != null)
            mTvSmallScreenInfoTipTitle.setVisibility(View.GONE);
        if (mTvSmallScreenInfoTipText != null)
            mTvSmallScreenInfoTipText.setVisibility(View.GONE);
    }

    public void hideScreenPreviewTip() {
        if (mPlayerPreviewTip != null) {
            mPlayerPreviewTip.setVisibility(GONE);
        }
    }

    public void showScreenPreviewTip(String title, String content, VipPayDataInfo payDataInfo) {

        if (mPlayerPreviewTip != null) {
            // The preview header fills in its content first and is then forced visible here,
            // whatever it did itself.
            mPlayerPreviewTip.showPreviewTip(title, content, payDataInfo);
            mPlayerPreviewTip.setVisibility(VISIBLE);
        }
    }

    /**
     * adDownCount 广告剩余时间
     *
     * @param adDownCount
     */
    public void setAdTimeVisible(int adDownCount) {
        LogUtil.i(TAG, "setAdTimeVisible, adDownCount=", adDownCount);
        if (mPlayerAdTip != null) {
            // The countdown is updated before the header is made visible, so it does not appear
            // with an old value.
            mPlayerAdTip.updateCountDown(adDownCount);
            mPlayerAdTip.setVisibility(VISIBLE);
        }
    }

    public void setFullScreenVisible(int status) {
        if (mTvFullScreenTip != null) {
            // Takes a raw View visibility constant. A visible full-screen tip blocks the
            // validity-date label in canShowSingleValidityDate, but an already visible label is
            // not hidden by this call.
            mTvFullScreenTip.setVisibility(status);
        }
    }


    /**
     * 设置是否体育模式
     *
     * @param isSport
     */
    public void setSport(boolean isSport) {
        this.isSport = isSport;
        // Only true shifts the tip block and the loading view right by dimen_281; passing false
        // later leaves any margin already applied in place.
        if (isSport && mSmallPlayerView != null && mLinearTip != null) {
            LayoutParams layoutParams = (LayoutParams) mLinearTip.getLayoutParams();
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_281);
            mLinearTip.setLayoutParams(layoutParams);
            LayoutParams layoutParams2 = (LayoutParams) mVideoLoadingView.getLayoutParams();
            layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_281);
            mVideoLoadingView.setLayoutParams(layoutParams2);
        }
    }

    /**
     * 定时隐藏单点有效期文案
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Only the validity-date message is handled; messages with any other what value are
            // ignored.
            if (msg.what == MSG_HIDE_SINGLE_VALIDITY_DATE) {
                setSingleValidityDateVisibility(View.GONE);
            }
        }
    };
}
