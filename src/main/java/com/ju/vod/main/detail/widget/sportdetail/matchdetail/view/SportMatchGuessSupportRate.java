/*
 * A vertical pair of labels, a title and a rate value, for a guess support rate. setTitle picks
 * between the win and tie strings, setText fills or clears the value, and setChildGravity aligns
 * both labels the same way.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.vod.imp.R;

/**
 * 竞猜支持率
 */
public class SportMatchGuessSupportRate extends LinearLayout {

    //log
    private static final String TAG = "SportMatchGuessSupportRate";

    // 标题
    private TextView mTitleView;
    // 内容
    private TextView mSubTitleView;

    /**
     * Kept for the string lookups in setTitle.
     */
    private Context mContext;

    public SportMatchGuessSupportRate(Context context) {
        this(context, null);
    }

    public SportMatchGuessSupportRate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportMatchGuessSupportRate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_guess_support_rate, this, true);
        mTitleView = findViewById(R.id.sport_guess_rating_title);
        mSubTitleView = findViewById(R.id.sport_guess_winner_rating);
    }

    /**
     * true shows the win label and false the tie label. Nothing happens if the title view or
     * context is missing.
     */
    public void setTitle(boolean isHome) {
        if (mTitleView != null && mContext !=null) {
            if (isHome) {
                mTitleView.setText(mContext.getString(R.string.vod_imp_tv_match_win));
            }else {
                mTitleView.setText(mContext.getString(R.string.vod_imp_tv_match_tie));
            }
        }
    }

    /**
     * Null or empty content clears the value instead of leaving older text.
     */
    public void setText(String content){
        if(!TextUtils.isEmpty(content)) {
            mSubTitleView.setText(content);
        }else{
            mSubTitleView.setText("");
        }
    }

    /**
     * Writing the params back makes the layout run again with the new gravity, which aligns each
     * label across the vertical layout.
     */
    public void setChildGravity(int gravity){
        if( mTitleView != null){
            LinearLayout.LayoutParams lp = (LayoutParams) mTitleView.getLayoutParams();
            lp.gravity = gravity;
            mTitleView.setLayoutParams(lp);
        }
        if(mSubTitleView != null){
            LinearLayout.LayoutParams lp = (LayoutParams) mSubTitleView.getLayoutParams();
            lp.gravity = gravity;
            mSubTitleView.setLayoutParams(lp);
        }
    }
}
