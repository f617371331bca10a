/*
 * Opt-in flag that makes isFullVisible subtract the nearest ScrollView ancestor's scroll offset.
 */
package com.ju.view.exposure;

public interface IExposureScrollView {

    /**
     * 是否需要通过mapChildRectToContainerParent方法获取child在scrollView滚动后真实的容器中位置
     * @return
     */
    boolean needCalContainerParentScroll();
}
