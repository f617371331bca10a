/*
 * Marks a view whose exposure record is supplied by getExposureData.
 */
package com.ju.view.exposure;

/**
 * @see IExposureViewGroup
 */
public interface IExposureView<D> {

    IExposureInfo<D> getExposureData();

}
