/*
 * Refresh event; its boxed tab id stays null unless a focus target is set.
 */
package com.ju.homepage.entity;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class MainPageRefreshEvent implements ISubscriber.IEvent {
    public Long focusOnTabId; // 刷新后将焦点定位在哪个 tab 上
}
