/*
 * Shows the current download speed as text, or a plugin download progress string in its place. A
 * NetSpeedMonitor created in init reports speeds through onResult. Monitoring starts when the view
 * becomes visible and stops when it is hidden or detached, with isBegin making begin and end
 * alternate. showPluginProgress suppresses speed updates until stopShowPluginProgress resets the
 * text.
 */
package com.ju.videoview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.NetSpeedMonitor;

import java.text.DecimalFormat;

/**
 * 网速宫格
 */

public class NetSpeedView extends TextView implements NetSpeedMonitor.Callback{
    private final String TAG="NetSpeedView";

    private NetSpeedMonitor mNetSpeedMonitor;
    private DecimalFormat mDecimalFormat = new DecimalFormat();
    /**
     * True while the monitor is running; guards against calling begin twice or end without begin.
     */
    private boolean isBegin = false;
    /**是否显示正在下载插件的百分比，而非网速*/
    private boolean mShowPluginProgress = false;

    public NetSpeedView(Context context) {
        super(context);
        init(context);
    }

    public NetSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NetSpeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mNetSpeedMonitor = new NetSpeedMonitor(this);
        // Syncs the monitor with the initial visibility, so a view built visible starts measuring
        // at once.
        onVisibilityChanged(this, this.getVisibility());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.d(TAG, "onVisibilityChanged-VISIBLE:" + (visibility == VISIBLE));

        // Both the changed view's visibility and this view's own must be VISIBLE, so an ancestor
        // becoming visible while this view is hidden does not start the monitor.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (!isBegin) {
                isBegin = true;
                mNetSpeedMonitor.begin();
            }
        } else {
            if (isBegin) {
                isBegin = false;
                mNetSpeedMonitor.end();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onVisibilityChanged(this, getVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the monitor whatever the visibility; onAttachedToWindow restarts it when the view
        // is attached again.
        if (isBegin) {
            isBegin = false;
            mNetSpeedMonitor.end();
        }
    }

    @Override
    public void onResult(long rxSpeed, long txSpeed) {
        if(mShowPluginProgress){
            return;
        }

        // rxSpeed is treated as bytes per second: 1,048,576 gives 1024 KB and shows 1.0MB/s, while
        // 512,000 gives 500 KB and shows 500KB/s.
        float kSpeed = rxSpeed / 1024.0f;
        if (kSpeed >= 1000) {
            mDecimalFormat.applyPattern("0.0");
            setText(mDecimalFormat.format(kSpeed / 1024.0f) + "MB/s");
        } else if (kSpeed > 0) {
            mDecimalFormat.applyPattern("0");
            setText((int) kSpeed + "KB/s");
        } else {
            setText("0KB/s");
        }
    }

    public void showPluginProgress(String progress){
        mShowPluginProgress = true;
        setText(progress);
    }

    public void stopShowPluginProgress(){
        mShowPluginProgress = false;
        setText("0KB/s");
    }
}
