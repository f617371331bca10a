/*
 * Defers the loading of holders bound during a scroll. While the scroll listener reports
 * scrolling, callers queue holders with cacheHolder; when it reports a stop, queued holders are
 * loaded one per posted Handler message. setHandler must be called before the first stop event,
 * because scrollEnd posts to that handler. removeHolder drops holders that should no longer load.
 */
package com.ju.leanback.extend.view.logic;

import android.os.Handler;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IPresenterAction;

import java.util.LinkedList;

public class ScrollHandler<T extends IPresenterAction> {

    private Handler handler;

    /**
     * 是否正在滚动
     */
    private boolean scrolling;

    /**
     * 滚动事件计数
     */
    private int scrollCount;

    /**
     * 缓存需要运行回调的Holder
     */
    private LinkedList<T> cacheHolder = new LinkedList<>();

    private ICustomScrollListener scrollListener = new ICustomScrollListener() {
        @Override
        public void onScroll(boolean scroll) {
            //滚动状态改变
            scrolling = scroll;
            if (!scroll) {
                scrollEnd();
            }
        }

        @Override
        public void onScrolled(int dx, int dy) {

        }

        @Override
        public void onScrollCountChanged(int count) {
            //滚动次数改变
            scrollCount = count;
        }
    };

    public ICustomScrollListener getScrollListener() {
        return scrollListener;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public int getScrollCount() {
        return scrollCount;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void cacheHolder(T holder) {
        this.cacheHolder.add(holder);
    }

    public void removeHolder(T holder) {
        this.cacheHolder.remove(holder);
    }

    private void scrollEnd() {
        // Each run takes the oldest holder, calls preload and then load, and reposts itself while
        // the queue is not empty, so three queued holders load across three messages and the
        // looper can handle other work in between.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The queue may have been emptied by removeHolder between posting and running.
                if (cacheHolder.size() == 0) {
                    return;
                }
                T holder = cacheHolder.remove(0);
                //回调Holder滚动结束
                holder.preload();
                holder.load();
                if (cacheHolder.size() > 0) {
                    handler.post(this);
                }
            }
        });
    }
}
