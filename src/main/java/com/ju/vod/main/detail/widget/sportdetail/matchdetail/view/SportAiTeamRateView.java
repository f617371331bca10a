/*
 * Shows one legend entry: a colored bar, a name and a rate, laid out for one of four positions.
 * setTeamRate uses the type to choose which of the two bars gets a color and which is hidden, and
 * how the text is aligned. Both outer types put the win-rate label before the rate; both middle
 * types show the rate alone. The bar colors use the same color resources as the wedges of
 * ProportionalArcView.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ju.view.round.CornerManager;
import com.ju.vod.imp.R;

/**
 * 包括 支持的队 的颜色、队名、百分比...
 */
public class SportAiTeamRateView extends RelativeLayout {

    private View mViewColorRight;
    private View mViewColorLeft;
    private TextView mTvTitle;
    private TextView mTvRate;
    private LinearLayout mLinear;

    public SportAiTeamRateView(Context context) {
        super(context);
        initView();
    }

    public SportAiTeamRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SportAiTeamRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor; it inflates the layout into this view and caches the five
     * children.
     */
    public void initView() {
        setFocusable(false);
        LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_view_sport_ai_team_rate, this, true);
        mViewColorRight = findViewById(R.id.view_color_right);
        mViewColorLeft = findViewById(R.id.view_color_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRate = findViewById(R.id.tv_rate);
        mLinear = findViewById(R.id.linear_layout);
    }

    /**
     * Position codes for setTeamRate. A value outside 0 to 3 matches no branch.
     */
    public static final int TEAM_TYPE_LEFT = 0;
    public static final int TEAM_TYPE_MIDDLE_LEFT = 1;
    public static final int TEAM_TYPE_MIDDLE_RIGHT = 2;
    public static final int TEAM_TYPE_RIGHT = 3;
    public void setTeamRate(int type, String name, String rate){
        // The right type colors the left bar with the resource of the arc's first wedge, hides the
        // right bar and aligns the text left. The rate follows the win-rate label with nothing in
        // between.
        if (type == TEAM_TYPE_RIGHT) {
            mViewColorLeft.setBackgroundColor(getContext().getResources().getColor(R.color.vod_imp_color_80FF5B61));
            mViewColorRight.setVisibility(GONE);
            mTvTitle.setText(name);
            mTvRate.setText(getContext().getString(R.string.vod_imp_tv_match_win_rate)+rate);
            mLinear.setGravity(Gravity.LEFT);
        } else if (type == TEAM_TYPE_MIDDLE_LEFT){
            mViewColorRight.setBackgroundColor(getContext().getResources().getColor(R.color.vod_imp_color_33FFFFFF));
            mViewColorLeft.setVisibility(GONE);
            mTvTitle.setText(name);
            mTvRate.setText(rate);
            mLinear.setGravity(Gravity.RIGHT);
        } else if (type == TEAM_TYPE_MIDDLE_RIGHT){
            mViewColorLeft.setBackgroundColor(getContext().getResources().getColor(R.color.vod_imp_color_33FFFFFF));
            mViewColorRight.setVisibility(GONE);
            mTvTitle.setText(name);
            mTvRate.setText(rate);
            mLinear.setGravity(Gravity.LEFT);
        } else if (type == TEAM_TYPE_LEFT) {
            mViewColorRight.setBackgroundColor(getContext().getResources().getColor(R.color.vod_imp_color_6374F0));
            mViewColorLeft.setVisibility(GONE);
            mTvTitle.setText(name);
            mTvRate.setText(getContext().getString(R.string.vod_imp_tv_match_win_rate)+rate);
            mLinear.setGravity(Gravity.RIGHT);
        }
        // Corner clipping runs on both bars in every call, including the bar the branch hid. An
        // unknown type reaches only these two lines.
        CornerManager.clipCorner(mViewColorRight, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_4));
        CornerManager.clipCorner(mViewColorLeft, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_4));
    }
}
