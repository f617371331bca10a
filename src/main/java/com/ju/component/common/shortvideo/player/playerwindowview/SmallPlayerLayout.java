/*
 * Builds the small-window player overlay by inflating a layout into itself and binding its child
 * views once. It then offers null-guarded show and hide calls that player code uses for the
 * loading indicators, the VIP and ad tips, the poster, the translucent cover, shadows, titles, the
 * duration and a validity-date label. The child view references are shared state, so any method
 * can change what another one showed. The two tip methods turn the cover on, but their hide
 * methods leave it alone, so callers must also call hidePlayerCover. A main-looper handler hides
 * the validity-date label 20 seconds after it is shown, and onParentDestroy removes that pending
 * message.
 */
package com.ju.component.common.shortvideo.player.playerwindowview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.component.common.shortvideo.player.bufferview.VideoVIPLoadingView;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * Each public mVideo/mTv field is exposed so player code can reach the child views directly,
 * besides using the methods below.
 */
public class SmallPlayerLayout extends RelativeLayout {
    private static final String TAG = "SmallPlayerLayout";
    /**
     * The only message code mHandler reacts to; it hides the single validity-date label.
     */
    public static final int MSG_HIDE_SINGLE_VALIDITY_DATE = 1;
    /**
     * Delay in milliseconds (20 seconds) before the shown validity-date label is hidden again.
     */
    public static final int MSG_DELAY_MILLIS = 20000;
    /**
     * Inflating with attachToRoot set to true returns the root passed in, so this holds this
     * layout itself and all lookups search its inflated children.
     */
    private View mSmallPlayerView;
    /**中间部分-加载进度条、暂停图标视图**/
    public UnifiedLoadingView mVideoLoadingView;
    public VideoVIPLoadingView mVideoBufferView;
    public ImageView mIvCenterSmall;
    /**非VIP中间部分红框外提示**/
    public TextView mTvSmallScreenInfoTipTitle;
    public TextView mTvSmallScreenInfoTipText;
    private LinearLayout mTvSmallScreenInfoTip;
    /**半透明蒙层**/
    public View mPlayerCover;
    /**VIP中间部分红框提示**/
    public VipAdHeaderTipsView mTvSmallScreenPreviewTip;
    /**低视频激活:VIP中间部分红框外提示**/
    public TextView mTvSmallScreenDeviceExceedTipTitle;
    public TextView mTvSmallScreenDeviceExceedTipText;
    private LinearLayout mTvSmallScreenDeviceExceedTip;

    /**倒计时广告提示**/
    public VipAdHeaderTipsView mTvAdTimeSmall;
    /**清晰度左上显示**/
    public ImageView mDefinitionLeftSmall;
    //上下阴影背景图
    private ImageView mShadowTopBg;
    private ImageView mShadowBottomBg;
    //封面图
    private ImageView mVideoPosterImg;
    /**
     * 帐号受限-默认提示语
     */
    public String mAccountRestrictTipTitle;
    public String mAccountRestrictTipContent;

    private LinearLayout mTvFullScreenTip;
    //视频时长
    public TextView mTvDuration;
    public TextView mTvVideoTitle;
    public LinearLayout mEduVideoTitleLay;
    public TextView mEduVideoTitle;
    public TextView mEduVideoSubTitle;
    private ImageView mVendorLogo;
    //单片有效期
    public TextView mSingleValidityDateTv;

