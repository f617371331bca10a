/*
 * Shows a loading spinner and keeps it rotating only while shown: becoming visible swaps in the
 * rotating drawable, and any hide swaps in a still icon. deayShow schedules a delayed reveal that
 * is cancelled if the view is hidden first, so quick loads never flash the spinner.
 */
package com.ju.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * @Description 共有类-加载中
 */
public class LoadingCircleView extends FrameLayout {
    private Context mContext;

    private ProgressBar mProgressBar;

    /**
     * Milliseconds, as postDelayed expects, before deayShow reveals the view.
     */
    private final int DELAY_TIME = 800;

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingCircleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        VideoViewResManager.inflate(context, R.layout.loading_circle_view, this);
        mProgressBar = (ProgressBar) findViewById(R.id.loading_view_progressbar);
    }

    /**
     * Relies on the inflated layout containing the progress bar and on it already having layout
     * params.
     */
    public void setProgressBarSize(int w, int h) {
        ViewGroup.LayoutParams lp = mProgressBar.getLayoutParams();
        lp.width = w;
        lp.height = h;
        mProgressBar.setLayoutParams(lp);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility argument belongs to changedView, which may be an ancestor, so this view's
        // own state is checked too; a visible parent over a GONE self stops the spinner.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            startAnimate();
        } else {
            stopAnimate();
        }
    }

    public void stopAnimate() {
        if (mProgressBar != null) {
            mProgressBar.setIndeterminateDrawable(VideoViewResManager.getResources(mContext).getDrawable(R.drawable.icon_loading_progress));
            mProgressBar.setProgressDrawable(VideoViewResManager.getResources(mContext).getDrawable(R.drawable.icon_loading_progress));
        }
    }

    public void startAnimate() {
        if (mProgressBar != null) {
            mProgressBar.setIndeterminateDrawable(VideoViewResManager.getResources(mContext).getDrawable(R.drawable.rotate_progress_loading));
            mProgressBar.setProgressDrawable(VideoViewResManager.getResources(mContext).getDrawable(R.drawable.rotate_progress_loading));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimate();
        } else {
            // Dropping the pending reveal keeps a view hidden within 800 ms from reappearing when
            // the timer fires.
            removeCallbacks(showRun);
            stopAnimate();
        }
    }

    public void deayShow() {
        // Removing first leaves at most one pending reveal, so repeated calls restart the 800 ms
        // wait instead of stacking.
        removeCallbacks(showRun);
        postDelayed(showRun, DELAY_TIME);
    }

    private Runnable showRun = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
        }
    };
}
