/*
 * Combines a loading spinner, a network-speed or plugin-progress line, an optional description and
 * an optional tips area into one layout-inflated panel. The child views are looked up once
 * inflation finishes, while the spinner is created only by setSizeMode, so visibility changes
 * reach it only after that call. Plugin install progress is rendered as a label plus percent and
 * handed to the speed view.
 */
package com.ju.videoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.videoview.common.NetSpeedView;

/**
 * 加载页面放一起效果好，独立开来，效果都太差
 */
public class LoadingView extends LinearLayout {

    private static final String TAG = LoadingView.class.getSimpleName();

    private VideoLoadingView mLoadingView;
    private NetSpeedView mNetSpeedView;
    private FrameLayout mTipsContainer;
    private FrameLayout mProgressContainer;
    private TextView mTvDes;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Children are resolved only here, so the panel must be inflated from a layout containing
     * these ids before other methods run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mProgressContainer = (FrameLayout) findViewById(R.id.lib_lb_progress_bar_container);
        mNetSpeedView = (NetSpeedView) findViewById(R.id.lib_lb_net_speed_view);
        mTipsContainer = (FrameLayout) findViewById(R.id.lib_lb_tips_container);
        mTvDes = (TextView) findViewById(R.id.lib_lb_progress_bar_des);
    }

    /**
     * Forwards visibility to the spinner so it starts or stops with the panel; before setSizeMode
     * there is no spinner to forward to.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (null != mLoadingView) {
            mLoadingView.setVisibility(visibility);
        }
    }

    /**
     * Mode 0 gives full scale with the dimen_60 top margin; any other value gives 0.7 scale with
     * dimen_26. Each call discards the previous spinner and builds a new one.
     */
    public void setSizeMode(int mode) {
        int resId = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60);
        int margin;
        float size;

        if (mode == 0) {
            size = 1.0f;
            margin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60);
        } else {
            size = 0.7f;
            margin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_26);
        }

        mLoadingView = new VideoLoadingView(getContext());
        mProgressContainer.removeAllViews();
        mProgressContainer.addView(mLoadingView);
        mLoadingView.setScale(size, size);
        // Read after addView so the container has assigned its default params; FrameLayout params
        // support margins, so the cast holds.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) mLoadingView.getLayoutParams();
        if (mp != null) {
            mp.height = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
            mp.topMargin = margin;
            mLoadingView.setLayoutParams(mp);
        }
    }

    /**
     * Shows the text only when display is true and des is non-empty; otherwise clears it and sets
     * it GONE so it takes no space.
     */
    public void displayTopDes(boolean display, String des) {
        LogUtil.e(TAG, "displayTopDes-dis:" + display + ",des:" + des);
        if (null == mTvDes) {
            return;
        }

        if (display && !TextUtils.isEmpty(des)) {
            mTvDes.setText(des);
            mTvDes.setVisibility(VISIBLE);
        } else {
            mTvDes.setText("");
            mTvDes.setVisibility(GONE);
        }
    }

    /**
     * Replaces any existing tip; a null argument just clears and hides the area.
     */
    public void addTipView(View tips) {
        removeTipView();

        if (tips != null) {
            mTipsContainer.setVisibility(VISIBLE);
            mTipsContainer.addView(tips);
        }
    }

    public void removeTipView() {
        mTipsContainer.removeAllViews();
        mTipsContainer.setVisibility(GONE);
    }

    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progress) {
        LogUtil.d(TAG, "showPluginProgress, state :" + progress.state);
        StringBuilder builder = new StringBuilder();
        // E.g. DOWNLOAD at 42 shows "播放插件下载中：42%"; INSTALL and any unlisted state use the
        // installing label.
        switch (progress.state) {
            case PREPARE:
            case SPACE_CHECK:
            case DOWNLOAD:
                builder.append("播放插件下载中：");
                break;
            case INSTALL:
                builder.append("播放插件安装中：");
                break;
            default:
                LogUtil.e(TAG, "showPluginProgress, invalid state :" + progress.state);
                builder.append("播放插件安装中：");
                break;
        }
        builder.append(progress.percent).append("%");
        mNetSpeedView.showPluginProgress(builder.toString());
    }

    public void stopShowPluginProgress() {
        LogUtil.d(TAG, "stopShowPluginProgress");
        mNetSpeedView.stopShowPluginProgress();
    }
}
