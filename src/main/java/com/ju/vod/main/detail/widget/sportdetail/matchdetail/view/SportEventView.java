/*
 * Shows the match event timeline in a vertical list. When there are no events it swaps the list
 * for a no-data text. setEventData derives the home team id from the tile detail and passes it
 * with the events to the adapter.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.sysonline.detail.entity.SportDynamic;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter.SportEventAdapter;

/**
 * 赛事动态
 */
public class SportEventView extends LinearLayout {

    /**
     * 赛事动态
     */
    private SportRecyclerView mRv;

    /**
     * 无数据显示
     */
    private TextView mNoDataView;

    public SportEventView(Context context) {
        super(context);
        initView(context);
    }

    public SportEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The vertical orientation is set before inflating, so the no-data text and the list stack
        // one above the other.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_event, this, true);
        mNoDataView = findViewById(R.id.tv_event_no_data);
        mRv = findViewById(R.id.rv_sport_event);
        mRv.setFocusable(false);
    }

    /**
     * 设置数据
     *
     * @param xTileDetailBean
     * @param xData
     */
    public void setEventData(ResponseSportDetailBean.TileDetailBean xTileDetailBean, SportDynamic xData) {
        // Stays 0 when the tile detail, its team list or the first team entry is missing. The
        // adapter still receives the events in that case.
        long xHomeTeamId = 0;
        // The first entry of teamInfo is taken as the home team.
        if(xTileDetailBean != null && xTileDetailBean.teamInfo != null && xTileDetailBean.teamInfo.size() > 0 && xTileDetailBean.teamInfo.get(0) != null){
            xHomeTeamId = xTileDetailBean.teamInfo.get(0).teamId;
        }
        // A null SportDynamic, a null event list and an empty event list all show the no-data text
        // instead of the list.
        if (xData == null || xData.getEvent() == null || xData.getEvent().size() == 0) {
            mNoDataView.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on each call, replacing any earlier
            // event rows.
            mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            SportEventAdapter adapter = new SportEventAdapter(xHomeTeamId,xData.getEvent());
            mRv.setAdapter(adapter);
        }
    }
}
