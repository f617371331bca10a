/*
 * Pager contract that joins the position callbacks with a choice of who owns page lifecycles. It
 * also adds adapter setters that take a preload count and a starting page.
 */
package com.ju.frame.mvp.viewpage;

import androidx.annotation.IntDef;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IViewPage extends IPositionChangedListener
{
    public class Constant
    {
        /**
         * Limits setCacheMode's argument to these three constants, which Android lint checks at
         * build time through this source-only annotation.
         */
        @IntDef({VIEW_PAGE_CACHE, ADAPTER_CACHE, ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface CacheManageMode {}

        public static final int VIEW_PAGE_CACHE = 1;//VIEW 的生命周期由 ViewPage 管理， 及切换出时回调View的onInvisible(); 为 ViewPage的默认设置
        public static final int ADAPTER_CACHE = 2;//VIEW 的生命周期由 Adapter管理，即HOLD在缓存中
        public static final int ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE = 3;//VIEW 的生命周期由 Adapter管理，即HOLD在缓存中, 但是VIEW的生命周期由容器VIEW管理， 即需要自己实现 onVisible() 和 onInVisible() 方法
    }

    public void setCacheMode(@Constant.CacheManageMode int mode);

    //默认不要缓存，若需要缓存，但adapter没实现缓存，则在该方法中实现
    public void setAdapter(PagerAdapter pagerAdapter, int preLoadCount);

    public void setAdapter(PagerAdapter pagerAdapter, int preLoadCount, int currentIndex);
}
