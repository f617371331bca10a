/*
 * Shows a two-team AI win prediction: a logo and a win percentage for each side, over a background
 * picture. Construction inflates the layout, caches the child views and reads the logo size once.
 * setSportMatchBtn then takes a tile detail bean and pairs each team with its probability by team
 * id. It writes both percentages and starts three image loads whose callbacks fill the views. When
 * the input is incomplete it returns early and leaves whatever was shown before.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.List;

public class SportMatchAiPredictView extends RelativeLayout {

    private static final String TAG = "SportMatchAiPredictView";

    private ImageView mIvMatchLeft;

    private ImageView mIvMatchRight;

    private TextView mTvMatchRateLeft;

    private TextView mTvMatchRateRight;

    private ImageView mIvBg;

    /**
     * Both the team list and the probability list must hold exactly this many entries, one per
     * side.
     */
    private final int NUM_SIZE = 2;

    /**
     * Logo target size in pixels, read once in initView and used as both width and height for each
     * team logo load.
     */
    private int mDimen_52 ;

    public SportMatchAiPredictView(Context context) {
        super(context);
        initView(context);
    }

    public SportMatchAiPredictView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportMatchAiPredictView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors share this. Inflating with attachToRoot true makes the layout's
     * children children of this view, which is why findViewById on this works right after.
     */
    private void initView(Context context){
        setFocusable(false);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_match_ai_predict, this,true);
        mIvMatchLeft = (ImageView) findViewById(R.id.match_left_iv);
        mIvMatchRight = (ImageView) findViewById(R.id.match_right_iv);
        mTvMatchRateLeft = (TextView) findViewById(R.id.match_left_tv_rate);
        mTvMatchRateRight = (TextView) findViewById(R.id.match_right_tv_rate);
        mIvBg = (ImageView) findViewById(R.id.iv_match_bg);
        mDimen_52 = ResourceUtils.getDimen(R.dimen.dimen_52);
    }

    /**
     * Returns without touching any view when the bean is null, the team list is missing or not
     * exactly two long, or the prediction or its probability list is missing or not exactly two
     * long.
     */
    public void setSportMatchBtn(ResponseSportDetailBean.TileDetailBean tileDetailData){
        if(tileDetailData == null){
            return;
        }
        List<DataRaceCard.TeamInfoBean> teamInfo = tileDetailData.teamInfo;
        ResponseSportDetailBean.AiPrediction aiPrediction = tileDetailData.aiPrediction;
        if(teamInfo == null || teamInfo.size() != NUM_SIZE || aiPrediction == null
                || aiPrediction.win_probability == null || aiPrediction.win_probability.size() != NUM_SIZE){
            return;
        }

        String leftLogoUrl = teamInfo.get(0).logoUrl;
        String rightLogoUrl = teamInfo.get(1).logoUrl;

        String leftProbab;
        String rightProbab;
        // The probability list is not assumed to follow team order. If the first team's id, made a
        // string by concatenation with "", equals the first entry's id, entries map straight
        // across. Otherwise they are swapped, including when neither id matches.
        if(TextUtils.equals(""+teamInfo.get(0).teamId, aiPrediction.win_probability.get(0).id)){
            leftProbab = aiPrediction.win_probability.get(0).probabilities;
            rightProbab = aiPrediction.win_probability.get(1).probabilities;
        }else{
            leftProbab = aiPrediction.win_probability.get(1).probabilities;
            rightProbab = aiPrediction.win_probability.get(0).probabilities;
        }
        try {
            // The probability is a fraction, cut to one decimal, not rounded: "0.4567" gives
            // 456.7, then 456, then 45.6, so "45.6%". "0.5" gives "50.0%". A null or non-numeric
            // value makes Double.valueOf throw; if the left one fails, the right text is not set
            // either.
            mTvMatchRateLeft.setText(getContext().getResources().getString(R.string.vod_imp_tv_match_win) + ((int) (Double.valueOf(leftProbab) * 1000))/10.0+"%");
            mTvMatchRateRight.setText(getContext().getResources().getString(R.string.vod_imp_tv_match_win) + ((int) (Double.valueOf(rightProbab) * 1000))/10.0+"%");
        }catch (Exception e){
            LogUtil.e(TAG, "setSportMatchBtn exception" , e);
        }

        // The default team icon is the placeholder while loading and is set again explicitly on
        // failure. onLoadCleared does nothing, so a shown logo stays.
        GlideUtils.loadImageWithTarget(getContext(), leftLogoUrl, R.drawable.vod_imp_icon_default_team, mDimen_52, mDimen_52, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mIvMatchLeft.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mIvMatchLeft.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
            }
        });

        GlideUtils.loadImageWithTarget(getContext(), rightLogoUrl, R.drawable.vod_imp_icon_default_team, mDimen_52, mDimen_52, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mIvMatchRight.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mIvMatchRight.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
            }
        });

        LogUtil.d(TAG, "setSportMatchBtn:  predictionPic = "+ tileDetailData.predictionPic);
        // The background is loaded with no placeholder (0) and no target size, and is set as the
        // view background rather than its image. On failure the local match background drawable is
        // used.
        GlideUtils.loadImageWithTarget(getContext(), tileDetailData.predictionPic, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mIvBg.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                LogUtil.d(TAG, "setSportMatchBtn:  onLoadFailed ");
                mIvBg.setBackground(getResources().getDrawable(R.drawable.vod_imp_icon_match_bg));
            }
        });
    }

}
