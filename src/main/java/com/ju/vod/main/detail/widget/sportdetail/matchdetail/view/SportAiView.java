/*
 * Renders an AI match prediction: two team win probabilities, a draw probability for
 * non-basketball matches, a proportional arc, a predicted-score panel and a description line.
 * setData is the entry point. It maps the two win probabilities onto the left and right teams by
 * id, then takes either the two-way basketball path (sportType 2) or passes the three values to
 * setFootBallAi. That method sorts them, lifts small shares through setOrigin, and hands the
 * results to setFootBallAiRate for the labels and to the arc. Text labels show the original
 * percentages, while the arc receives the adjusted values.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.vod.imp.R;

import java.util.List;

/**
 * AI预测
 */
public class SportAiView extends RelativeLayout {

    private static final String TAG = "SportAiView";

    /**
     * Exactly two teams and two win probabilities are required; setData returns early otherwise.
     */
    private final int NUM_SIZE = 2;

    /**
     * 初始概率
     */
    private final float DEFAULT_RATE = 0.16666667f;
    /**
     * Threshold on the adjusted right and middle shares that decides which side the draw label
     * goes to.
     */
    private final float RATE_HALF = 0.5f;
    /**
     * Minimum number of score_info entries needed before the predicted-score panel is shown.
     */
    private final int FIVE_NUM = 5;


    private RelativeLayout mRelativeAiView;

    /**
     * 左侧队名+概率
     */
    private SportAiTeamRateView mTeamRateLeftView;

    /**
     * 右侧队名+概率
     */
    private SportAiTeamRateView mTeamRateRightView;

    /**
     * 中间左侧队名+概率
     */
    private SportAiTeamRateView mTeamRateMiddleLeftView;

    /**
     * 中间右侧队名+概率
     */
    private SportAiTeamRateView mTeamRateMiddleRightView;

    /**
     * 比分预测
     */
    private SportMatchAiScoreView mSportMatchAiScoreView;

    /**
     * ai预测百分比
     */
    private ProportionalArcView mProportionalArcView;

    /**
     * ai 预测描述
     */
    private TextView mTvDescription;

    public SportAiView(Context context) {
        super(context);
        initView();
    }

