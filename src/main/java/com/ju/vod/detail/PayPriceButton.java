/*
 * Custom focusable purchase button that turns a PriceData model into a main price line, an
 * optional second line, a pay icon and a VIP bubble. setPriceData derives both texts from the
 * button type held in mBtnType and decides the bubble. It then hands off to the boolean
 * setPriceTitle, which lays out the text, picks the icon and styles the second line. The other
 * setPriceTitle overloads and showDefaultPrice enter the same layout step with ready-made text.
 * Set the type before any price data, since both text and icon depend on it; focus changes re-pick
 * the icon and toggle a marquee.
 */
package com.ju.vod.detail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;
import com.ju.vod.utils.ResourceUtils;

public class PayPriceButton extends VodFocusRelativeLayout {
    public static final String TAG = "PayPriceButton";

    /**
     * 普通视频（单个视频）
     */
    public static final String BTN_TYPE_SINGLE_VIDEO = "btn_type_single_video";
    /**
     * 提前购
     */
    public static final String BTN_TYPE_PRE_PURCHASE = "btn_type_pre_purchase";
    /**
     * 剧集中的赠送阶段
     */
    public static final String BTN_TYPE_MULTI_VIDEO_WITH_GIFT = "btn_type_multi_video_with_gift";
    /**
     * 剧集中的非赠送阶段或整条剧集
     */
    public static final String BTN_TYPE_MULTI_VIDEO_NO_GIFT = "btn_type_multi_video_no_gift";
    /**
     * 竖版短剧
     */
    public static final String BTN_TYPE_MINI_VIDEO = "btn_type_mini_video";

    private TextView mMainTv;
    private TextView mSubTv;
    private TextView mBubbleTv;
    private ImageView mIconIv;
    /**
     * Current button type, one of the BTN_TYPE_ constants; it is single video after construction
     * and after reset, and it steers the main text, sub text and icon choice.
     */
    private String mBtnType;

    public PayPriceButton(Context context) {
        this(context, null);
    }

