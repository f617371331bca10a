/*
 * Builds an ad notice bar by inflating a layout into itself, then sizes and styles it for the
 * current screen status and fills in the countdown and skip-ad texts. initTip stores the status
 * and resizes the bar; updateCountDown or updateCrossLicenseCountDown then run on each tick, and
 * updateAdShowState stores a new status and resizes only while the member tip row is visible. The
 * stored mScreenStatus is shared state: the margins, text sizes and colours and the skip-ad
 * visibility rules read it instead of a parameter.
 */
package com.ju.md.common.adtip;

import android.content.Context;
import android.text.TextUtils;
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
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * 广告条
 */

public class ADTipView extends RelativeLayout implements IADTipView {
    public static final String TAG = "ADTipView";
    /**
     * Kept so getDimen and adjustText resolve resources through the manager for this same context.
     */
    private final Context mContext;
    private RelativeLayout mAdContainer;

    private View mVipTipContainer;
    private TextView mVipTipPrefix;
    private ImageView mVipTipImgPrefix;
    private TextView mVipTip;

    private View mCountDownLine;
    private TextView mCountDownPrefix;
    private DynamicNumWidthTextView mCountDown;
    private TextView mCountDownUnit;

    private TextView mSkipPrefix;
    private DynamicNumWidthTextView mSkipCountDown;
    private TextView mSkipCenter;
    private View mSkipIcon;
    private TextView mSkipSuffix;

    /**
     * Stays on the small detail screen until initTip or updateAdShowState replaces it.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    public ADTipView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating from the module's resource context lets the layout and its ids resolve from
        // this module's resources; because this view is the root, the inflated children are
        // attached to it.
        LayoutInflater inflater = LayoutInflater.from(MdCommonResourceManager.getContext(context));
        inflater.inflate(R.layout.md_common_mdcm_ui_view_ad_tip, this);
        mAdContainer = (RelativeLayout) findViewById(R.id.content_container);
        mVipTipContainer = findViewById(R.id.count_down_container);
        mVipTipPrefix = (TextView) findViewById(R.id.tv_vip_ad_count_down_prefix);
        mVipTipImgPrefix = (ImageView) findViewById(R.id.tv_ad_count_down_icon);
        mVipTip = (TextView) findViewById(R.id.tv_vip_ad_tip);

        mCountDownLine = findViewById(R.id.ad_count_down_line);
        mCountDownPrefix = (TextView) findViewById(R.id.tv_ad_count_down_prefix);
        mCountDown = (DynamicNumWidthTextView) findViewById(R.id.tv_ad_count_down);
        mCountDownUnit = (TextView) findViewById(R.id.tv_ad_count_down_unit);

        mSkipPrefix = (TextView) findViewById(R.id.tv_ad_count_down_skip_prefix);
        mSkipCountDown = (DynamicNumWidthTextView) findViewById(R.id.tv_ad_count_down_skip_time);
        mSkipCenter = (TextView) findViewById(R.id.tv_ad_count_down_skip_center);
        mSkipIcon = findViewById(R.id.tv_ad_count_down_skip_icon);
        mSkipSuffix = (TextView) findViewById(R.id.tv_ad_count_down_skip_suffix);
    }

    @Override
    public void initTip(StatusManager.ScreenStatus screenStatus) {
        // The field must be set before adjustAdLayout runs, because adjustLayout and adjustText
        // read mScreenStatus, not the argument.
        mScreenStatus = screenStatus;

        adjustAdLayout(screenStatus);
        adjustLayout();
    }

    private void adjustLayout() {
        // Building FrameLayout params means the bar expects a FrameLayout parent, where the
        // gravity pins it to the top-right corner.
        FrameLayout.LayoutParams lyp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lyp.gravity = Gravity.RIGHT | Gravity.TOP;

        LogUtil.i(TAG, "initView mScreenStatus:", mScreenStatus);
        int margins;
        // Only the small detail screen uses dimen_18; every other status uses dimen_40, and the
        // one value sets both the top and the right margin.
        switch (mScreenStatus) {
            case DETAIL_SMALL_SCREEN:
                margins = getDimen(R.dimen.dimen_18);
                break;
            default:
                margins = getDimen(R.dimen.dimen_40);
                break;
        }
        lyp.topMargin = margins;
        lyp.rightMargin = margins;
        ADTipView.this.setLayoutParams(lyp);
    }


    /**
     * Picks one of two dimension sets: the small detail screen gets the dimen_46 container height
     * with dimen_13 side padding, any other status dimen_84 with dimen_26; it then restyles every
     * text, caps the tip width and sets the digit slot width on both countdown views.
     */
    private void adjustAdLayout(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "adjustAdLayout:", screenStatus);

        adjustLayout();

        boolean hasVipTipPrefixImg = false;