    public SportAiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SportAiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the child views are cached before setData dereferences
     * them.
     */
    private void initView() {
        setFocusable(false);
        LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_view_sport_ai, this, true);
        mProportionalArcView = findViewById(R.id.proportional_arcView);
        mTeamRateLeftView = findViewById(R.id.tv_left);
        mTeamRateMiddleLeftView = findViewById(R.id.tv_middle_left);
        mTeamRateRightView = findViewById(R.id.tv_right);
        mTeamRateMiddleRightView = findViewById(R.id.tv_middle_right);
        mTvDescription = findViewById(R.id.tv_desc_title);
        mSportMatchAiScoreView = findViewById(R.id.sport_match_ai_score_view);
        mRelativeAiView = findViewById(R.id.rl_ai_view);
    }

    /**
     * Does nothing when the team list or prediction is missing or either list does not have
     * exactly two entries. It also stops early for basketball when the probabilities sum to zero
     * or less; in that case the score panel and description keep their previous state.
     */
    public void setData(ResponseSportDetailBean.TileDetailBean bean, String aiRemark) {
        List<DataRaceCard.TeamInfoBean> xTeamInfoList;
        ResponseSportDetailBean.AiPrediction xAiPrediction;
        xTeamInfoList = bean.teamInfo;
        xAiPrediction = bean.aiPrediction;
        if (xTeamInfoList == null || xTeamInfoList.size() != NUM_SIZE || xAiPrediction == null || xAiPrediction.win_probability.size() != NUM_SIZE) {
            return;
        }
        float xOriginLeft = 0f;
        float xOriginRight = 0f;
        try {
            // win_probability is not guaranteed to be in team order. If entry 0's id differs from
            // team 0's id (compared as strings), the two values are swapped so left always belongs
            // to teamInfo[0].
            if (!TextUtils.equals(xTeamInfoList.get(0).teamId + "", xAiPrediction.win_probability.get(0).id)) {
                xOriginLeft = Float.parseFloat(xAiPrediction.win_probability.get(1).probabilities);
                xOriginRight = Float.parseFloat(xAiPrediction.win_probability.get(0).probabilities);
            } else {
                xOriginLeft = Float.parseFloat(xAiPrediction.win_probability.get(0).probabilities);
                xOriginRight = Float.parseFloat(xAiPrediction.win_probability.get(1).probabilities);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "   ", e.getMessage());
        }

        if (bean.sportType == 2) {
            /**
             * 篮球
             */

            float xTotal = xOriginLeft + xOriginRight;
            // A zero total would make the share divisions below meaningless, so nothing is drawn.
            if (xTotal <= 0) {
                return;
            }
            float xActualLeft;
            float xActualRight;
            // The smaller side is lifted to one sixth of the total and the other side takes the
            // remainder. For example, left 0.9 and right 0.1 give total 1.0; 0.1 is below about
            // 0.1667, so right becomes 0.1667 and left 0.8333. Equal values fall to the else
            // branch with a share of 0.5 and stay unchanged.
            if (xOriginRight < xOriginLeft) {
                if ((xOriginRight / xTotal) < DEFAULT_RATE) {
                    xActualRight = DEFAULT_RATE * xTotal;
                    xActualLeft = xTotal - xActualRight;
                } else {
                    xActualRight = xOriginRight;
                    xActualLeft = xOriginLeft;
                }
            } else {
                if ((xOriginLeft / xTotal) < DEFAULT_RATE) {
                    xActualLeft = DEFAULT_RATE * xTotal;
                    xActualRight = xTotal - xActualLeft;
                } else {
                    xActualRight = xOriginRight;
                    xActualLeft = xOriginLeft;
                }
            }
            // Labels use the raw probabilities (0.1 shows as "10.0%"), not the adjusted arc
            // values.
            mTeamRateRightView.setTeamRate(3, xTeamInfoList.get(1).teamName, String.format("%.1f", xOriginRight * 100) + "%");
            mTeamRateLeftView.setTeamRate(0, xTeamInfoList.get(0).teamName, String.format("%.1f", xOriginLeft * 100) + "%");
            // Basketball has no draw, so both middle labels are hidden and the outer labels are
            // centred vertically.
            mTeamRateMiddleRightView.setVisibility(GONE);
            mTeamRateMiddleLeftView.setVisibility(GONE);
            LayoutParams xRightParams = (LayoutParams) mTeamRateRightView.getLayoutParams();
            xRightParams.addRule(RelativeLayout.CENTER_VERTICAL, mTeamRateRightView.getId());
            LayoutParams xLeftParams = (LayoutParams) mTeamRateLeftView.getLayoutParams();
            xLeftParams.addRule(RelativeLayout.CENTER_VERTICAL, mTeamRateLeftView.getId());
            LogUtil.i(TAG, " xActualRight = ", xActualRight, "  xActualMiddle = ", 0f, " xActualLeft = ", xActualLeft,
                    " xOriginLeft = ", xOriginLeft, "  xOriginRight = ", xOriginRight, " xOriginMiddle =", 0f);
            // The arc takes its arguments in right, middle, left order, with 0 for the missing
            // draw.
            mProportionalArcView.setProportion(xActualRight, 0f, xActualLeft);
        } else {
            /**
             * 足球
             */
            float xOriginMiddle = 0f;
            // If draw_probability is unparsable, the draw counts as 0 and the three-way logic sees
            // only the two team values.
            try {
                xOriginMiddle = Float.parseFloat(xAiPrediction.draw_probability);
            } catch (Exception e) {
                LogUtil.e(TAG, "   ", e.getMessage());
            }
            // Raw and adjusted inputs start identical; setFootBallAi replaces the second set with
            // clamped values.
            setFootBallAi(xOriginRight, xOriginLeft, xOriginMiddle, xOriginRight, xOriginLeft, xOriginMiddle, xTeamInfoList);
        }

        // With fewer than five score entries the score panel is hidden. The description then gets
        // a larger bottom margin so it fills the freed space.
        if (xAiPrediction.score_info == null || xAiPrediction.score_info.size() < FIVE_NUM) {
            mSportMatchAiScoreView.setVisibility(GONE);
            LayoutParams xLayoutParams = (LayoutParams) mTvDescription.getLayoutParams();
            xLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_140);
            mTvDescription.setLayoutParams(xLayoutParams);
        } else {
            mSportMatchAiScoreView.setSportMatchScore(bean);
        }
        updatePredictDescription(aiRemark);
    }

    /**
     * Ai预测的描述
     *
     * @param aiRemark
     */
    private void updatePredictDescription(String aiRemark) {
        // A null or empty remark falls back to the built-in default description.
        if (!TextUtils.isEmpty(aiRemark)) {
            mTvDescription.setText(aiRemark);
        } else {
            mTvDescription.setText(getResources().getString(R.string.vod_imp_tv_match_ai_description));
        }
    }

    /**
     * 设置足球ai概率
     *
     * @param xOriginRight
     * @param xOriginLeft
     * @param xOriginMiddle
     * @param xValueRight
     * @param xValueLeft
     * @param xValueMiddle
     * @param xTeamInfoList
     */
    private void setFootBallAi(float xOriginRight, float xOriginLeft, float xOriginMiddle, float xValueRight,
                               float xValueLeft, float xValueMiddle, List<DataRaceCard.TeamInfoBean> xTeamInfoList) {
        // Finds which of the three values is smallest, middle and largest, and passes them to
        // setOrigin in ascending order. The results are written back to the same sides. With ties,
        // the first matching branch wins.
        float xValueTotal = xValueRight + xValueLeft + xValueMiddle;
        float xActualLeft = xValueLeft;
        float xActualRight = xValueRight;
        float xActualMiddle = xValueMiddle;
        // One sixth of the three-way total is the minimum share any segment of the arc is given.
        float xDefaultValue = xValueTotal * DEFAULT_RATE;
        if (xValueMiddle <= xValueRight && xValueRight <= xValueLeft) {
            float[] xOriginValue = setOrigin(xValueMiddle, xValueRight, xValueLeft, xValueTotal, xDefaultValue);
            xActualMiddle = xOriginValue[0];
            xActualRight = xOriginValue[1];
            xActualLeft = xOriginValue[2];
        } else if (xValueMiddle <= xValueLeft && xValueLeft <= xValueRight) {
            float[] xOriginValue = setOrigin(xValueMiddle, xValueLeft, xValueRight, xValueTotal, xDefaultValue);
            xActualMiddle = xOriginValue[0];
            xActualLeft = xOriginValue[1];
            xActualRight = xOriginValue[2];
        } else if (xValueLeft <= xValueMiddle && xValueMiddle <= xValueRight) {
            float[] xOriginValue = setOrigin(xValueLeft, xValueMiddle, xValueRight, xValueTotal, xDefaultValue);
            xActualLeft = xOriginValue[0];
            xActualMiddle = xOriginValue[1];
            xActualRight = xOriginValue[2];
        } else if (xValueLeft <= xValueRight && xValueRight <= xValueMiddle) {
            float[] xOriginValue = setOrigin(xValueLeft, xValueRight, xValueMiddle, xValueTotal, xDefaultValue);
            xActualLeft = xOriginValue[0];
            xActualRight = xOriginValue[1];
            xActualMiddle = xOriginValue[2];
        } else if (xValueRight <= xValueMiddle && xValueMiddle <= xValueLeft) {
            float[] xOriginValue = setOrigin(xValueRight, xValueMiddle, xValueLeft, xValueTotal, xDefaultValue);
            xActualRight = xOriginValue[0];
            xActualMiddle = xOriginValue[1];
            xActualLeft = xOriginValue[2];
        } else if (xValueRight <= xValueLeft && xValueLeft <= xValueMiddle) {
            float[] xOriginValue = setOrigin(xValueRight, xValueLeft, xValueMiddle, xValueTotal, xDefaultValue);
            xActualRight = xOriginValue[0];
            xActualLeft = xOriginValue[1];
            xActualMiddle = xOriginValue[2];
        }
        // The labels receive the raw values for display and the adjusted values for choosing where
        // the draw label goes.
        setFootBallAiRate(xOriginRight, xOriginLeft, xOriginMiddle, xActualRight, xActualLeft, xActualMiddle, xTeamInfoList);
        LogUtil.i(TAG, " xActualRight = ", xActualRight, "  xActualMiddle = ", xActualMiddle, " xActualLeft = ", xActualLeft,
                " xOriginLeft = ", xOriginLeft, "  xOriginRight = ", xOriginRight, " xOriginMiddle =", xOriginMiddle);
        mProportionalArcView.setProportion(xActualRight, xActualMiddle, xActualLeft);
    }

    /**
     * 足球：设置左、中、右队概率文字
     *
     * @param xOriginRight
     * @param xOriginLeft
     * @param xOriginMiddle
     * @param xActualRight
     * @param xActualLeft
     * @param xActualMiddle
     * @param xTeamInfoList
     */
    private void setFootBallAiRate(float xOriginRight, float xOriginLeft, float xOriginMiddle, float xActualRight,
                                   float xActualLeft, float xActualMiddle, List<DataRaceCard.TeamInfoBean> xTeamInfoList) {
        // Repeats the size check from setData because this method indexes teams 0 and 1 directly.
        if (xTeamInfoList == null || xTeamInfoList.size() != NUM_SIZE) {
            return;
        }
        mTeamRateRightView.setTeamRate(3, xTeamInfoList.get(1).teamName, String.format("%.1f", xOriginRight * 100) + "%");
        mTeamRateLeftView.setTeamRate(0, xTeamInfoList.get(0).teamName, String.format("%.1f", xOriginLeft * 100) + "%");
        LayoutParams xRightParams = (LayoutParams) mTeamRateRightView.getLayoutParams();
        LayoutParams xLeftParams = (LayoutParams) mTeamRateLeftView.getLayoutParams();
        LayoutParams xRightMiddleParams = (LayoutParams) mTeamRateMiddleRightView.getLayoutParams();
        LayoutParams xLeftMiddleParams = (LayoutParams) mTeamRateMiddleLeftView.getLayoutParams();
        // When the adjusted draw plus right share exceeds half, the draw label goes next to
        // whichever team has the smaller adjusted share. For example, left 0.3, right 0.4 and
        // middle 0.3 give 0.7 > 0.5. Then 0.5 - 0.4 = 0.1 is not greater than 0.5 - 0.3 = 0.2, so
        // the middle-left slot is used.
        if (xActualMiddle + xActualRight > RATE_HALF) {
            float xAbsLeftMiddle = RATE_HALF - xActualRight;
            float xAbsRightMiddle = RATE_HALF - xActualLeft;
            // True exactly when the adjusted left share exceeds the right share. The draw then
            // sits in the middle-right slot, the right label is pushed down and the left label is
            // centred.
            if (xAbsLeftMiddle > xAbsRightMiddle) {
                mTeamRateMiddleRightView.setTeamRate(2, getContext().getString(R.string.vod_imp_tv_match_middle), String.format("%.1f", xOriginMiddle * 100) + "%");
                mTeamRateMiddleLeftView.setVisibility(GONE);
                mTeamRateMiddleRightView.setVisibility(VISIBLE);
                xRightParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_35);
                xLeftParams.addRule(CENTER_VERTICAL, mTeamRateLeftView.getId());
                xRightMiddleParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_115);
            } else {
                mTeamRateMiddleRightView.setVisibility(GONE);
                mTeamRateMiddleLeftView.setTeamRate(1, getContext().getString(R.string.vod_imp_tv_match_middle), String.format("%.1f", xOriginMiddle * 100) + "%");
                mTeamRateMiddleLeftView.setVisibility(VISIBLE);
                xLeftParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_35);
                xRightParams.addRule(CENTER_VERTICAL, mTeamRateRightView.getId());
                xLeftMiddleParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_115);
            }
        } else {
            // Draw plus right is at most half, for example left 0.6, right 0.2, draw 0.2. The draw
            // label uses the middle-right slot with the same margins as above.
            mTeamRateMiddleRightView.setVisibility(VISIBLE);
            mTeamRateMiddleRightView.setTeamRate(2, getContext().getString(R.string.vod_imp_tv_match_middle), String.format("%.1f", xOriginMiddle * 100) + "%");
            mTeamRateMiddleLeftView.setVisibility(GONE);
            xRightParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_35);
            xLeftParams.addRule(CENTER_VERTICAL, mTeamRateLeftView.getId());
            xRightMiddleParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_115);
        }
    }

    /**
     * 设置排列
     *
     * @param xValue1
     * @param xValue2
     * @param xValue3
     * @param xTotal
     * @param xDefaultValue
     * @return
     */
    private float[] setOrigin(float xValue1, float xValue2, float xValue3, float xTotal, float xDefaultValue) {
        // Expects xValue1 <= xValue2 <= xValue3 and returns them in that order. A non-positive
        // total returns the inputs untouched.
        if (xTotal <= 0) {
            return new float[]{xValue1, xValue2, xValue3};
        } else {
            // If the middle value is under one sixth, the smallest is too, so both become one
            // sixth and the largest takes the rest. For example, 0.05, 0.10, 0.85 become 0.1667,
            // 0.1667, 0.6667.
            if ((xValue2 / xTotal) < DEFAULT_RATE) {
                xValue1 = xDefaultValue;
                xValue2 = xDefaultValue;
                xValue3 = xTotal - xValue1 - xValue2;
            } else if ((xValue1 / xTotal) < DEFAULT_RATE) {
                xValue2 = (xTotal - xDefaultValue) * xValue2 / (xTotal - xValue1);
                // Rescaling can push the middle value below the floor. For example, 0.1, 0.17,
                // 0.73 give 0.1574, which is clamped to 0.1667.
                if ((xValue2 / xTotal) < DEFAULT_RATE) {
                    xValue2 = xDefaultValue;
                }
                xValue1 = xDefaultValue;
                xValue3 = xTotal - xValue2 - xValue1;
            }
            return new float[]{xValue1, xValue2, xValue3};
        }
    }
}
