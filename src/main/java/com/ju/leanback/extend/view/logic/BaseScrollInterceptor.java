/*
 * Turns RecyclerView scroll callbacks into ICustomScrollListener events. The
 * RecyclerView.OnScrollListener returned by getOnScrollListeners must be added to a RecyclerView;
 * after that, its state changes become onScroll(true or false) and its offsets become onScrolled.
 * Listeners are kept in a list that add and remove edit and that each callback walks in insertion
 * order. Subclasses publish key-press counts through callBackScrollCount.
 */
package com.ju.leanback.extend.view.logic;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.extend.view.ICustomScrollListener;

import java.util.ArrayList;
import java.util.List;

public class BaseScrollInterceptor {

    /**
     * Duplicates are allowed, so a listener added twice is called twice.
     */
    private List<ICustomScrollListener> customScrollListeners = new ArrayList<>();


    public RecyclerView.OnScrollListener getOnScrollListeners() {
        return onScrollListeners;
    }

    public void addOnCustomScrollListener(ICustomScrollListener listener) {
        if (listener == null) {
            return;
        }
        this.customScrollListeners.add(listener);
    }


    public void removeOnCustomScrollListener(ICustomScrollListener listener) {
        if (listener == null) {
            return;
        }
        this.customScrollListeners.remove(listener);
    }
    private void callBackScrollStatus(boolean scroll) {
        for (ICustomScrollListener iCustomScrollListener : customScrollListeners) {
            iCustomScrollListener.onScroll(scroll);
        }
    }

    /**
     * Protected so that a subclass can report its own count; this class never calls it.
     */
    protected void callBackScrollCount(int count) {
        for (ICustomScrollListener iCustomScrollListener : customScrollListeners) {
            iCustomScrollListener.onScrollCountChanged(count);
        }
    }


    private void callBackOnScrolled(int dx, int dy) {
        for (ICustomScrollListener iCustomScrollListener : customScrollListeners) {
            iCustomScrollListener.onScrolled(dx, dy);
        }
    }

    /**
     * 是否正在滚动
     */
    private boolean scrolling = false;

    /**
     * 滚动监听
     */
    private RecyclerView.OnScrollListener onScrollListeners = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging and settling both report true, so one drag followed by a fling can notify
            // true twice; idle reports false, which the adapter's ScrollHandler listener uses to
            // start queued loads.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                //执行滑动
                scrolling = true;
                callBackScrollStatus(scrolling);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //停止滑动
                scrolling = false;
                //滚动结束以后通知Holder状态改变
                callBackScrollStatus(scrolling);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards the pixel offsets of each scroll step to every custom listener.
            callBackOnScrolled(dx, dy);
        }
    };


}
