package com.ju.view.exposure;

import java.util.ArrayList;

/**
 * <p/>
 * 表示该 ViewGroup 可以作为曝光的容器（例如：mini form list 容器，dsl 推荐form列表容器）
 * @see IExposureViewGroup
 * @see IExposureExternalContainer
 * @see IExposureInternalContainer
 */
public interface IExposureViewGroupContainer {

    /**
     * The container's hashCode is its key in ExposureManager's maps, so it must stay stable while
     * a trace is active.
     */
    IExposureReporter getReporter();

    void setReporter(IExposureReporter reporter);

    /**
     * @see ExposureUtils#findExposureViewGroupList(android.view.ViewGroup)
     * @return
     */
    ArrayList<IExposureViewGroup> findExposeViewGroupList();
}
