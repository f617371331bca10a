package com.ju.view.exposure;

/**
 * <p>设置到内部View/Layout上面</p>
 */
public interface IExposureInternalContainer extends IExposureViewGroupContainer {

    /**
     * 外部容器 container 的 hashCode
     * @return
     */
    int getParentContainerHashCode();

    /**
     * ExposureManager matches this against the parent container's hashCode. 0 means none.
     */
    void setParentContainerHashCode(int containerParentHashCode);
}
