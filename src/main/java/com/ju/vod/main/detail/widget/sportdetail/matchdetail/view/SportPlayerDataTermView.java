/*
 * A fixed-size cell showing one player statistic: a term name above or beside its value. initView
 * inflates the layout and sets the cell's own size from two dimens, and setTermData fills both
 * labels.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;

public class SportPlayerDataTermView extends FrameLayout {

    private static final String TAG = "SportPlayerDataTermView";

    private TextView mTermData;
    private TextView mTermName;

    public SportPlayerDataTermView(Context context) {
        this(context,null);
    }

    public SportPlayerDataTermView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportPlayerDataTermView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(false);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_match_item_player_term, this,true);
        // A parent that adds this view without passing its own params uses this size of dimen_99
        // by dimen_101.
        LayoutParams lp = new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dimen_99),
                context.getResources().getDimensionPixelOffset(R.dimen.dimen_101));
        setLayoutParams(lp);
        mTermName = findViewById(R.id.sport_match_player_term_name);
        mTermData = findViewById(R.id.sport_match_player_term_data);
    }

    /**
     * A null or empty value shows "-", while the name is shown as given. Nothing is set if either
     * text view was not found.
     */
    public void setTermData(String termName, String termValue){
        LogUtil.d(TAG, "termName: ", termName, " termValue: ", termValue);
        if(mTermData != null && mTermName != null){
            mTermName.setText(termName);
            mTermData.setText(TextUtils.isEmpty(termValue)?"-":termValue);
        }
    }
}