        int adTipContainerHeight = 0;
        int adTipContainerHorizontalPadding = 0;
        int adTipContainerVerticalPadding = 0;
        int adTipTextMaxWidth = 0;
        int countDownMarginRight = 0;
        int countDownSingleNumWidth = 0;

        if (screenStatus != null) {
            switch (screenStatus) {
                case DETAIL_SMALL_SCREEN:
                    adTipContainerHeight = getDimen(R.dimen.dimen_46);
                    adTipContainerHorizontalPadding = getDimen(R.dimen.dimen_13);
                    adTipContainerVerticalPadding = getDimen(R.dimen.dimen_0);
                    adTipTextMaxWidth = getDimen(R.dimen.dimen_600);
                    countDownMarginRight = getDimen(R.dimen.dimen_8);
                    countDownSingleNumWidth = getDimen(R.dimen.dimen_14);
                    break;
                default:
                    adTipContainerHeight = getDimen(R.dimen.dimen_84);
                    adTipContainerHorizontalPadding = getDimen(R.dimen.dimen_26);
                    adTipContainerVerticalPadding = getDimen(R.dimen.dimen_0);
                    adTipTextMaxWidth = getDimen(R.dimen.dimen_920);
                    countDownMarginRight = getDimen(R.dimen.dimen_10);
                    countDownSingleNumWidth = getDimen(R.dimen.dimen_18);
                    break;
            }
        }

        // The member tip prefix text and its icon are shown for every status except the small
        // detail screen.
        hasVipTipPrefixImg = screenStatus != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

        if (mAdContainer != null) {
            ViewGroup.LayoutParams vLy = mAdContainer.getLayoutParams();
            vLy.height = adTipContainerHeight;
            mAdContainer.setPadding(adTipContainerHorizontalPadding,
                    adTipContainerVerticalPadding,
                    adTipContainerHorizontalPadding,
                    adTipContainerVerticalPadding);
            mAdContainer.setLayoutParams(vLy);
        }

        //倒计时标题
        adjustText(mVipTip, mScreenStatus);
        adjustText(mVipTipPrefix, mScreenStatus);
        //倒计时
        adjustText(mCountDownUnit, mScreenStatus);
        //跳过广告
        adjustText(mSkipSuffix, mScreenStatus);
        adjustText(mSkipCenter, mScreenStatus);
        //字号不设置颜色
        adjustText(mCountDown, mScreenStatus, false);
        adjustText(mSkipCountDown, mScreenStatus, false);
        adjustText(mSkipPrefix, mScreenStatus, false);
        adjustText(mCountDownPrefix, mScreenStatus, false);


        if (mVipTip != null) {
            mVipTip.setMaxWidth(adTipTextMaxWidth);
        }
        mVipTipPrefix.setVisibility(hasVipTipPrefixImg ? View.VISIBLE : View.GONE);
        mVipTipImgPrefix.setVisibility(hasVipTipPrefixImg ? View.VISIBLE : View.GONE);

        if (mCountDown != null) {
            // Casting to LinearLayout params assumes the countdown view sits inside a LinearLayout
            // in the inflated layout.
            LinearLayout.LayoutParams cyl = (LinearLayout.LayoutParams) mCountDown.getLayoutParams();
            cyl.rightMargin = countDownMarginRight;
            mCountDown.setLayoutParams(cyl);
            mCountDown.setSingleStrWidth(countDownSingleNumWidth);
        }

