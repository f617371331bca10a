/*
 * A RelativeLayout that inflates the floating buy layout into itself and lets its children take
 * focus before the container does. The two shorter constructors delegate to the three-argument
 * one, and the attach and detach overrides only add logging.
 */
package com.ju.component.rights.ui.floating.vippackage.view.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ju.component.rights.juui.R;
import com.ju.lib.utils.log.LogUtil;

/**
 * desc : 会员包购买界面容器
 *
 */
public class BuyView extends RelativeLayout {

    private static final String TAG = "RightsJuui-FloatBuyView";


    public BuyView(Context context) {
        this(context, null);
    }

    public BuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.rights_floating_buy_view, this);
        // With FOCUS_AFTER_DESCENDANTS, the container takes focus only when no child wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
    }

}
