/*
 * A page view that forwards lifecycle, focus, scroll, key and query calls to an inner BasePageView
 * supplied later through setPageView. This lets the outer view sit in the pager before its real
 * content exists. Until a delegate is set, void calls do nothing, queries return false, null or a
 * placeholder PageStateEntity built from the saved tab id, and key events go to the base class.
 * onCreate records the tab id and calls startLoading, and setPageView calls stopLoading.
 * Visibility is tracked so that a delegate attached while the page is showing still receives
 * onVisible. Pager transform callbacks get fixed answers and are not forwarded.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview;

import android.content.Context;
import android.view.KeyEvent;

import com.ju.jurapple.viewpager.JuPagerTransformerListener;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IFocusPositionChangeListener;
import com.ju.middleware.ui.pageview.IPageLoadStrategy;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.pageview.PageStateEntity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.exposure.IExposureExternalContainer;

public class DelegatePageView extends BasePageView implements JuPagerTransformerListener {
    /**
     * Saved in onCreate and read only by getTabInfo to build the placeholder state while no
     * delegate is set.
     */
    private long mTabId;
    private BasePageView mPageView;
    /**
     * Last visibility reported through onVisible or onInvisible; setPageView reads it to replay
     * onVisible to a newly attached delegate.
     */
    private boolean mIsVisible;

    public DelegatePageView(Context context) {
        super(context);
    }

    /**
     * Swaps the delegate without sending onInvisible or onWillDestroy to the previous one.
     * pageView must be non-null whenever the page is visible, because onVisible is called on it
     * directly.
     */
    public void setPageView(BasePageView pageView) {
        stopLoading();
        mPageView = pageView;
        if (mIsVisible) {
            pageView.onVisible();
        }
    }

    @Override
    public void onCreate(PageParamEntity pageParamEntity, IPageLoadStrategy loadStrategy, IUnhandleKeyEventHandler keyEventHandler, IFocusPositionChangeListener listener) {
        // onCreate reaches the delegate only if one is already set; a delegate attached afterwards
        // does not get it from this class.
        if (mPageView != null) {
            mPageView.onCreate(pageParamEntity, loadStrategy, keyEventHandler, listener);
        }
        // pageParamEntity must be non-null, since its tabId is read even when there is no
        // delegate.
        mTabId = pageParamEntity.tabId;
        startLoading();
    }

    @Override
    public void onVisible() {
        // The base class is notified first, then the flag is updated, so setPageView sees the
        // current state.
        super.onVisible();
        mIsVisible = true;
        if (mPageView != null) {
            mPageView.onVisible();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        mIsVisible = false;
        if (mPageView != null) {
            mPageView.onInvisible();
        }
    }

    @Override
    public void onWillDestroy() {
        super.onWillDestroy();
        if (mPageView != null) {
            mPageView.onWillDestroy();
        }
    }

    /**
     * From here down the forwarders skip super, so without a delegate these calls have no effect
     * at all.
     */
    @Override
    public void onReloadPage() {
        if (mPageView != null) {
            mPageView.onReloadPage();
        }
    }

    @Override
    public void onReleasePage() {
        if (mPageView != null) {
            mPageView.onReleasePage();
        }
    }

    @Override
    public void refresh(boolean forceRefresh, boolean locate) {
        if (mPageView != null) {
            mPageView.refresh(forceRefresh, locate);
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        if (mPageView != null) {
            mPageView.onNetworkChange(isConnected);
        }
    }

    @Override
    public void handleSidebarJump(long tabId) {
        if (mPageView != null) {
            mPageView.handleSidebarJump(tabId);
        }
    }

    @Override
    public void focusOnPage(boolean hasFocus) {
        if (mPageView != null) {
            mPageView.focusOnPage(hasFocus);
        }
    }

    @Override
    public void focusOutOfPage() {
        if (mPageView != null) {
            mPageView.focusOutOfPage();
        }
    }

    @Override
    public boolean scrollToTop(boolean needAnim) {
        if (mPageView != null) {
            return mPageView.scrollToTop(needAnim);
        }
        return false;
    }

    @Override
    public PageStateEntity getTabInfo() {
        if (mPageView != null) {
            return mPageView.getTabInfo();
        }
        // Placeholder with the saved tab id and -1 in the other two fields; for example, tab id 12
        // gives PageStateEntity(12, -1, -1).
        return new PageStateEntity(mTabId, -1L, -1);
    }

    @Override
    public boolean isPageDataReady() {
        if (mPageView != null) {
            return mPageView.isPageDataReady();
        }
        return false;
    }

    @Override
    public boolean isOnPageTop() {
        if (mPageView != null) {
            return mPageView.isOnPageTop();
        }
        return false;
    }

    @Override
    public void onPageScrollState(int i) {
        if (mPageView != null) {
            mPageView.onPageScrollState(i);
        }
    }

    @Override
    public IExposureExternalContainer getExposureContainer() {
        if (mPageView != null) {
            return mPageView.getExposureContainer();
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mPageView != null) {
            return mPageView.dispatchKeyEvent(event);
        }
        // With no delegate, key events fall back to BasePageView's own dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // No presenter is created, because all data work belongs to the delegate.
        return null;
    }

    /**
     * The transform callbacks below return constants and are not passed to the delegate.
     */
    @Override
    public boolean pageTransform(boolean onCurrentPosition, int currentPosition, float currentPositionOffset, float offset, float widthPixels) {
        return false;
    }

    @Override
    public void pageAnimationRunning(float v) {

    }

    @Override
    public boolean pageTransformOver() {
        return true;
    }
}
