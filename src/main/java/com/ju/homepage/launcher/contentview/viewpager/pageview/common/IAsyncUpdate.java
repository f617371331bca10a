package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;

/**
 * Callbacks for the result of an asynchronous page update and of loading the first screen's
 * template.
 */
public interface IAsyncUpdate {
    /**
     * 是否更新成功
     * @param success ：是否成功
     * @param pageState :pageState
     */
    void onUpdateOver(boolean success,PageState pageState);

    /**
     * 第一屏是否加载模板成功
     */
    void onFirstScreenTemplateLoaded(boolean success);
}
