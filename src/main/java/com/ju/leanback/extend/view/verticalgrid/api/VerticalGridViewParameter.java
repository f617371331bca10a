/*
 * Bundles the presenter selector a vertical grid needs with an optional scroll listener,
 * recycler-pool size and layout parameters, which stay null until assigned.
 */
package com.ju.leanback.extend.view.verticalgrid.api;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.verticalgrid.AbsOptVerticalPresenterSelector;

public class VerticalGridViewParameter {
    public AbsOptVerticalPresenterSelector presenterSelector;
    public ICustomScrollListener onScrollListener;
    public Integer maxNumberOfRecyclerPool;//最大RecyclerPool预加载item数，依场景调整
    public VerticalGridLayoutParam verticalGridLayoutParam;

    public VerticalGridViewParameter(AbsOptVerticalPresenterSelector selector) {
        this.presenterSelector = selector;
    }

    /**
     * A pool size that is unset or below one counts as invalid, so 0 fails and 1 passes.
     */
    public boolean isRecyclerPoolNumValid() {
        return maxNumberOfRecyclerPool != null
                && maxNumberOfRecyclerPool > 0;
    }
}
