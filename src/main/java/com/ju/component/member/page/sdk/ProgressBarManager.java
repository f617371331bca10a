package com.ju.component.member.page.sdk;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * Manages progress bar functionality for a page. The progress bar will only be shown if hide()
 * is not called within the initial delay (500 milliseconds by default) of calling show().
 * Optionally, the caller can set a custom view as the progress bar using setProgressBarView().
 */
public final class ProgressBarManager {
    private static final String TAG = "page-sdk-ProgressBarManager";
    private static final int DEFAULT_PROGRESS_BAR_DELAY = 500;

    View mProgressBarView;
    ViewGroup rootView;
    boolean mUserProvidedProgressBar;
    private int mInitialDelay = DEFAULT_PROGRESS_BAR_DELAY;
    private Handler mHandler = new Handler();
    boolean mIsShowing;
    boolean mEnableProgressBar = true;

    /**
     * Showing only happens if show() is still in effect when the delay ends. A hide() before then
     * clears mIsShowing, so a late run leaves the bar hidden.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mEnableProgressBar && (mUserProvidedProgressBar || rootView != null) && mIsShowing) {
                mProgressBarView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * On the first call with a non-null root, this creates a centred loading view inside it. Later
     * calls keep the existing view.
     */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
        initView();
    }

    private void initView() {
        if (rootView == null) {
            LogUtil.w(TAG, "initView, rootView is null!");
            return;
        }
        if (mProgressBarView == null) {
            final View progressBar;
            progressBar = new UnifiedLoadingView(rootView.getContext(),
                    UnifiedLoadingView.Style.CircularLoading, UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            rootView.addView(progressBar, layoutParams);
            mProgressBarView = progressBar;
            mProgressBarView.setVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        show(mInitialDelay);
    }

    /**
     * Does nothing while the bar is disabled. Each call posts another delayed show.
     */
    public void show(int delay) {
        if (mEnableProgressBar) {
            mIsShowing = true;
            mHandler.postDelayed(runnable, delay);
        }
    }

    public void hide() {
        mIsShowing = false;
        if (mProgressBarView != null) {
            mProgressBarView.setVisibility(View.INVISIBLE);
        }
        mHandler.removeCallbacks(runnable);
    }

    /**
     * The view must already be attached to a parent, because this class never adds it to a layout.
     * It starts hidden.
     */
    public void setProgressBarView(View view) {
        if (view.getParent() == null) {
            throw new IllegalArgumentException("Must have a parent");
        }

        mProgressBarView = view;
        view.setVisibility(View.INVISIBLE);
        mUserProvidedProgressBar = true;
    }

    /**
     * Gets the initial delay before showing the progress bar in milliseconds. The default is 500ms.
     *
     */
    public long getInitialDelay() {
        return mInitialDelay;
    }

    /**
     * Sets the initial delay before showing the progress bar in milliseconds. The default is 500ms.
     *
     */
    public void setInitialDelay(int delay) {
        mInitialDelay = delay;
    }

    public void disableProgressBar() {
        mEnableProgressBar = false;
    }

    public void enableProgressBar() {
        mEnableProgressBar = true;
    }
}
