/*
 * Declares one callback for scrolling straight to the result view, reporting through an
 * ICallback<Boolean>.
 */
package com.ju.component.search.unified.ui;

import com.ju.api.base.ICallback;

public interface IScrollListener {

    /**
     * 直接滚结果页
     */
    boolean fastScrollRightToShowResultView(ICallback<Boolean> iCallback);
}
