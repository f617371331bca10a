/*
 * Shows past head-to-head records in a vertical list, or hides the list when there is no data.
 * After inflating its layout, the view only changes when setBattleData is called.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.sysonline.detail.entity.SportInformation;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter.SportInformationAdapter;

import java.util.List;

/**
 * 历史交锋
 */
public class SportBattleView extends LinearLayout {

    /**
     * 历史交锋
     */
    private SportRecyclerView mRv;

    public SportBattleView(Context context) {
        super(context);
        initView(context);
    }

    public SportBattleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportBattleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Both the container and the list are made non-focusable.
        setFocusable(false);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_sport_battle, this, true);
        mRv = findViewById(R.id.rv_sport_information);
        mRv.setFocusable(false);
    }

    /**
     * 设置数据
     *
     * @param xData
     */
    public void setBattleData(List<SportInformation.Past> xData) {
        // Null and empty lists are treated the same and hide the list entirely; no placeholder is
        // shown.
        if(xData != null && xData.size()>0){
            mRv.setVisibility(View.VISIBLE);
            // Each call installs a fresh layout manager and adapter, so repeated calls replace the
            // previous rows rather than appending to them.
            mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            SportInformationAdapter adapter = new SportInformationAdapter(xData);
            mRv.setAdapter(adapter);
        }else{
            mRv.setVisibility(View.GONE);
        }
    }
}
