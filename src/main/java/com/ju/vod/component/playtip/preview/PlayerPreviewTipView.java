/*
 * Shows a preview-time tip bubble in the player whose text, sizes, background and position depend
 * on the screen status given to initTip. initTip must run before any show call: it stores the
 * status, inflates the layout, finds the child views, switches off the text gradients in full
 * screen for titles that are not paid, wires the exposure reporter and places the bubble
 * top-right. showPreviewTip asks the optional PreviewTipListener whether the title is single-pay
 * or multi-pay, builds the matching prefix string, fills the two text views and then resizes the
 * container through adjustPreviewLayout. In full screen the listener's exposure log object is
 * tagged on the container, and getLogContentParam joins the texts currently set for reporting.
 */
package com.ju.vod.component.playtip.preview;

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
import com.ju.vod.component.buffer.VideoGradientTextView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.exposeLayput.BtnExposureReporter;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposureFrameLayoutContainer;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDataUtils;
import com.ju.vod.utils.VodLogReportUtils;

/**
 * @Desc: 试看提示气泡
 */
public class PlayerPreviewTipView extends RelativeLayout implements IPlayerPreviewTipView {
    private static final String TAG = "PlayerPreviewTipView";
    private final Context mContext;
    /**
     * Built once in the constructor with a fixed id; initView attaches it to the root container,
     * which also holds it as its reporter.
     */
    private final BtnExposureReporter mBtnExposureReporter;
    //容器
    private VodExposureFrameLayoutContainer             mRootContainer;
    private LinearLayout                                mPreviewContainer;
    private VideoGradientTextView                       mPreviewTimeTv;
    private ImageView                                   mPreviewEnterIcon;
    private VideoGradientTextView                       mPreviewVipTv;

    /**
     * Stays at the small-detail status until initTip overwrites it; every layout and text branch
     * reads this value.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    /**
     * May be null; each query checks for null and then treats every flag as false, so a missing
     * listener means a normal, non-4k, non-paid tip.
     */
    private PreviewTipListener mTipListener;

    public PlayerPreviewTipView(Context context) {
        this(context, null);
    }

