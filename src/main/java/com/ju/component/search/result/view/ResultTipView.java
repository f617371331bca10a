/*
 * An overlay that shows either a loading indicator or an error tip. showLoading only schedules the
 * indicator, which appears after DELAY milliseconds unless hideLoading or an error or dismiss call
 * removes the pending runnable first. The setVisibility override applies a width recompute that
 * resetLayoutParams postponed while the view was hidden.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.search.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.loading.UnifiedLoadingView;

public class ResultTipView extends RelativeLayout {
    /**
     * A load ended by hideLoading within these milliseconds never shows the indicator.
     */
    private static final int DELAY = 900;
    private static final String TAG = "ResultTipView";
    /**
     * Becomes true as soon as showLoading is called, even while the indicator is still waiting to
     * appear.
     */
    private boolean mIsLoading;
    private UnifiedLoadingView mLoadingView;
    private ResultErrorTipView mErrorTipView;
    private Runnable mRunnable;
    /**
     * Set by resetLayoutParams while hidden and consumed by the next setVisibility(VISIBLE).
     */
    private boolean mNeedUpdateLayout;

    public ResultTipView(Context context) {
        super(context);
        init();
    }

    public ResultTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_search_result_tip, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingView = findViewById(R.id.loading_view);
        mErrorTipView = findViewById(R.id.network_error);
    }

    public void showLoading() {
        mIsLoading = true;
        // A repeated call cancels the earlier runnable, so the delay restarts: calls at 0 ms and
        // 500 ms show the indicator at 1400 ms.
        if (mRunnable != null) {
            removeCallbacks(mRunnable);
        }
        //延迟显示
        postDelayed(mRunnable = () -> {
            setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.VISIBLE);
            mErrorTipView.setVisibility(View.GONE);
        }, DELAY);
    }

    public void hideLoading() {
        mIsLoading = false;
        removeCallbacks(mRunnable);
        setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(final int visibility) {
        if (visibility == VISIBLE && mNeedUpdateLayout) {
            updateLayoutParams();
            mNeedUpdateLayout = false;
        }
        super.setVisibility(visibility);
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void showSearchFailedTip() {
        mIsLoading = false;
        removeCallbacks(mRunnable);
        setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorTipView.setVisibility(View.VISIBLE);
        mErrorTipView.showSearchFailedTip();
    }

    public void dismissFailedTip() {
        mIsLoading = false;
        removeCallbacks(mRunnable);
        // Hides both children but leaves this container's own visibility unchanged.
        mLoadingView.setVisibility(View.GONE);
        mErrorTipView.setVisibility(View.GONE);
    }

    public void showNetworkErrorTip() {
        mIsLoading = false;
        removeCallbacks(mRunnable);
        setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorTipView.setVisibility(View.VISIBLE);
        mErrorTipView.showNetworkErrorTip();
    }

    public void dismissNetFail() {
        // Leaves mIsLoading, the loading view and any pending loading runnable as they are.
        setVisibility(View.GONE);
        mErrorTipView.setVisibility(View.GONE);
    }

    @Deprecated
    void resetLayoutParams() {
        if (getVisibility() != View.VISIBLE) {
            mNeedUpdateLayout = true;
            return;
        }
        updateLayoutParams();
    }

    void updateTipViewWidth(int width) {
        LogUtil.d(TAG, "updateTipViewWidth: width=", width);
        final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // setLayoutParams runs only when the params exist and the width differs, which avoids an
        // extra layout request.
        if (layoutParams != null && layoutParams.width != width) {
            layoutParams.width = width;
            setLayoutParams(layoutParams);
        }
    }

    private void updateLayoutParams() {
        // Width is the dimen_1920 size minus this view's left edge on screen. For example, if it
        // resolves to 1920 px and the view starts at x 400, the width becomes 1520. The params
        // must be RelativeLayout.LayoutParams.
        final int screenWidth = getResources().getDimensionPixelSize(R.dimen.dimen_1920);
        final int[] xyPosition = new int[2];
        getLocationOnScreen(xyPosition);
        final int xPosition = xyPosition[0];
        final int viewWidth = screenWidth - xPosition;
        LogUtil.d(TAG, "resetLayoutParams: viewLeft=", xPosition, ", visibleWidth=", viewWidth);
        final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams != null && layoutParams.width != viewWidth) {
            layoutParams.width = viewWidth;
            setLayoutParams(layoutParams);
        }
    }
}
