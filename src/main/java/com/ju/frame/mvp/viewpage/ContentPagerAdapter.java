/*
 * Builds pager pages as plain Views from getItem and can hold them in a count-bounded cache, so
 * they outlive removal from the pager. The cache mode decides who drives visibility. In
 * VIEW_PAGE_CACHE and ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE, setPrimaryItem calls
 * onVisible/onInvisible while mVisible is set, and cache eviction calls onInvisible and
 * onWillDestroy. A small state machine is started by onWillSetAdapter and advanced by
 * startUpdate/finishUpdate; it marks the pass in which this adapter is being replaced, and only
 * then does destroyItem drop and destroy cached views. The cache exists only after
 * setCacheMaxCount runs in a mode other than VIEW_PAGE_CACHE, so setCacheMode must come first.
 */
package com.ju.frame.mvp.viewpage;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.ju.lib.utils.base.JuCountCache;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBaseContract;

public abstract class ContentPagerAdapter extends PagerAdapter implements IViewAdapter
{
    private static final String TAG = "ContentPagerAdapter";

    /**
     * Last primary page seen by setPrimaryItem; cleared when destroyItem removes that same object.
     */
    private IBaseContract.IView mCurrentView = null;

    // mCacheMode 不为 IViewPage.Constant.VIEW_PAGE_CACHE 时， mCachedViews 才创建
    private ViewCache<Integer, View> mCachedViews = null;

    /**
     * Moves NORMAL to WILL_SET_NEW_ADAPTER (onWillSetAdapter), then to SETTING_NEW_ADAPTER (next
     * startUpdate), then back to NORMAL (next finishUpdate).
     */
    private State mState = State.NORMAL;

    private int mCacheMode = IViewPage.Constant.VIEW_PAGE_CACHE;
    private boolean mVisible = false;

    @Override
    public void setCacheMode(int cacheMode)
    {
        mCacheMode = cacheMode;
    }

    //该方法仅在 VIEW_PAGE_CACHE 或 ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE 模式下生效
    public void setVisible(boolean visible)
    {
        mVisible = visible;
    }

    public void setCacheMaxCount(int maxCount)
    {
        // The mode is read at call time, so calling this before setCacheMode decides by the
        // default VIEW_PAGE_CACHE and leaves no cache.
        if (mCacheMode == IViewPage.Constant.VIEW_PAGE_CACHE)
        {
            mCachedViews = null;
        }
        else
        {
            mCachedViews = new ViewCache<>(maxCount);
        }
    }

    public void clearViewCache()
    {
        if (mCachedViews != null && mCachedViews.sizeOfCache() > 0)
        {
            mCachedViews.clearCache();
        }
    }

    private int getMaxSizeWithSystemInfo(int size)
    {
        // maxMemory is in bytes; one eighth of it caps the size, e.g. a 256 MB heap gives
        // 33554432, so a requested size of 50 stays 50.
        int maxMemroy = (int) Runtime.getRuntime().maxMemory();
        maxMemroy /= 8;
        size = size > maxMemroy ? maxMemroy : size;

        LogUtil.i(TAG, "getMaxSizeWithSystemInfo() size : ", size);

        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        LogUtil.i(TAG, "instantiateItem() position : ", position, ", this : ", this);
        View view = getView(position);

        // A null view is returned as the page key without being added to the container.
        if (view != null)
        {
            ViewParent parent = view.getParent();

            if (parent instanceof ViewGroup)// 可能该View 被ViewPager切换动画显示过，因而已经有父容器，所以此处需要判断
            {
                ViewGroup viewGroup = (ViewGroup)parent;
                viewGroup.removeView(view);//此处必须先将该View从父容器中移除，否则 addView 会抛异常 java.lang.IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first.
            }

            container.addView(view);
        }


        return view;
    }