    /**
     * One-shot flag, set only when the date label is actually shown and never reset here, so the
     * label can appear at most once per instance of this layout.
     */
    private boolean mIsShowedOfSingleValidityDate = false;
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread whichever thread posted
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_SINGLE_VALIDITY_DATE) {
                // Going through the public setter with GONE also removes any other pending hide
                // message.
                setSingleValidityDateVisibility(View.GONE);
            }
        }
    };

    public SmallPlayerLayout(Context context) {
        this(context, null);
    }

    public SmallPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once whether the view is built
     * in code or from XML.
     */
    public SmallPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mSmallPlayerView = LayoutInflater.from(context).inflate(R.layout.common_imp_vod_old_small_player_controller_view, this, true);
        if (mSmallPlayerView != null) {
            mPlayerCover = mSmallPlayerView.findViewById(R.id.view_player_cover);
            mTvSmallScreenInfoTip = (LinearLayout) mSmallPlayerView.findViewById(R.id.tv_small_screen_info_tip);
            mTvSmallScreenInfoTipText = (TextView) mSmallPlayerView.findViewById(R.id.tv_small_screen_info_tip_text);
            mTvSmallScreenInfoTipTitle = (TextView) mSmallPlayerView.findViewById(R.id.tv_small_screen_info_tip_title);

            mTvSmallScreenDeviceExceedTip = (LinearLayout) mSmallPlayerView.findViewById(R.id.tv_small_screen_device_exceed_tip);
            mTvSmallScreenDeviceExceedTipText = (TextView) mSmallPlayerView.findViewById(R.id.tv_small_screen_device_exceed_tip_text);
            mTvSmallScreenDeviceExceedTipTitle = (TextView) mSmallPlayerView.findViewById(R.id.tv_small_screen_device_exceed_tip_title);

            mTvFullScreenTip = (LinearLayout) mSmallPlayerView.findViewById(R.id.tv_full_screen_tip);

            mTvSmallScreenPreviewTip = (VipAdHeaderTipsView) mSmallPlayerView.findViewById(R.id.tv_small_screen_preview_tip);
            // The preview tip and the ad countdown view are the same class and get different show
            // types here, 101 and 100 below, before any tip text reaches them.
            mTvSmallScreenPreviewTip.setShowType(101);
            mTvAdTimeSmall = (VipAdHeaderTipsView) mSmallPlayerView.findViewById(R.id.ad_text_small);
            mTvAdTimeSmall.setShowType(100);
            mVideoLoadingView = (UnifiedLoadingView) mSmallPlayerView.findViewById(R.id.video_loading);
            mVideoBufferView = (VideoVIPLoadingView)mSmallPlayerView.findViewById(R.id.vip_video_loading);

            mIvCenterSmall = (ImageView) mSmallPlayerView.findViewById(R.id.center_img_small);
            mDefinitionLeftSmall = (ImageView) mSmallPlayerView.findViewById(R.id.definition_view_img_small);
            mShadowTopBg = (ImageView) mSmallPlayerView.findViewById(R.id.detail_shadow_top);
            mShadowBottomBg = (ImageView) mSmallPlayerView.findViewById(R.id.detail_shadow_bottom);

            mVideoPosterImg = (ImageView) mSmallPlayerView.findViewById(R.id.iv_poster);
            mTvDuration = (TextView) mSmallPlayerView.findViewById(R.id.tv_duration);
            mTvVideoTitle = (TextView) mSmallPlayerView.findViewById(R.id.play_video_title);
            mEduVideoTitleLay = (LinearLayout) mSmallPlayerView.findViewById(R.id.edu_play_video_title_lay);
            mEduVideoTitle = (TextView) mSmallPlayerView.findViewById(R.id.edu_play_video_title);
            mEduVideoSubTitle = (TextView) mSmallPlayerView.findViewById(R.id.edu_play_video_subtitle);
            mSingleValidityDateTv = (TextView) mSmallPlayerView.findViewById(R.id.single_validity_date_tv);
            mVendorLogo = (ImageView) mSmallPlayerView.findViewById(R.id.image_film_vendor_logo);
            // Default spinner size; callers may change it later through setProgressBarStyle.
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
        }
        // Runs outside the null check because each step inside showCenterProgress guards its own
        // view; a fresh layout starts with the spinner visible and no VIP info.
        showCenterProgress(null);
    }

    /**
     * An empty or null URL hides the logo; otherwise the view is made visible at once and the
     * image arrives later through the asynchronous Glide callback.
     */
    public void showVendorLogo(String logoUrl) {
        if (mVendorLogo == null) {
            return;
        }
        LogUtil.d(TAG, "showVendorLogo-logoUrl:", logoUrl);
        if (TextUtils.isEmpty(logoUrl)) {
            mVendorLogo.setVisibility(GONE);
        } else {
            mVendorLogo.setVisibility(VISIBLE);
            GlideUtils.loadImageWithTarget(getContext(), logoUrl, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                    // The callback can arrive after the load, so a null resource or view ends it
                    // without touching the logo.
                    if (resource == null || mVendorLogo == null) {
                        return;
                    }
                    int oriWidth = resource.getIntrinsicWidth();
                    int oriHeight = resource.getIntrinsicHeight();
                    LogUtil.d(TAG, "showVendorLogo oriWidth=", oriWidth, "oriHeight=", oriHeight);
                    // On 4K-density screens the drawable is drawn into a bitmap at twice its
                    // intrinsic size; for example a 120x40 logo becomes a 240x80 ARGB_8888 bitmap,
                    // 240*80*4 = 76,800 bytes.
                    if (ViewUtils.is4KDpi(getContext())) {
                        oriWidth *= 2;
                        oriHeight *= 2;
                        Bitmap bmpOrg = Bitmap.createBitmap(oriWidth, oriHeight, Bitmap.Config.ARGB_8888);
                        Canvas bmpCanvas = new Canvas(bmpOrg);
                        // Bounds must be set before draw, since the drawable scales itself to its
                        // bounds on the new canvas.
                        resource.setBounds(0, 0, oriWidth, oriHeight);
                        resource.draw(bmpCanvas);
                        mVendorLogo.setImageBitmap(bmpOrg);
                    } else {
                        mVendorLogo.setImageDrawable(resource);
                    }

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            },null);
        }
    }

    public void setSmallPlayerBackground() {
        if (mPlayerCover != null) {
            // Low-memory devices get a flat black color instead of the cover drawable.
            if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
                mPlayerCover.setBackgroundResource(R.color.color_ff000000);
            } else {
                mPlayerCover.setBackgroundResource(R.drawable.common_imp_vod_old_player_cover_small_screen);
            }
        }
    }

    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(sizeMode);
        }
    }

    //视频缓冲过程中，展示进度条，加载png和缓冲进度text
    public void showCenterProgress(VipStaticDataResp.Data vipInfo) {
        if (mVideoBufferView != null) {
            // The VIP info is always tagged with the short-video small-screen status; initView
            // passes null here.
            mVideoBufferView.setVipLoadingInfo(vipInfo, StatusManager.ScreenStatus.SHORT_SMALL_SCREEN);
        }
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
        }
    }

    //显示插件加载进度及描述
    public void showCenterPluginProgress(String description) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
            // The description is set on the same loading view used for net-speed text, so
            // whichever call runs last wins.
            mVideoLoadingView.setDescription(description);
        }
    }

    public void hideCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
        // Hiding the spinner also clears the VIP buffer info, so both center loading parts
        // disappear together.
        hideVIPLoadingInfo();
    }
    public void hideVIPLoadingInfo() {
        if (mVideoBufferView != null) {
            mVideoBufferView.hideAllVipInfo();
        }
    }

    /**
     * Only hides the spinner; no other view or handler state is released here.
     */
    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    //显示小窗提示的标题和描述，并显示蒙层
    public void showSmallScreenInfoTip(String title, String description) {
        // The container is shown first; an empty title or description then hides just that line,
        // so title "A" with null description shows only the title.
        if (mTvSmallScreenInfoTip != null) {
            mTvSmallScreenInfoTip.setVisibility(VISIBLE);
        }
        //设置标题
        if(mTvSmallScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTvSmallScreenInfoTipTitle.setText(title);
                mTvSmallScreenInfoTipTitle.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenInfoTipTitle.setVisibility(GONE);
            }
        }
        //设置内容描述
        if(mTvSmallScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(description)) {
                mTvSmallScreenInfoTipText.setText(description);
                mTvSmallScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenInfoTipText.setVisibility(GONE);
            }
        }
        // Every info tip also brings up the translucent cover, which hideSmallScreenInfoTip does
        // not remove.
        showPlayerCover();
    }

    /**
     * 设置帐号受限默认提醒语
     */
    public void setAccountRestrictDefaultTip(String title, String content){
        // Only stores the strings; no view is updated here.
        mAccountRestrictTipTitle = title;
        mAccountRestrictTipContent = content;
    }

    /**
     * 隐藏帐号受限提醒语
     */
    public void hideAccountRestrictTipView() {
        LogUtil.i(TAG, "hideAccountRestrictTipView()");
        // Clears the stored tip strings to null; no view visibility changes here.
        setAccountRestrictDefaultTip(null, null);
    }
    //显示半透明的蒙层
    public void showPlayerCover() {
        if (mPlayerCover != null) {
            // The check skips setVisibility when the cover is already visible.
            if (mPlayerCover.getVisibility() != VISIBLE) {
                mPlayerCover.setVisibility(VISIBLE);
            }
        }
    }

    public void hideAdTime() {
        if (mTvAdTimeSmall != null && mTvAdTimeSmall.getVisibility() != GONE) {
            this.mTvAdTimeSmall.setVisibility(GONE);
        }
    }

    public void showDolbyView() {
        if (mDefinitionLeftSmall != null) {
            mDefinitionLeftSmall.setVisibility(VISIBLE);
            // The Dolby badge reuses the top-left definition image view, replacing whatever image
            // it held.
            mDefinitionLeftSmall.setImageDrawable(getResources().getDrawable(R.drawable.common_imp_vod_old_dolby_img));
        }
    }

    public void hideDolbyView() {
        if (mDefinitionLeftSmall != null) {
            mDefinitionLeftSmall.setVisibility(GONE);
        }
    }
    //分别对应：优先显示海报，隐藏海报入口，颜色值占位
    public void showPoster(boolean isshow, String posterUrl, boolean isAd, boolean needHoldBg) {
        if (mVideoPosterImg != null) {
            boolean isNeedShowVideoPoster;
            //如果posterUrl为空,首先看needHoldBg是否要显示色值
            if(TextUtils.isEmpty(posterUrl)) {
                isNeedShowVideoPoster = needHoldBg;
            } else {    //posterUrl不为空
                //小窗隐藏了海报入口，隐藏海报
                if(isAd  && isshow) {
                    isNeedShowVideoPoster = false;
                } else {    //小窗未隐藏海报入口
                    isNeedShowVideoPoster = isshow;
                    LogUtil.i(TAG, "not handle");
                }
            }
            LogUtil.i(TAG, "showPoster isShow--", isNeedShowVideoPoster);
            // needHoldBg picks a black ColorDrawable as placeholder so the view shows black until
            // the poster loads; otherwise placeholder 0 is passed.
            if (needHoldBg) {
                GlideUtils.loadImageView(getContext(), posterUrl,
                        new ColorDrawable(Color.BLACK), mVideoPosterImg, new ITransformation[0]);
            } else {
                GlideUtils.loadImageView(getContext(), posterUrl,
                        0, mVideoPosterImg, new ITransformation[0]);
            }
            // Visibility is set right after the load request, from the value decided above.
            mVideoPosterImg.setVisibility(isNeedShowVideoPoster ? VISIBLE : GONE);
        }
    }
    public void hidePoster() {
        LogUtil.i(TAG, "hidePoster--");
        if(mVideoPosterImg != null) {
            mVideoPosterImg.setVisibility(GONE);
        }
    }
    //更新中间加载的网速文字
    public void updateCenterNetSpeedText(String text) {
        // Shares the loading view description with showCenterPluginProgress.
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setDescription(text);
        }
    }

    public void setShowShadow(boolean isShowShadow) {
        //判断是否隐藏
        if (mShadowTopBg != null) {
            // Shadow drawables are assigned again each time they are shown, and both views change
            // together.
            if (isShowShadow) {
                mShadowTopBg.setVisibility(VISIBLE);
                mShadowBottomBg.setVisibility(VISIBLE);
                mShadowTopBg.setBackground(getResources().getDrawable(R.drawable.common_imp_immersive_detail_shadow_top));
                mShadowBottomBg.setBackground(getResources().getDrawable(R.drawable.common_imp_immersive_detail_shadow_bottom));
            } else {
                mShadowTopBg.setVisibility(GONE);
                mShadowBottomBg.setVisibility(GONE);
            }
        }
    }

    public void hideCenterMainTitle() {
        if (mVideoLoadingView != null) {
            // Hides only the loading view's title line; the spinner and description keep their
            // state.
            if (mVideoLoadingView.getTitleTextView() != null) {
                mVideoLoadingView.getTitleTextView().setVisibility(View.GONE);
            }
        }
    }

    public void hidePlayerCover() {
        if (mPlayerCover != null) {
            // Skips setVisibility when the cover is already gone.
            if (mPlayerCover.getVisibility() != GONE) {
                this.mPlayerCover.setVisibility(GONE);
            }
        }
    }

    public void hideSmallScreenInfoTip() {
        // Hides title, text and container, but leaves the cover and any device-exceed tip as they
        // are.
        if (mTvSmallScreenInfoTipTitle != null) {
            this.mTvSmallScreenInfoTipTitle.setVisibility(GONE);
        }
        if (mTvSmallScreenInfoTipText != null) {
            this.mTvSmallScreenInfoTipText.setVisibility(GONE);
        }
        if (mTvSmallScreenInfoTip != null) {
            mTvSmallScreenInfoTip.setVisibility(GONE);
        }
    }

    public void showPauseIcon() {
        if (mIvCenterSmall != null) {
            // Sets the center image's background, not its source, then shows it; hideCenterIcon
            // only hides it.
            mIvCenterSmall.setBackgroundResource(R.drawable.common_imp_vod_old_ic_player_play);
            mIvCenterSmall.setVisibility(VISIBLE);
        }
    }

    public void hideCenterIcon() {
        if (mIvCenterSmall != null) {
            mIvCenterSmall.setVisibility(GONE);
        }
    }

    public void hideScreenPreviewTip() {
        if(mTvSmallScreenPreviewTip != null) {
            mTvSmallScreenPreviewTip.setVisibility(GONE);
        }
    }

    public void showScreenPreviewTip(String tip1, String tip2, VipPayDataInfo vipPayDataInfo) {
        if (mTvSmallScreenPreviewTip != null) {
            // Text and pay info go to the tip view first, then it is made visible.
            mTvSmallScreenPreviewTip.showSmallPreviewTip(tip1, tip2, vipPayDataInfo);
            mTvSmallScreenPreviewTip.setVisibility(VISIBLE);
        }
    }

    public void setAdTimeVisible(int adDownCountTime) {
        LogUtil.i(TAG, "setAdTimeVisible, adDownCount=", adDownCountTime);
        if (mTvAdTimeSmall != null) {
            // Each call refreshes the countdown value and makes the view visible; hideAdTime hides
            // it.
            mTvAdTimeSmall.showAdCountTip(adDownCountTime);
            mTvAdTimeSmall.setVisibility(VISIBLE);
        }
    }

    public void onParentDestroy() {
        // Hides the spinner and drops any pending validity-date hide, so the handler no longer
        // touches this view.
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }

        if (mHandler != null) {
            mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
        }
    }

    public void setFullScreenVisible(int visible) {
        if (mTvFullScreenTip != null) {
            // Takes a View visibility constant; while this tip is VISIBLE,
            // canShowSingleValidityDate refuses to show the date label.
            mTvFullScreenTip.setVisibility(visible);
        }
    }

    public void setVideoDuration(String duration) {
        //视频时长
        if (mTvDuration != null) {
            mTvDuration.setText(duration);
            // The text is always set, but an empty or null duration hides the view.
            mTvDuration.setVisibility(!TextUtils.isEmpty(duration)? VISIBLE : GONE);
        }
    }
    //教育视频标题
    public void setVideoTitle(boolean isEduVideo, String title, String subTitle) {
        // An empty title returns early, so any title shown earlier stays.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (isEduVideo) {
            mEduVideoTitleLay.setVisibility(VISIBLE);
            mEduVideoTitle.setText(title);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEduVideoSubTitle.getLayoutParams();
            // A subtitle starting with the full-width bracket gets the dimen_n_10 left margin; any
            // other subtitle gets margin 0, changed in place on the existing layout params.
            if (!TextUtils.isEmpty(subTitle) && subTitle.startsWith("【")) {
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_n_10);
            } else {
                layoutParams.leftMargin = 0;
            }
            mEduVideoSubTitle.setText(subTitle);
        } else {
            // Non-education titles go to the plain title view and make it visible; the education
            // title layout is not touched here.
            if (mTvVideoTitle != null) {
                mTvVideoTitle.setText(title);
                mTvVideoTitle.setVisibility(VISIBLE);
            }
        }
    }

    public void showAdTip(int visible, String tip1, VipPayDataInfo vipPayDataInfo) {
        if (mTvAdTimeSmall != null) {
            // Reuses the ad countdown view for a VIP tip, with visibility chosen by the caller.
            mTvAdTimeSmall.setVipRightTip(tip1, vipPayDataInfo);
            mTvAdTimeSmall.setVisibility(visible);
        }
    }

    //设置单个接口返回的有效期
    public void showSingleValidityDate(String date) {
        LogUtil.i(TAG, "showSingleValidityDate date=", date);
        // Only a non-empty date replaces the text, so an empty one keeps the old text; visibility
        // is not changed here.
        if (mSingleValidityDateTv != null && !TextUtils.isEmpty(date)) {
            mSingleValidityDateTv.setText(date);
        }
    }
    public void setSingleValidityDateVisibility(int visibility) {
        // VISIBLE shows the label only if canShowSingleValidityDate allows it; any other value,
        // INVISIBLE included, hides it with GONE and cancels the timer.
        if (visibility == View.VISIBLE) {
            if (canShowSingleValidityDate()) {
                // Example: first VISIBLE call with text set and the full-screen tip GONE shows the
                // label, sets the flag and hides it after 20 s; any later VISIBLE call is refused.
                mIsShowedOfSingleValidityDate = true;
                mSingleValidityDateTv.setVisibility(VISIBLE);
                if (mHandler != null) {
                    // Removing before sending keeps at most one pending hide message, so the
                    // 20-second timer restarts from this call.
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
                mHandler.removeMessages(MSG_HIDE_SINGLE_VALIDITY_DATE);
            }
        }
    }

    private boolean canShowSingleValidityDate() {
        // All five conditions must hold: the label exists and has text, the full-screen tip exists
        // and is not VISIBLE, and the label has not been shown before.
        return mSingleValidityDateTv != null && !TextUtils.isEmpty(mSingleValidityDateTv.getText().toString())
                && mTvFullScreenTip != null && mTvFullScreenTip.getVisibility() != View.VISIBLE && !mIsShowedOfSingleValidityDate;
    }

    //隐藏小窗内部设备超限提示的标题和描述,隐藏容器布局
    public void hideSmallScreenDeviceExceedTip() {
        // Mirrors hideSmallScreenInfoTip for the device-exceed container and also leaves the cover
        // visible.
        if (mTvSmallScreenDeviceExceedTipTitle != null) {
            mTvSmallScreenDeviceExceedTipTitle.setVisibility(GONE);
        }
        if (mTvSmallScreenDeviceExceedTipText != null) {
            mTvSmallScreenDeviceExceedTipText.setVisibility(GONE);
        }
        if (mTvSmallScreenDeviceExceedTip != null) {
            mTvSmallScreenDeviceExceedTip.setVisibility(GONE);
        }
    }

    //显示小窗设备超限提示的标题和描述，并显示蒙层
    public void showSmallScreenDeviceExceedTip(String title, String description) {
        // Same rules as showSmallScreenInfoTip but on a separate container; neither show method
        // hides the other tip, so both can be visible together.
        if (mTvSmallScreenDeviceExceedTip != null) {
            mTvSmallScreenDeviceExceedTip.setVisibility(VISIBLE);
        }
        //设置标题
        if(mTvSmallScreenDeviceExceedTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTvSmallScreenDeviceExceedTipTitle.setText(title);
                mTvSmallScreenDeviceExceedTipTitle.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenDeviceExceedTipTitle.setVisibility(GONE);
            }
        }
        //设置内容描述
        if(mTvSmallScreenDeviceExceedTipText != null) {
            if (!TextUtils.isEmpty(description)) {
                mTvSmallScreenDeviceExceedTipText.setText(description);
                mTvSmallScreenDeviceExceedTipText.setVisibility(VISIBLE);
            } else {
                mTvSmallScreenDeviceExceedTipText.setVisibility(GONE);
            }
        }
        // Like the info tip, this tip turns on the cover, which only hidePlayerCover removes.
        showPlayerCover();
    }


}
