/*
 * Lists predicted exact scores with their probabilities. The inflated layout has a container whose
 * child rows each hold a score TextView and a probability TextView. setSportMatchScore walks those
 * rows by index and fills row i from score entry i. It hides the whole view when fewer than five
 * entries arrive and shows it again otherwise.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.vod.imp.R;

import java.util.Arrays;
import java.util.List;

public class SportMatchAiScoreView extends LinearLayout {

    private static final String TAG = "SportMatchAiScoreView";

    /**
     * Minimum number of score entries needed before the view is shown.
     */
    private final int FIVE_NUM = 5;

    private LinearLayout mLinear;

    /**
     * floatOption uses these to shorten a "x.00" percentage to "x.0".
     */
    private final String ZERO_ZERO_STR = ".00";
    private final String ZERO_STR = ".0";

    public SportMatchAiScoreView(Context context) {
        super(context);
        initView(context);
    }

    public SportMatchAiScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportMatchAiScoreView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        setFocusable(false);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_match_ai_score, this, true);
        mLinear = (LinearLayout) findViewById(R.id.linear_container_score);

    }

    public void setSportMatchScore(ResponseSportDetailBean.TileDetailBean tileDetailData){
        if(tileDetailData == null){
            return;
        }
        ResponseSportDetailBean.AiPrediction aiPrediction = tileDetailData.aiPrediction;
        // A missing prediction returns without changing visibility, unlike a short score list,
        // which hides the view.
        if(aiPrediction == null){
            return;
        }
        if(aiPrediction.score_info == null||aiPrediction.score_info.size()<FIVE_NUM){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        String score;
        String probability;
        for(int i = 0; i < mLinear.getChildCount(); ++i){
            LinearLayout linearLayout = (LinearLayout) mLinear.getChildAt(i);
            // Only rows with exactly two children are filled: child 0 is the score, child 1 the
            // probability.
            if(linearLayout.getChildCount() == 2){
                ResponseSportDetailBean.AiPrediction.ScoreInfo scoreInfo = aiPrediction.score_info.get(i);
                if(scoreInfo == null){
                    continue;
                }
                score = scoreInfo.score == null ? "" : scoreInfo.score;
                probability = scoreInfo.probability;
                TextView tvScore = (TextView) linearLayout.getChildAt(0);
                TextView tvProbability = (TextView) linearLayout.getChildAt(1);
                try {
                    if(!TextUtils.isEmpty(probability)) {
                        // The fraction is scaled to a percent with two decimals: "0.125" gives
                        // "12.50%", and "0.1" gives "10.00", shortened to "10.0%". An empty
                        // probability leaves the previous text in place.
                        tvProbability.setText(floatOption(String.format("%.2f", Float.parseFloat(probability) * 100))+"%");
                    }
                }catch (Exception e){
                    LogUtil.e(TAG, "  setSportMatchScore " , e.getMessage());
                }
                // A score such as "2:1" splits into two parts, which are rebuilt with a dimen_10
                // space span on each side of the colon. Any other shape, such as no colon, "2:" or
                // several colons, leaves the builder empty and clears the score text.
                List<String> strList = Arrays.asList(score.split(":"));
                SpannableStringBuilder spb = new SpannableStringBuilder();
                if(strList != null && strList.size() == 2){
                    spb.appendString(strList.get(0));
                    spb.appendSpan(new JuSpaceSpan(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10)));
                    spb.appendString(":");
                    spb.appendSpan(new JuSpaceSpan(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10)));
                    spb.appendString(strList.get(1));
                }
                tvScore.setText(spb.build());
            }
        }
    }

    /**
     * Only the exact ".00" ending changes, so "10.00" becomes "10.0" while "12.50" stays as it is.
     */
    private String floatOption(String str){
        if(str.contains(ZERO_ZERO_STR)){
            return str.replace(ZERO_ZERO_STR, ZERO_STR);
        }
        return str;
    }
}
