/*
 * Mini-window player overlay. It inflates its cover into itself and caches the cover, a tip
 * container with a title and text, a preview tip, an ad countdown label and a loading view. The
 * public methods toggle those views, and updateSmallScreenInfoTipState keeps the container visible
 * only while one of its children is. transFormViewsFormMedium copies the current state from a
 * SmallPlayerLayout when playback moves into the mini window.
 */
package com.ju.vod.main.detail.extension.detail.plugin.newplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodUtils;

/**
 * 小窗播放器布局
 */

@SuppressWarnings("unused")
public class MiniPlayerLayout extends RelativeLayout {

    private static final String TAG = "SmallPlayerLayout";

    /**
     * Container around the tip title and text. Its visibility is derived from them, not set by
     * callers.
     */
    private View mMiniScreenInfoTip;
    private View mMiniPlayerCover;
    private View mMiniPlayerView;
    private UnifiedLoadingView mVideoLoadingView;
    private TextView mMiniScreenInfoTipText;
    private TextView mMiniScreenInfoTipTitle;
    private TextView mMiniScreenPreviewTip;
    private TextView mMiniAdTime;

    private boolean isSport;


    public MiniPlayerLayout(Context context) {
        this(context, null);
    }

    public MiniPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this layout, so findViewById searches the views
        // just added.
        mMiniPlayerView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_detail_mini_player_cover, this, true);
        if (mMiniPlayerView != null) {
            mMiniPlayerCover = mMiniPlayerView.findViewById(R.id.view_player_cover);
            mMiniScreenInfoTip = mMiniPlayerView.findViewById(R.id.layout_small_screen_info_tip);
            mMiniScreenInfoTipText = mMiniPlayerView.findViewById(R.id.tv_small_screen_info_tip_text);
            mMiniScreenInfoTipTitle = mMiniPlayerView.findViewById(R.id.tv_small_screen_info_tip_title);
            mMiniScreenPreviewTip = mMiniPlayerView.findViewById(R.id.tv_small_screen_preview_tip);
            mVideoLoadingView = mMiniPlayerView.findViewById(R.id.video_loading);
            mMiniAdTime = mMiniPlayerView.findViewById(R.id.ad_text_small);

            // Default loading size for the mini window; transFormViewsFormMedium applies it again
            // after copying state.
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_MINI_SCREEN);


        }

    }

    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(sizeMode);
        }
    }

    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }


    public void updateCenterNetSpeedText(String textInfo) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setDescription(textInfo);
        }
    }


    /**
     * Needs both the loading view and its title view to exist. Nothing in this class makes the
     * title visible again.
     */
    public void hideCenterMainTitle() {
        if (mVideoLoadingView != null && mVideoLoadingView.getTitleTextView() != null) {
            mVideoLoadingView.getTitleTextView().setVisibility(GONE);
        }
    }

    /**
     * An empty or null value hides its view. The container is then recomputed, so passing ("", "")
     * leaves the whole tip block gone.
     */
    public void showSmallScreenInfoTip(String info, String tip) {
        if (mMiniScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(info)) {
                mMiniScreenInfoTipTitle.setText(info);
                mMiniScreenInfoTipTitle.setVisibility(View.VISIBLE);
            } else {
                mMiniScreenInfoTipTitle.setVisibility(View.GONE);
            }
        }
        if (mMiniScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(tip)) {
                mMiniScreenInfoTipText.setText(tip);
                mMiniScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mMiniScreenInfoTipText.setVisibility(GONE);
            }
        }
        updateSmallScreenInfoTipState();
    }

    /**
     * Checks the title first, then the text; the container shows if either is visible and is
     * hidden otherwise. For example, a hidden title and a visible text leave the container
     * VISIBLE.
     */
    private void updateSmallScreenInfoTipState() {
        if (mMiniScreenInfoTip != null) {
            if (mMiniScreenInfoTipTitle != null
                    && mMiniScreenInfoTipTitle.getVisibility() == View.VISIBLE) {
                mMiniScreenInfoTip.setVisibility(View.VISIBLE);
                return;
            } else if (mMiniScreenInfoTipText != null
                    && mMiniScreenInfoTipText.getVisibility() == View.VISIBLE) {
                mMiniScreenInfoTip.setVisibility(View.VISIBLE);
                return;
            }
            mMiniScreenInfoTip.setVisibility(View.GONE);

        }
    }

    public void showPlayerCover() {
        if (mMiniPlayerCover != null) {
            mMiniPlayerCover.setVisibility(View.VISIBLE);
        }
    }

    public void hidePlayerCover() {
        if (mMiniPlayerCover != null) {
            mMiniPlayerCover.setVisibility(View.GONE);
        }
    }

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

    /**
     * Hides the container directly as well as both children, so it does not depend on
     * updateSmallScreenInfoTipState.
     */
    public void hidesmallScreenInfoTip() {
        if (mMiniScreenInfoTipTitle != null) {
            mMiniScreenInfoTipTitle.setVisibility(View.GONE);
        }
        if (mMiniScreenInfoTipText != null) {
            mMiniScreenInfoTipText.setVisibility(View.GONE);
        }
        if (mMiniScreenInfoTip != null) {
            mMiniScreenInfoTip.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏小窗预览提示
     */
    public void hideScreenPreviewTip() {
        if (mMiniScreenPreviewTip != null) {
            mMiniScreenPreviewTip.setVisibility(GONE);
        }
    }

    /**
     * 展示小窗预览提示
     */
    public void showScreenPreviewTip(String previewDuration) {
        // Text is written only when the tip is not already visible. A call with "30" followed by
        // one with "20" keeps the first text until hideScreenPreviewTip runs.
        if (mMiniScreenPreviewTip != null && mMiniScreenPreviewTip.getVisibility() != VISIBLE) {
            // Formats the string resource with the duration as its argument; the value is inserted
            // as given.
            mMiniScreenPreviewTip.setText(getContext().getString(R.string.vod_imp_small_screen_preview_tip, previewDuration));
            mMiniScreenPreviewTip.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置广告时间组件显示，并更新广告时间
     */
    public void setAdTimeVisible(int adDownCount) {
        // Always shows the label and rewrites its text, so it works as both show and update. With
        // adDownCount 5 the label reads "广告 5秒".
        LogUtil.i(TAG, "setAdTimeVisible--adDownCount--", adDownCount);
        if (mMiniAdTime != null && mMiniAdTime.getVisibility() != VISIBLE) {
            mMiniAdTime.setVisibility(VISIBLE);
        }
        String displayText = "广告 " + adDownCount + "秒";
        if (mMiniAdTime != null) {
            mMiniAdTime.setText(displayText);
        }
    }


    /**
     * 从中窗播放器布局中转移视图状态到小窗
     */
    public void transFormViewsFormMedium(SmallPlayerLayout playerLayout) {
        if (playerLayout != null) {
            if (playerLayout.mPlayerCover != null) {
                mMiniPlayerCover.setVisibility(playerLayout.mPlayerCover.getVisibility());
            }
            if (mMiniScreenInfoTipText != null && playerLayout.mTvSmallScreenInfoTipText != null) {
                mMiniScreenInfoTipText.setVisibility(playerLayout.mTvSmallScreenInfoTipText.getVisibility());
                mMiniScreenInfoTipText.setText(playerLayout.mTvSmallScreenInfoTipText.getText());
            }
            if (mMiniScreenInfoTipTitle != null && playerLayout.mTvSmallScreenInfoTipTitle != null) {
                mMiniScreenInfoTipTitle.setVisibility(playerLayout.mTvSmallScreenInfoTipTitle.getVisibility());
                mMiniScreenInfoTipTitle.setText(playerLayout.mTvSmallScreenInfoTipTitle.getText());
            }
            // The container's own visibility is not copied, so it is rebuilt from the children
            // just set.
            updateSmallScreenInfoTipState();
            if (mVideoLoadingView != null && playerLayout.mVideoLoadingView != null) {
                mVideoLoadingView.setVisibility(playerLayout.mVideoLoadingView.getVisibility());
                // Only visibility is taken from the source loading view; its size mode is forced
                // back to the mini-window mode.
                mVideoLoadingView.setSizeMode(UnifiedLoadingView.SizeMode.MODE_MINI_SCREEN);
            }
            if (mMiniAdTime != null && playerLayout.mPlayerAdTip != null) {
                // Only visibility is copied for the ad label, so it shows its last text until
                // setAdTimeVisible updates it.
                mMiniAdTime.setVisibility(playerLayout.mPlayerAdTip.getVisibility());
            }
        }
    }

    /**
     * 设置播放器页面背景图
     */
    public void setPlayerBackground() {
        // Fills the cover with the background resource chosen by VodUtils.getVideoPlayDefaultBg
        // for this context.
        if (null != mMiniPlayerCover) {
            mMiniPlayerCover.setBackgroundResource(VodUtils.getVideoPlayDefaultBg(getContext()));
        }
    }

    /**
     * Hides only the loading view; the tips, cover and ad label keep their current state.
     */
    public void onParentDestroy() {
        if (null != mVideoLoadingView) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏广告倒计时
     */
    public void hideAdTime() {
        // Skips the call when the label is already GONE.
        if (null != mMiniAdTime && mMiniAdTime.getVisibility() != GONE) {
            mMiniAdTime.setVisibility(GONE);
        }
    }

    /**
     * Only stores the flag; no method in this class reads it.
     */
    public void setSport(boolean isSport){
        this.isSport = isSport;

    }




}
