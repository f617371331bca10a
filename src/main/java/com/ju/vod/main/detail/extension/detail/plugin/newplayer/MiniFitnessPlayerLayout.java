/*
 * Fitness mini-screen player overlay. It inflates its cover layout into itself and caches the tip
 * title, the tip text and the loading view. Each public method only toggles the visibility or text
 * of those cached views. It null-checks them first, so a missing id turns the call into a no-op
 * instead of a crash.
 */
package com.ju.vod.main.detail.extension.detail.plugin.newplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;

@SuppressWarnings("unused")
public class MiniFitnessPlayerLayout extends RelativeLayout {

    private static final String TAG = "SmallPlayerLayout";

    private UnifiedLoadingView mVideoLoadingView;

    private View mMiniFitnessPlayerView;
    private TextView mMiniFitnessScreenInfoTipText;
    private TextView mMiniFitnessScreenInfoTipTitle;

    /**
     * All three constructors funnel into initView, so the views are looked up the same way
     * whichever one the framework or code uses.
     */
    public MiniFitnessPlayerLayout(Context context) {
        this(context, null);
    }

    public MiniFitnessPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniFitnessPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the later lookups search
        // the newly added children.
        mMiniFitnessPlayerView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_detail_fitness_small_player_cover, this, true);
        if (mMiniFitnessPlayerView != null) {
            mMiniFitnessScreenInfoTipText = mMiniFitnessPlayerView.findViewById(R.id.fitness_mini_tv_small_screen_info_tip_text);
            mMiniFitnessScreenInfoTipTitle = mMiniFitnessPlayerView.findViewById(R.id.fitness_mini_tv_small_screen_info_tip_title);
            mVideoLoadingView = mMiniFitnessPlayerView.findViewById(R.id.fitness_mini_video_loading_small);
            // Starts the loading view in the fitness mini-screen size; callers may change it later
            // through setProgressBarStyle.
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_FITNESS_MINI_SCREEN);
        }
    }

    /**
     * 设置进度条样式
     */
    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(sizeMode);
        }
    }

    /**
     * Only hides the loading view; nothing is freed, and showCenterProgress can make it visible
     * again.
     */
    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    /**
     * Changes the loading description without touching visibility, so text set while hidden
     * appears on the next showCenterProgress.
     */
    public void updateCenterNetSpeedText(String textInfo) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setDescription(textInfo);
        }
    }

    /**
     * Each argument controls its own view: an empty or null value hides that view. For example,
     * ("", "Paused") hides the title and shows the text "Paused".
     */
    public void showSmallScreenInfoTip(String info, String tip) {
        if (mMiniFitnessScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(info)) {
                mMiniFitnessScreenInfoTipTitle.setText(info);
                mMiniFitnessScreenInfoTipTitle.setVisibility(View.VISIBLE);
            } else {
                mMiniFitnessScreenInfoTipTitle.setVisibility(View.GONE);
            }
        }
        if (mMiniFitnessScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(tip)) {
                mMiniFitnessScreenInfoTipText.setText(tip);
                mMiniFitnessScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mMiniFitnessScreenInfoTipText.setVisibility(GONE);
            }
        }
    }


    /**
     * Keeps whatever description was set last; use showCenterPluginProgress to show and replace it
     * in one call.
     */
    public void showCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
        }
    }

    public void showCenterPluginProgress(String des) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
            mVideoLoadingView.setDescription(des);
        }
    }

    public void hideCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    public void hidesmallScreenInfoTip() {
        if (mMiniFitnessScreenInfoTipTitle != null) {
            mMiniFitnessScreenInfoTipTitle.setVisibility(View.GONE);
        }
        if (mMiniFitnessScreenInfoTipText != null) {
            mMiniFitnessScreenInfoTipText.setVisibility(GONE);
        }
    }

    /**
     * Hides the loading view when the owning screen is destroyed, the same as releaseRes.
     */
    public void onParentDestroy() {
        hideCenterProgress();
    }
}