    public PayPriceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPriceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_video_detail_pay_price_button, this, true);
        mBubbleTv = findViewById(R.id.price_button_bubble_tv);
        mIconIv = findViewById(R.id.price_button_icon);
        mMainTv = findViewById(R.id.price_button_main_title);
        mSubTv = findViewById(R.id.price_button_sub_title);
        mBtnType = BTN_TYPE_SINGLE_VIDEO;
    }

    /**
     * Only stores the type and redraws nothing, so it must come before setPriceData or
     * setPriceTitle for the new type to show.
     */
    public void setBtnType(String btnType) {
        mBtnType = btnType;
    }

    public String getBtnType() {
        return mBtnType;
    }

    /**
     * 根据传入的priceData设置价格显示
     *
     * @param priceData 价格显示model
     */
    public void setPriceData(PriceData priceData) {
        // A null model leaves the current texts, icon and bubble as they are.
        if (priceData == null) {
            LogUtil.i(TAG, "setPriceData error: null priceData");
            return;
        }
        String mainPrice = getPriceMainText(priceData);
        String subPrice = getPriceSubText(priceData);
        // The bubble is decided before layout and can only show when a sub line exists.
        setVipBubbleDesc(priceData, TextUtils.isEmpty(subPrice));
        setPriceTitle(mainPrice, subPrice, priceData.isRelativeVipUser);
    }

    private String getPriceMainText(PriceData priceData) {
        // Mini videos always show a fixed buy label and ignore price fields. Otherwise a non-empty
        // productPrice gives the formatted fee, a space and buyDesc, and with no price a generic
        // buy-this label is used.
        if (TextUtils.equals(mBtnType, BTN_TYPE_MINI_VIDEO)) {
            return ResourceUtils.getString(R.string.vod_imp_mini_short_video_button_buy);
        }
        if (priceData != null && !TextUtils.isEmpty(priceData.productPrice)) {
            return ResourceUtils.getString(R.string.vod_imp_detail_movie_buy_butt_fee, priceData.productPrice) + " " + priceData.buyDesc;
        }
        return ResourceUtils.getString(R.string.vod_imp_single_button_buy_this_tip);
    }

    private String getPriceSubText(PriceData priceData) {
        if (priceData == null) {
            return "";
        }
        // Mini videos use discountDesc as is; when it is empty the sub line is hidden later.
        if (TextUtils.equals(mBtnType, BTN_TYPE_MINI_VIDEO)) {
            return priceData.discountDesc;
        }
        // Without a second price there is no sub line, so the main text becomes the single centred
        // line with the pay icon.
        if (TextUtils.isEmpty(priceData.subProductPrice)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // VIP-related users get an original-price label plus the fee, which setPriceTitle later
        // strikes through. Other users get the VIP promotion text, a space, then the formatted
        // subProductPrice.
        if (priceData.isRelativeVipUser) {
            stringBuilder.append(ResourceUtils.getString(R.string.vod_imp_single_button_buy_original_price));
            stringBuilder.append(" ");
            stringBuilder.append(ResourceUtils.getString(R.string.vod_imp_detail_movie_buy_butt_fee, priceData.subProductPrice));
        } else {
            stringBuilder.append(priceData.vipPromotionDesc);
            stringBuilder.append(" ");
            stringBuilder.append(ResourceUtils.getString(R.string.vod_imp_detail_movie_buy_butt_fee, priceData.subProductPrice));
        }
        return stringBuilder.toString();
    }

    /**
     * 仅展示非会员对应价格时展示icon，否则隐藏
     *
     * @param isNonVipUser 是否非会员
     */
    private void showPayIcon(boolean isNonVipUser) {
        // Callers pass true when the sub line is empty, meaning only one price is shown.
        if (!isNonVipUser) {
            mIconIv.setVisibility(GONE);
            return;
        }
        int resId;
        // Pre-purchase and gift-stage buttons share one icon pair, and every other type uses a
        // mini-video or coupon pair. In each case the focused variant follows the current focus,
        // so the icon has to be re-picked whenever focus changes.
        if (TextUtils.equals(mBtnType, BTN_TYPE_PRE_PURCHASE) || TextUtils.equals(mBtnType, BTN_TYPE_MULTI_VIDEO_WITH_GIFT)) {
            resId = isFocused() ? R.drawable.vod_imp_btn_pre_purchase_icon_focus : R.drawable.vod_imp_btn_pre_purchase_icon;
        } else {
            if (isFocused()) {
                resId = TextUtils.equals(mBtnType, BTN_TYPE_MINI_VIDEO) ? R.drawable.vod_imp_ic_mini_short_video_buy_vip : R.drawable.vod_imp_ic_coupon_vip;
            } else {
                resId = TextUtils.equals(mBtnType, BTN_TYPE_MINI_VIDEO) ? R.drawable.vod_imp_ic_mini_short_video_buy : R.drawable.vod_imp_ic_coupon;
            }
        }

        mIconIv.setImageDrawable(ResourceUtils.getDrawable(resId));
        mIconIv.setVisibility(VISIBLE);
    }

    /**
     * 展示默认的购买文案
     */
    public void showDefaultPrice() {
        String mainText = ResourceUtils.getString(TextUtils.equals(mBtnType, BTN_TYPE_MINI_VIDEO) ? R.string.vod_imp_mini_short_video_button_buy : R.string.vod_imp_single_button_buy);
        String subText = "";
        setPriceTitle(mainText, subText, false);
    }

    /**
     * 设置价格数据
     *
     * @param mainText 按钮文字
     * @param subText  副标题按钮文字
     */
    public void setPriceTitle(String mainText, String subText) {
        // This overload never touches the bubble or the strike-through.
        boolean subTextIsEmpty = TextUtils.isEmpty(subText);
        // 用户仅非会员对应价格时才需要展示按钮内的icon
        showPayIcon(subTextIsEmpty);
        // 仅在只有主文案（单个支付价格）展示时居中展示
        RelativeLayout.LayoutParams mainTvlayoutParams = (RelativeLayout.LayoutParams) mMainTv.getLayoutParams();
        // The smaller top margin is used when there is no sub line, keeping the single main line
        // centred; the larger one applies when both lines show.
        mainTvlayoutParams.topMargin = ResourceUtils.getDimen(subTextIsEmpty ? R.dimen.dimen_14 : R.dimen.dimen_28);
        mMainTv.setLayoutParams(mainTvlayoutParams);

        mMainTv.setText(mainText);
        mMainTv.setVisibility(VISIBLE);
        mSubTv.setText(subText);
        mSubTv.setVisibility(subTextIsEmpty ? GONE : VISIBLE);
        // Makes the whole button visible again; reset hides only the children, never the button
        // itself.
        this.setVisibility(VISIBLE);
    }

    /**
     * 设置价格数据
     *
     * @param mainText  按钮文字
     * @param subText   副标题按钮文字
     * @param priceData bubble和vip展示状态用到
     */
    public void setPriceTitle(String mainText, String subText, PriceData priceData) {
        // A null priceData hides the bubble and means no strike-through.
        setVipBubbleDesc(priceData, TextUtils.isEmpty(subText));
        setPriceTitle(mainText, subText, priceData != null && priceData.isRelativeVipUser);
    }

    public void setPriceTitle(String mainText, String subText, boolean isRelativeVipUser) {
        boolean subTextIsEmpty = TextUtils.isEmpty(subText);
        // 用户仅非会员对应价格时才需要展示按钮内的icon
        showPayIcon(subTextIsEmpty);
        // 仅在只有主文案（单个支付价格）展示时居中展示
        RelativeLayout.LayoutParams mainTvlayoutParams = (RelativeLayout.LayoutParams) mMainTv.getLayoutParams();
        mainTvlayoutParams.topMargin = ResourceUtils.getDimen(subTextIsEmpty ? R.dimen.dimen_14 : R.dimen.dimen_28);
        mMainTv.setLayoutParams(mainTvlayoutParams);

        mMainTv.setText(mainText);
        mMainTv.setVisibility(VISIBLE);

        //会员价相关删除线及颜色
        if (isRelativeVipUser) {
            // The strike-through flag is OR-ed in or masked out so the sub line's other paint
            // flags stay as they were, and the colour selector switches along with it.
            mSubTv.setPaintFlags(mSubTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_origin_btn_text_selector));
        } else {
            mSubTv.setPaintFlags(mSubTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_btn_text_selector));
        }
        // 副文案为空时隐藏副标题
        mSubTv.setText(subText);
        mSubTv.setVisibility(TextUtils.isEmpty(subText) ? GONE : VISIBLE);
        this.setVisibility(VISIBLE);
    }

    private void setVipBubbleDesc(PriceData priceData, boolean subTextIsEmpty) {
        boolean hide = true;
        // The bubble needs all four: a model, a VIP-related user, non-empty bubble text and a sub
        // line. Missing any one hides it.
        if (priceData != null && priceData.isRelativeVipUser && !TextUtils.isEmpty(priceData.bubbleDesc) && !subTextIsEmpty) {
            hide = false;
            mBubbleTv.setText(priceData.bubbleDesc);
            mBubbleTv.setVisibility(VISIBLE);
        }
        if (hide) {
            mBubbleTv.setVisibility(GONE);
        }
    }

    public String getSubtext() {
        // Text counts only while the view is visible, so a hidden or reset line reads as empty
        // even though its text is still set.
        return mSubTv != null && mSubTv.getVisibility() == VISIBLE ? mSubTv.getText().toString() : "";
    }

    public String getMainText() {
        return mMainTv != null && mMainTv.getVisibility() == VISIBLE ? mMainTv.getText().toString() : "";
    }

    public String getButtonText() {
        String mainText = getMainText();
        // Falls back to the sub line when the main line is hidden or empty.
        if (TextUtils.isEmpty(mainText)) {
            return getSubtext();
        }
        return mainText;
    }

    /**
     * 重置按钮类型并隐藏所有子视图
     */
    public void reset() {
        // Texts are not cleared here; they stay until the next setPriceTitle call makes the views
        // visible again.
        mBtnType = BTN_TYPE_SINGLE_VIDEO;
        if (mMainTv != null) {
            mMainTv.setVisibility(GONE);
        }
        if (mSubTv != null) {
            mSubTv.setVisibility(GONE);
        }
        if (mIconIv != null) {
            mIconIv.setVisibility(GONE);
        }
        if (mBubbleTv != null) {
            mBubbleTv.setVisibility(GONE);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mMainTv != null) {
            // Selecting the main text while focused lets the marquee scroll, and the -1 repeat
            // limit keeps it scrolling without end; losing focus truncates with an ellipsis.
            mMainTv.setSelected(gainFocus);
            mMainTv.setEllipsize(gainFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            mMainTv.setMarqueeRepeatLimit(-1);
        }
        boolean hasMainText = mMainTv != null && mMainTv.getVisibility() == VISIBLE;
        boolean hasSubText = mSubTv != null && mSubTv.getVisibility() == VISIBLE;
        // The icon is shown only in the single-line state, so only then is it redrawn with its
        // focused or unfocused variant. When a sub line shows, the icon stays hidden.
        if (hasMainText && !hasSubText) {
            showPayIcon(true);
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        Object tag = getTag();
        // A CardExposureLog set as the view tag is wrapped for exposure reporting; any other tag
        // falls back to the parent's data.
        if (tag instanceof CardExposureLog) {
            return new CardExposureInfo(((CardExposureLog) tag));
        }
        LogUtil.i(TAG, "getExposureData: not CardExposureLog");
        return super.getExposureData();
    }
}
