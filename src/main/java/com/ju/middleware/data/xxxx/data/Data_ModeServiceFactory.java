/*
 * Looks up components in the DATA_TYPE_MODE_SERVICE_FACTORY slot by an int key turned to text; the
 * no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// ModeServiceFactory
public class Data_ModeServiceFactory extends BaseData{

  public Data_ModeServiceFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_ModeServiceFactory() {
    super("");
  }
  @Override
  protected int getType() {
    return DATA_TYPE_MODE_SERVICE_FACTORY;
  }
}