        // The skip countdown gets the same digit slot width as the main countdown.
        if (mSkipCountDown != null) {
            mSkipCountDown.setSingleStrWidth(countDownSingleNumWidth);
        }
    }

    /**
     * Text size is set in raw pixels, dimen_24 on the small detail screen and dimen_30 elsewhere;
     * with hasColor the colour is color_FFFFFFFF on the small screen and color_CCFFFFFF elsewhere.
     * A null status keeps dimen_24 and, with hasColor, the color_FFFFFFFF default.
     */
    private void adjustText(TextView textView, StatusManager.ScreenStatus screenStatus, boolean hasColor) {
        int textSize = getDimen(R.dimen.dimen_24);
        int textColor = MdCommonResourceManager.getResources(mContext).getColor(R.color.color_FFFFFFFF);
        if (screenStatus != null) {
            switch (screenStatus) {
                case DETAIL_SMALL_SCREEN:
                    textSize = getDimen(R.dimen.dimen_24);
                    break;
                default:
                    textSize = getDimen(R.dimen.dimen_30);
                    break;
            }
            if (hasColor) {
                textColor = MdCommonResourceManager.getResources(mContext)
                        .getColor((screenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN ? R.color.color_FFFFFFFF : R.color.color_CCFFFFFF));
            }
        }

        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (hasColor) {
                textView.setTextColor(textColor);
            }
        }
    }

    /**
     * Recomputes only the tip text cap from mScreenStatus, with the same dimen_600 or dimen_920
     * choice as adjustAdLayout.
     */
    private void setAdTipMaxWidth() {
        int adTipTextMaxWidth = 0;
        switch (mScreenStatus) {
            case DETAIL_SMALL_SCREEN:
                adTipTextMaxWidth = getDimen(R.dimen.dimen_600);
                break;
            default:
                adTipTextMaxWidth = getDimen(R.dimen.dimen_920);
                break;

        }
        if (mVipTip != null) {
            mVipTip.setMaxWidth(adTipTextMaxWidth);
        }
    }

    private void adjustText(TextView textView, StatusManager.ScreenStatus screenStatus) {
        adjustText(textView, screenStatus, true);
    }

    /**
     * 显示会员广告提示及倒计时，副标题非空时以逗号拼接在标题后
     */
    @Override
    public void updateCountDown(String title, String subTitle, String countDownTime,
                                int skipADTime, boolean needShowSkipAd, boolean is) {
        // Shows the member tip row and hides the plain ad prefix, the reverse of the cross-license
        // layout.
        mVipTipContainer.setVisibility(View.VISIBLE);
        mCountDownLine.setVisibility(View.VISIBLE);
        mCountDownUnit.setVisibility(View.VISIBLE);
        mCountDownPrefix.setVisibility(View.GONE);

        // With title "A" and subTitle "B" the text is "A，B"; with a null or empty subTitle it is
        // just "A".
        String tipText = !TextUtils.isEmpty(subTitle) ? (title + "，" + subTitle) : title;
        mVipTip.setText(tipText);
        showADCountDown(countDownTime, skipADTime, needShowSkipAd);
    }


    @Override
    public void updateCrossLicenseCountDown(String countDownTime, int skipADTime, boolean needShowSkipAd) {
        // Hides the member tip row and divider and shows the fixed "广告" prefix instead; with the
        // tip row hidden, later updateAdShowState calls store the status but do not resize the
        // bar.
        mVipTipContainer.setVisibility(View.GONE);
        mCountDownLine.setVisibility(View.GONE);
        mCountDownPrefix.setVisibility(View.VISIBLE);
        mCountDownUnit.setVisibility(View.VISIBLE);
        mCountDownPrefix.setText("广告");

        showADCountDown(countDownTime, skipADTime, needShowSkipAd);
    }

    /**
     * Skip-ad controls show only in FULL_SCREEN with needSkipCountDown true; otherwise all five
     * are hidden.
     */
    private void showADCountDown(String countDownTime, int skipADTime, boolean needSkipCountDown) {
        mCountDown.setText(countDownTime);
        if (needSkipCountDown) {
            // With skipADTime 5 the number 5 and the text "秒后按" are shown; at 0 or below the
            // number is hidden and the text becomes "按".
            if (skipADTime > 0) {
                mSkipCountDown.setText(String.valueOf(skipADTime));
                // Even with time left, the skip number is made visible only in full screen, and
                // the branch below hides it again for other statuses.
                if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                    mSkipCountDown.setVisibility(View.VISIBLE);
                }
                mSkipCenter.setText("秒后按");
            } else {
                mSkipCountDown.setVisibility(View.GONE);
                mSkipCenter.setText("按");
            }
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                mSkipPrefix.setVisibility(View.VISIBLE);
                mSkipCenter.setVisibility(View.VISIBLE);
                mSkipIcon.setVisibility(View.VISIBLE);
                mSkipSuffix.setVisibility(View.VISIBLE);
            } else {
                mSkipPrefix.setVisibility(View.GONE);
                mSkipCountDown.setVisibility(View.GONE);
                mSkipCenter.setVisibility(View.GONE);
                mSkipIcon.setVisibility(View.GONE);
                mSkipSuffix.setVisibility(View.GONE);
            }
        } else {
            mSkipPrefix.setVisibility(View.GONE);
            mSkipCountDown.setVisibility(View.GONE);
            mSkipCenter.setVisibility(View.GONE);
            mSkipIcon.setVisibility(View.GONE);
            mSkipSuffix.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateAdShowState(StatusManager.ScreenStatus screenStatus) {
        LogUtil.i(TAG, "updateAdShowState: screenStatus=", screenStatus);
        // The status is always stored, so the next countdown update applies the matching skip
        // rules, but the layout is only redone while the member tip row is visible, that is after
        // updateCountDown rather than the cross-license variant.
        mScreenStatus = screenStatus;
        if (mVipTipContainer.getVisibility() == View.VISIBLE) {
            setAdTipMaxWidth();
            adjustAdLayout(screenStatus);
            adjustLayout();
        }
    }

    /**
     * Pixel offset of a dimension resource from the manager's Resources for the stored context,
     * truncated to an int.
     */
    private int getDimen(int id) {
        return MdCommonResourceManager.getResources(mContext).getDimensionPixelOffset(id);
    }
}
