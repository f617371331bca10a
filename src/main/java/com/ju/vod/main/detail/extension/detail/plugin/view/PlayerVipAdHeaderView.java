/*
 * Shows one of three banners above the player: an ad countdown with a VIP purchase or skip hint, a
 * preview-time tip, or an account-restriction tip. initTip records the type and the full-screen
 * flag, then inflates only that type's layout into this view and binds its child views. Every
 * later show, update and adjust call acts only on the views of that type, and most return early
 * for other types. HeaderTipListener supplies the playback and account state that picks the text
 * and the key hints. An optional AccountCountDownTimer is registered by showAccountRestrictTip and
 * unregistered again by each updateCountDown call.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.vod.component.playtip.ad.DynamicNumWidthTextView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.AccountCountDownTimer;
import com.ju.vod.utils.VodLogReportUtils;

/**
 * Also implements IExposureView so that exposure logging can read the CardExposureLog stored in
 * this view's tag.
 */
public class PlayerVipAdHeaderView extends RelativeLayout implements IExposureView {
    private static final String TAG = "PlayerVipAdHeaderView";

    /**
     * Banner type codes passed to initTip. Each init method inflates only for its own code, so any
     * other value leaves the view empty.
     */
    public static final int AD_TIP = 100;
    public static final int PREVIEW_TIP = 200;
    public static final int ACCOUNT_LIMIT_TIP = 300;

    /**
     * State source queried on each show call; with no listener set, every boolean query here
     * counts as false.
     */
    public interface HeaderTipListener {
        boolean supportCrossVip();

        boolean isSinglePay();

        boolean isAdPlaying();

        boolean isCrossLicense();

        boolean isRestrictStatus();

        /**
         * setRestrictPrompt passes 1 for the first restriction switch and 2 for the second.
         */
        boolean getRestrictStatus(int tipType);

        IAccountRestrictService.RestrictPrompt getRestrictPrompt();

        boolean hasChangedVideo();

        void reportShowLog();
    }

    private Context mContext;

    /**
     * Set by initTip and again by getLayoutRes; every type check in this view reads it.
     */
    private int mShowType = AD_TIP;
    /**
     * Read when text is built, but ad and account layouts are sized only once in init; preview
     * layout is resized on each preview show call.
     */
    public boolean mIsFullScreen = false;
    private HeaderTipListener mTipListener;

    private LinearLayout mAdContainer;
    private TextView mAdPressTv;
    private ImageView mAdEnterIcon;
    private TextView mAdTipTv;
    private DynamicNumWidthTextView mAdCountNumTv;
    private View mAdCountLine;
    private TextView mAdCountSecondTv;
    private TextView mAdSkipLine;
    private TextView mSkipAdTipTv;
    private DynamicNumWidthTextView mSkipAdCountNumTv;
    private TextView mSkipAdCountSecondTv;
    private ImageView mIvRightKey;

    private LinearLayout mPreviewContainer;
    private ImageView mPreviewEnterIcon;
    private TextView mPreviewTimeTv;
    private TextView mPreviewVipTv;

    private LinearLayout mAccountContainer;
    private TextView mAccountTipTv;
    private ImageView mAccountEnterIcon;
    private TextView mAccountManageTv;
    private TextView mAccountCountNumTv;
    private TextView mAccountCountSecondTv;

    //倒计时
    private AccountCountDownTimer mCountDownTimer;
    // 是否正在账号倒计时
    private boolean mIsAccountCountDown = false;

    public PlayerVipAdHeaderView(Context context) {
        this(context, null);
    }

    public PlayerVipAdHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; nothing is inflated until initTip runs, so all child view fields
     * stay null until then.
     */
    public PlayerVipAdHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setTipListener(HeaderTipListener listener) {
        mTipListener = listener;
    }

    /**
     * 设置账号倒计时
     */
    public void setAccountCountDownTimer(AccountCountDownTimer countDownTimer) {
        mCountDownTimer = countDownTimer;
    }

    /**
     * 获取当前提示的类型
     * {@link #AD_TIP}
     * {@link #PREVIEW_TIP}
     * {@link #ACCOUNT_LIMIT_TIP}
     */
    public int getShowType() {
        return mShowType;
    }

