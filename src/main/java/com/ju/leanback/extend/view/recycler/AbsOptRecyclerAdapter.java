/*
 * Adapter base that binds data through onBindData, then calls load on each holder at once when
 * idle, or during a scroll queues the holder in a ScrollHandler to load after the scroll ends. The
 * view that owns the adapter feeds scroll state in through getScrollListener. The recycle, detach
 * and attach callbacks keep the queue limited to holders that are still on screen.
 */
package com.ju.leanback.extend.view.recycler;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IScrollListen;
import com.ju.leanback.extend.view.logic.ScrollHandler;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsOptRecyclerAdapter<T> extends RecyclerView.Adapter implements IScrollListen {


    private ScrollHandler<AbsRecyclerViewHolder> scrollHandler = new ScrollHandler<>();


    /**
     * The no-argument Handler uses the looper of the constructing thread, so the adapter must be
     * created on a thread with a looper, and queued loads run there.
     */
    public AbsOptRecyclerAdapter() {
        //设置Holder管理
        scrollHandler.setHandler(new Handler());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are only logged; onBindData, preload and load are all skipped for
        // them.
        if (!(holder instanceof AbsRecyclerViewHolder)) {
            LogUtil.w(AbsOptRecyclerAdapter.class.getSimpleName(), "onBindViewHolder(), ", holder, " is not AbsRecyclerViewHolder");
            return;
        }
        AbsRecyclerViewHolder viewHolder = (AbsRecyclerViewHolder) holder;
        onBindData(viewHolder, position);
        // preload always runs at bind and only load is deferred; the deferred path calls preload
        // again before load.
        viewHolder.preload();
        if (scrollHandler.isScrolling()) {
            //如果是正在滚动状态
            scrollHandler.cacheHolder(viewHolder);
        } else {
            //不是滚动状态直接处理当前Holder
            viewHolder.load();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if ((holder instanceof AbsRecyclerViewHolder)) {
            //释放资源
            AbsRecyclerViewHolder viewHolder = (AbsRecyclerViewHolder) holder;
            // Recycled holders leave the queue and free their resources here.
            scrollHandler.removeHolder(viewHolder);
            viewHolder.releaseRes();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        //移除Holder
        super.onViewDetachedFromWindow(holder);
        if (!(holder instanceof AbsRecyclerViewHolder)) {
            return;
        }
        // Detached holders leave the queue so that the end of a scroll does not load views that
        // are no longer shown.
        scrollHandler.removeHolder((AbsRecyclerViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder taken back from the view cache is not bound again, and its detach took it out
        // of the queue, so during a scroll it is queued again (once) for load().
        if (holder instanceof AbsRecyclerViewHolder && scrollHandler.isScrolling()) {
            scrollHandler.removeHolder((AbsRecyclerViewHolder) holder);
            scrollHandler.cacheHolder((AbsRecyclerViewHolder) holder);
        }
    }

    protected abstract void onBindData(AbsRecyclerViewHolder<T> viewHolder, int position);

    @Override
    public ICustomScrollListener getScrollListener() {
        // AbsOptRecyclerView registers this listener with its ScrollInterceptor, which is how
        // isScrolling learns the scroll state.
        return scrollHandler.getScrollListener();
    }
}
