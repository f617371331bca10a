/*
 * A picture-in-picture cover view that inflates a small player layout into itself and drives its
 * parts: a centered loading indicator with description text, a title-and-text info tip, an ad
 * countdown label and a title bar. Child views are looked up once during construction, and every
 * public method null-checks the view it touches, so a layout missing an id just makes that method
 * do nothing. The title bar's visibility is the overlay state that isOverlayShowing reports and
 * that showOverlay and hideOverlay change.
 */
package com.ju.vod.main.detail.extension.detail.plugin.newplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;

public class PictureInPicturePlayerLayout extends RelativeLayout {


    private static final String TAG = "PictureInPicturePlayerLayout";
    /**
     * Inflating with attachToRoot true returns this layout itself, so the lookups below search the
     * inflated children now attached here.
     */
    private View mPlayerView;

    private TextView mScreenInfoTipTitle;
    private TextView mScreenInfoTipText;

    private UnifiedLoadingView mVideoLoadingView;
    private TextView mMainTitleView;
    private RelativeLayout mMainTitleLayout;
    private RelativeLayout mAdLayout;
    private TextView mAdView;

    public PictureInPicturePlayerLayout(Context context) {
        this(context, null);
    }

    public PictureInPicturePlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain into this one, so initView runs once whether the view is
     * built in code or from XML.
     */
    public PictureInPicturePlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mPlayerView = LayoutInflater.from(context)
                .inflate(R.layout.vod_imp_view_detail_pip_small_player_cover, this, true);
        if (mPlayerView != null) {
            mScreenInfoTipText = (TextView) mPlayerView.findViewById(R.id.pip_tv_small_screen_info_tip_text);
            mScreenInfoTipTitle = (TextView) mPlayerView.findViewById(R.id.pip_tv_small_screen_info_tip_title);
            mVideoLoadingView = (UnifiedLoadingView) mPlayerView.findViewById(R.id.pip_center_video_loading_small);
            mMainTitleView = (TextView) mPlayerView.findViewById(R.id.main_title);
            mMainTitleLayout = (RelativeLayout) mPlayerView.findViewById(R.id.main_title_layout);
            mAdLayout = (RelativeLayout) mPlayerView.findViewById(R.id.pip_ad_layout);
            mAdView = (TextView) mPlayerView.findViewById(R.id.ad_text);
            // Default size for the loading view; callers can override it later through
            // setProgressBarStyle.
            setProgressBarStyle(UnifiedLoadingView.SizeMode.MODE_PIP_MINI_SCREEN);
        }
    }

    public void setProgressBarStyle(UnifiedLoadingView.SizeMode sizeMode) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setSizeMode(sizeMode);
        }
    }

    /**
     * Only hides the loading view, the same as onParentDestroy and hideCenterProgress; no other
     * view or resource is touched.
     */
    public void releaseRes() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    /**
     * Changes the description without touching visibility, so text set while hidden appears on the
     * next showCenterProgress.
     */
    public void updateCenterNetSpeedText(String text) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setDescription(text);
        }
    }

    /**
     * 显示小屏信息提示
     *
     * @param title 提示标题
     * @param text  提示内容
     */
    public void showSmallScreenInfoTip(String title, String text) {
        // Title and text are handled separately: each is shown only when non-empty (null counts as
        // empty) and otherwise hidden, so a call with only a title shows a single line.
        if (mScreenInfoTipTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mScreenInfoTipTitle.setText(title);
                mScreenInfoTipTitle.setVisibility(VISIBLE);
            } else {
                mScreenInfoTipTitle.setVisibility(GONE);
            }
        }
        if (mScreenInfoTipText != null) {
            if (!TextUtils.isEmpty(text)) {
                mScreenInfoTipText.setText(text);
                mScreenInfoTipText.setVisibility(VISIBLE);
            } else {
                mScreenInfoTipText.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示中间loading
     */
    public void showCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示中间插件播放loading
     */
    public void showCenterPluginProgress(String text) {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(VISIBLE);
            mVideoLoadingView.setDescription(text);
        }
    }

    /**
     * 隐藏中间loading
     */
    public void hideCenterProgress() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏小屏信息提示文案
     */
    public void hidesmallScreenInfoTip() {
        if (mScreenInfoTipTitle != null) {
            mScreenInfoTipTitle.setVisibility(GONE);
        }
        if (mScreenInfoTipText != null) {
            mScreenInfoTipText.setVisibility(GONE);
        }
    }

    public void onParentDestroy() {
        if (mVideoLoadingView != null) {
            mVideoLoadingView.setVisibility(GONE);
        }
    }

    public void hideAdTime() {
        if (mAdLayout != null) {
            mAdLayout.setVisibility(GONE);
        }
    }

    public void setAdTimeVisible(int adDownCount) {
        LogUtil.i(TAG, "setAdTimeVisible--adDownCount--", adDownCount);
        // Shows the ad layout on the first countdown tick; later ticks only replace the label
        // text.
        if (mAdLayout != null && mAdLayout.getVisibility() != VISIBLE) {
            mAdLayout.setVisibility(VISIBLE);
        }
        // For adDownCount 5 the label reads "广告 5秒"; the string is built even when the label view
        // is missing.
        String adTextStr = new StringBuilder().append("广告 ").append(adDownCount).append("秒").toString();
        if (mAdView != null) {
            mAdView.setText(adTextStr);
        }
    }
    /**
     * Overlay state is read from the title layout alone, so a missing title layout always reports
     * false.
     */
    public boolean isOverlayShowing() {
        return mMainTitleLayout != null && mMainTitleLayout.getVisibility() == VISIBLE;
    }


    public void hideOverlay(boolean withAnim) {
        if (mMainTitleLayout != null) {
            if (withAnim) {

                // The exit animation starts on the view that is then set GONE right away.
                mMainTitleLayout.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.vod_imp_t_anim_old_up_translate));
            }
            mMainTitleLayout.setVisibility(GONE);
        }
    }

    public void showOverlay(PlayerVideoView baseVideoView) {
        // Returns with no change when there is no video view or no play info, leaving the current
        // overlay state as it was.
        if (baseVideoView == null || baseVideoView.getVideoInfo() == null) {
            return;
        }
        BasePlayInfo playInfo = baseVideoView.getVideoInfo();
        if (playInfo == null) {
            return;
        }
        String videoTitle = playInfo.getTitle();
        // An empty title also leaves the bar unchanged, so an overlay already on screen keeps
        // showing its previous title.
        if (!TextUtils.isEmpty(videoTitle) && mMainTitleView != null && mMainTitleLayout != null) {
            mMainTitleLayout.setVisibility(VISIBLE);
            mMainTitleView.setText(videoTitle);
        }
    }

}
