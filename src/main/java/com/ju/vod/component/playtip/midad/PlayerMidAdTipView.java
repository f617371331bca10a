/*
 * A top-right overlay holding one text line for the mid-roll ad countdown. All three constructors
 * lead into the last one, which inflates the layout and then sets its own FrameLayout parameters.
 * showMidAdAdvance only replaces the text; showing and hiding are left to the owning component.
 */
package com.ju.vod.component.playtip.midad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.vod.imp.R;

public class PlayerMidAdTipView extends RelativeLayout implements IPlayerMidAdTipView {

    private TextView mTipView;
    private Context mContext;

    public PlayerMidAdTipView(Context context) {
        this(context, null);
    }

    public PlayerMidAdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMidAdTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // This runs after init because adjustLayout reads mContext, which init assigns.
        adjustLayout();
    }

    private void init(Context context) {
        mContext = context;
        // The inflate call attaches the layout to this view and returns this view, so findViewById
        // searches the inflated children.
        mTipView = (TextView) LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_mid_ad, this).findViewById(R.id.mid_ad_advance_tip);
    }

    private void adjustLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        // The same pixel size is used for the top and right margins, which keeps the tip an equal
        // distance from both edges.
        lp.topMargin = lp.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_36);
        setLayoutParams(lp);
    }

    @Override
    public void showMidAdAdvance(String content) {
        // If the id is missing from the layout, the reference is null and the update is skipped.
        if (mTipView != null) mTipView.setText(content);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 22;
    }

}
