/*
 * Shows a match's statistics panel in one of three states: a no-data message, a statistics list
 * alone, or a score header with a score-detail table and statistics list. Each setStatisticsData
 * overload checks its input and then calls either showNoDataView or one of the two show methods.
 * Each of these three methods sets the visibility of all four child views, so switching states
 * leaves no earlier panel visible. Every constructor runs initView first, because all later
 * methods use the child views it looks up.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.sysonline.detail.entity.SportDynamic;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.sysonline.detail.entity.SportTechnicalStatistic;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter.SportStatisticsAdapter;

import java.util.List;

/**
 * description:数据统计
 */
public class SportStatisticsView extends LinearLayout {

    private static final String TAG = "SportStatisticsView";
    private TextView mNoData;
    private SportRecyclerView mRv;
    private SportScoreMessageView mSportScoreView;
    private SportScoreDetailTableView mScoreDetailTableView;


    public SportStatisticsView(Context context) {
        super(context);
        initView(context);
    }

    public SportStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setFocusable(false);
        // Attaching to this view makes the layout's children its own children, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_statistics, this, true);
        mNoData = findViewById(R.id.tv_statistics_no_data);
        mSportScoreView = findViewById(R.id.sport_score_view);
        mScoreDetailTableView = findViewById(R.id.sport_match_score_detail_table);
        mRv = findViewById(R.id.rv_sport_event);
        mRv.setFocusable(false);

    }

    /**
     * A null dynamic, or a null or empty statistics list, gives the no-data state. Otherwise only
     * the statistics list is shown, built with the single-argument adapter constructor that takes
     * no home-team flag.
     */
    public void setStatisticsData(ResponseSportDetailBean.TileDetailBean bean, SportDynamic sportDynamic) {
        if (sportDynamic == null || sportDynamic.getStatistics() == null || sportDynamic.getStatistics().size() == 0) {
            showNoDataView();
        } else {
            ShowStatisticsView(bean, sportDynamic.getStatistics());
        }
    }


    /**
     * The no-data state is shown when matchData is null or has neither score details nor technical
     * statistics. Otherwise two flags tell the next step which sections have content. For example,
     * non-empty score details with empty statistics give showScore true and showStatistics false,
     * so the list is hidden.
     */
    public void setStatisticsData(ResponseSportDetailBean.TileDetailBean bean, SportMatchDetailResp.SportMatchData matchData,boolean firstTeamIsHome) {

        if (matchData == null) {
            LogUtil.i(TAG, "matchData is null");
            showNoDataView();
            return;
        }

        boolean showScore = false;
        boolean showStatistics = false;
        //比分详情
        if (matchData.getGameData() != null && matchData.getGameData().getScoreDetails() != null && matchData.getGameData().getScoreDetails().size() > 0) {
            showScore = true;
        }
        //统计数据
        if (matchData.getTechnicalStatistic() != null && matchData.getTechnicalStatistic().size() > 0) {
            showStatistics = true;
        }

        if (!showScore && !showStatistics) {
            showNoDataView();
        } else {
            showScoreDetailAndStatistic(bean, matchData, showScore, showStatistics,firstTeamIsHome);
        }
    }

    /**
     * isFirst carries the caller's firstTeamIsHome and goes only to the adapter. The score header
     * is shown whenever this runs, even if only one section has content.
     */
    private void showScoreDetailAndStatistic(ResponseSportDetailBean.TileDetailBean bean, SportMatchDetailResp.SportMatchData matchData, boolean showScore, boolean showStatistics, boolean isFirst) {
        LogUtil.i(TAG, "showScoreDetailAndStatistic: firstTeamIsHome: ", isFirst);
        mNoData.setVisibility(GONE);
        mSportScoreView.setVisibility(VISIBLE);
        mSportScoreView.setEventData(bean);
        // The table needs two teams: entries 0 and 1 of teamInfo. If showScore is true but
        // teamInfo has one entry, the table stays hidden. getGameData() is non-null here because
        // the caller set showScore only after checking it.
        if (showScore && bean != null && bean.teamInfo != null && bean.teamInfo.size() > 1) {
            mScoreDetailTableView.setVisibility(VISIBLE);
            mScoreDetailTableView.setScoreDetailData(bean.teamInfo.get(0), bean.teamInfo.get(1), matchData.getGameData().getScoreDetails());

        } else {
            mScoreDetailTableView.setVisibility(GONE);
        }

        if (showStatistics) {
            mRv.setVisibility(VISIBLE);
            // Each call installs a new layout manager and adapter, replacing any earlier list
            // data.
            mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRv.setAdapter(new SportStatisticsAdapter(matchData.getTechnicalStatistic(),isFirst));

        } else {
            mRv.setVisibility(GONE);
        }
    }

    /**
     * The score-detail table is always hidden on this path, since the dynamic feed supplies only
     * statistics.
     */
    private void ShowStatisticsView(ResponseSportDetailBean.TileDetailBean bean, List<SportTechnicalStatistic> list) {
        mSportScoreView.setVisibility(VISIBLE);
        mSportScoreView.setEventData(bean);
        mNoData.setVisibility(GONE);
        mRv.setVisibility(VISIBLE);
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(new SportStatisticsAdapter(list));
        mScoreDetailTableView.setVisibility(GONE);
    }


    /**
     * Hiding the header, table and list keeps the message alone on screen, whichever state came
     * before.
     */
    private void showNoDataView() {
        mNoData.setVisibility(VISIBLE);
        mRv.setVisibility(GONE);
        mSportScoreView.setVisibility(GONE);
        mScoreDetailTableView.setVisibility(GONE);
    }


}
