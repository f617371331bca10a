/*
 * Looks up components in the DATA_TYPE_TYPE_ACTION_FACTORY slot by a string type; null or empty
 * returns every name.
 */
package com.ju.middleware.data.xxxx.data;

// TypeActionFactory
public class Data_TypeActionFactory extends BaseData{
  public Data_TypeActionFactory(String type) {
    super(type);
  }

  // 加载全部组件
  public Data_TypeActionFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_TYPE_ACTION_FACTORY;
  }
}
