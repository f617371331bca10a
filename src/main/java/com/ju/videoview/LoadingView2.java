/*
 * Same loading panel as LoadingView, but the description line and tips area come from ViewStubs
 * and are inflated and styled only the first time they have content. Until then their fields stay
 * null and hide or clear calls do nothing. The spinner is still created only by setSizeMode and
 * receives the panel's visibility afterwards, and plugin progress text is built the same way and
 * shown through the speed view.
 */
package com.ju.videoview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.videoview.common.NetSpeedView;

/**
 * 加载页面放一起效果好，独立开来，效果都太差
 */
public class LoadingView2 extends LinearLayout {

    private static final String TAG = LoadingView2.class.getSimpleName();

    private VideoLoadingView mLoadingView;
    private NetSpeedView mNetSpeedView;
    /**
     * Null until the first addTipView with a non-null view inflates its stub.
     */
    private FrameLayout mTipsContainer;
    private FrameLayout mProgressContainer;
    /**
     * Null until displayTopDes receives non-empty text and its stub inflates.
     */
    private TextView mTvDes;

    public LoadingView2(Context context) {
        super(context);
    }

    public LoadingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only these two are looked up eagerly; the layout must contain them because setSizeMode
        // and the progress methods use them without checks.
        mProgressContainer = (FrameLayout) findViewById(R.id.lib_lb_progress_bar_container);
        mNetSpeedView = (NetSpeedView) findViewById(R.id.lib_lb_net_speed_view);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (null != mLoadingView) {
            mLoadingView.setVisibility(visibility);
        }
    }

    /**
     * Mode 0: full scale and dimen_60 top margin; any other mode: 0.7 scale and dimen_26. Each
     * call replaces the spinner, and the new one is visible by default until the next
     * setVisibility.
     */
    public void setSizeMode(int mode) {
        int margin;
        float size;

        if (mode == 0) {
            size = 1.0f;
            margin = LBResource.getDimensionPixelOffset(getContext(), R.dimen.dimen_60);
        } else {
            size = 0.7f;
            margin = LBResource.getDimensionPixelOffset(getContext(), R.dimen.dimen_26);
        }

        mLoadingView = new VideoLoadingView(getContext());
        mProgressContainer.removeAllViews();
        mProgressContainer.addView(mLoadingView);
        mLoadingView.setScale(size, size);
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) mLoadingView.getLayoutParams();
        if (mp != null) {
            mp.height = LBResource.getDimensionPixelOffset(getContext(), R.dimen.dimen_30);
            mp.topMargin = margin;
            mLoadingView.setLayoutParams(mp);
        }
    }

    public void displayTopDes(String des) {
        LogUtil.i(TAG, "displayTopDes-des:", des);
        boolean display = !TextUtils.isEmpty(des);
        // Inflates only when there is text to show, so clearing never creates the view; if the
        // stub is missing the call does nothing.
        if (display && null == mTvDes) {
            initTvDes();
        }
        if (null == mTvDes) {
            return;
        }
        if (display) {
            mTvDes.setText(des);
            mTvDes.setVisibility(VISIBLE);
        } else {
            mTvDes.setText("");
            mTvDes.setVisibility(GONE);
        }
    }

    /**
     * A ViewStub removes itself from the hierarchy when inflated, so this must run at most once,
     * which the null check on mTvDes ensures. Exceptions are logged and leave mTvDes null.
     */
    private void initTvDes() {
        try {
            ViewStub stub = (ViewStub) findViewById(R.id.lib_lb_stub_progress_bar_des);
            if (null != stub) {
                mTvDes = (TextView) stub.inflate();
                if (null != mTvDes) {
                    Resources res = VideoViewResManager.getResources(getContext());
                    int padding = res.getDimensionPixelOffset(R.dimen.dimen_40);
                    mTvDes.setPadding(0, 0, 0, padding);
                    mTvDes.setTextColor(res.getColor(R.color.color_99fafafa));
                    // Size is given in raw pixels so the dimen value is used as is, without
                    // scaled-pixel conversion.
                    mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelOffset(R.dimen.dimen_36));
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "initTvDes: ", e);
        }
    }

    /**
     * Clears any previous tip first; a null tip only clears and never inflates the container.
     */
    public void addTipView(View tips) {
        removeTipView();

        if (tips != null) {
            if (null == mTipsContainer) {
                initTipsContainer();
            }
            if (null != mTipsContainer) {
                mTipsContainer.setVisibility(VISIBLE);
                mTipsContainer.addView(tips);
            }
        }
    }

    /**
     * Same single-inflation rule as initTvDes; on failure the container stays null and addTipView
     * skips adding.
     */
    private void initTipsContainer() {
        try {
            ViewStub stub = (ViewStub) findViewById(R.id.lib_lb_view_stub_tips_container);
            if (stub != null) {
                mTipsContainer = (FrameLayout) stub.inflate();
                if (null != mTipsContainer) {
                    int padding = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
                    mTipsContainer.setPadding(0, padding, 0, 0);
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "initTipsContainer: ", e);
        }
    }

    /**
     * Does nothing before the first tip has inflated the container.
     */
    public void removeTipView() {
        if (null != mTipsContainer) {
            mTipsContainer.removeAllViews();
            mTipsContainer.setVisibility(GONE);
        }
    }

    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progress) {
        LogUtil.d(TAG, "showPluginProgress, state :", progress.state);
        StringBuilder builder = new StringBuilder();
        // E.g. SPACE_CHECK at 5 shows "播放插件下载中：5%"; INSTALL and any unlisted state use the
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
