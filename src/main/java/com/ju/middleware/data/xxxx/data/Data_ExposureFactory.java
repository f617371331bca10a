/*
 * Looks up components in the DATA_TYPE_EXPOSURE_FACTORY slot by a string value; null or empty
 * returns every name.
 */
package com.ju.middleware.data.xxxx.data;

// ExposureFactory
public class Data_ExposureFactory extends BaseData{
  public Data_ExposureFactory(String val) {
    super(val);
  }

  // 加载全部组件
  public Data_ExposureFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_EXPOSURE_FACTORY;
  }
}