    /**
     * 设置是否正在账号倒计时
     */
    public void setIsAccountCountDown(boolean isCount) {
        mIsAccountCountDown = isCount;
    }

    /**
     * 是否正在账号倒计时
     */
    public boolean isAccountCountDown() {
        return mIsAccountCountDown;
    }

    /**
     * Must run before any show or update call, because those calls use the child views bound here.
     */
    public void initTip(int type, boolean isFullScreen) {
        mShowType = type;
        mIsFullScreen = isFullScreen;
        initView();
    }

    /**
     * All three run in turn, but only the one whose type matches mShowType inflates and binds
     * views.
     */
    private void initView() {
        initAdTipView();
        initPreviewTipView();
        initAccountTipView();
    }

    /**
     * 释放资源
     */
    public void releaseView() {
        if (null != mCountDownTimer) {
            mCountDownTimer.release();
            mCountDownTimer = null;
        }
    }

    /**
     * Also writes the type into mShowType as a side effect, keeping it in step with the layout
     * being inflated.
     */
    private int getLayoutRes(final int type){
        mShowType = type;
        switch (type) {
            case AD_TIP:
                return R.layout.vod_imp_view_player_ad_header_tips;
            case PREVIEW_TIP:
                return R.layout.vod_imp_view_player_preview_header_tips;
            case ACCOUNT_LIMIT_TIP:
                return R.layout.vod_imp_view_player_account_restrict_header_tips;
            default:
                return R.layout.vod_imp_view_player_ad_header_tips;
        }
    }

    /**
     * Ad-with-skip tick: draws both counters for AD_TIP, or feeds adCountDown to the restriction
     * counter for ACCOUNT_LIMIT_TIP. It then clears the account-countdown flag and unregisters
     * from the timer, so a new account countdown needs showAccountRestrictTip again.
     */
    public void updateCountDown(final int adCountDown, final int skipAdCountDown) {
        updateSkipAdCount(adCountDown, skipAdCountDown);
        updateRestrictCount(adCountDown);
        setIsAccountCountDown(false);
        if(null != mCountDownTimer) {
            mCountDownTimer.unRegister(this);
        }
    }

    /**
     * Same flow as the two-argument version, but for an ad without a skip row.
     */
    public void updateCountDown(final int countDown) {
        updateAdCount(countDown);
        updateRestrictCount(countDown);
        setIsAccountCountDown(false);
        if(null != mCountDownTimer) {
            mCountDownTimer.unRegister(this);
        }
    }

    private void initAdTipView() {
        if (mShowType != AD_TIP) {
            return;
        }
        // attachToRoot is true, so the layout becomes a child of this view and the findViewById
        // calls below search it.
        LayoutInflater.from(mContext).inflate(getLayoutRes(mShowType), this, true);
        mAdContainer = findViewById(R.id.content_container);
        // Hidden until updateAdCount or updateSkipAdCount makes it visible with a first count.
        mAdContainer.setVisibility(GONE);
        mAdPressTv = findViewById(R.id.ad_press_tv);
        mAdEnterIcon = findViewById(R.id.ad_ok_icon);
        mAdTipTv = findViewById(R.id.ad_vip_str);
        mAdCountNumTv = findViewById(R.id.ad_count_tv);
        mAdCountLine = findViewById(R.id.line_count_left);
        mAdCountSecondTv = findViewById(R.id.ad_count_second_tv);

        mAdSkipLine = findViewById(R.id.ad_skip_count_line);
        mSkipAdTipTv = findViewById(R.id.ad_skip_tv);
        mSkipAdCountNumTv = findViewById(R.id.ad_skip_count_tv);
        mSkipAdCountSecondTv = findViewById(R.id.ad_skip_count_second_tv);
        mIvRightKey = findViewById(R.id.iv_ad_right_key);
        adjustAdLayout(mIsFullScreen);
    }

