package com.ju.view.exposure;

import android.view.View;

import java.util.Collection;

/**
 * D matches the data type of the IExposureInfo values passed to prepareReport.
 */
public interface IExposureReporter<D> {

    void setContainerView(View container);

    /**
     * @param infoMap 需要上报的曝光信息
     * @param force 是否强制上报
     */
    void prepareReport(Collection<IExposureInfo<D>> infoMap, boolean force);

    /**
     * @param status 上报的status值
     * @param view 具体的容器view
     */
    void doReport(String status, View view);
}
