package com.ju.lib.datareportV2.view;

/**
 * 页面节点的分类配置
 */
public interface IViewNodeConfig {
    boolean isLastAction(IViewNode viewNode);

    boolean isElementNode(int eventType);

    boolean isPageNode(int eventType);
}
