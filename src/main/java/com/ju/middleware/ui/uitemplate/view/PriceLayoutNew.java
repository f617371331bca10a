/*
 * A price badge: a white "￥" sign with the price text to its right, inside a RelativeLayout that
 * has the new_price_bg background and a fixed dimen_32 height, added as the only child of this
 * FrameLayout. Both constructors build these views in code through initView. The setters and clear
 * change only the price text and leave the sign in place.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

import java.text.DecimalFormat;

public class PriceLayoutNew extends FrameLayout {
    /**
     * The pattern keeps at least one integer digit and at most two decimals and drops trailing
     * zeros: 12.5f shows "12.5", 3.0f shows "3", 0.456f shows "0.46".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("########0.##");
    private TextView mTvNewPrice;

    public PriceLayoutNew(Context context) {
        super(context);
        initView();
    }

    public PriceLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        TextView tvPriceIcon = new TextView(getContext());
        // The id is needed so the price text can be placed RIGHT_OF this view.
        tvPriceIcon.setId(R.id.id_tv_new_price_icon);
        tvPriceIcon.setIncludeFontPadding(false);
        // With font padding off, a top padding of dimen_5 moves the sign down relative to the
        // price digits.
        tvPriceIcon.setPadding(0, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_5), 0, 0);
        tvPriceIcon.setText("￥");
        tvPriceIcon.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(android.R.color.white));
        tvPriceIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_15));
        // Full container height, so the CENTER_VERTICAL gravity set below centers the sign
        // vertically.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_4);

        mTvNewPrice = new TextView(getContext());
        mTvNewPrice.setIncludeFontPadding(false);
        mTvNewPrice.setMaxLines(1);
        tvPriceIcon.setGravity(Gravity.CENTER_VERTICAL);
        mTvNewPrice.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(android.R.color.white));
        mTvNewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_28));
        // Applied after the size and color, so any text size or color the resolved style defines
        // replaces those values; the style is looked up by name through
        // MdUiResourceManager.fetchIdOfPlugin, which also receives the local R.style id.
        mTvNewPrice.setTextAppearance(getContext(),
                MdUiResourceManager.fetchIdOfPlugin(getContext(), "text_style_bold", "style", R.style.text_style_bold));

        RelativeLayout.LayoutParams layoutParamsNum = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsNum.leftMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_4);
        layoutParamsNum.addRule(RelativeLayout.RIGHT_OF, tvPriceIcon.getId());

        RelativeLayout rlContainer = new RelativeLayout(getContext());
        rlContainer.setBackground(MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.new_price_bg));
        rlContainer.addView(tvPriceIcon, layoutParams);
        rlContainer.addView(mTvNewPrice, layoutParamsNum);

        addView(rlContainer, ViewGroup.LayoutParams.WRAP_CONTENT, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_32));
    }

    public void setNewPrice(float price){
        // Formatted with mDecimalFormat, for example 99.0f shows "99".
        mTvNewPrice.setText(mDecimalFormat.format(price));
    }

    public void setNewPrice(String price){
            // Shown as given, with no formatting.
            mTvNewPrice.setText(price);
    }

    public void clear(){
        mTvNewPrice.setText("");
    }
}
