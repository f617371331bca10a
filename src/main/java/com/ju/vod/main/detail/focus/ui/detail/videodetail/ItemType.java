/*
 * Kinds of list items: default, customer, activity page, ad, search result, history/favorite.
 */
package com.ju.vod.main.detail.focus.ui.detail.videodetail;

public enum ItemType {
    /**
     * 默认类型
     */
    DEFAULT,
    CUSTOMER,

    /**
     * 活动页
     */
    ACTIVITY,

    /**
     * 广告
     */
    AD,
    /**
     * 搜索结果
     */
    SEARCH,
    HISTORY_FAVORITE
}
