package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AI prediction panels of the match detail: detail data without a team list leaves the
 * panel as it was instead of crashing the page.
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
}
