/*
 * Event sent through the subscriber service that carries three home page flags: whether the header
 * is shown, whether the header is focused, and whether the tab is shown.
 */
package com.ju.homepage.entity;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class HomePageState implements ISubscriber.IEvent {

    /**
     * 套餐码是否                是否展示
     */
    public boolean isHeaderShowed;
    /**
     * 套餐码是否展开            是否展开
     */
    public boolean isHeaderFocused;
    /**
     * 页面是否展开     是否展开
     */
    public boolean isTabShowed;
}
