package com.ju.component.search.unified.ad;

/**
 * 搜索广告的回调
 */
public interface SearchAdListener {
    // 广告请求结束
    void onSearchAdRequestFinish(long seed);
}
