/*
 * Supplies ViewPager pages for a list of tabs, with one BasePageView per tab. instantiateItem
 * first takes a page prepared by the creator, then one from an optional LruCache keyed by tab id,
 * and builds a new page only if neither has one. destroyItem detaches a page and releases it, but
 * views held in the cache stay available for reuse. mCache records each attached view's tab and
 * position, so getItemPosition can move, keep or drop pages after setData. setPrimaryItem switches
 * page visibility and tracks the current page.
 */
package com.ju.homepage.launcher.contentview.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.StaticSceneUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.pageview.BasePageView;
import com.ju.middleware.ui.pageview.IPageLoadStrategy;
import com.ju.uibase.base.IBaseContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabViewPagerAdapter extends PagerAdapter {

    private static final String TAG = "TabViewPagerAdapter";
    private static final int DEFAULT_POSITION = -1;
    private IPageViewCreator mPageViewCreator;
    /**
     * Null whenever page caching is off; otherwise it holds page views by tab id so a tab's page
     * can be reused instead of rebuilt.
     */
    private LruCache<Long, BasePageView> mLruCache;

    private ArrayList<TabIndicatorInfo> mTabInfos = new ArrayList<TabIndicatorInfo>();
    /**
     * Maps each attached page view to its tab and position; getItemPosition treats any view
     * missing here as removed.
     */
    private Map<View, PageStatus> mCache = new HashMap<View, PageStatus>();
    private BasePageView mCurrentView;
    private int mCurrentPosition = DEFAULT_POSITION;
    /**
     * Null until the first resetLruCache call, so that first call always builds or drops the
     * cache.
     */
    private Boolean mEnable;

    TabViewPagerAdapter(IPageViewCreator creator, IPageLoadStrategy pageLoadStrategy) {
        mPageViewCreator = creator;
        resetLruCache(StaticSceneUtil.isPageCacheOpen(), pageLoadStrategy);
    }

    /**
     * Full reset: clearing mCache makes getItemPosition report every existing page as
     * POSITION_NONE, so all pages are rebuilt. Cached views of tabs that are still present get
     * fresh parameters, so a reused page shows the new tab info.
     */
    void setData(ArrayList<TabIndicatorInfo> info, int defaultPosition) {
        LogUtil.i(TAG, "setData: defaultPosition=", defaultPosition, ",info.size=", info.size());
        mCurrentView = null;
        mCurrentPosition = defaultPosition;
        mCache.clear();
        mTabInfos.clear();
        mTabInfos.addAll(info);

        if (mLruCache != null) {
            for (int i = 0; i < info.size(); i++) {
                BasePageView view = mLruCache.get(info.get(i).mTabId);
                if (view != null) {
                    view.updatePageParamEntity(ViewPagerUtil.buildPageParam(info.get(i)));
                }
            }
        }
    }

    /**
     * Update that keeps existing pages: each attached page whose tab id reappears gets its new
     * index as toPosition, and the current position follows the current page. Example: tabs A, B,
     * C at 0, 1, 2 with B current; the new list B, C moves B to 0 and C to 1, the current position
     * becomes 0, and A keeps toPosition -1, so it is dropped.
     */
    void setData(ArrayList<TabIndicatorInfo> info) {
        int currentPosition = DEFAULT_POSITION;
        for (int i = 0; i < info.size(); i++) {
            for (PageStatus pageStatus : mCache.values()) {
                if (info.get(i).mTabId == pageStatus.data.mTabId) {
                    pageStatus.toPosition = i;//set new position
                    if (mCurrentPosition == pageStatus.currentPosition) {
                        currentPosition = i;
                    }
                }
            }
            if (mLruCache != null) {
                BasePageView view = mLruCache.get(info.get(i).mTabId);
                if (view != null) {
                    view.updatePageParamEntity(ViewPagerUtil.buildPageParam(info.get(i)));
                }
            }
        }
        // The current position stays as it was when the current page's tab is missing from the new
        // list.
        if (currentPosition != DEFAULT_POSITION) {
            mCurrentPosition = currentPosition;
        }
        mTabInfos.clear();
        mTabInfos.addAll(info);
    }

    @Override
    public int getCount() {
        return mTabInfos.size();
    }

    TabIndicatorInfo getDataByIndex(int position) {
        // Out-of-range or negative positions return null instead of throwing.
        if (mTabInfos == null || position >= mTabInfos.size() || position < 0) {
            return null;
        }
        return mTabInfos.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BasePageView pageView = null;
        try {
            TraceUtil.begin(TAG + ".instantiateItem" + position);

            TabIndicatorInfo tabIndicatorInfo = getDataByIndex(position);
            if (tabIndicatorInfo != null) {
                //get from cache
                pageView = getPreloadCache(tabIndicatorInfo.mTabId);
                // A page prepared by the creator comes first; it is also stored in the LRU cache
                // so later visits to this tab find it there.
                if (pageView != null) {
                    mCache.put(pageView, new PageStatus(mTabInfos.get(position), position));
                    container.addView(pageView);
                    //添加至本地LRUCache
                    putCache(tabIndicatorInfo.mTabId, pageView);
                    return pageView;
                }
                //localCache
                pageView = getFromCache(tabIndicatorInfo.mTabId);
                // A page kept in the LRU cache is reloaded before it is reattached; onInvisible
                // runs first so that setPrimaryItem can later make it visible again.
                if (pageView != null) {
                    LogUtil.i(TAG, "reload position", position, ", views ", mTabInfos.get(position).mLabel);
                    pageView.onInvisible();
                    pageView.onReloadPage();
                    container.addView(pageView);
                    mCache.put(pageView, new PageStatus(mTabInfos.get(position), position));
                    return pageView;
                }
                //create
            }
            LogUtil.i(TAG, "instantiateItem position", position, ", views ", mTabInfos.get(position).mLabel);
            DebugUtil.begin("instantiateItem");
            // Building a new page is the last resort, reached only when neither cache holds a page
            // for this tab.
            pageView = mPageViewCreator.createPagerView(ViewPagerUtil.buildPageParam(mTabInfos.get(position)));
            mCache.put(pageView, new PageStatus(mTabInfos.get(position), position));
            container.addView(pageView);
            if (tabIndicatorInfo != null)
                putCache(tabIndicatorInfo.mTabId, pageView);
            DebugUtil.end();
        } finally {
            // Ends the trace section even when creating the page throws.
            TraceUtil.end();
        }
        return pageView;
    }

    private BasePageView getPreloadCache(long tabId) {
        if (mPageViewCreator != null) {
            BasePageView cachedPageView = mPageViewCreator.getCachedPageView(tabId);
            if (cachedPageView != null) {
                return cachedPageView;
            }
        }
        return null;
    }

    /**
     * 如果本地LruCache没有打开，则返回null
     */
    private BasePageView getFromCache(long key) {
        if (mLruCache == null) {
            return null;
        }
        return mLruCache.get(key);
    }

    /**
     * Does nothing when caching is off or the page sets wontCache, so such pages are rebuilt on
     * every visit.
     */
    private void putCache(long key, BasePageView view) {
        if (mLruCache == null) {
            return;
        }
        if (view != null && view.wontCache) {
            return;
        }
        mLruCache.put(key, view);
    }

    public void removeCache(long tabId) {
        if (mLruCache != null) {
            mLruCache.remove(tabId);
        }
    }

    /**
     * Finds the first tab flagged as default and returns its cached page. Returns null when
     * caching is off, when no tab is default, or when that page is not cached. LruCache.get also
     * marks the entry as most recently used.
     */
    public BasePageView findDefaultPageView() {
        Iterator<TabIndicatorInfo> iterator = mTabInfos.iterator();
        while (iterator.hasNext()) {
            TabIndicatorInfo next = iterator.next();
            if (next.isDefaultTab()) {
                if (mLruCache != null) {
                    return mLruCache.get(next.mTabId);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    @Nullable
    public TabIndicatorInfo getDefaultTabInfo() {
        if (mTabInfos == null) {
            return null;
        }
        for (TabIndicatorInfo info : mTabInfos) {
            if (info.isDefaultTab()) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A page still held by the LRU cache is only released here, not dropped, so it can be
        // reattached later.
        if (object instanceof BasePageView && ((BasePageView) object).getTabInfo() != null) {
            BasePageView pageView = getFromCache(((BasePageView) object).getTabInfo().tabId);
            if (pageView != null) {
                pageView.onReleasePage();
            }
        } else {
            LogUtil.i(TAG, "error happened object = ", object);
        }
        DebugUtil.begin("destroyItem" + position);
        mCache.remove(object);
        // Clears the current page so the next setPrimaryItem treats whatever page it gets as new.
        if (mCurrentView == object) {
            mCurrentView = null;
            mCurrentPosition = DEFAULT_POSITION;
        }
        if (object instanceof IBaseContract.IView) {
            ((IBaseContract.IView) object).onWillDestroy();
        }
        container.removeView((View) object);
        DebugUtil.end();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs only when the primary page actually changes, so repeated calls for the same page do
        // not repeat the visibility callbacks.
        if (object instanceof BasePageView && object != mCurrentView) {
            ((IBaseContract.IView) object).onVisible();
            if (mCurrentView != null) {
                mCurrentView.onInvisible();
            }
            // The direction is 1 when moving to a higher index and -1 otherwise; starting from the
            // reset value -1, the first page at 0 gives 1.
            BasePageView.setPageDirection(position > mCurrentPosition ? 1 : -1);
            mCurrentView = (BasePageView) object;
            mCurrentPosition = position;

            DebugUtil.saveLog(TAG, "setPrimaryItem ", position);
        }
    }

    BasePageView getCurrentView() {
        return mCurrentView;
    }

    /**
     * Each mapping set by setData(info) is used once: toPosition goes back to -1 after it is
     * reported, so a later call with no new setData reports the page as POSITION_NONE.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        PageStatus pageStatus = mCache.get(object);
        if (pageStatus == null || pageStatus.toPosition == -1) {//没有被复用 或者被复用后没有改变
            LogUtil.i(TAG, "getItemPosition POSITION_NONE");
            return POSITION_NONE;
        }
        // At the same index as before, the pager keeps the page where it is.
        if (pageStatus.currentPosition == pageStatus.toPosition) {
            LogUtil.i(TAG, "getItemPosition equal ", pageStatus.currentPosition);
            pageStatus.toPosition = DEFAULT_POSITION;
            return POSITION_UNCHANGED;
        }
        LogUtil.i(TAG, "getItemPosition :", pageStatus);
        // When the page has moved, the new index is recorded as current and returned so the pager
        // relocates the page.
        pageStatus.currentPosition = pageStatus.toPosition;
        pageStatus.toPosition = DEFAULT_POSITION;

        return pageStatus.currentPosition;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Tab data and position of one attached page; toPosition stays -1 unless setData(info) found
     * the tab in a new list.
     */
    static class PageStatus {
        TabIndicatorInfo data;
        int currentPosition;
        int toPosition;

        public PageStatus(TabIndicatorInfo data, int position) {
            toPosition = DEFAULT_POSITION;
            this.data = data;
            this.currentPosition = position;
        }

        @Override
        public String toString() {
            return "PageStatus{" +
                    "tabId='" + data.mTabId + '\'' +
                    ", currentPosition=" + currentPosition +
                    ", toPosition=" + toPosition +
                    '}';
        }
    }

    public void clearLruCache() {
        LogUtil.i(TAG, "clearLruCache");
        if (mLruCache != null) {
            // Eviction triggers entryRemoved, which destroys only the pages that are no longer
            // attached to a parent.
            mLruCache.evictAll();
        }
    }

    public void resetLruCache(boolean enable, IPageLoadStrategy strategy) {
        LogUtil.i(TAG, "enable=", enable);
        // Acts only on the first call or when the enable flag changes. Enabling needs a strategy
        // with a positive page cache count, because LruCache rejects a maximum size of zero or
        // less.
        if (mEnable == null || mEnable != enable) {
            if (enable) {
                if (mLruCache != null) {
                    mLruCache.evictAll();
                }
                mLruCache = new LruCache<Long, BasePageView>(strategy.getPageCacheCount()) {
                    @Override
                    protected void entryRemoved(boolean evicted, Long key, BasePageView oldValue, BasePageView newValue) {
                        super.entryRemoved(evicted, key, oldValue, newValue);
                        // Only pages that are no longer in a parent are destroyed on removal, so
                        // evicting a page the pager still shows leaves that page working.
                        if (oldValue != null && oldValue.getParent() == null) {
                            LogUtil.i(TAG, "entryRemoved", newValue);
                            oldValue.onWillDestroy();
                        }
                    }
                };
            } else {
                if (mLruCache != null) {
                    mLruCache.evictAll();
                }
                // With the cache dropped, getFromCache returns null and putCache does nothing.
                mLruCache = null;
            }
            mEnable = enable;
        }
    }
}
