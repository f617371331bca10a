/*
 * Text badge that shows a formatted countdown string before a mid-roll ad. Every constructor ends
 * in initView, which fixes the text color, size, background and padding. It also sets its own
 * FrameLayout placement at the top end corner.
 */
package com.ju.md.common.mdad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.md.common.MdCMResourceUtils;
import com.ju.md.common.R;

/**
 * 中插广告tip view
 *
 */

public class MidAdTipView extends TextView implements IMidAdTipView {

    public MidAdTipView(Context context) {
        this(context, null);
    }

    public MidAdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MidAdTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setTextColor(MdCMResourceUtils.getColor(context,R.color.md_common_mdcm_ui_color_FFFFFFFF));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, MdCMResourceUtils.getDimen(context,R.dimen.dimen_26));
        setBackground(MdCMResourceUtils.getDrawable(context, R.drawable.md_common_mdcm_ui_bg_vip_buy_ad_tips));
        // Drops the extra font padding so the padding set below alone sets the space around the
        // text.
        setIncludeFontPadding(false);

        int paddingHorizontal = MdCMResourceUtils.getDimen(context,R.dimen.dimen_42);
        int paddingVertical = MdCMResourceUtils.getDimen(context,R.dimen.dimen_21);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // Gravity and margins here apply when the parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        int margin = MdCMResourceUtils.getDimen(context,R.dimen.dimen_36);
        // One margin from the top and from the right edge.
        layoutParams.topMargin = layoutParams.rightMargin = margin;
        setLayoutParams(layoutParams);
    }

    @Override
    public void updateComingMidAdDownCount(int remainTime) {
        // remainTime fills the format argument of the string resource, so the text is rebuilt on
        // each call.
        String tips = MdCMResourceUtils.getString(getContext(), R.string.md_common_mdcm_ui_coming_mid_ad_count_tip, remainTime);
        setText(tips);
    }
}
