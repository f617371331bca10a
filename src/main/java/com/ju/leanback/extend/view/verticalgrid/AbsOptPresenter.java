/*
 * Presenter base that holds back heavy loading of item views while the list scrolls. Each bind
 * fills in data through onBindData and calls preload. It then loads at once, or hands the holder
 * to a ScrollHandler cache when a scroll is in progress. Unbind and detach take the holder back
 * out of that cache. The Handler given through setHandler and the listener returned by
 * getScrollListener both belong to the same ScrollHandler, so the presenter learns of scrolling
 * only once that listener is registered with a scrolling view.
 */
package com.ju.leanback.extend.view.verticalgrid;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IPresenterAction;
import com.ju.leanback.extend.view.IScrollListen;
import com.ju.leanback.extend.view.logic.ScrollHandler;
import com.ju.leanback.opensource.widget.Presenter;

/**
 * <p>描述： Holder自动支持 按滚动状态 加载优化
 * <p>继承需要Override
 * 1.setHandler()Handler从外部透传进来，设置给scrollHandler
 * 2.OnBindData()加载view
 * </p>
 * <p>注意 getScrollListener会返回listener
 */

public abstract class AbsOptPresenter extends Presenter implements IScrollListen {
    protected Context mContext;

    public AbsOptPresenter(Context context) {
        mContext = context;
    }

    /**
     * One per presenter, shared by every holder this presenter binds.
     */
    private ScrollHandler<AbsViewHolder> scrollHandler = new ScrollHandler<>();

    public void setHandler(Handler handler) {
        scrollHandler.setHandler(handler);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object o) {
        AbsViewHolder holder = (AbsViewHolder) viewHolder;
        // Data must be set before preload and load, which read it.
        onBindData(holder, o);
        holder.preload();
        if (scrollHandler.isScrolling()) {
            scrollHandler.cacheHolder(holder);
        } else {
            holder.load();
        }
    }

    /**
     * 绑定数据
     **/
    protected abstract void onBindData(AbsViewHolder viewHolder, Object o);

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        AbsViewHolder holder = (AbsViewHolder) viewHolder;
        // Taken out of the cache before its resources are released, so the cache no longer holds a
        // released holder.
        scrollHandler.removeHolder(holder);
        holder.releaseRes();
    }

    @Override
    public final void onViewDetachedFromWindow(ViewHolder viewHolder) {
        //从滚动缓存中移除
        super.onViewDetachedFromWindow(viewHolder);
        scrollHandler.removeHolder((AbsViewHolder) viewHolder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // A holder taken back from the view cache is not bound again, and its detach took it out
        // of the scroll cache, so during a scroll it is cached again (once) for load().
        if (scrollHandler.isScrolling()) {
            scrollHandler.removeHolder((AbsViewHolder) viewHolder);
            scrollHandler.cacheHolder((AbsViewHolder) viewHolder);
        }
    }

    protected boolean isScrolling() {
        return scrollHandler.isScrolling();
    }

    protected int getScrollCount() {
        return scrollHandler.getScrollCount();
    }

    @Override
    public ICustomScrollListener getScrollListener() {
        return scrollHandler.getScrollListener();
    }

    /***
     *  优化后的ViewHolder
     * <p> 1.加载分级处理,{@link IPresenterAction}
     * <p> 2.先preload，滚动中缓存holder，不滚动时直接load
     **/
    public static abstract class AbsViewHolder<T> extends ViewHolder implements IPresenterAction {
        private static final String TAG = "AbsViewHolder";
        protected T data;

        public AbsViewHolder(View view) {
            super(view);
            // getLayoutId runs inside this constructor, so subclass overrides must not read
            // subclass fields, which are not yet assigned.
            inflate(getLayoutId());
        }

        /**
         * 绑定数据
         */
        public void setData(T data) {
            this.data = data;
        }

        private void inflate(int layoutId) {
            // A zero or negative id skips inflation; otherwise the holder's view must be a
            // ViewGroup, because the layout is attached to it.
            if (layoutId <= 0)
                return;
            LayoutInflater.from(view.getContext()).inflate(layoutId, (ViewGroup) view);
        }

        protected abstract int getLayoutId();

    }
}
