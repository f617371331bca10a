package com.ju.component.member.page.sdk.browse.content;

/**
 * 返回键的监听器
 */
public interface OnBackPressedListener {
    /**
     * 当点击返回键时
     *
     * @return 返回值为true, 表示拦截返回键；false表示不拦截返回键
     */
    boolean onBackPressed();
}
