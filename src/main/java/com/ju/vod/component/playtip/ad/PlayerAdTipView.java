/*
 * Shows a top-right player overlay made of three parts: an ad label or promotion text, a count
 * number, and an optional skip countdown, all sized for the current screen status. initTip must
 * run first, because it stores the status, inflates the layout, looks up every child view and
 * applies sizes. setAdTip, updateAdCount and updateSkipAdCount use those views afterwards, mostly
 * without null checks. The optional AdTipListener is asked again on each setAdTip call to choose
 * text, width and exposure tag. The root container and a BtnExposureReporter are linked to each
 * other, and in full screen the content container is tagged with the listener's exposure log info.
 */
package com.ju.vod.component.playtip.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.exposeLayput.BtnExposureReporter;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposureFrameLayoutContainer;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;

public class PlayerAdTipView extends RelativeLayout implements IPlayerAdTipView {
    private static final String TAG = "PlayerAdTipView";
    /**
     * Built in the constructor with a fixed id, and attached to mRootContainer only once initView
     * has run.
     */
    private BtnExposureReporter mBtnExposureReporter;
    private VodExposureFrameLayoutContainer mRootContainer;// 曝光上报根容器
    private LinearLayout mAdContainer;// 广告容器
    /**
     * Starts at DETAIL_SMALL_SCREEN until initTip replaces it; adjustLayout, the adjustText calls,
     * setAdTip, setAdTipMaxWidth, setExposureTag and updateSkipAdCount all read it.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    private TextView mAdTipTv;
    private View mAdCountLine;
    /**
     * Gets its width from adjustAdLayout through setSingleStrWidth and its value through setNum in
     * the update methods.
     */
    private DynamicNumWidthTextView mAdCountNumTv;
    private TextView mAdCountSecondTv;
    private TextView mAdSkipLine;//可跳过分割线
    private TextView mAdPressTv;//按键提示文字
    private ImageView mAdEnterIcon;//按键icon
    private TextView mSkipAdTipTv;//可跳过广告描述
    private ImageView mIvRightKey;//可跳过广告按钮icon
    private DynamicNumWidthTextView mSkipAdCountNumTv;//可跳过广告倒计时数字
    private TextView mSkipAdCountSecondTv;
    /**
     * May be null; each query checks for null first, so with no listener every listener-backed
     * flag counts as false.
     */
    private AdTipListener mTipListener;
    private Context mContext;

    public PlayerAdTipView(Context context) {
        this(context, null);
    }