    @Override
    public void onDetachFromWindow()
    {
        clearViewCache();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {

        LogUtil.i(TAG, "populate(),destroyItem() position : ", position, ", this : ", this);

        if (!(object instanceof View))
        {
            LogUtil.w(TAG, "populate(),destroyItem() object is not View");
            return;
        }


        // The view leaves the container in every mode; only the cache entry and onWillDestroy
        // depend on the checks below.
        container.removeView((View) object);

        if (mCurrentView == object)
        {
            mCurrentView = null;
        }

        // Outside the adapter-replacement pass, a destroyed page stays in the cache, if there is
        // one, so instantiateItem can re-add the same view later.
        if (!(object instanceof IBaseContract.IView) || mState != State.SETTING_NEW_ADAPTER)
        {
            return;
        }

        if (mCachedViews == null)
        {
            return;
        }

        // Reached only for IView pages while this adapter is being replaced and a cache exists;
        // the page is dropped from the cache and then told it will be destroyed.
        mCachedViews.removeData(position);
        ((IBaseContract.IView)object).onWillDestroy();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);

        if (object == null)
        {
            return;
        }

        try
        {
            IBaseContract.IView leafFragment = checkObject(object);

            // In ADAPTER_CACHE mode no visibility callbacks are made here, though mCurrentView is
            // still updated below.
            if (mCacheMode == IViewPage.Constant.VIEW_PAGE_CACHE || mCacheMode == IViewPage.Constant.ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE)
            {
                // The new page is made visible before the old one is hidden; an old page already
                // flagged isWillDestroy is not sent onInvisible.
                if (mVisible && leafFragment != mCurrentView)
                {
                    leafFragment.onVisible();

                    if (mCurrentView != null && !mCurrentView.isWillDestroy())
                    {
                        mCurrentView.onInvisible();
                    }
                }
            }

            // Recorded even while mVisible is false, so the next switch compares against the page
            // actually shown.
            mCurrentView = leafFragment;
        }
        catch (JuPlatException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void startUpdate(ViewGroup container)
    {
        super.startUpdate(container);

        if (mState == State.WILL_SET_NEW_ADAPTER)
        {
            mState = State.SETTING_NEW_ADAPTER;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container)
    {
        super.finishUpdate(container);

        if (mState == State.SETTING_NEW_ADAPTER)
        {
            mState = State.NORMAL;
        }
    }

    @Override
    public void onWillSetAdapter()
    {
        mState = State.WILL_SET_NEW_ADAPTER;
    }

    @Override
    public void preLoadViews(int viewCount)
    {
        LogUtil.i(TAG, "preLoadViews() enter count : ", viewCount);

        if (mCachedViews == null || mCachedViews.getMaxCount() == 0)
        {
            LogUtil.i(TAG, "preLoadViews() mCachedViews is null or size is 0");
            return;
        }

        int cacheCount = mCachedViews.getMaxCount();
        int maxCount = getCount();

        //若传进来的Count 为负数，则认为是全部加载
        int tempCount = (viewCount < 0 || viewCount > maxCount) ? maxCount : viewCount;
        // Example: 10 pages and a cache of 4 with viewCount -1 give tempCount 10, then the cap
        // makes it 4; viewCount 2 stays 2.
        tempCount = tempCount <= cacheCount ? tempCount : cacheCount;

        // Clearing first makes each of the first tempCount positions miss in getView, so it is
        // rebuilt through getItem and cached again.
        mCachedViews.clearCache();

        for (int index = 0; index < tempCount; index++)
        {
            // Called for its side effect of creating, initializing and caching the view; the
            // result is only logged.
            View cacheView = getView(index);

            LogUtil.i(TAG, "preLoadViews() cacheView[", index, "] : ", cacheView);
        }
    }

    public View getView(int position)
    {
        // Without a cache every call creates a new view through getItem and runs onCreated on it
        // again.
        View temp =  mCachedViews == null ? null : mCachedViews.getData(position);

        if (temp == null)
        {
            LogUtil.i(TAG, "getView() view[", position, "] is null");
            temp = getItem(position);

            // Mode setup and onCreated run once per created view, before it is cached or returned.
            if (temp instanceof IBaseContract.IView)
            {
                IBaseContract.IView fragment = (IBaseContract.IView)temp;
                fragment.setLifeCycleManageMode(getViewLifeCycleManageMode());
                fragment.onCreated();
            }

            if (mCachedViews != null)
            {
                mCachedViews.putData(position, temp);
            }
        }

        return temp;
    }

    //当设置为IViewPage.Constant.ADAPTER_CACHE时使用生命周期管理方式 1，其余使用 2
    private int getViewLifeCycleManageMode()
    {
        // Example: VIEW_PAGE_CACHE (1) and ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE (3) both
        // map to 2, and ADAPTER_CACHE (2) maps to 1.
        return (mCacheMode == IViewPage.Constant.ADAPTER_CACHE ? 1 : 2);
    }

    @Override
    public void preProcessOnWillChanged()
    {
        if (mCurrentView == null)
        {
            LogUtil.w(TAG, "preProcessOnWillChanged() mCurrentFragment is null");
            return;
        }

        mCurrentView.onWillInvisible();
    }

    @Override
    public void setCurrentViewParameter(Object param) throws JuPlatException
    {
        // Throws instead of skipping, so callers learn the parameter was not delivered when no
        // page is primary.
        if (mCurrentView == null)
        {
            throw new JuPlatException(0, "setCurrentViewParameter() mCurrentFragment is null");
        }

        mCurrentView.setParameter(param);
    }

    public IBaseContract.IView getCurrentView()
    {
        return mCurrentView;
    }

    private enum State
    {
        WILL_SET_NEW_ADAPTER, SETTING_NEW_ADAPTER, NORMAL;
    }

    private IBaseContract.IView checkObject(Object object) throws JuPlatException
    {
        if (!(object instanceof IBaseContract.IView))
        {
            throw new JuPlatException(0, "obj is not BaseFragment");
        }

        IBaseContract.IView leafFragment = (IBaseContract.IView)object;
        return leafFragment;
    }


    /**
     * Eviction hook hides and then destroys IView values, so a page pushed out of the cache gets
     * onInvisible followed by onWillDestroy.
     */
    private static class ViewCache<K, V> extends JuCountCache<K, V>
    {
        public ViewCache(int maxCount)
        {
            super(maxCount);
            LogUtil.i(TAG, "ViewCache() maxCount : ", maxCount);
        }

        @Override
        protected void entryRemoved(boolean b, K k, V v, V v2)
        {
            super.entryRemoved(b, k, v, v2);
            LogUtil.i(TAG, "entryRemoved() key : ", k);

            if (v instanceof IBaseContract.IView)
            {
                ((IBaseContract.IView)v).onInvisible();
                ((IBaseContract.IView)v).onWillDestroy();
            }
        }
    }
}
