/*
 * Shows a focusable purchase button whose main title and optional subtitle come from a
 * FeeDetailBean. The constructor inflates the layout and caches the child views, which the other
 * methods then use. setSingleData picks one of three displays in order of priority: a positive
 * time-limited discount, then the first activity discount, then the plain price. It finishes
 * through showSingleDetailBtn, which swaps the ticket icon for the subtitle and moves the title.
 * Strike-through and colour are set on the subtitle view itself and stay there until the next call
 * changes them, so each branch sets them again.
 */
package com.ju.vod.main.detail.widget.sportdetail.view;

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
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.view.exposure.IExposureInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;
import com.ju.vod.main.utils.VodMiddlewareUtil;

import java.util.List;

public class SinglePayButton extends VodFocusRelativeLayout {
    public static final String TAG = "SinglePayButton";
    private TextView mBuyMainTv;
    private TextView mPriceSubTv;
    private ImageView mTicketIcon;
    private TextView mTvBubble;

    public SinglePayButton(Context context) {
        this(context, null);
    }

    public SinglePayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this button, and
     * then looks up the four views by id.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vod_imp_view_layout_sport_detail_single_pay_button,
                this, true);

        mTvBubble = findViewById(R.id.text_variable_bubble);
        mTicketIcon = findViewById(R.id.icon_variable);
        mBuyMainTv = findViewById(R.id.text_variable_main_title);
        mPriceSubTv = findViewById(R.id.text_variable_sub_title);
    }

    //默认显示ICON和主标题
    public void setViewDefault() {
        if (mTicketIcon != null) {
            mTicketIcon.setVisibility(VISIBLE);
        }

        if (mBuyMainTv != null) {
            mBuyMainTv.setVisibility(VISIBLE);
        }
    }

    /**
     * A null bean is logged and leaves every view unchanged. A discount that equals the full price
     * falls back to the plain-price display through the two helper checks.
     */
    public void setSingleData(FeeDetailBean feeDetailBean) {
        if (feeDetailBean == null) {
            LogUtil.i(TAG, " ***** setSingleData  feeDetailBean == null ****** ");
            return;
        }

        String mainText = getStringRes(R.string.vod_imp_single_button_buy_this_tip);

        FeeDetailBean.DiscountInfoBean discountInfoBean = feeDetailBean.getDiscountInfo();
        FeeDetailBean.PriceInfoBean priceInfoBean = feeDetailBean.getPriceInfo();
        FeeDetailBean.ActivityInfoBean activityInfoBean
                = getActivityInfoBean(feeDetailBean.getActivityDiscountInfoList());

        String subText = "";
        // Taken only when the discount price is positive. If it equals the full price (for example
        // both 500), the helper has already drawn the plain price and returns true, so the method
        // stops here.
        if (discountInfoBean != null && discountInfoBean.getDiscountPrice() > 0) {
            if (isValidDiscountPrice(discountInfoBean, priceInfoBean)) {
                return;
            }
            //存在限时优惠
            mainText = getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee,
                    VodMiddlewareUtil.formatMoney2Yuan(discountInfoBean.getDiscountPrice()));
            // With no price info the subtitle stays empty, so showSingleDetailBtn shows the icon
            // and only the discounted main title.
            if (priceInfoBean != null) {
                if (!TextUtils.isEmpty(priceInfoBean.getBuyDesc())) {
                    mainText += (" " + priceInfoBean.getBuyDesc());
                } else {
                    mainText += (" " + getStringRes(R.string.vod_imp_single_button_buy_this_tip));
                }
                // The original price is shown struck through only when it is positive. The bubble
                // is made visible only when a bubble description exists.
                if (priceInfoBean.getPrice() > 0) {
                    subText = getStringRes(R.string.vod_imp_single_button_buy_original_price) + " "
                            + getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee,
                            VodMiddlewareUtil.formatMoney2Yuan(priceInfoBean.getPrice()));
                    //设置中划线
                    mPriceSubTv.setPaintFlags(mPriceSubTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mPriceSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_origin_btn_text_selector));
                    if (!TextUtils.isEmpty(priceInfoBean.getBubbleDesc())) {
                        mTvBubble.setVisibility(VISIBLE);
                        mTvBubble.setText(priceInfoBean.getBubbleDesc());
                    }
                }
            }
        } else if (activityInfoBean != null && activityInfoBean.getDiscountPrice() > 0) {
            if (isValidActivityPrice(activityInfoBean, priceInfoBean)) {
                return;
            }
            //存在活动优惠
            if (priceInfoBean != null) {
                mainText = getActivityInfoMainText(priceInfoBean);
                if (!TextUtils.isEmpty(priceInfoBean.getVipPromotionDesc())) {
                    subText = priceInfoBean.getVipPromotionDesc();
                } else {
                    subText = getStringRes(R.string.vod_imp_single_button_vip_price_tip);
                }
            }
            subText += (" " + getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee,
                    VodMiddlewareUtil.formatMoney2Yuan(activityInfoBean.getDiscountPrice())));
            // Clears any strike-through left on the view by an earlier discount display, so the
            // activity price is not shown crossed out.
            mPriceSubTv.setPaintFlags(mPriceSubTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            mPriceSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_btn_text_selector));
        } else {
            //显示原价
            mainText = getPriceMainText(priceInfoBean);
            mPriceSubTv.setPaintFlags(mPriceSubTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            mPriceSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_btn_text_selector));
        }
        showSingleDetailBtn(mainText, subText);
    }

    /**
     * Returns true when the discount equals the full price, after drawing the plain-price button
     * with an empty subtitle. A true result tells the caller the button is already drawn, not that
     * the discount applies.
     */
    private boolean isValidDiscountPrice(FeeDetailBean.DiscountInfoBean discountInfoBean
            , FeeDetailBean.PriceInfoBean priceInfoBean) {
        if (discountInfoBean != null && priceInfoBean != null
                && discountInfoBean.getDiscountPrice() == priceInfoBean.getPrice()) {
            String mainText = getPriceMainText(priceInfoBean);
            mPriceSubTv.setPaintFlags(mPriceSubTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            mPriceSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_btn_text_selector));
            showSingleDetailBtn(mainText, "");
            return true;
        }
        return false;
    }

    /**
     * Works like the discount check, but compares the activity price with the full price.
     */
    private boolean isValidActivityPrice(FeeDetailBean.ActivityInfoBean activityInfoBean
            , FeeDetailBean.PriceInfoBean priceInfoBean) {
        if (activityInfoBean != null && priceInfoBean != null
                && activityInfoBean.getDiscountPrice() == priceInfoBean.getPrice()) {
            String mainText = getPriceMainText(priceInfoBean);
            mPriceSubTv.setPaintFlags(mPriceSubTv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            mPriceSubTv.setTextColor(getResources().getColorStateList(R.color.vod_imp_color_single_btn_text_selector));
            showSingleDetailBtn(mainText, "");
            return true;
        }
        return false;
    }

    /**
     * Puts the full price in the main title when it is positive. Unlike getPriceMainText, it
     * appends the buy description or tip whether or not the price is positive.
     */
    private String getActivityInfoMainText(FeeDetailBean.PriceInfoBean priceInfoBean) {
        String mainText = getStringRes(R.string.vod_imp_single_button_buy_this_tip);
        if (priceInfoBean == null) {
            return mainText;
        }
        if (priceInfoBean.getPrice() > 0) {
            mainText = getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee,
                    VodMiddlewareUtil.formatMoney2Yuan(priceInfoBean.getPrice()));
        }
        if (!TextUtils.isEmpty(priceInfoBean.getBuyDesc())) {
            mainText += (" " + priceInfoBean.getBuyDesc());
        } else {
            mainText += (" " + getStringRes(R.string.vod_imp_single_button_buy_this_tip));
        }
        return mainText;
    }

    /**
     * Returns only the default tip when there is no price info or the price is not positive.
     * Otherwise it returns the formatted price plus the buy description, or the tip when the
     * description is empty.
     */
    private String getPriceMainText(FeeDetailBean.PriceInfoBean priceInfoBean) {
        String mainText = getStringRes(R.string.vod_imp_single_button_buy_this_tip);
        if (priceInfoBean != null && priceInfoBean.getPrice() > 0) {
            mainText = getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee,
                    VodMiddlewareUtil.formatMoney2Yuan(priceInfoBean.getPrice()));
            if (!TextUtils.isEmpty(priceInfoBean.getBuyDesc())) {
                mainText += (" " + priceInfoBean.getBuyDesc());
            } else {
                mainText += (" " + getStringRes(R.string.vod_imp_single_button_buy_this_tip));
            }
        }
        return mainText;
    }

    /**
     * Returns null for a null or empty list. Otherwise only the first entry is used, and any later
     * ones are ignored.
     */
    private FeeDetailBean.ActivityInfoBean getActivityInfoBean(List<FeeDetailBean.ActivityInfoBean> activityInfoBeans) {
        FeeDetailBean.ActivityInfoBean activityInfoBean = null;
        if (activityInfoBeans != null && activityInfoBeans.size() > 0) {
            activityInfoBean = activityInfoBeans.get(0);
        }
        return activityInfoBean;
    }

    /**
     * An empty or null subtitle gives a dimen_14 title margin, a visible icon and a hidden
     * subtitle. Any other text gives a dimen_28 margin, a hidden icon and a visible subtitle with
     * that text.
     */
    public void showSingleDetailBtn(String mainText, String subText) {
        mBuyMainTv.setText(mainText);

        if (TextUtils.isEmpty(subText)) {
            setMainTitleMarginTop(getResources().getDimensionPixelOffset(R.dimen.dimen_14));
            mTicketIcon.setVisibility(VISIBLE);
            mPriceSubTv.setVisibility(GONE);
        } else {
            setMainTitleMarginTop(getResources().getDimensionPixelOffset(R.dimen.dimen_28));
            mTicketIcon.setVisibility(GONE);
            mPriceSubTv.setVisibility(VISIBLE);

            mPriceSubTv.setText(subText);
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the main title must sit directly in a
     * RelativeLayout. Setting the params again makes the view lay out with the new margin.
     */
    private void setMainTitleMarginTop(int topMarginSize) {
        if (mBuyMainTv != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBuyMainTv.getLayoutParams();
            layoutParams.topMargin = topMarginSize;
            mBuyMainTv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns an empty string while the subtitle is hidden, so it reports only what is on screen.
     */
    public String getSubtext() {
        if (mPriceSubTv != null && mPriceSubTv.getVisibility() == VISIBLE) {
            return mPriceSubTv.getText().toString();
        }
        return "";
    }

    /**
     * Like getSubtext, this returns an empty string whenever the main title is not visible.
     */
    public String getMainText() {
        if (mBuyMainTv != null && mBuyMainTv.getVisibility() == VISIBLE) {
            return mBuyMainTv.getText().toString();
        }
        return "";
    }

    /**
     * Treats the literal text "null" the same as an empty description.
     */
    private boolean isValidDesc(String desc) {
        return !TextUtils.isEmpty(desc) && !TextUtils.equals("null", desc);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mPriceSubTv.getVisibility() == VISIBLE) {
            mPriceSubTv.setSelected(gainFocus);
            mPriceSubTv.setEllipsize(gainFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        Object object = getTag();
        if (object instanceof CardExposureLog) {
            return new CardExposureInfo((CardExposureLog) object);
        }
        LogUtil.i(TAG, "getExposureData: not CardExposureLog");
        return null;
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Passes the arguments to Resources.getString, which fills the format placeholders of the
     * string resource.
     */
    private String getStringRes(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }
}
