package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The AI prediction panels of the match detail: detail data without a team list leaves the
 * panel as it was instead of crashing the page, and the score panel hidden for a short list shows
 * again for a later match with five scores.
 */
@RunWith(RobolectricTestRunner.class)
public class SportMatchAiViewsTest {

    @Test
    public void detailWithoutTeamListLeavesThePredictViewAsItWas() {
        Context context = RuntimeEnvironment.getApplication();
        JuApplication.sContext = context;
        SportMatchAiPredictView view = new SportMatchAiPredictView(context);
        ResponseSportDetailBean.TileDetailBean detail = new ResponseSportDetailBean.TileDetailBean();
        detail.aiPrediction = new ResponseSportDetailBean.AiPrediction();

        TextView leftRate = view.findViewById(R.id.match_left_tv_rate);
        CharSequence before = leftRate.getText().toString();

        view.setSportMatchBtn(detail);

        assertEquals(before, leftRate.getText().toString());
    }

    @Test
    public void scorePanelHiddenForAShortListShowsAgainForFiveScores() {
        Context context = RuntimeEnvironment.getApplication();
        JuApplication.sContext = context;
        SportMatchAiScoreView view = new SportMatchAiScoreView(context);

        view.setSportMatchScore(detailWithScores(4));
        view.setSportMatchScore(detailWithScores(5));

        assertEquals(View.VISIBLE, view.getVisibility());
    }

    private static ResponseSportDetailBean.TileDetailBean detailWithScores(int count) {
        ResponseSportDetailBean.TileDetailBean detail = new ResponseSportDetailBean.TileDetailBean();
        detail.aiPrediction = new ResponseSportDetailBean.AiPrediction();
        detail.aiPrediction.score_info = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ResponseSportDetailBean.AiPrediction.ScoreInfo info = new ResponseSportDetailBean.AiPrediction.ScoreInfo();
            info.score = "2:" + i;
            info.probability = "0.1";
            detail.aiPrediction.score_info.add(info);
        }
        return detail;
    }
}
