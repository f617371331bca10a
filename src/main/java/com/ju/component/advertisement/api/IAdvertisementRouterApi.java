/*
 * Declares the route path of the advertisement history and collect page.
 */
package com.ju.component.advertisement.api;

/**
 * 组件页面跳转地址定义，供组件内页面跳转 / 或者其它组件页面跳转使用
 */
public interface IAdvertisementRouterApi {

    String PATH_HISTORY_COLLECT = "/advertisement/historyCollect";
}
