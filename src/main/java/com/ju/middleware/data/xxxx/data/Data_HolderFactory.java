/*
 * Looks up components in the DATA_TYPE_HOLDER_FACTORY slot by an int key turned to text; the
 * no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// HolderFactory
public class Data_HolderFactory extends BaseData{

  public Data_HolderFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_HolderFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_HOLDER_FACTORY;
  }
}