    public PlayerAdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * No views are inflated here, so the view fields stay null until initTip.
     */
    public PlayerAdTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mBtnExposureReporter = new BtnExposureReporter(208004);
    }

    @Override
    public void setTipListener(AdTipListener listener) {
        mTipListener = listener;
    }

    @Override
    public void initTip(StatusManager.ScreenStatus screenStatus) {
        // The status is stored before initView and adjustLayout because both read mScreenStatus
        // instead of taking it as an argument.
        mScreenStatus = screenStatus;
        initView();
        adjustLayout();
    }

    private void initView() {
        // With attachToRoot true, the inflated children become children of this RelativeLayout.
        // The content container starts hidden and appears only when updateAdCount or
        // updateSkipAdCount runs.
        LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_player_ad_header_tips, this, true);
        mRootContainer = findViewById(R.id.root_container);
        mAdContainer = findViewById(R.id.content_container);
        mAdContainer.setVisibility(GONE);

        mAdPressTv = findViewById(R.id.ad_press_tv);
        mAdEnterIcon = findViewById(R.id.ad_ok_icon);

        mAdTipTv = findViewById(R.id.ad_vip_str);

        mAdCountLine = findViewById(R.id.line_count_left);
        mAdCountNumTv = findViewById(R.id.ad_count_tv);
        mAdCountSecondTv = findViewById(R.id.ad_count_second_tv);

        mAdSkipLine = findViewById(R.id.ad_skip_count_line);
        mSkipAdTipTv = findViewById(R.id.ad_skip_tv);
        mSkipAdCountNumTv = findViewById(R.id.ad_skip_count_tv);
        mIvRightKey = findViewById(R.id.iv_ad_right_key);
        mSkipAdCountSecondTv = findViewById(R.id.ad_skip_count_second_tv);

        // Runs after every findViewById, because it resizes and recolors the views found above.
        adjustAdLayout(mScreenStatus);
        // The reporter and the container point at each other, so the container can pass exposure
        // events to this reporter.
        mBtnExposureReporter.setContainerView(mRootContainer);
        mRootContainer.setReporter(mBtnExposureReporter);
    }


    /**
     * Anchors the view at top-right with equal top and right margins: the dimen_40 resource in
     * full screen, dimen_0 in the mini window, and dimen_18 for detail or any other status.
     */
    private void adjustLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        LogUtil.i(TAG, "initView mScreenStatus:", mScreenStatus);
        int margin;
        switch (mScreenStatus) {
            case FULL_SCREEN://全屏
                margin = getDimen(R.dimen.dimen_40);
                break;
            case MINI_SCREEN://小窗
                margin = getDimen(R.dimen.dimen_0);
                break;
            case DETAIL_SMALL_SCREEN:// 普通状态
            default:
                margin = getDimen(R.dimen.dimen_18);
                break;
        }
        lp.topMargin = margin;
        lp.rightMargin = margin;

        // FrameLayout.LayoutParams are set directly, so the gravity and margins only take effect
        // inside a FrameLayout parent.
        setLayoutParams(lp);
    }

    /**
     * Chooses one set of container and text metrics for each status. If screenStatus is null every
     * value stays 0; since 0 equals View.VISIBLE, the count line stays visible in that case.
     */
    private void adjustAdLayout(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "adjustAdLayout:", screenStatus);
        int containerHeight = 0;
        int containerPadding = 0;
        int gap = 0;
        int countTextWidth = 0;
        int vipDescMaxWidth = 0;
        int lineMargin = 0;
        int backgroundResId = 0;
        int countLineVisibility = 0;
        if (screenStatus != null) {
            switch (screenStatus) {
                case FULL_SCREEN://全屏
                    containerHeight = ResourceUtils.getDimen(R.dimen.dimen_70);
                    containerPadding = ResourceUtils.getDimen(R.dimen.dimen_26);
                    gap = ResourceUtils.getDimen(R.dimen.dimen_0);
                    countTextWidth = ResourceUtils.getDimen(R.dimen.dimen_18);
                    vipDescMaxWidth = ResourceUtils.getDimen(R.dimen.dimen_920);
                    lineMargin = ResourceUtils.getDimen(R.dimen.dimen_10);
                    backgroundResId = R.drawable.vod_imp_vip_buy_ad_tips_bg;
                    countLineVisibility = VISIBLE;
                    break;
                case MINI_SCREEN://小窗
                    containerHeight = ResourceUtils.getDimen(R.dimen.dimen_32);
                    containerPadding = ResourceUtils.getDimen(R.dimen.dimen_6);
                    gap = ResourceUtils.getDimen(R.dimen.dimen_6);
                    countTextWidth = ResourceUtils.getDimen(R.dimen.dimen_14);
                    vipDescMaxWidth = ResourceUtils.getDimen(R.dimen.dimen_100);
                    lineMargin = ResourceUtils.getDimen(R.dimen.dimen_2);
                    backgroundResId = R.drawable.vod_imp_bg_small_screen_preview_tip;
                    countLineVisibility = GONE;
                    break;
                case DETAIL_SMALL_SCREEN:// 普通状态
                default:
                    containerHeight = ResourceUtils.getDimen(R.dimen.dimen_46);
                    containerPadding = ResourceUtils.getDimen(R.dimen.dimen_13);
                    gap = ResourceUtils.getDimen(R.dimen.dimen_0);
                    countTextWidth = ResourceUtils.getDimen(R.dimen.dimen_14);
                    vipDescMaxWidth = ResourceUtils.getDimen(R.dimen.dimen_600);
                    lineMargin = ResourceUtils.getDimen(R.dimen.dimen_8);
                    backgroundResId = R.drawable.vod_imp_vip_buy_ad_tips_bg;
                    countLineVisibility = VISIBLE;
                    break;
            }
        }
        boolean isFullScreenStatus = StatusManager.ScreenStatus.FULL_SCREEN == screenStatus;
        if (mAdContainer != null) {
            ViewGroup.LayoutParams params = mAdContainer.getLayoutParams();
            params.height = containerHeight;
            // containerPadding pads the left and right sides and gap pads the top and bottom; in
            // the mini window both use dimen_6, so all four sides match.
            mAdContainer.setPadding(containerPadding, gap, containerPadding, gap);
            mAdContainer.setLayoutParams(params);
            mAdContainer.setBackgroundResource(backgroundResId);
        }

        if (mAdCountLine != null) {
            mAdCountLine.setVisibility(countLineVisibility);
        }

        if (mAdCountNumTv != null) {
            // The cast needs the count number's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAdCountNumTv.getLayoutParams();
            params.rightMargin = lineMargin;
            mAdCountNumTv.setLayoutParams(params);
            mAdCountNumTv.setSingleStrWidth(countTextWidth);
        }

        if (mSkipAdCountNumTv != null) {
            mSkipAdCountNumTv.setSingleStrWidth(countTextWidth);
        }

        // These calls pass the field mScreenStatus, not the parameter; they match because initView
        // passes mScreenStatus in.
        adjustText(mAdTipTv, mScreenStatus);
        adjustText(mAdPressTv, mScreenStatus);
        adjustText(mAdCountSecondTv, mScreenStatus);
        adjustText(mSkipAdTipTv, mScreenStatus);
        adjustText(mSkipAdCountSecondTv, mScreenStatus);
        // The count number is recolored only in the mini window, where it gets the non-full-screen
        // color. In the other statuses it keeps the color from the layout and only the size
        // changes.
        adjustText(mAdCountNumTv, mScreenStatus, mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN);
        // The skip count number and the skip divider text are resized only, never recolored.
        adjustText(mSkipAdCountNumTv, mScreenStatus, false);
        adjustText(mAdSkipLine, mScreenStatus, false);

        // The key hint text and its icon are shown only in full screen.
        int visibility = isFullScreenStatus ? VISIBLE : GONE;
        if (mAdPressTv != null) {
            mAdPressTv.setVisibility(visibility);//全屏显示按键提示,小窗和半屏不显示
        }
        if (mAdEnterIcon != null) {
            mAdEnterIcon.setVisibility(visibility);//按键图标，同上
        }

        if (mAdTipTv != null) {
            // setAdTipMaxWidth sets this again after the text is assigned, possibly to a narrower
            // value.
            mAdTipTv.setMaxWidth(vipDescMaxWidth);
        }

    }

    /**
     * Text size is dimen_30 in full screen, dimen_18 in the mini window, and dimen_24 otherwise; a
     * null status keeps dimen_24. The color is applied only when checkTextColor is true: the CC
     * color resource in full screen, the FF one otherwise.
     */
    private void adjustText(TextView tv, StatusManager.ScreenStatus screenStatus, boolean checkTextColor) {
        int textSize = getDimen(R.dimen.dimen_24);
        int textColor = getResources().getColor(R.color.vod_imp_color_FFFFFFFF);
        if (screenStatus != null) {
            switch (screenStatus) {
                case FULL_SCREEN://全屏
                    textSize = getDimen(R.dimen.dimen_30);
                    break;
                case MINI_SCREEN://小窗
                    textSize = getDimen(R.dimen.dimen_18);
                    break;
                case DETAIL_SMALL_SCREEN:// 普通状态
                default:
                    textSize = getDimen(R.dimen.dimen_24);
                    break;
            }
            if (checkTextColor) {
                textColor = getResources().getColor(screenStatus == StatusManager.ScreenStatus.FULL_SCREEN ? R.color.vod_imp_color_CCFFFFFF : R.color.vod_imp_color_FFFFFFFF);
            }
        }
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (checkTextColor) {
                tv.setTextColor(textColor);
            }
        }
    }

    /**
     * Shorthand that always applies the status color as well as the size.
     */
    private void adjustText(TextView tv, StatusManager.ScreenStatus screenStatus) {
        adjustText(tv, screenStatus, true);
    }

    private boolean isValidText(String text) {
        // Treats null, empty and the literal string "null" as missing, so a serialized null never
        // reaches the screen.
        return !TextUtils.isEmpty(text) && !TextUtils.equals("null", text);
    }

    @Override
    public void setAdTip(VipPayDataInfo vipPayDataInfo) {
        StringBuilder spanTextBuilder = new StringBuilder();
        // Each flag falls back to false when no listener is set.
        boolean isCrossLicense = (mTipListener != null && mTipListener.isCrossLicense());
        LogUtil.d(TAG, "isCrossLicense:", isCrossLicense, "vipPayDataInfo:", vipPayDataInfo);
        boolean isCrossVipBuyTipsSwitchOn = mTipListener != null && mTipListener.isSupportCrossVip();
        boolean showVipTipDesc = mTipListener != null && mTipListener.isSupportVip();
        String localVipAdTipStr = "广告";
        // Shows only the plain "广告" label in three cases: a cross license without cross-VIP
        // support, the mini window, or no VIP support. A missing listener makes showVipTipDesc
        // false, so it always takes this branch.
        if ((isCrossLicense && !isCrossVipBuyTipsSwitchOn)
                || mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN
                || !showVipTipDesc) {// 跨域付费不支持尊享免广，就只显示广告字样  小窗不显示
            spanTextBuilder.append(localVipAdTipStr);
            mAdPressTv.setVisibility(View.GONE);
            mAdEnterIcon.setVisibility(View.GONE);
            mAdCountLine.setVisibility(View.GONE);
            // Recolors the count number to the status color, even outside the mini window where
            // adjustAdLayout left it alone.
            adjustText(mAdCountNumTv, mScreenStatus, true);
        } else {
            boolean hasAdTipTitle = vipPayDataInfo != null && isValidText(vipPayDataInfo.mDetailsVideoAdTitle);
            // Uses the server title when it is valid, otherwise the string resource.
            spanTextBuilder.append(hasAdTipTitle ? vipPayDataInfo.mDetailsVideoAdTitle : getContext().getResources().getString(R.string.vod_imp_short_screen_ad_tip));//设置广告或vip的提示文案
            boolean hasVipTipDesc = vipPayDataInfo != null && isValidText(vipPayDataInfo.promotionShortDesc);
            boolean isSinglePay = mTipListener != null && mTipListener.isSinglePay();
            LogUtil.d(TAG, "setAdTip isSinglePay:", isSinglePay);
            // Appends the promotion after a full-width comma only when it exists and the listener
            // does not report single pay; for example, title "A" with desc "B" gives "A，B".
            if (hasVipTipDesc && !isSinglePay) {
                spanTextBuilder.append("，");
                spanTextBuilder.append(vipPayDataInfo.promotionShortDesc);
            }
        }
        mAdTipTv.setText(spanTextBuilder);
        // Max width is recalculated on each call because the listener's open-screen-ad state can
        // change between calls.
        setAdTipMaxWidth();
        setExposureTag();
    }

    /**
     * The tag is only set in full screen with a listener present; otherwise any earlier tag stays
     * on the container.
     */
    private void setExposureTag() {
        if (mAdContainer != null
                && mTipListener != null
                && mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            mAdContainer.setTag(mTipListener.getExposureLogInfo());
        }
    }

    /**
     * Full screen gets dimen_920, reduced to dimen_736 while the listener reports an open-screen
     * ad. The mini window gets dimen_100, and detail or any other status gets dimen_600.
     */
    private void setAdTipMaxWidth() {
        int maxWidth;
        switch (mScreenStatus) {
            case MINI_SCREEN: //小窗状态
                maxWidth = ResourceUtils.getDimen(R.dimen.dimen_100);
                break;
            case FULL_SCREEN://全屏状态
                maxWidth = ResourceUtils.getDimen(R.dimen.dimen_920);
                if (mTipListener != null && mTipListener.isPlayOpenScreenAd()) {
                    //播放开屏广告，剩余空位变小
                    maxWidth = ResourceUtils.getDimen(R.dimen.dimen_736);
                }
                break;
            case DETAIL_SMALL_SCREEN://普通状态
            default:
                maxWidth = ResourceUtils.getDimen(R.dimen.dimen_600);
                break;
        }
        if (mAdTipTv != null) {
            mAdTipTv.setMaxWidth(maxWidth);
        }
    }

    /**
     * 仅返回广告提示文案
     */
    @Override
    public String getLogContentParam() {
        // Returns null before initTip. After that it passes the current tip text, or an empty
        // string, to VodLogReportUtils.getContentParam with null as the first argument.
        if (mAdTipTv == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(mAdTipTv.getText())) {
            result.append(mAdTipTv.getText());
        }
        return VodLogReportUtils.getContentParam(null, result.toString());
    }

    @Override
    public View getContainerView() {
        return mRootContainer;
    }

    private int getDimen(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    @Override
    public void updateAdCount(int adCount) {
        // Shows the container and the count with its unit text, and hides every skip widget, so
        // this call undoes an earlier skip display.
        mAdContainer.setVisibility(VISIBLE);
        // The same value goes to setText for display and to setNum for the widget's own width
        // handling.
        mAdCountNumTv.setText(String.valueOf(adCount));
        mAdCountNumTv.setNum(adCount);
        mAdCountNumTv.setVisibility(VISIBLE);
        mAdCountSecondTv.setVisibility(VISIBLE);
        mAdSkipLine.setVisibility(GONE);
        mSkipAdTipTv.setVisibility(GONE);
        mSkipAdCountNumTv.setVisibility(GONE);
        mSkipAdCountSecondTv.setVisibility(GONE);
        mIvRightKey.setVisibility(GONE);
    }

    @Override
    public void updateSkipAdCount(int adCount, int countSeconds) {
        // Updates the count only through setNum. It then shows the skip widgets, and the branch
        // below may hide the skip number again.
        mAdContainer.setVisibility(VISIBLE);
        mAdCountNumTv.setNum(adCount);
        mAdCountNumTv.setVisibility(VISIBLE);
        mAdCountSecondTv.setVisibility(VISIBLE);
        mSkipAdCountNumTv.setText(String.valueOf(countSeconds));
        mSkipAdCountNumTv.setNum(countSeconds);
        mSkipAdCountNumTv.setVisibility(VISIBLE);
        mSkipAdCountSecondTv.setVisibility(VISIBLE);
        mIvRightKey.setVisibility(VISIBLE);
        mAdSkipLine.setVisibility(VISIBLE);
        LogUtil.d(TAG, "updateSkipAdCount mScreenStatus:", mScreenStatus);
        // 全屏且倒计时未结束时显示跳过时间，其他情况不显示
        if (countSeconds >= 1 && mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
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

    /**
     * Has an empty body, so calling it has no effect on this view.
     */
    @Override
    public void attachView(View targetView) {

    }

    /**
     * Queried fresh on each setAdTip, setAdTipMaxWidth and setExposureTag call; results are never
     * cached.
     */
    public interface AdTipListener {
        boolean isSinglePay();

        boolean isPlayOpenScreenAd();

        boolean isCrossLicense();

        boolean isSupportCrossVip();

        boolean isSupportVip();

        CardExposureLog getExposureLogInfo();
    }

    @Override
    public View getView() {
        // Returns this RelativeLayout itself, so callers add the view directly rather than a
        // wrapper.
        return this;
    }

    @Override
    public int getViewType() {
        return 10;
    }

}
