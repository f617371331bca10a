/*
 * Shows a match lineup: the starting lineup whenever the required data is present, and a
 * substitutes section only when both of its sides are present. Otherwise only a no-data label is
 * shown. Each lineup is passed to its child view with the side that matches teamInfo entry 0
 * first, so the child views can rely on that order.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean.TileDetailBean;
import com.ju.sysonline.detail.entity.SportLineup;
import com.ju.vod.imp.R;

public class SportLineupView extends ConstraintLayout {

    private TextView mNoData;
    private TextView mTvFirstTeam;
    private TextView mTvSecondTeam;
    private SportFirstTeamInfoView mFirstTeamInfoView;
    private SportSubstituteTeamInfoView mSecondTeamInfoView;

    public SportLineupView(Context context) {
        super(context);
        initView(context);
    }

    public SportLineupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportLineupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_lineup, this, true);
        mNoData = findViewById(R.id.sport_lineup_no_data);
        mTvFirstTeam = findViewById(R.id.tv_first_team);
        mFirstTeamInfoView = findViewById(R.id.sport_first_team_info_view);
        mTvSecondTeam = findViewById(R.id.tv_second_team);
        mSecondTeamInfoView = findViewById(R.id.sport_substitute_team_view);
    }


    /**
     * isValidData returns true when required data is missing, so this branch shows the no-data
     * state.
     */
    public void setLineupData(TileDetailBean tileInfo, SportLineup sportLineup) {
        if (isValidData(tileInfo, sportLineup)) {
            showNoDataView();
            return;
        }
        mNoData.setVisibility(View.GONE);
        mTvFirstTeam.setVisibility(View.VISIBLE);
        mFirstTeamInfoView.setVisibility(View.VISIBLE);

        // Compares team ids as strings: entry 0's teamId is concatenated with an empty string. If
        // it equals the starting home teamId, the home side goes first. For example, teamId 17 and
        // home id "17" match; if they differ, the guest side goes first.
        if (TextUtils.equals(tileInfo.teamInfo.get(0).teamId + "", sportLineup.getStartingLineup().getHome().getTeamId())) {
            mFirstTeamInfoView.setData(tileInfo.teamInfo, sportLineup.getStartingLineup().getHome(), sportLineup.getStartingLineup().getGuest());
            // A true result means some substitute data is missing, so the whole substitute section
            // is hidden.
            if (isSubstituteValidData(sportLineup)) {
                mTvSecondTeam.setVisibility(View.GONE);
                mSecondTeamInfoView.setVisibility(View.GONE);
            } else {
                mTvSecondTeam.setVisibility(View.VISIBLE);
                mSecondTeamInfoView.setVisibility(View.VISIBLE);
                // The substitute sides are ordered by the starting-lineup id match above, not by
                // their own team ids.
                mSecondTeamInfoView.setData(tileInfo.teamInfo, sportLineup.getSubstituteLineup().getHome(), sportLineup.getSubstituteLineup().getGuest());
            }

        } else {
            // Entry 0 did not match the starting home team, so the guest lineup is passed first.
            mFirstTeamInfoView.setData(tileInfo.teamInfo, sportLineup.getStartingLineup().getGuest(), sportLineup.getStartingLineup().getHome());
            if (isSubstituteValidData(sportLineup)) {
                mTvSecondTeam.setVisibility(View.GONE);
                mSecondTeamInfoView.setVisibility(View.GONE);
            } else {
                mTvSecondTeam.setVisibility(View.VISIBLE);
                mSecondTeamInfoView.setVisibility(View.VISIBLE);
                mSecondTeamInfoView.setData(tileInfo.teamInfo, sportLineup.getSubstituteLineup().getGuest(), sportLineup.getSubstituteLineup().getHome());
            }
        }
    }

    /**
     * Returns true when the lineup, its substitute block or either substitute side is null.
     */
    private boolean isSubstituteValidData(SportLineup sportLineup) {
        return sportLineup == null || sportLineup.getSubstituteLineup() == null
                || sportLineup.getSubstituteLineup().getHome() == null
                || sportLineup.getSubstituteLineup().getGuest() == null;
    }

    /**
     * Returns true unless there are exactly two team entries and both starting sides are non-null.
     * setLineupData relies on this before it reads entry 0 and the starting home side.
     */
    private boolean isValidData(TileDetailBean tileInfo, SportLineup sportLineup) {
        return sportLineup == null || sportLineup.getStartingLineup() == null
                || tileInfo == null || tileInfo.teamInfo == null || tileInfo.teamInfo.size() != 2
                || sportLineup.getStartingLineup().getHome() == null
                || sportLineup.getStartingLineup().getGuest() == null;
    }

    /**
     * Hides every lineup section, so no section filled by an earlier call stays on screen with the
     * no-data label.
     */
    private void showNoDataView() {
        mNoData.setVisibility(View.VISIBLE);
        mTvFirstTeam.setVisibility(View.GONE);
        mFirstTeamInfoView.setVisibility(View.GONE);
        mTvSecondTeam.setVisibility(View.GONE);
        mSecondTeamInfoView.setVisibility(View.GONE);
    }
}
