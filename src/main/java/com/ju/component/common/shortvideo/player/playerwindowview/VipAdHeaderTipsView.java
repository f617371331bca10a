/*
 * Shows the VIP tip strip over the player: an ad countdown, an optional VIP skip-ad or promotion
 * line, a key hint and a preview-time notice, in small-window or full-screen form. setShowType
 * picks the mode, which sets the visibility, sizes and margins; the show* methods then fill in
 * text. setVipRightTip stores the tip that updateAdViewVisible reads on each countdown tick to
 * decide whether the VIP line, key hint and icon appear. Call setSingleDetail and setShowType
 * before the text methods, because both change what those methods display.
 */
package com.ju.component.common.shortvideo.player.playerwindowview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;

public class VipAdHeaderTipsView extends RelativeLayout {
    public static final int SMALL_SKIP_AD_TIP = 100;
    public static final int SMALL_PREVIEW_TIP = 101;
    public static final int FULL_SKIP_AD_TIP = 200;
    public static final int FULL_PREVIEW_TIP = 201;

    private static final String TAG = "VipAdHeaderTipsView";
    private RelativeLayout mAdTipContainer;
    /**
     * Last mode passed to setShowType; updateAdViewVisible reads it to hide the key hint in the
     * small modes.
     */
    private int mShowType = FULL_SKIP_AD_TIP;
    private ImageView mAdTipIcon;
    private TextView mTvPreviewTime;
    private TextView mTvPressKey;
    private ImageView mKeyIcon;
    private TextView mTvVipAd;
    private TextView mTvAdCountDown;
    private TextView mTvCanSkipAdCountDown;
    private ImageView mAdLine;

    /**
     * Set only by the known show types, and used for the sizes and margins chosen later.
     */
    private boolean mIsFullScreen = false;
    /**
     * Static, so every instance shares one buffer; showAdCountTip clears it before each rebuild.
     */
    public static final StringBuilder canSkipAdStr = new StringBuilder();
    public static final StringBuilder adStr = new StringBuilder();

    /**
     * Stored by setVipRightTip; empty or the literal "null" means no VIP line, which hides the
     * ad-time group.
     */
    private String mAdVipTip;
    /**
     * Read by the text methods only; setting it does not refresh text already shown.
     */
    private boolean isSingleDetail;

    public VipAdHeaderTipsView(Context context) {
        this(context, null);
    }

