package com.ju.middleware.baseapi.tabview;

/**
 * View Contract.
 *
 */
public interface IBaseContract {

    /** 焦点向上移动. */
    int FOCUS_UP = 33;
    /** 焦点向下移动. */
    int FOCUS_DOWN = 130;
    /** 焦点向左移动. */
    int FOCUS_LEFT = 17;
    /** 焦点向右移动. */
    int FOCUS_RIGHT = 66;

    /** ListenerContract：边缘焦点传递监听. */
    interface OnBoundaryFocusDeliverListener {
        /**
         * TabView焦点控制.
         *
         * @param direction 方向
         */
        boolean onBoundaryFocusDeliver(int direction);
    }

    /** ListenerContract：TabView ListItem onSelected 监听. */
    interface OnTabViewListItemSelectedListener {
        /**
         * ListItem对应的数据源ID.
         *
         * @param vendorId 数据源 ID
         */
        void onTabViewListItemSelected(int vendorId);
    }
}
