/*
 * Route constants for opening the search page: its path and the two parameter keys that callers
 * put with it.
 */
package com.ju.component.search.api;

/**
 * Router 路由 Api
 */
public interface ISearchRouterApi {
    /**
     * 进入搜索 页
     */
    final class SearchPage {
        // 页面地址
        public static final String PATH = "/search";
        public static final String PARAM_KEY_APP_INFO = "key_app_info";
        public static final String PARAM_KEY_BUNDLE = "key_bundle";
    }
}
