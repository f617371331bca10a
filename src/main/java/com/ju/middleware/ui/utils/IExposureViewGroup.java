package com.ju.middleware.ui.utils;

import com.ju.view.exposure.IExposureView;

import java.util.ArrayList;

/**
 * 容器曝光，阻止容器曝光区域父容器误判
 *
 */
public interface IExposureViewGroup {

    /**
     * 提供本容器内曝光列表，保证子布局可以单独曝光报送日志
     */
    ArrayList<IExposureView> findExposureViewList();
}