    // 按全屏/小屏适配布局
    private void adjustAdLayout(boolean isFullScreen) {
        if (mAdContainer != null) {
            ViewGroup.LayoutParams params = mAdContainer.getLayoutParams();
            params.height = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_70 : R.dimen.dimen_46);
            int padding = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_26 : R.dimen.dimen_13);
            mAdContainer.setPadding(padding, 0, padding, 0);
            mAdContainer.setLayoutParams(params);
        }
        if (isFullScreen) {
            // Both count views get dimen_18 through setSingleStrWidth in full screen, and dimen_14
            // otherwise.
            mAdCountNumTv
                .setSingleStrWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_18));
            mSkipAdCountNumTv
                .setSingleStrWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_18));
        } else {
            mAdCountNumTv
                .setSingleStrWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_14));
            mSkipAdCountNumTv
                .setSingleStrWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_14));
        }

        adjustText(mAdTipTv, isFullScreen);
        adjustText(mAdPressTv, isFullScreen);
        // The count numbers skip the colour step (false), so their colour is left to
        // setAdViewMode.
        adjustText(mAdCountNumTv, isFullScreen, false);
        adjustText(mAdCountSecondTv, isFullScreen);

        adjustText(mSkipAdTipTv, isFullScreen);
        adjustText(mSkipAdCountNumTv, isFullScreen, false);
        adjustText(mSkipAdCountSecondTv, isFullScreen);

        // The press hint and OK icon are shown only in full screen.
        showPressKey(isFullScreen ? VISIBLE : GONE);

        if (mAdTipTv != null) {
            int maxWidth = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_920 : R.dimen.dimen_600);
            mAdTipTv.setMaxWidth(maxWidth);
        }
    }

    /**
     * Builds the ad banner text and picks between VIP-ad style and plain-ad style. For example,
     * with title "T", promotion "P" and no single pay, the text is "T，P"; with single pay it is
     * just "T".
     */
    public void setAdTip(VipPayDataInfo info) {
        StringBuilder content = new StringBuilder();
        boolean isCrossLicense = mTipListener != null && mTipListener.isCrossLicense();
        boolean isSupportCrossVip = mTipListener != null && mTipListener.supportCrossVip();
        LogUtil.i(TAG, "isCrossLicense:", isCrossLicense,"mIsFullScreen:",mIsFullScreen," ,isSupportCrossVip:",isSupportCrossVip);
        // VIP style needs pay data and either a non-cross-license title or cross-VIP support;
        // otherwise the plain "广告 " text is used.
        if (info != null && (!isCrossLicense || isSupportCrossVip)) {
            setAdViewMode(false);
            showPressKey(mIsFullScreen ? VISIBLE : GONE);
            // Falls back to the default string when the title is empty or is the literal "null".
            String sTitle =
                isValidText(info.mDetailsVideoAdTitle) ? info.mDetailsVideoAdTitle :
                    getString(R.string.vod_imp_short_screen_ad_tip);
            content.append(sTitle);
            boolean supplement = isValidText(info.promotionShortDesc);
            boolean singlePay = (mTipListener != null && mTipListener.isSinglePay());
            LogUtil.d(TAG, "setAdTip isSinglePay:", singlePay);
            if (supplement && !singlePay) {
                content.append("，").append(info.promotionShortDesc);
            }
        } else {
            // Plain-ad branch: hiding the OK icon here is what makes isShowBuyTip return false.
            content.append("广告 ");
            if (mAdPressTv != null) {
                mAdPressTv.setVisibility(GONE);
            }
            if (mAdEnterIcon != null) {
                mAdEnterIcon.setVisibility(GONE);
            }
            setAdViewMode(true);
        }
        if (mAdTipTv != null) {
            mAdTipTv.setText(content);
        }
    }

    // 仅广告（不能点击购买）与会员广告两种样式的切换
    private void setAdViewMode(boolean isShowAd) {
        if (isShowAd) {
            if (mAdCountLine != null) {
                mAdCountLine.setVisibility(GONE);
            }
            if (mAdCountNumTv != null) {
                mAdCountNumTv.setTextColor(
                    getResources().getColor(R.color.vod_imp_color_FFFFFFFF));
            }
            if (mSkipAdCountNumTv != null) {
                mSkipAdCountNumTv.setTextColor(
                    getResources().getColor(R.color.vod_imp_color_FFFFFFFF));
            }
        } else {
            if (mAdCountLine != null) {
                mAdCountLine.setVisibility(VISIBLE);
            }
            if (mAdCountNumTv != null) {
                mAdCountNumTv.setTextColor(
                    getResources().getColor(R.color.vod_imp_color_ebbe93));
            }
            if (mSkipAdCountNumTv != null) {
                mSkipAdCountNumTv.setTextColor(
                    getResources().getColor(R.color.vod_imp_color_ebbe93));
            }
        }
    }

    /**
     * The press text and OK icon always share one visibility; isShowBuyTip reads the icon.
     */
    private void showPressKey(int visibility) {
        if (mAdPressTv != null) {
            mAdPressTv.setVisibility(visibility);
        }
        if (mAdEnterIcon != null) {
            mAdEnterIcon.setVisibility(visibility);
        }
    }

    /**
     * For a single ad countdown: shows the container and the count, and hides the whole skip row
     * and the right-key image. The bound ad views are used without null checks, so this relies on
     * initAdTipView having run for AD_TIP.
     */
    private void updateAdCount(int countDown) {
        if (mShowType != AD_TIP) {
            return;
        }
        mAdContainer.setVisibility(VISIBLE);
        mAdCountNumTv.setNum(countDown);
        mAdCountNumTv.setVisibility(VISIBLE);
        mAdCountSecondTv.setVisibility(VISIBLE);

        mAdSkipLine.setVisibility(GONE);
        mSkipAdTipTv.setVisibility(GONE);
        mSkipAdCountNumTv.setVisibility(GONE);
        mSkipAdCountSecondTv.setVisibility(GONE);
        mIvRightKey.setVisibility(GONE);
    }

    /**
     * For skipAdCountDown 3, the texts read "3", "秒后按" and "可跳过此广告"; at 0 the number is hidden and
     * only "按" and "可跳过此广告" remain. The skip row and the right-key image are made visible either
     * way.
     */
    private void updateSkipAdCount(final int adCountDown, final int skipAdCountDown) {
        if (mShowType != AD_TIP) {
            return;
        }
        mAdContainer.setVisibility(VISIBLE);
        // Sets both the plain text and the number so the view shows the value and also uses it for
        // its own sizing.
        mAdCountNumTv.setText(String.valueOf(adCountDown));
        mAdCountNumTv.setNum(adCountDown);
        mAdCountNumTv.setVisibility(VISIBLE);
        mAdCountSecondTv.setVisibility(VISIBLE);
        mIvRightKey.setVisibility(VISIBLE);

        mSkipAdCountSecondTv.setVisibility(VISIBLE);
        mSkipAdCountNumTv.setText(String.valueOf(skipAdCountDown));
        mSkipAdCountNumTv.setNum(skipAdCountDown);
        if (mAdSkipLine != null) {
            mAdSkipLine.setVisibility(VISIBLE);
        }
        if (mSkipAdTipTv != null) {
            if (skipAdCountDown > 0) {
                mSkipAdCountNumTv.setVisibility(VISIBLE);
                mSkipAdCountSecondTv.setText("秒后按");
                mSkipAdTipTv.setText("可跳过此广告");
            } else {
                mSkipAdCountNumTv.setVisibility(GONE);
                mSkipAdCountSecondTv.setText("按");
                mSkipAdTipTv.setText("可跳过此广告");
            }
            mSkipAdTipTv.setVisibility(VISIBLE);
        }
    }

    /**
     * No sizing here; adjustPreviewLayout runs at the end of each preview show call instead.
     */
    private void initPreviewTipView() {
        if (mShowType != PREVIEW_TIP) {
            return;
        }
        LayoutInflater.from(mContext).inflate(getLayoutRes(mShowType), this, true);
        mPreviewContainer = findViewById(R.id.content_container);

        mPreviewTimeTv = findViewById(R.id.preview_time);
        mPreviewEnterIcon = findViewById(R.id.preview_ok_icon);
        mPreviewVipTv = findViewById(R.id.preview_tip_tv);
    }

    /**
     * Height is dimen_70 or dimen_46, padding dimen_36 or dimen_16, and the max text width is
     * dimen_920 or dimen_600.
     */
    private void adjustPreviewLayout(boolean isFullScreen) {
        if (mPreviewContainer != null) {
            ViewGroup.LayoutParams params = mPreviewContainer.getLayoutParams();
            params.height = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_70 : R.dimen.dimen_46);
            int padding = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_36 : R.dimen.dimen_16);
            mPreviewContainer.setPadding(padding, 0, padding, 0);
            mPreviewContainer.setLayoutParams(params);
        }
        final boolean isSinglePay = (mTipListener != null && mTipListener.isSinglePay());
        // Appends "按" to whatever text is already there, so it depends on the show methods having
        // just reset that text; a second call without a reset would add another.
        if (mPreviewTimeTv != null && isFullScreen && !isSinglePay) {
            StringBuilder sb = new StringBuilder(mPreviewTimeTv.getText()).append("按");
            mPreviewTimeTv.setText(sb);
        }
        if (mPreviewEnterIcon != null) {
            // The OK icon appears only in full screen when not single pay, matching the "按" suffix
            // above.
            mPreviewEnterIcon.setVisibility(isFullScreen && !isSinglePay ? VISIBLE : GONE);
        }
        adjustText(mPreviewTimeTv, isFullScreen);
        adjustText(mPreviewVipTv, isFullScreen);
        if (mPreviewVipTv != null) {
            int maxWidth = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_920 : R.dimen.dimen_600);
            mPreviewVipTv.setMaxWidth(maxWidth);
        }
    }

    /**
     * Picks single-pay or normal wording from the listener; with no listener, normal wording is
     * used.
     */
    public void showPreviewTip(String previewTime, String previewText, VipPayDataInfo info) {
        if (mShowType != PREVIEW_TIP) {
            return;
        }
        final boolean isSinglePay = (mTipListener != null && mTipListener.isSinglePay());
        LogUtil.i(TAG, "showPreviewTip isSinglePay", isSinglePay, "mTipListener== null?", (mTipListener == null));
        if (isSinglePay) {
            showPreviewSinglePayTip(previewTime, previewText);
        } else {
            showPreviewNormalTip(previewTime, info);
        }
    }

    /**
     * Time text uses the full-screen format in both screen modes. The VIP text is
     * detailTrailerTooltip, or the default VIP string, with "，" and the promotion text added when
     * that text is valid; a null dataInfo uses only the default.
     */
    public void showPreviewNormalTip(String previewTime, VipPayDataInfo dataInfo) {
        if (mShowType != PREVIEW_TIP) {
            return;
        }
        if (mPreviewTimeTv != null) {
            String text = getString(R.string.vod_imp_full_screen_preview_tip2, previewTime);
            mPreviewTimeTv.setText(text);
            mPreviewTimeTv.setVisibility(VISIBLE);
        }
        if (mPreviewVipTv != null) {
            String buyTip =
                (dataInfo != null && isValidText(dataInfo.detailTrailerTooltip)) ? dataInfo.detailTrailerTooltip
                    : getString(R.string.vod_imp_full_screen_vip_tip);
            StringBuilder sb = new StringBuilder(buyTip);
            if (dataInfo != null && isValidText(dataInfo.promotionShortDesc)) {
                sb.append("，").append(dataInfo.promotionShortDesc);
            }
            mPreviewVipTv.setText(sb);
            mPreviewVipTv.setVisibility(VISIBLE);
        }
        adjustPreviewLayout(mIsFullScreen);
    }

    /**
     * Time text format depends on the screen mode. The buy text is set only in full screen, using
     * details or the default buy tip; in small screen the VIP view keeps whatever it already had.
     */
    public void showPreviewSinglePayTip(String previewTime, String details) {
        LogUtil.d(TAG, "showPreviewSinglePayTip previewTime:", previewTime, "previewTip:",
            details);
        if (mShowType != PREVIEW_TIP) {
            return;
        }
        if (mPreviewTimeTv != null) {
            String text = getString(mIsFullScreen ?
                    R.string.vod_imp_full_screen_preview_tip2 : R.string.vod_imp_small_screen_preview_tip,
                previewTime);
            mPreviewTimeTv.setText(text);
            mPreviewTimeTv.setVisibility(VISIBLE);
        }
        if (mPreviewVipTv != null && mIsFullScreen) {
            String buyTip = (TextUtils.isEmpty(details)) ? getString(R.string.vod_imp_full_screen_buy_tip)
                : details;
            mPreviewVipTv.setText(buyTip);
            mPreviewVipTv.setVisibility(VISIBLE);
        }
        adjustPreviewLayout(mIsFullScreen);
    }

    /**
     * Unlike the preview layout, the account layout is sized once, right here.
     */
    private void initAccountTipView() {
        if (mShowType != ACCOUNT_LIMIT_TIP) {
            return;
        }
        LayoutInflater.from(mContext).inflate(getLayoutRes(mShowType), this, true);
        mAccountContainer = findViewById(R.id.root_container);
        mAccountTipTv = findViewById(R.id.account_limit_tv);
        mAccountEnterIcon = findViewById(R.id.account_ok_icon);
        mAccountManageTv = findViewById(R.id.account_manage_tv);
        mAccountCountNumTv = findViewById(R.id.account_count_tv);
        mAccountCountSecondTv = findViewById(R.id.account_count_second_tv);
        adjustAccountLayout(mIsFullScreen);
    }

    /**
     * Height is dimen_80 or dimen_50, padding dimen_36 or dimen_16, and the max tip width is
     * dimen_920 or dimen_695; the manage text and OK icon show only in full screen.
     */
    private void adjustAccountLayout(boolean isFullScreen) {
        if (mAccountContainer != null) {
            ViewGroup.LayoutParams params = mAccountContainer.getLayoutParams();
            params.height = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_80 : R.dimen.dimen_50);
            int padding = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_36 : R.dimen.dimen_16);
            mAccountContainer.setPadding(padding, 0, padding, 0);
            mAccountContainer.setLayoutParams(params);
        }
        adjustText(mAccountTipTv, isFullScreen);
        adjustText(mAccountManageTv, isFullScreen);
        adjustText(mAccountCountNumTv, isFullScreen, false);
        adjustText(mAccountCountSecondTv, isFullScreen);
        int visibility = isFullScreen ? VISIBLE : GONE;
        if (mAccountManageTv != null) {
            mAccountManageTv.setVisibility(visibility);
        }
        if (mAccountEnterIcon != null) {
            mAccountEnterIcon.setVisibility(visibility);
        }
        if (mAccountTipTv != null) {
            int maxWidth = getResources()
                .getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_920 : R.dimen.dimen_695);
            mAccountTipTv.setMaxWidth(maxWidth);
        }
    }

    /**
     * 根据账号限制开关状态展示提示
     */
    public void setRestrictPrompt(IAccountRestrictService.RestrictPrompt prompt) {
        if (prompt == null) {
            return;
        }
        boolean firstStatus = mTipListener != null && mTipListener.getRestrictStatus(1);
        boolean secondStatus = mTipListener != null && mTipListener.getRestrictStatus(2);
        LogUtil.i(TAG, "setRestrictPrompt firstRestrict:", firstStatus, "secondRestrict:", secondStatus);
        // 第二个开关优先，其次第一个开关
        if (secondStatus) {
            setPromptOn(prompt.promptOn);
        } else if (firstStatus) {
            setPromptOff(prompt.promptOff);
        }
    }

    /**
     * 第一个开关打开时展示的提示
     */
    private void setPromptOff(IAccountRestrictService.RestrictPrompt.RestrictPromptOff prompt) {
        if(prompt == null || mAccountTipTv == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if(mIsFullScreen) {
            sb.append(prompt.promptWindow).append("按");
            mAccountEnterIcon.setVisibility(VISIBLE);
            mAccountManageTv.setVisibility(VISIBLE);
        } else {
            sb.append(prompt.promptWindowSmall);
            mAccountEnterIcon.setVisibility(GONE);
            mAccountManageTv.setVisibility(GONE);
        }
        mAccountTipTv.setText(sb);
        mAccountTipTv.setVisibility(VISIBLE);
    }

    /**
     * 第二个开关打开时展示的提示
     */
    private void setPromptOn(IAccountRestrictService.RestrictPrompt.RestrictPromptOn prompt) {
        if (prompt == null || mAccountTipTv == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (prompt.promptWindow != null) {
            sb.append(prompt.promptWindow);
        }
        if (mIsFullScreen) {
            sb.append("按");
            mAccountEnterIcon.setVisibility(VISIBLE);
            mAccountManageTv.setVisibility(VISIBLE);
        } else {
            mAccountEnterIcon.setVisibility(GONE);
            mAccountManageTv.setVisibility(GONE);
            // 小屏时去掉提示的最后一个字符
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        mAccountTipTv.setText(sb);
        mAccountTipTv.setVisibility(VISIBLE);
    }

    /**
     * 刷新账号限制倒计时
     */
    public void updateRestrictCount(final int countDown) {
        if (mShowType != ACCOUNT_LIMIT_TIP) {
            return;
        }
        mAccountCountNumTv.setText(String.valueOf(countDown));
        mAccountCountNumTv.setVisibility(VISIBLE);
        mAccountCountSecondTv.setVisibility(VISIBLE);
    }

    /**
     * Does nothing while an ad plays or when no timer is set. Otherwise it registers this view and
     * starts the countdown, passing whether the video changed; the timer's own behaviour for that
     * flag is outside this view.
     */
    public void showAccountRestrictTip() {
        boolean needPause = mTipListener != null && mTipListener.isAdPlaying();
        LogUtil.i("showAccountRestrictTip isAdPlaying:", needPause);
        if(needPause) return;
        if (null != mCountDownTimer) {
            mCountDownTimer.register(this);
            boolean isChangedVideo = mTipListener != null && mTipListener.hasChangedVideo();
            LogUtil.i("showAccountRestrictTip hasChangedVideo:", isChangedVideo);
            mCountDownTimer.startCountDown(isChangedVideo);
        }
    }

    /**
     * Text size is dimen_30 or dimen_24 in pixels. Colour is vod_imp_color_CCFFFFFF or
     * vod_imp_color_FFFFFFFF, applied only when isSetColor is true.
     */
    private void adjustText(TextView textView, boolean isFullScreen, boolean isSetColor) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(isFullScreen ? R.dimen.dimen_30 : R.dimen.dimen_24));
            if (isSetColor) {
                textView.setTextColor(getResources().getColor(
                    isFullScreen ? R.color.vod_imp_color_CCFFFFFF : R.color.vod_imp_color_FFFFFFFF));
            }
        }
    }

    /**
     * Default form: sets both the size and the colour.
     */
    private void adjustText(TextView textView, boolean isFullScreen) {
        adjustText(textView, isFullScreen, true);
    }

    /**
     * Rejects null, empty and the literal string "null"; the pay-data fields above are checked
     * through this.
     */
    private boolean isValidText(String text) {
        return (!TextUtils.isEmpty(text) && !TextUtils.equals("null", text));
    }

    /**
     * True only when the ad OK icon is visible, meaning VIP-ad style in full screen; the ad views
     * must have been bound by initAdTipView.
     */
    public boolean isShowBuyTip() {
        return mAdEnterIcon.getVisibility() == View.VISIBLE;
    }

    private String getString(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * Formats the resource string with previewTime as its single argument.
     */
    private String getString(int id, String string2) {
        return getContext().getResources().getString(id, string2);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Reads the CardExposureLog from the tag stored under IdHelp's view-data key; any other
        // tag value gives null.
        Object obj = getTag(IdHelp.getViewDataTag());
        IExposureInfo data = null;
        if (obj instanceof CardExposureLog) {
            data = new CardExposureInfo((CardExposureLog) obj);
        } else {
            LogUtil.i(TAG, "getExposureData: not CardExposureLog");
        }
        return data;
    }

    /**
     * Joins the time text and then the VIP text for log reporting; returns null when the preview
     * views were never bound.
     */
    public String getPreviewContentParam() {
        if (mPreviewTimeTv == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mPreviewTimeTv.getText())) {
            builder.append(mPreviewTimeTv.getText());
        }
        if (!TextUtils.isEmpty(mPreviewVipTv.getText())) {
            builder.append(mPreviewVipTv.getText());
        }
        return VodLogReportUtils.getContentParam(null, builder.toString());
    }

    /**
     * Joins the press, tip and skip texts for reporting. A hidden view still adds its last text,
     * since hiding does not clear it; returns null when the ad views were never bound.
     */
    public String getAdContentParam() {
        if (mAdTipTv == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mAdPressTv.getText())) {
            builder.append(mAdPressTv.getText());
        }
        if (!TextUtils.isEmpty(mAdTipTv.getText())) {
            builder.append(mAdTipTv.getText());
        }
        if (!TextUtils.isEmpty(mSkipAdTipTv.getText())) {
            builder.append(mSkipAdTipTv.getText());
        }
        return VodLogReportUtils.getContentParam(null, builder.toString());
    }

}
