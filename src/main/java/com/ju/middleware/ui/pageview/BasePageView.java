/*
 * Abstract base for a page view held by a pager, built on a RelativeLayout. It gives empty
 * defaults for the lifecycle, scroll and refresh callbacks, so subclasses override only what they
 * need. It can overlay two child views on the page: a loading view, built on a background thread
 * and attached through a main-thread handler, and a network error view, created and removed on
 * demand. startLoading and stopLoading share the isLoading flag, which decides the loading view's
 * visibility even when the view arrives late. Back-to-top tips go to the shared
 * BackToTopTipManager with this page's context.
 */
package com.ju.middleware.ui.pageview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.view.BaseRelativeLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.network.NetworkFailedView;
import com.ju.uibase.base.IPresenter;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.loading.UnifiedLoadingView;

/**
 * ViewPager实体对象view的抽象父类，提供
 * {@link #onPageScrollState(int)}等方法的默认实现。
 *
 */
public abstract class BasePageView<T extends IPresenter> extends BaseRelativeLayout<T> implements IPageView {

    private static final String TAG = "BasePageView";

    /**
     * Set by setRefreshFlagForStr; nothing in this class reads or clears it.
     */
    protected boolean mRefreshFlagForStr = false;

    /**
     * 页面走向
     */
    protected static int mPageDirection;
    /**
     * True between startLoading and stopLoading. The main-thread block in startLoading reads it
     * when the view finally arrives.
     */
    private boolean isLoading = false;
    /**
     * Set once creation is scheduled, so repeated startLoading calls before the view arrives do
     * not build a second one. Nothing here resets it.
     */
    private boolean isLoadingViewAdded = false;
    private UnifiedLoadingView mLoadingView;
    private NetworkFailedView mNetworkFailedView;
    /**
     * Posts back to the main thread, where the background-built loading view is attached and
     * mLoadingView is assigned.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public boolean wontCache;
    protected Context mContext;

    public BasePageView(Context context) {
        this(context, null);
    }

    /**
     * The field is static, so the direction is shared by every page view instance and the last
     * caller wins.
     */
    public static void setPageDirection(int direction) {
        mPageDirection = direction;
    }

    public BasePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Turning clipping off lets children draw beyond this view's padding and bounds.
     */
    public BasePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setClipToPadding(false);
        setClipChildren(false);
    }

    public boolean shouldHandlerKeyEventOnTouchMode() {
        return true;
    }


    @Override
    public IExposureExternalContainer getExposureContainer() {
        // No exposure container by default.
        return null;
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityStop() {
    }


    @Override
    public void onReloadPage() {

    }

    @Override
    public void onReleasePage() {
    }

    /**
     * Three cases. If the view exists, it is just shown. If creation is already pending, only the
     * flag changes. Otherwise creation is scheduled. Example: startLoading then stopLoading before
     * the background job finishes leaves isLoading false, so the view is attached as GONE.
     */
    public void startLoading() {
        LogUtil.i(TAG, "addLoadingView:", mLoadingView == null);
        isLoading = true;
        if (mLoadingView == null) {
            if (isLoadingViewAdded) {
                return;
            }
            isLoadingViewAdded = true;
            // 在后台线程创建加载控件，再回到主线程添加
            ThreadManager.getSyncExecutePool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TraceUtil.begin("startLoading.UnifiedLoadingView");
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        final UnifiedLoadingView loadingView = new UnifiedLoadingView(mContext, UnifiedLoadingView.Style.CircularLoadingV2, UnifiedLoadingView.SizeMode.MODE_FITNESS_MINI_SCREEN);
                        loadingView.setLayoutParams(params);
                        // addRule after setLayoutParams still takes effect, because the view holds
                        // this same params object.
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // Attaching the view and assigning the field happen on the main thread.
                        // isLoading is read at this point, not when the job started.
                        mMainHandler.post(() -> {
                            mLoadingView = loadingView;
                            addView(mLoadingView);
                            if (isLoading) {
                                mLoadingView.setVisibility(View.VISIBLE);
                            } else {
                                mLoadingView.setVisibility(View.GONE);
                            }
                        });
                        TraceUtil.end();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "loading View create fail", e.toString());
                    }
                }
            });

        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the error view only when none exists, so a second call keeps the first listener and
     * ignores the new one.
     */
    protected void addNetErrorView(View.OnClickListener listener) {
        if (mNetworkFailedView == null) {
            mNetworkFailedView = new NetworkFailedView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mNetworkFailedView.setLayoutParams(params);
            // getDimension returns a float; the cast drops any fraction.
            mNetworkFailedView.setBottomMargin((int) (MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_212)));
            mNetworkFailedView.setLeftButtonClickListener(listener);
            addView(mNetworkFailedView, params);
        }
    }

    /**
     * Nulling the field lets the next addNetErrorView build a new view with the listener it is
     * given.
     */
    protected void removeNetErrorView() {
        if (mNetworkFailedView != null) {
            removeView(mNetworkFailedView);
            mNetworkFailedView = null;
        }
    }

    public void showTips() {
        // The manager is a single shared instance, so its limit of three shows counts across all
        // pages together.
        BackToTopTipManager.getInstance().showTips(mContext);
    }

    public void hideTips() {
        BackToTopTipManager.getInstance().hideTips();
    }

    protected View getNetErrorView() {
        return mNetworkFailedView;
    }

    /**
     * Hides the view rather than removing it, so the next startLoading only makes the same view
     * visible again.
     */
    public void stopLoading() {
        isLoading = false;
        if (mLoadingView != null) {
            LogUtil.i(TAG, "removeLoadingView");
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下次返回页面时刷新其有string的Module
     */
    public void setRefreshFlagForStr() {
        mRefreshFlagForStr = true;
    }


    /**
     * 更新页面的tab信息
     */
    public void updatePageParamEntity(PageParamEntity entity) {
    }

    /**
     * 判断是否有全屏状态模块
     */
    public boolean hasFullScreenTemplate() {
        return false;
    }

    public boolean isLoading() {
        return isLoading;
    }


    /**
     * 滑动状态改变
     */
    @Override
    public void onPageScrollState(int state) {
    }

    @Override
    public void strRefresh(long idle) {
    }

    @Override
    public void refresh(boolean forceRefresh, boolean locate, TrafficSign trafficSign) {

    }
}
