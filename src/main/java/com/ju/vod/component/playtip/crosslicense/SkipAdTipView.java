package com.ju.vod.component.playtip.crosslicense;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.vod.imp.R;
import com.ju.vod.view.ViewType;

/**
 * A single line of text at the top right of the player.
 */
public class SkipAdTipView extends FrameLayout implements ISkipAdTipView {

    private final TextView mTipView;

    public SkipAdTipView(Context context) {
        super(context);
        mTipView = new TextView(context);
        mTipView.setTextColor(0xFFFFFFFF);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_24));
        mTipView.setBackgroundResource(R.drawable.vod_imp_vip_buy_ad_tips_bg);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        mTipView.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.RIGHT | Gravity.TOP;
        textParams.topMargin = textParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_36);
        addView(mTipView, textParams);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTip(String tip) {
        mTipView.setText(tip);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attachView(View v) {
    }

    @Override
    public int getViewType() {
        return ViewType.CROSS_AD_TIP;
    }
}
