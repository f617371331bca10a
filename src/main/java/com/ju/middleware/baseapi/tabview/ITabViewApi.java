package com.ju.middleware.baseapi.tabview;

/**
 * IBaseContract's FOCUS_* values equal Android's View focus constants (up 33, down 130, left 17,
 * right 66), so a direction given to the boundary listener can be matched against either set.
 */
public interface ITabViewApi {

    // region set、get 相关

    /** set 边缘焦点传递监听. */
    void setOnBoundaryFocusDeliverListener(IBaseContract.OnBoundaryFocusDeliverListener l);

    /** set TabView 视图传参. */
    void setParams(long groupId, long dataId, String sourceCodes, long interfaceId, ITabViewContainer container);

    // endregion

    // region 焦点相关

    /** 是否存在可获焦的元素. */
    boolean hasFocusableElement();

    // endregion

    // region ListItem 相关

    /** set TabViewItem onSelected 监听. */
    void setOnTabViewListItemSelectedListener(IBaseContract.OnTabViewListItemSelectedListener l);

    /** 滚动到顶部. */
    void scrollToTop();

    // endregion

    // ======================= 其他/定制部分 =======================

    // region 模版类型：全屏

    /** 是否是全屏模版. */
    boolean hasFullScreenTemplate();

    // endregion
}
