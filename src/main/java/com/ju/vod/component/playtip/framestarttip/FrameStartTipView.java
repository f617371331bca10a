package com.ju.vod.component.playtip.framestarttip;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.vod.imp.R;
import com.ju.vod.view.ViewType;

/**
 * A tip line at the bottom left of the player, larger in full screen than in the detail screen.
 */
public class FrameStartTipView extends FrameLayout implements IFrameStartView {

    private final TextView mTipView;
    private String mTip;

    public FrameStartTipView(Context context) {
        super(context);
        mTipView = new TextView(context);
        mTipView.setTextColor(0xFFFFFFFF);
        mTipView.setBackgroundResource(R.drawable.vod_imp_vip_buy_ad_tips_bg);
        mTipView.setVisibility(GONE);
        addView(mTipView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addVipTipView(Activity activity, String tip, boolean isMediumScreen) {
        mTip = tip;
        mTipView.setText(tip);
        int textSize = getResources().getDimensionPixelSize(isMediumScreen ? R.dimen.dimen_20 : R.dimen.dimen_28);
        int margin = getResources().getDimensionPixelSize(isMediumScreen ? R.dimen.dimen_24 : R.dimen.dimen_60);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTipView.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTipView.getLayoutParams();
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        params.leftMargin = params.bottomMargin = margin;
        mTipView.setLayoutParams(params);
        mTipView.setVisibility(VISIBLE);
    }

    @Override
    public void hideToastView(Activity activity) {
        mTipView.setVisibility(GONE);
    }

    @Override
    public String getTip() {
        return mTip;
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
        return ViewType.FRAME_START_TIP;
    }
}
