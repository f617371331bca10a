/*
 * Combines an AI prediction view and a guessing panel, both inflated from one layout. setSportAi
 * hands the same tile details to both children. It adds the image URL for the AI view, and the
 * guessing data, offset time, activity and match id for the guessing panel. The support-rate
 * download and the return from login are passed straight to the guessing panel.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.sysonline.detail.entity.SportGuessWinnerData;
import com.ju.vod.imp.R;
import com.ju.lib.utils.log.LogUtil;

/**
 * 竞猜和AI预测控件
 */
public class SportAiPredictView extends RelativeLayout {

    private static final String TAG = "SportAiPredictView";
    private SportAiView mSportAiView;
    private SportGuessWinnerPanelView mSportGuessWinnerPanelView;

    public SportAiPredictView(Context context) {
        super(context);
        initView(context);
    }

    public SportAiPredictView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportAiPredictView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(false);
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_ai_predict,this,true);

        mSportGuessWinnerPanelView = findViewById(R.id.sport_guess_winner_panel_view);
        mSportAiView = findViewById(R.id.sport_ai_view);
        // Children and padding areas are not clipped, so child content may draw beyond this view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setSportAi(ResponseSportDetailBean.TileDetailBean tileDetailBean, String aiImgUrl, SportGuessWinnerData guessWinnerData, String offsetTime, Activity activity, long matchId) {
        // Only a null tileDetailBean stops the update; a null guessWinnerData is still handed to
        // the guessing panel.
        if (tileDetailBean == null) {
            LogUtil.e(TAG,"tileDetailBean == null || guessWinnerData == null");
            return;
        }
        mSportAiView.setData(tileDetailBean,aiImgUrl);
        mSportGuessWinnerPanelView.setData(tileDetailBean,guessWinnerData,offsetTime,activity,matchId);
    }

    /**
     * 获取竞猜的支持率
     */
    public void downloadMatchGuessSupport(String matchId) {
        // The null check covers a layout without the panel id, in which case findViewById returned
        // null.
        if (mSportGuessWinnerPanelView != null) {
            mSportGuessWinnerPanelView.downloadMatchGuessSupport(matchId);
        }
    }

    /**
     * 登录界面返回
     */
    public void onLoginActivityResult() {
        if (mSportGuessWinnerPanelView != null) {
            mSportGuessWinnerPanelView.onLoginActivityResult();
        }
    }
}
