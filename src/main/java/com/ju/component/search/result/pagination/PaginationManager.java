/*
 * Gates preloading of the next result page on a load state that callers set through updateState,
 * and delegates the fetch itself to an IPaginationStrategy. shouldPreload refuses while LOADING or
 * END. preloadNextPage leaves the state unchanged, and release moves it to END so later checks
 * refuse.
 */
package com.ju.component.search.result.pagination;

import com.ju.lib.utils.log.LogUtil;

/**
 * Function:分页 管理者
 *
 */
public class PaginationManager<T> {
    private static final String  TAG     = "PaginationManager";
    private              State   mState  = State.INIT;

    private IPaginationStrategy mStrategy;

    public PaginationManager(IPaginationStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * 获取 预加载标志
     *
     */
    public boolean shouldPreload(int curPosition, int itemCount) {
        if(mState == State.LOADING){
            LogUtil.i(TAG, "shouldPreload: mState == State.LOADING, return false");
            return false;
        }
        if(mState == State.END){
            LogUtil.i(TAG, "shouldPreload: mState == State.END, return false");
            return false;
        }
        // Preloads only within the strategy threshold of the end: threshold 5, 30 items and
        // position 26 leave 4, so it returns true.
        if(itemCount - curPosition > mStrategy.getPreloadThreshold()) {
            LogUtil.i(TAG, "shouldPreload: itemCount=", itemCount, ", curPosition=", curPosition, ", return false");
            return false;
        }
        return true;
    }

    /**
     * 预加载动作
     *
     */
    public void preloadNextPage() {
        mStrategy.preloadNextPage();
    }

    public void updateState(State state) {
        mState = state;
    }

    public void release(){
        mState = State.END;
    }

    public enum State { // 数据加载状态
        INIT,
        LOADING,
        LOADED,
        ERROR,
        END
    }

}
