package com.ju.view.exposure;

import java.util.ArrayList;

/**
 * 表示该 ViewGroup 可以增加曝光日志（例如：mini form、dsl item）
 * @see IExposureView
 */
public interface IExposureViewGroup {

    /**
     * 获取曝光的 IExposeView 列表
     * @return
     */
    ArrayList<IExposureView> findExposeViewList();

}
