package com.ju.view.exposure;

/**
 * Lets an implementer say whether X-axis scale should be taken into account.
 */
public interface IExposureScaleHelper {

    /**
     * 是否考虑 X 轴缩放
     * @return
     */
    boolean considerScaleX();
}