    public VipAdHeaderTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipAdHeaderTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_imp_vod_vip_ad_header_tips_view, this, true);
        mAdTipContainer = findViewById(R.id.vip_ad_tip_container);
        mAdTipIcon = findViewById(R.id.vip_ad_tip_icon);
        mTvPreviewTime = findViewById(R.id.tv_vip_ad_tip1);
        mTvPressKey = findViewById(R.id.tv_vip_ad_tip2);
        mTvVipAd = findViewById(R.id.tv_vip_ad_tip3);
        mKeyIcon = findViewById(R.id.ok_image);
        mTvAdCountDown = findViewById(R.id.ad_count_down_text);
        mTvCanSkipAdCountDown = findViewById(R.id.ad_can_skip_count_down_text);
        mAdLine = findViewById(R.id.ad_line);
    }

    /**
     * Unknown type values match no case, so the previous full-screen flag and visibilities stay as
     * they were before the sizes are reapplied.
     */
    public void setShowType(int type) {
        mShowType = type;
        switch (mShowType) {
            case SMALL_SKIP_AD_TIP:
            case SMALL_PREVIEW_TIP:
                mIsFullScreen = false;
                mTvPreviewTime.setVisibility(View.GONE);
                // Order matters: the group is hidden first and setAdTipVisible then shows the VIP
                // text, countdown and line again, so only the key hint, key icon and can-skip text
                // stay hidden.
                setAdTimeVisible(View.GONE);
                setAdTipVisible(View.VISIBLE);
                break;
            case FULL_SKIP_AD_TIP:
                mIsFullScreen = true;
                mTvPreviewTime.setVisibility(View.GONE);
                mTvPressKey.setText(getResources().getString(R.string.common_imp_click));
                setAdTimeVisible(View.VISIBLE);
                break;
            case FULL_PREVIEW_TIP:
                mIsFullScreen = true;
                mTvPreviewTime.setVisibility(View.VISIBLE);
                mTvPressKey.setText(getResources().getString(R.string.common_imp_click));
                setAdTimeVisible(View.VISIBLE);
                setAdTipVisible(View.GONE);
                mTvCanSkipAdCountDown.setVisibility(View.INVISIBLE);
                break;
        }
        configTipUI(mIsFullScreen);
        // Runs after configTipUI, so these sizes (dimen_30 or dimen_20) replace the ones
        // setTipTextSize just set.
        updateTextViewSize(mIsFullScreen);
    }

    private void updateTextViewSize(boolean isFullScreen) {
        final int textSize = isFullScreen ? getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30) : getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20);

        mTvPreviewTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPressKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvVipAd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvAdCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvCanSkipAdCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void setAdTimeVisible(final int visibility) {
        mTvPressKey.setVisibility(visibility);
        mKeyIcon.setVisibility(visibility);
        mTvVipAd.setVisibility(visibility);
        mTvAdCountDown.setVisibility(visibility);
        mAdLine.setVisibility(visibility);
        // The can-skip text becomes INVISIBLE, not GONE, so it keeps its space in the layout.
        if (visibility != View.VISIBLE) {
            mTvCanSkipAdCountDown.setVisibility(View.INVISIBLE);
        } else {
            mTvCanSkipAdCountDown.setVisibility(visibility);
        }
    }

    private void setAdTipVisible(int visible) {
        mTvVipAd.setVisibility(visible);
        mTvAdCountDown.setVisibility(visible);
        mAdLine.setVisibility(visible);
    }

    private void configTipUI(boolean isFullScreen) {
        setTipTextSize(isFullScreen);

        if (mAdTipContainer != null) {
            // Only the container's params are passed back through setLayoutParams; the other
            // params below are changed in place.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdTipContainer.getLayoutParams();
            params.height = isFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_80) : getResources().getDimensionPixelOffset(R.dimen.dimen_46);
            mAdTipContainer.setLayoutParams(params);
        }
        if (mAdLine != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdLine.getLayoutParams();
            params.height = isFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_30) : getResources().getDimensionPixelOffset(R.dimen.dimen_20);
        }
        if (mTvCanSkipAdCountDown != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvCanSkipAdCountDown.getLayoutParams();
            params.rightMargin = isFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_32) : getResources().getDimensionPixelOffset(R.dimen.dimen_21);
        }
        if (mAdTipIcon != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdTipIcon.getLayoutParams();
            params.leftMargin = isFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_20) : getResources().getDimensionPixelOffset(R.dimen.dimen_13);
        }

        if (mTvVipAd != null) {
            // Caps both long text lines at dimen_720 in full screen and at dimen_370 in the small
            // window.
            mTvVipAd.setMaxWidth(getResources().getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_720 : R.dimen.dimen_370));
        }
        if (mTvPreviewTime != null) {
            mTvPreviewTime.setMaxWidth(getResources().getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_720 : R.dimen.dimen_370));
        }
    }

    private void setTipTextSize(boolean isFullScreen) {
        final int textSize = isFullScreen ? getContext().getResources().getDimensionPixelSize(R.dimen.dimen_26) : getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);

        mTvPreviewTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPressKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvVipAd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvAdCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvCanSkipAdCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * In single-detail mode the VIP text always ends up visible with the given description, or the
     * default buy tip when that is empty, while the key hint stays hidden. Otherwise the promotion
     * text is added after a full-width comma. When the description is empty, the education text or
     * the default VIP tip is used instead.
     */
    public void showFullPreviewTip(String previewTimeStr, String tipDesc, final VipPayDataInfo promotionInfo, String vipEduText) {

        LogUtil.i(TAG, "showPreviewTip previewString:", previewTimeStr, "singlePreviewText:", tipDesc);

        String previewString = getContext().getString(R.string.common_imp_full_screen_preview_tip2, previewTimeStr);

        String vipTipDesc = tipDesc;
        if (isSingleDetail) {
            mTvVipAd.setVisibility(View.GONE);
            mTvPressKey.setVisibility(View.GONE);
            mKeyIcon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(vipTipDesc)) {
                vipTipDesc = getContext().getResources().getString(R.string.common_imp_full_screen_buy_tip);
            }
        } else {
            if (mTvVipAd != null) {
                // A promotion text equal to the literal "null" is treated as missing.
                if (!TextUtils.isEmpty(vipTipDesc) && (promotionInfo != null) && !TextUtils.isEmpty(promotionInfo.promotionShortDesc) && !"null".equals(promotionInfo.promotionShortDesc) && !isSingleDetail) {
                    vipTipDesc = vipTipDesc + "，" + promotionInfo.promotionShortDesc;
                }
            }
            if (TextUtils.isEmpty(vipTipDesc)) {
                if (!TextUtils.isEmpty(vipEduText)) {
                    vipTipDesc = getContext().getResources().getString(R.string.common_imp_full_screen_vip_tip_edu, vipEduText);
                } else {
                    vipTipDesc = getContext().getResources().getString(R.string.common_imp_full_screen_vip_tip);
                }
            }
        }
        if (mTvVipAd != null) {
            mTvVipAd.setText(vipTipDesc);
            mTvVipAd.setVisibility(View.VISIBLE);
        }
        if (mTvPreviewTime != null) {
            mTvPreviewTime.setText(previewString);
            mTvPreviewTime.setVisibility(View.VISIBLE);
        }
        if (mAdLine != null) {
            // The separator line is hidden because only the preview and VIP lines show here, with
            // no countdown.
            mAdLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one line as preview text, then "，" and the description if given, then "，" and the
     * promotion unless in single-detail mode; for example "P" + "，" + "D" + "，" + "S". It then
     * hides the VIP text, countdown and line.
     */
    public void showSmallPreviewTip(final String previewTime, final String singlePreviewDesc, final VipPayDataInfo promotionInfo) {
        if (mTvPreviewTime != null) {
            String previewText = getContext().getString(R.string.common_imp_small_screen_preview_tip, previewTime);
            String previewContent;
            if (!TextUtils.isEmpty(singlePreviewDesc)) {
                previewContent = previewText + "，" + singlePreviewDesc;
            } else {
                previewContent = previewText;
            }
            if ((promotionInfo != null) && !TextUtils.isEmpty(promotionInfo.promotionShortDesc) && !"null".equals(promotionInfo.promotionShortDesc) && !isSingleDetail) {
                previewContent += "，" + promotionInfo.promotionShortDesc;
            }
            mTvPreviewTime.setText(previewContent);
            mTvPreviewTime.setVisibility(View.VISIBLE);
        }
        setAdTipVisible(View.GONE);
    }

    /**
     * showAdCountTip runs first because it decides whether the can-skip text is visible; the text
     * is filled only when it is. A count of 0 switches to the string that has no number.
     */
    public void showFullAdCanSkipTip(int adDownCount, int adCanSkipDownCount) {
        LogUtil.d(TAG, "showFullAdCanSkipTip adCanSkipDownCount", adCanSkipDownCount);
        showAdCountTip(adDownCount);
        if (mTvCanSkipAdCountDown != null && mTvCanSkipAdCountDown.getVisibility() == View.VISIBLE) {
            String showText;
            if (adCanSkipDownCount != 0) {
                showText = getContext().getString(R.string.common_imp_full_screen_ad_can_skip_tip, adCanSkipDownCount);
            } else {
                showText = getContext().getString(R.string.common_imp_full_screen_ad_can_skip_tip2);
            }
            mTvCanSkipAdCountDown.setText(showText);
        }
    }

    public void showAdCountTip(int adDownCount) {
        LogUtil.d(TAG, "showAdCountTip, adDownCount=", adDownCount);
        // Recomputes visibilities from mAdVipTip first, so the branch below sees the current state
        // of the VIP text.
        updateAdViewVisible();
        if (mTvAdCountDown != null) {
            canSkipAdStr.delete(0, canSkipAdStr.length());
            // With no VIP text, the countdown reads "广告N秒" in the default color and the line is
            // hidden.
            if (mTvVipAd != null && mTvVipAd.getVisibility() != View.VISIBLE) {
                LogUtil.d(TAG, "showAdCountTip mTvVipAd not visible");
                if (mAdLine != null) {
                    mAdLine.setVisibility(View.GONE);
                }
                canSkipAdStr.append("广告").append(adDownCount).append("秒");
                mTvAdCountDown.setText(canSkipAdStr);
            } else {
                LogUtil.d(TAG, "showAdCountTip mTvVipAd is visible");
                if (mAdLine != null) {
                    mAdLine.setVisibility(View.VISIBLE);
                }
                canSkipAdStr.append(adDownCount);
                canSkipAdStr.append("秒");
                // The span covers the digits only: for 15 the buffer is "15秒" (length 3), so the
                // span runs from 3-2-1=0 to 3-1=2 and colors "15".
                int adDownCountLength = String.valueOf(adDownCount).length();
                if (canSkipAdStr != null && canSkipAdStr.length() >= adDownCountLength - 1) {
                    SpannableStringBuilder innerTitle = new SpannableStringBuilder(canSkipAdStr);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().
                            getResources().getColor(R.color.common_imp_color_ebbe93));
                    innerTitle.setSpan(redSpan, canSkipAdStr.length() - adDownCountLength - 1,
                            canSkipAdStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mTvAdCountDown.setText(innerTitle);
                }
            }
            mTvAdCountDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the ad-time group only when a VIP tip is stored. The small modes then hide the key
     * hint and icon again, and the icon and countdown margin follow the resulting VIP-text
     * visibility.
     */
    private void updateAdViewVisible() {
        if (!TextUtils.isEmpty(mAdVipTip) && !"null".equals(mAdVipTip)) {
            setAdTimeVisible(View.VISIBLE);
            if ((mShowType == SMALL_SKIP_AD_TIP) || (mShowType == SMALL_PREVIEW_TIP)) {
                mTvPressKey.setVisibility(View.GONE);
                mKeyIcon.setVisibility(View.GONE);
            }
            setVipIconVisible();
        } else {
            setAdTimeVisible(View.GONE);
            setVipIconVisible();
        }
    }

    /**
     * The VIP icon sits to the left of the countdown: with the VIP text visible the icon shows and
     * the margin shrinks to dimen_11. Without it the icon is hidden and the margin is dimen_32 in
     * full screen or dimen_21 in the small window.
     */
    private void setVipIconVisible() {
        if (mAdTipIcon != null) {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) mTvAdCountDown.getLayoutParams();
            //广告提示文案显示的时候，广告文案缩小marginleft，并显示icon
            if (mTvVipAd.getVisibility() == View.VISIBLE) {
                contentParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_11);
                mAdTipIcon.setVisibility(View.VISIBLE);
            } else {
                contentParams.leftMargin = mIsFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_32) : getResources().getDimensionPixelOffset(R.dimen.dimen_21);
                mAdTipIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Casts the view's text to String and returns "" when the view is absent.
     */
    public String getPreviewStr() {
        return mTvPreviewTime != null ? (String) mTvPreviewTime.getText() : "";
    }

    public void hidePressKeyTips() {
        if (mTvPressKey != null) {
            mTvPressKey.setVisibility(View.GONE);
        }
    }

    /**
     * Always stores the tip for later visibility checks. The text is replaced only when a
     * promotion object is given, the tip is non-empty and not "null", and the view is not in
     * single-detail mode; otherwise the previous text stays.
     */
    public void setVipRightTip(String normalUserSkipTips, final VipPayDataInfo promotionInfo) {
        mAdVipTip = normalUserSkipTips;
        LogUtil.d(TAG, "setVipRightTip normalUserSkipTips:", normalUserSkipTips);
        if (mTvVipAd != null) {
            if ((promotionInfo != null) && !TextUtils.isEmpty(normalUserSkipTips) && !"null".equals(normalUserSkipTips) && !isSingleDetail) {
                String vipRightTip = normalUserSkipTips;
                if (!TextUtils.isEmpty(promotionInfo.promotionShortDesc) && !"null".equals(promotionInfo.promotionShortDesc)) {
                    vipRightTip = vipRightTip + "，" + promotionInfo.promotionShortDesc;
                }
                mTvVipAd.setText(vipRightTip);
            }
        }
        updateAdViewVisible();
    }

    public void setSingleDetail(boolean singleDetail) {
        isSingleDetail = singleDetail;
    }
}
