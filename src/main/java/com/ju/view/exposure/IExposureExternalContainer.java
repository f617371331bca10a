package com.ju.view.exposure;

/**
 * 设置到外部View上面（例如：GridLayout、ListView、FormItem 等);
 * @see IExposureViewGroupContainer
 *
 */
public interface IExposureExternalContainer extends IExposureViewGroupContainer {
}