    public PlayerPreviewTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerPreviewTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mBtnExposureReporter = new BtnExposureReporter(208004);
    }

    /**
     * Set this before initTip, because closeGradientTv reads the pay flags while initTip runs;
     * with no listener yet, full screen always loses its gradient.
     */
    public void setTipListener(PreviewTipListener listener) {
        mTipListener = listener;
    }

    /**
     *
     * @param screenStatus  决定layoutparams编写方式
     */
    @Override
    public void initTip(StatusManager.ScreenStatus screenStatus) {
        // The status is stored first because both initView (through closeGradientTv) and
        // adjustLayout read it.
        mScreenStatus = screenStatus;
        initView();
        adjustLayout();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_player_preview_header_tips, this, true);
        mRootContainer = (VodExposureFrameLayoutContainer) findViewById(R.id.root_container);
        mPreviewContainer = (LinearLayout) findViewById(R.id.content_container);
        mPreviewTimeTv = (VideoGradientTextView) findViewById(R.id.preview_time);
        mPreviewEnterIcon = (ImageView) findViewById(R.id.preview_ok_icon);

        mPreviewVipTv = (VideoGradientTextView) findViewById(R.id.preview_tip_tv);

        closeGradientTv();

        //init exposure
        mBtnExposureReporter.setContainerView(mRootContainer);
        mRootContainer.setReporter(mBtnExposureReporter);
    }

    //非付费片全屏时关闭渐变，文字改为白色
    private void closeGradientTv() {
        // Single-pay and multi-pay titles keep the gradient text in every screen status.
        if (mTipListener != null && (mTipListener.isSinglePayMedia() ||mTipListener.isMultiPayVideo())) {
            return;
        }
        if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            mPreviewTimeTv.setOpenGradient(false);
            mPreviewTimeTv.setTextColor(ResourceUtils.getColor(R.color.vod_imp_color_FFFFFF));
            mPreviewVipTv.setOpenGradient(false);
            mPreviewVipTv.setTextColor(ResourceUtils.getColor(R.color.vod_imp_color_FFFFFF));
        }
    }

    private void adjustLayout() {
        // These are FrameLayout params, so the gravity and margins apply only when the parent is a
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        int topMargin = 0;

        switch (mScreenStatus) {
            case DETAIL_SMALL_SCREEN:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_18);
                break;
            case FULL_SCREEN:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_40);
                break;
            case MINI_SCREEN:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_0);
                break;
            default:
                break;
        }
        params.topMargin = topMargin;
        // The right margin reuses the top margin, so the bubble sits the same distance from the
        // top and right edges; statuses not listed get 0 for both.
        params.rightMargin = topMargin;
        setLayoutParams(params);
    }

    /**
     * previewTip is used only by the single-pay path and vipBannerData only by the normal path.
     */
    public void showPreviewTip(int previewTime, String previewTip, VipPayDataInfo vipBannerData) {
        boolean isSinglePayMedia = mTipListener != null && mTipListener.isSinglePayMedia();
        boolean isMultiPayVideo = mTipListener != null && mTipListener.isMultiPayVideo();
        LogUtil.d(TAG, "showPreviewTip isSinglePayMedia:", isSinglePayMedia, "isMultiPayVideo:", isMultiPayVideo);
        if (isSinglePayMedia || isMultiPayVideo) {
            showPreviewSinglePayTip(getSinglePreviewTipPrefix(previewTime), previewTip);
        } else {
            showPreviewNormalTip(getPreviewTipPrefix(previewTime), vipBannerData);
        }
        //小窗不上报
        if (mTipListener != null && mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            // In other statuses the tag is left as it was, not cleared.
            mPreviewContainer.setTag(mTipListener.getExposureLogInfo());
        }
    }

    /**
     * In mini screen only the prefix shows; in small detail the prefix and the purchase text share
     * the first view while the second view is made visible with whatever text it had; in full
     * screen the prefix ends before the OK icon and the purchase text goes into the second view.
     * Other statuses change no text, and the icon is never hidden here.
     */
    public void showPreviewNormalTip(String previewStart, VipPayDataInfo vipBannerData) {
        if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
            mPreviewTimeTv.setText(previewStart);
            mPreviewVipTv.setVisibility(GONE);
        } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN){
            mPreviewTimeTv.setText(previewStart + getVipBuyTips(vipBannerData));
            mPreviewTimeTv.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_740));
            mPreviewVipTv.setVisibility(View.VISIBLE);
        }else if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            mPreviewTimeTv.setText(previewStart + "按");
            mPreviewEnterIcon.setVisibility(View.VISIBLE);
            mPreviewVipTv.setText(getVipBuyTips(vipBannerData));
            mPreviewVipTv.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_920));
            mPreviewVipTv.setVisibility(View.VISIBLE);
        }

        adjustPreviewLayout(mScreenStatus);
    }

    /**
     * Uses the banner tooltip unless it is missing, empty or "null", otherwise the default string;
     * a valid promotion text is appended after a full-width comma, for example tooltip "A" and
     * promotion "B" give "A，B".
     */
    private String getVipBuyTips(VipPayDataInfo vipBannerData) {
        String vipTips = (vipBannerData != null && isValidText(vipBannerData.detailTrailerTooltip)) ?
                vipBannerData.detailTrailerTooltip:ResourceUtils.getString(R.string.vod_imp_full_screen_vip_tip);
        StringBuilder strBuilder = new StringBuilder(vipTips);
        if (vipBannerData != null && isValidText(vipBannerData.promotionShortDesc)) {
            strBuilder.append("，").append(vipBannerData.promotionShortDesc);
        }
        return strBuilder.toString();
    }

    public void showPreviewSinglePayTip(String previewTipTxt, String rightTip) {
        LogUtil.i(TAG, "showPreviewSinglePayTip tipPrefix:", previewTipTxt, "previewTip:", rightTip);
        if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
            mPreviewTimeTv.setText(previewTipTxt);
            mPreviewEnterIcon.setVisibility(View.GONE);
            mPreviewVipTv.setVisibility(GONE);
        } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN){
            mPreviewTimeTv.setText(previewTipTxt);
            mPreviewEnterIcon.setVisibility(View.GONE);
            mPreviewVipTv.setVisibility(GONE);
        }else if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            mPreviewTimeTv.setText(previewTipTxt);
            mPreviewEnterIcon.setVisibility(View.GONE);
            mPreviewVipTv.setText(rightTip);
            mPreviewVipTv.setVisibility(View.VISIBLE);
            mPreviewVipTv.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_920));
        }
        adjustPreviewLayout(mScreenStatus);
    }

    /**
     * A 4k tip replaces the time-based string; outside mini screen a full-width comma is added
     * because purchase text follows the prefix, while mini screen shows the prefix alone.
     */
    private String getPreviewTipPrefix(int previewTime) {
        boolean is4kTip = mTipListener != null && mTipListener.needShowMango4kPreviewTip();
        String previewStart;
        if (is4kTip) {
            previewStart = ResourceUtils.getString(R.string.vod_imp_mango_4k_preview_tip);
        } else {
            previewStart = ResourceUtils.getString(R.string.vod_imp_small_screen_preview_tip,
                    VodDataUtils.convertPreviewTimeStr(previewTime));
        }
        boolean isMiniScreen = mScreenStatus != null && mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN;
        if (!isMiniScreen) {
            previewStart = previewStart + "，";
        }
        return previewStart;
    }

    /**
     * Outside full screen the second view is hidden, so the non-4k prefix carries its own call to
     * action, with wording chosen by the multi-pay flag; in full screen it ends with a comma
     * because rightTip follows in the second view.
     */
    private String getSinglePreviewTipPrefix(int previewTime) {
        boolean is4kTip = mTipListener != null && mTipListener.needShowMango4kPreviewTip();
        boolean isFullScreen = mScreenStatus != null && mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN;
        String previewStart;
        if (is4kTip) {
            if (isFullScreen) {
                previewStart = ResourceUtils.getString(R.string.vod_imp_mango_4k_preview_tip) + "，";
            } else {
                previewStart = ResourceUtils.getString(R.string.vod_imp_mango_4k_preview_tip);
            }

        } else {
            String timeStr = VodDataUtils.convertPreviewTimeStr(previewTime);
            if (isFullScreen) {
                previewStart = ResourceUtils.getString(R.string.vod_imp_small_screen_preview_tip, timeStr) + "，";
            } else {
                boolean isMulti = mTipListener != null && mTipListener.isMultiPayVideo();
                String temp = isMulti ? "，开通观看完整版" : "，购买单片观看完整版";
                previewStart = ResourceUtils.getString(R.string.vod_imp_small_screen_preview_tip, timeStr) + temp;
            }
        }
        return previewStart;
    }

    /**
     * 根据屏幕状态调整大小；
     */
    private void adjustPreviewLayout(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "adjustAdLayout:", screenStatus);

        // Only reachable when initTip was given null; nothing is resized then.
        if (screenStatus == null) {
            return;
        }
        int height = 0;
        int paddingLR = 0;
        int textSize = 0;
        int drawableRid = 0;

        // The default branch covers DETAIL_SMALL_SCREEN and any other status, so it shares the
        // full-screen background but uses the middle sizes.
        switch (screenStatus) {
            case FULL_SCREEN:
                height = ResourceUtils.getDimen(R.dimen.dimen_70);
                paddingLR = ResourceUtils.getDimen(R.dimen.dimen_36);
                textSize = ResourceUtils.getDimen(R.dimen.dimen_30);
                drawableRid = R.drawable.vod_imp_vip_buy_ad_tips_bg;
                break;
            case MINI_SCREEN:
                height = ResourceUtils.getDimen(R.dimen.dimen_27);
                paddingLR = ResourceUtils.getDimen(R.dimen.dimen_5);
                textSize = ResourceUtils.getDimen(R.dimen.dimen_18);
                drawableRid = R.drawable.vod_imp_bg_small_screen_preview_tip;
                break;
            default:
                height = ResourceUtils.getDimen(R.dimen.dimen_46);
                paddingLR = ResourceUtils.getDimen(R.dimen.dimen_16);
                textSize = ResourceUtils.getDimen(R.dimen.dimen_24);
                drawableRid = R.drawable.vod_imp_vip_buy_ad_tips_bg;
                break;
        }

        //调整相关参数动态配置
        if (mPreviewContainer != null) {
            ViewGroup.LayoutParams containerLP = mPreviewContainer.getLayoutParams();
            containerLP.height = height;
            mPreviewContainer.setPadding(paddingLR, 0, paddingLR, 0);
            mPreviewContainer.setLayoutParams(containerLP);
            mPreviewContainer.setBackgroundResource(drawableRid);
        }
        // Sizes are applied as raw pixels, matching the pixel values read from the dimension
        // resources.
        setTextSize(mPreviewTimeTv, textSize);
        setTextSize(mPreviewVipTv, textSize);
    }

    private void setTextSize(TextView textView, int textSize) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private boolean isValidText(String text) {
        // A literal "null" string counts as missing, the same as null or empty.
        return !TextUtils.isEmpty(text) && !TextUtils.equals("null", text);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 26;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public View getContainerView() {
        return mRootContainer;
    }

    /**
     * Returns null before initView; otherwise both texts are concatenated with no separator, and a
     * hidden second view still adds any text it holds.
     */
    @Override
    public String getLogContentParam() {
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
     * Supplied by the host: the two pay flags pick the tip path and the gradient rule, the 4k flag
     * replaces the time-based prefix, and the log info is tagged for full-screen exposure.
     */
    public interface PreviewTipListener {
        boolean isSinglePayMedia();
        boolean isMultiPayVideo();
        boolean needShowMango4kPreviewTip();
        CardExposureLog getExposureLogInfo();
    }
}
