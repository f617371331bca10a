package com.ju.middleware.baseapi.tabview;

/**
 * TabView容器.
 *
 */
public interface ITabViewContainer {

    // region set、get

    /** 设置 边缘焦点传递监听. */
    void setOnBoundaryFocusDeliverListener(IBaseContract.OnBoundaryFocusDeliverListener l);

    /** 设置自身被切换到展示、被替换为不展示 监听. */
    void setOnTabViewVisibilityChangeListener(OnTabViewVisibilityChangeListener l);

    // endregion

    // region :listener

    /** container：自身 被切换 监听. */
    interface OnTabViewVisibilityChangeListener {

        /**
         * 自身 被切换.
         *
         * @param isVisible true: 显示  false: 隐藏
         */
        void onTabViewVisibilityChanged(boolean isVisible);
    }

    // endregion

}
