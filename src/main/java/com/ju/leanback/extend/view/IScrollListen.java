/*
 * Lets an object hand out the ICustomScrollListener it wants registered.
 */
package com.ju.leanback.extend.view;

public interface IScrollListen {

    /**
     * 获取ScrollListener
     */
    ICustomScrollListener getScrollListener();

}
